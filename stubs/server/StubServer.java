/*
 * Stands in for the app's backend server (which cannot be had here): a small HTTP server on
 * 127.0.0.1 answering every endpoint of the app's Retrofit services from an in-memory Store.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** The router: maps each path (with or without the /api prefix) to a handler of an endpoint group. */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: computes the whole reply envelope from the request. */
    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** A failed call: answered as {success:false, code, msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static StubServer instance;
    private final Map<String, Handler> routes = new HashMap<>();
    final Store store;
    final int port;
    private HttpServer http;

    private StubServer(int port) {
        this.port = port;
        this.store = new Store(new File("target/stub-uploads"), "http://127.0.0.1:" + port + "/files/");
        Accounts.register(this);
        Works.register(this);
        Messages.register(this);
        Mine.register(this);
        Wallet.register(this);
    }

    /** Starts the server once per process; if the port is already served in this JVM, goes on. */
    public static synchronized StubServer start(int port) {
        if (instance != null) {
            return instance;
        }
        StubServer s = new StubServer(port);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.http.start();
            System.out.println("[stub-server] listening on http://127.0.0.1:" + port + "/api/");
        } catch (BindException e) {
            System.out.println("[stub-server] port " + port + " already in use, keeping the running server");
            s.http = null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        instance = s;
        return s;
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/api/")) {
            path = path.substring(4);
        }
        try {
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Handler h = routes.get(path.substring(1));
            JsonObject reply;
            if (h == null) {
                reply = fail(404, "no such endpoint: " + path);
            } else {
                Req r = new Req(this, ex);
                try {
                    synchronized (store) {
                        reply = h.handle(r);
                    }
                } catch (Fail f) {
                    reply = fail(f.code, f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = fail(500, "server error: " + e);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = store.file(URLDecoder.decode(name, "UTF-8"));
        if (f == null || !f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------------------------------------------------------- reply helpers

    static JsonObject envelope(boolean success, int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = envelope(false, code, msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    static JsonObject ok() {
        return ok("操作成功", null);
    }

    static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    static JsonObject ok(String msg, Object data) {
        JsonObject o = envelope(true, 200, msg);
        o.add("data", tree(data));
        return o;
    }

    /** A paged list reply {rows, total} of the page the request asks for. */
    static JsonObject rows(Req r, List<? extends JsonElement> all) {
        JsonObject o = envelope(true, 200, "查询成功");
        o.add("rows", page(r, all));
        o.addProperty("total", all.size());
        return o;
    }

    /** The page of a list that the request's pageNum/page and pageSize/size ask for. */
    static JsonArray page(Req r, List<? extends JsonElement> all) {
        int num = Math.max(1, r.i("pageNum", r.i("page", 1)));
        int size = r.i("pageSize", r.i("size", 10));
        if (size <= 0) {
            size = 10;
        }
        JsonArray a = new JsonArray();
        for (int i = (num - 1) * size; i < all.size() && i < num * size; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        return GSON.toJsonTree(v);
    }

    /** Builds an object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String k) {
        return (int) num(o, k);
    }

    // ---------------------------------------------------------------- the request

    /** One request: query, JSON or form body, multipart parts and the caller's user. */
    static final class Req {
        final StubServer server;
        final String method;
        final String token;
        final Map<String, String> query = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        final List<Part> parts = new ArrayList<>();
        byte[] raw;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod();
            String t = ex.getRequestHeaders().getFirst("Authorization");
            if (t == null) {
                t = ex.getRequestHeaders().getFirst("token");
            }
            if (t != null && t.startsWith("Bearer ")) {
                t = t.substring(7);
            }
            this.token = t == null ? "" : t.trim();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            raw = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (ct.startsWith("multipart/")) {
                parseMultipart(ct, raw);
            } else if (ct.contains("x-www-form-urlencoded")) {
                Map<String, String> m = new LinkedHashMap<>();
                parseForm(text, m);
                for (Map.Entry<String, String> e : m.entrySet()) {
                    body.addProperty(e.getKey(), e.getValue());
                }
            } else if (text.startsWith("{")) {
                try {
                    body = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException ignored) {
                }
            }
        }

        boolean has(String k) {
            JsonElement e = body.get(k);
            return (e != null && !e.isJsonNull()) || query.containsKey(k);
        }

        /** A parameter from the JSON body or else the query, as text ("" when absent). */
        String s(String k) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            String v = query.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                String v = s(k);
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                String v = s(k);
                return v.isEmpty() ? def : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list parameter: a JSON array, or comma-separated text. */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            } else {
                for (String x : s(k).split(",")) {
                    if (!x.trim().isEmpty()) {
                        out.add(x.trim());
                    }
                }
            }
            return out;
        }

        /** The caller's user or null (tokens come raw in the Authorization header). */
        JsonObject user() {
            return server.store.userByToken(token);
        }

        /** The caller's user; a missing or unknown token fails with code 401. */
        JsonObject me() {
            JsonObject u = user();
            if (u == null) {
                throw new Fail(401, "请先登录");
            }
            return u;
        }

        String myId() {
            JsonObject u = user();
            return u == null ? "" : str(u, "userId");
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }

        private static void parseForm(String s, Map<String, String> into) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8");
                into.put(k, v);
            }
        }

        private void parseMultipart(String ct, byte[] data) {
            int b = ct.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(data, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = chunk.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = chunk.substring(0, headEnd);
                String content = chunk.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Part p = new Part();
                p.name = attr(head, "name");
                p.fileName = attr(head, "filename");
                p.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (p.fileName == null && p.name != null) {
                    body.addProperty(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                } else {
                    parts.add(p);
                }
            }
        }

        private static String attr(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
        }
    }

    /** A multipart file part. */
    static final class Part {
        String name;
        String fileName;
        byte[] bytes;
    }

    static JsonPrimitive p(Object v) {
        return v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v));
    }
}
