package fr.ixderen.lib.rest.interfaces;

import java.util.function.Consumer;

/**
 * A request producing an entity of type T. It runs either asynchronously through queue, with
 * results and errors passed to the given consumers, or synchronously through complete, which
 * throws instead.
 */
public interface IRestAction<T> {

    /**
     * Execute the request asynchronously.
     */
    void queue();

    /**
     * Execute the request asynchronously.
     *
     * @param consumer
     *         A consumer providing entity result if request was done with success.
     */
    void queue(Consumer<T> consumer);

    /**
     * Execute the request asynchronously.
     *
     * @param consumer
     *         A consumer providing entity result if request was done with success.
     * @param err
     *         A consumer providing error if request was done with error.
     */
    void queue(Consumer<T> consumer, Consumer<Throwable> err);

    /**
     * Execute the request synchronously.
     *
     * @throws Exception
     *         If an exception occurred during the request.
     */
    T complete() throws Exception;
}
