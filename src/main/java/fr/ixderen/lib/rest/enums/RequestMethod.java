package fr.ixderen.lib.rest.enums;

/**
 * The HTTP method used by a request.
 */
public enum RequestMethod {
    GET, POST, PUT, PATCH, DELETE
}
