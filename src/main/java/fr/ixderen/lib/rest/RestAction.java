/*
 * Turns an options object into one blocking HTTP call and a converted result. complete appends
 * URL-encoded parameters to the options URL, then sends the method, body and headers through a new
 * HttpClient. It gathers the response headers into a case-insensitive map and gives a response
 * view to options.convert. The queue overloads run complete on a new thread and pass its result or
 * error to callbacks.
 */
package fr.ixderen.lib.rest;

import static java.nio.charset.StandardCharsets.UTF_8;

import fr.ixderen.lib.rest.interfaces.*;

import java.net.*;
import java.net.http.*;
import java.util.*;
import java.util.function.Consumer;

/**
 * Runs the request described by an {@link IRestOptions} over HTTP.
 */
public class RestAction<T> implements IRestAction<T> {

    private final IRestOptions<T> options;

    public RestAction(IRestOptions<T> options) {
        this.options = options;
    }

    public void queue() {
        this.queue(entity -> { });
    }

    public void queue(Consumer<T> consumer) {
        this.queue(consumer, Throwable::printStackTrace);
    }

    public void queue(Consumer<T> consumer, Consumer<Throwable> err) {
        // Each queue call starts its own thread, so callbacks run off the caller's thread.
        // Exceptions thrown by complete or by the consumer itself both go to err.
        new Thread(() -> {
            try {
                consumer.accept(this.complete());
            } catch (Throwable e) {
                err.accept(e);
            }
        }).start();
    }

    public T complete() throws Exception {
        var url = new StringBuilder(this.options.getRequestURL());
        // The separator is '?' only while the URL has none yet. For example, "/?a=1" with q="b c&"
        // becomes "/?a=1&q=b+c%26".
        this.options.getRequestParameters().forEach((key, value) -> url.append(url.indexOf("?") < 0 ? '?' : '&')
                .append(URLEncoder.encode(key, UTF_8)).append('=').append(URLEncoder.encode(value, UTF_8)));
        var request = HttpRequest.newBuilder(URI.create(url.toString())).method(this.options
                .getRequestMethod().name(), HttpRequest.BodyPublishers.ofString(this.options.getRequestBody()));
        this.options.getRequestHeaders().forEach(request::header);
        var response = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
        // The case-insensitive order lets callers find "Seen" as "SEEN". A header with several
        // values is stored as one string joined by ", ".
        var headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        response.headers().map().forEach((name, values) -> headers.put(name, String.join(", ", values)));
        return this.options.convert(new IRestResponse() {
            public byte[] getBody() {
                return response.body();
            }

            public int getCode() {
                return response.statusCode();
            }

            public Map<String, String> getHeaders() {
                return headers;
            }
        });
    }
}
