package fr.ixderen.lib.rest.interfaces;

import fr.ixderen.lib.rest.enums.RequestMethod;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IRestOptions<T> {

    /**
     * Get the {@link RequestMethod} that will be used with the request.
     *
     * @return The {@link RequestMethod}. Never null.
     */
    @NotNull RequestMethod getRequestMethod();

    /**
     * Get the full URL that will be used with the request.
     *
     * @return The full URL.
     */
    @NotNull String getRequestURL();

    /**
     * Get All headers that needs to be added to the request.
     *
     * @return A {@link Map} containing the headers. Will never be null.
     */
    @NotNull Map<String, String> getRequestHeaders();

    /**
     * Get All parameters that needs to be added to the request.
     *
     * @return A {@link Map} Containing the parameters that needs to be added to the request. Will never be null.
     */
    @NotNull Map<String, String> getRequestParameters();

    /**
     * Get the body that needs to be used with the the request.
     *
     * @return The request body. Will never be null.
     */
    @NotNull String getRequestBody();

    /**
     * Convert the given {@link IRestResponse} into an entity.
     *
     * @param restResponse
     *         The {@link IRestResponse} to convert.
     *
     * @return The generated entity.
     */
    T convert(IRestResponse restResponse);

}
