/*
 * Stand-in for the app's own back-end server, which cannot be had: a small working HTTP server
 * (com.sun.net.httpserver) with its data in memory (Store). Each path that the app's Api classes
 * call has one handler, which computes its answer from the request and the stored data, in the
 * JSON shape that the caller's bean parses. It listens on 127.0.0.1, port 80 by default; runs
 * point the app's host names at this machine with -Djdk.net.hosts.file=stubs/hosts.
 */
package clipserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppServer {
    /** One path's handler: the request's parameters in, the object to send as JSON out. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A request's parameters (query and form, text parts of a multipart form) and files. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Store store;

        Request(Store store) {
            this.store = store;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The user whose token the request carries, or null. */
        public Store.User user() {
            return store.userByToken(get("token"));
        }
    }

    private static AppServer running;
    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    public Store store = new Store();
    private final Gson gson = new Gson();

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Paths.registerAll(this);
    }

    /** Starts the server once for this JVM and returns it. */
    public static synchronized AppServer startOnce() throws IOException {
        if (running == null) {
            running = new AppServer(Integer.getInteger("clipserver.port", 80));
            running.server.start();
        }
        return running;
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** A JSON answer {code, msg} with the given extra fields. */
    public static Map<String, Object> answer(int code, String msg, Object... fields) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            map.put((String) fields[i], fields[i + 1]);
        }
        return map;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Handler handler = handlers.get(path);
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request request = new Request(store);
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            byte[] in = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                Multipart.parse(in, contentType, request);
            } else {
                parseQuery(new String(in, StandardCharsets.UTF_8), request.params);
            }
            if (handler == null) {
                status = 404;
                body = gson.toJson(answer(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result;
                synchronized (store) {
                    result = handler.handle(request);
                }
                if (result instanceof Store.File) {
                    body = ((Store.File) result).bytes;
                    type = ((Store.File) result).type;
                } else {
                    body = (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = gson.toJson(answer(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // One request per connection: the app's pooled client then never reuses a closed one.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
