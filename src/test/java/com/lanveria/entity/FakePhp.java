package com.lanveria.entity;

import com.lanveria.php.HostSetting;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * A tiny stand-in of the PHP API for the player tests: one HTTP server on 127.0.0.1 (the app is
 * pointed at it through HostSetting) that answers each method with the reply a test sets, and
 * records the method and params of every call. A multipart photo upload counts as method "upload";
 * a reply set for "method:T" answers the calls of method with param type T.
 */
public final class FakePhp implements HttpHandler {
    private final HttpServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<String[]> calls = new CopyOnWriteArrayList<>();

    private FakePhp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        System.setProperty(HostSetting.PROPERTY, String.valueOf(server.getAddress().getPort()));
    }

    public static FakePhp start() throws IOException {
        return new FakePhp();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the reply of a method; single quotes stand for double quotes. */
    public FakePhp reply(String method, String json) {
        replies.put(method, json.replace('\'', '"'));
        return this;
    }

    /** How many times method was called. */
    public int count(String method) {
        int n = 0;
        for (String[] c : calls) {
            if (c[0].equals(method)) n++;
        }
        return n;
    }

    /** The params of the last call of method, null when it was not called. */
    public JSONObject params(String method) throws Exception {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals(method)) return new JSONObject(calls.get(i)[1]);
        }
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String method = "upload";
        String params = "{}";
        if (!type.startsWith("multipart")) {
            try {
                JSONObject api = new JSONObject(URLDecoder.decode(body.substring(body.indexOf('=') + 1), "UTF-8"));
                method = api.getString("method");
                params = String.valueOf(api.opt("param"));
            } catch (Exception e) {
                method = "?";
            }
        }
        calls.add(new String[] {method, params});
        String typed = method + ":" + params.replaceAll(".*\"type\":(\\d+).*", "$1");
        byte[] out = replies.getOrDefault(typed, replies.getOrDefault(method, "{\"ret\":{}}")).getBytes("UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream o = ex.getResponseBody();
        o.write(out);
        o.close();
    }
}
