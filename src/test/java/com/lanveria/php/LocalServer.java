/*
 * Starts an HTTP server on a free loopback port, records each request it receives in requests, and
 * answers with status 200 and whatever bytes the current reply function returns. The constructor
 * publishes the port through the HostSetting system property, so client code under test is pointed
 * at this server. stop shuts the server and clears that property, so the constructor and stop
 * bracket one test.
 */
package com.lanveria.php;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** A tiny HTTP server on 127.0.0.1 that records each request and answers with the bytes reply gives. */
public class LocalServer {
    /** One request: HTTP method, path, raw query, Content-Type, body. */
    public static class Req {
        public String method, path, query, type;
        public byte[] body;

        public String text() {
            return new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * Copy-on-write list, so the handler thread can append while the test thread reads entries by
     * index.
     */
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a function the test swaps in is seen by the handler thread; the default answers
     * with an empty body.
     */
    public volatile Function<Req, byte[]> reply = r -> new byte[0];
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.query = ex.getRequestURI().getRawQuery();
            r.type = ex.getRequestHeaders().getFirst("Content-Type");
            // The whole body is read before the reply function runs, so reply sees the complete
            // request.
            r.body = ex.getRequestBody().readAllBytes();
            requests.add(r);
            byte[] out = reply.apply(r);
            ex.sendResponseHeaders(200, out.length);
            OutputStream o = ex.getResponseBody();
            o.write(out);
            o.close();
        });
        server.start();
        System.setProperty(HostSetting.PROPERTY, String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(HostSetting.PROPERTY);
    }
}
