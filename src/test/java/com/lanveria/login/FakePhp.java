package com.lanveria.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * A tiny PHP API on 127.0.0.1 for the hall tests: each method gets its set JSON reply (default
 * {"ret":{"result":0}}), protobuf methods their set bytes, any other GET a small PNG. The app is
 * pointed at it with the lanveria.port setting.
 */
public class FakePhp implements HttpHandler {
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";
    public final Map<String, String> replies = new HashMap<>();
    public final Map<String, byte[]> proto = new HashMap<>();
    /** The signed "api" objects of the JSON calls, and the paths of other requests, in order. */
    public final List<Object> calls = new ArrayList<>();
    private HttpServer server;

    /** Starts the server; the app's singletons are reset, as they outlive a test. */
    public FakePhp start() throws IOException {
        SelfInfo.getInstance().resetInstance();
        LoginSession.getInstance().clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        System.setProperty("lanveria.port", "" + server.getAddress().getPort());
        return this;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("lanveria.port");
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getQuery();
        byte[] out;
        try {
            if (query != null && query.startsWith("method=")) {
                String m = URLDecoder.decode(query.substring(7), "UTF-8");
                record(m);
                out = proto.get(m);
            } else if (body.length > 4 && new String(body, 0, 4).equals("api=")) {
                JSONObject api = new JSONObject(URLDecoder.decode(new String(body, 4, body.length - 4, "UTF-8"), "UTF-8"));
                record(api);
                String r = replies.get(api.getString("method"));
                out = (r == null ? "{\"ret\":{\"result\":0}}" : r).getBytes("UTF-8");
            } else {
                record(ex.getRequestURI().getPath());
                out = Base64.getDecoder().decode(PNG);
            }
        } catch (Exception e) {
            out = null;
        }
        if (out == null) {
            ex.sendResponseHeaders(500, -1);
        } else {
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        }
        ex.close();
    }

    private synchronized void record(Object o) {
        calls.add(o);
    }

    /** The param object of the last call of method, null if it was not called. */
    public synchronized JSONObject param(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Object o = calls.get(i);
            if (o instanceof JSONObject && method.equals(((JSONObject) o).optString("method"))) {
                return ((JSONObject) o).optJSONObject("param");
            }
        }
        return null;
    }

    public synchronized boolean called(String what) {
        for (Object o : calls) {
            if (what.equals(o instanceof JSONObject ? ((JSONObject) o).optString("method") : o)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until cond holds (tasks run on real threads), at most 15 s. */
    public static boolean await(BooleanSupplier cond) {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Lets every running task finish. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of all toasts shown so far. */
    public static String toasts() {
        StringBuilder sb = new StringBuilder();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            sb.append(t.getView() == null ? "" : text(t.getView())).append('|');
        }
        return sb.toString();
    }

    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
