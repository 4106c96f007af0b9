package fr.ixderen.lib.rest.interfaces;

import java.util.Map;

/**
 * Raw response: status code, headers and the body as undecoded bytes, which IRestOptions.convert
 * turns into an entity.
 */
public interface IRestResponse {

    /**
     * Get the response as a byte array.
     *
     * @return A byte array representation of the response body.
     */
    byte[] getBody();

    /**
     * Get the response status code.
     *
     * @return The response status code.
     */
    int getCode();

    /**
     * Get all headers contained in the response.
     *
     * @return All headers the response contains.
     */
    Map<String, String> getHeaders();

}
