/*
 * The test class acts as its own request options. It points RestAction at an in-process server on
 * a free local port. That server copies the request method, URI and Key header into a "Seen"
 * response header, replies 404 and echoes the request body. The tests check complete's converted
 * result, then queue's success and error callbacks.
 */
package fr.ixderen.lib.rest;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import fr.ixderen.lib.rest.enums.RequestMethod;
import fr.ixderen.lib.rest.interfaces.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;

public class RestActionTest implements IRestOptions<String> {

    /**
     * The expected string is the 404 status, then the Seen values joined by ", ", then the echoed
     * "{}" body.
     */
    private static final String SEEN = "404PATCH, /?a=1&q=b+c%26, v{}";

    private final HttpServer server;

    public RestActionTest() throws Exception {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", exchange -> {
            exchange.getResponseHeaders().put("Seen", List.of(exchange.getRequestMethod(),
                    exchange.getRequestURI().toString(), exchange.getRequestHeaders().getFirst("Key")));
            // A length of 0 asks for a chunked response, so the body can be streamed afterwards.
            exchange.sendResponseHeaders(404, 0);
            exchange.getRequestBody().transferTo(exchange.getResponseBody());
            exchange.close();
        });
        this.server.start();
    }

    public RequestMethod getRequestMethod() { return RequestMethod.PATCH; }
    public String getRequestURL() { return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/?a=1"; }
    public Map<String, String> getRequestHeaders() { return Map.of("Key", "v"); }
    public Map<String, String> getRequestParameters() { return Map.of("q", "b c&"); }
    public String getRequestBody() { return "{}"; }
    public String convert(IRestResponse response) {
        // The header is looked up in upper case to check that RestAction's header map ignores
        // case.
        return response.getCode() + response.getHeaders().get("SEEN") + new String(response.getBody());
    }

    @Test
    public void completeSendsRequestAndConvertsResponse() throws Exception {
        assertEquals(SEEN, new RestAction<>(this).complete());
    }

    @Test
    public void queuePassesResultOrError() throws Exception {
        var results = new LinkedBlockingQueue<>();
        new RestAction<>(this).queue(results::add, results::add);
        assertEquals(SEEN, results.poll(5, TimeUnit.SECONDS));
        // With the server stopped, the second request fails to connect, and queue passes the
        // exception to the error consumer.
        this.server.stop(0);
        new RestAction<>(this).queue(results::add, results::add);
        assertTrue(results.poll(5, TimeUnit.SECONDS) instanceof ConnectException);
    }
}
