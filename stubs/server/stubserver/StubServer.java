// Stand-in for the app's backend: a small HTTP server on loopback that answers the app's API
// paths from in-memory state seeded from stubs/server/data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes are registered per area (XxxRoutes.register(server)); each answers with the envelope's
 * d, or throws StubError for {"c":code,"m":message}. Parameters arrive form-encoded, in a POST
 * body or a GET query, or as a multipart POST body, whose files are kept (file(path)) and stand as
 * their paths among the parameters.
 */
public class StubServer {

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try (Reader reader = Files.newBufferedReader(dataFile().toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        http.createContext("/", this::handle);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        UserRoutes.register(server);
        HomeRoutes.register(server);
        MineRoutes.register(server);
        StoreRoutes.register(server);
        CartRoutes.register(server);
        CircleRoutes.register(server);
        WalletRoutes.register(server);
        LiveRoutes.register(server);
        AccountRoutes.register(server);
        CollectRoutes.register(server);
        MessageRoutes.register(server);
        AnchorRoutes.register(server);
        server.http.start();
        System.setProperty("hn.api.base", server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (url().equals(System.getProperty("hn.api.base"))) System.clearProperty("hn.api.base");
    }

    public JsonObject data() {
        return data;
    }

    /** The user whose access_token came with the request, or null. */
    public String userId(Map<String, String> params) {
        String token = params.get("access_token");
        if (token == null || token.isEmpty()) return null;
        JsonArray users = data.getAsJsonArray("users");
        if (users == null) return null;
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("access_token") && token.equals(user.get("access_token").getAsString())) {
                return user.get("user_id").getAsString();
            }
        }
        return null;
    }

    /** An uploaded file's bytes, by the path it was kept under, or null. */
    public byte[] file(String path) {
        return path == null ? null : files.get(path);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public interface Route {
        Object handle(Map<String, String> params, StubServer server) throws StubError;
    }

    public static class StubError extends Exception {
        public final int code;

        public StubError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static File dataFile() {
        File base = new File(System.getProperty("basedir", "."));
        return new File(base, "stubs/server/data.json");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            parseForm(new String(raw, StandardCharsets.UTF_8), params);
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        byte[] body;
        Route route = routes.get(path);
        synchronized (data) {
            if (route == null) {
                status = 404;
                envelope.addProperty("c", 404);
                envelope.addProperty("m", "no route " + path);
            } else {
                try {
                    Object d = route.handle(params, this);
                    envelope.addProperty("c", 0);
                    envelope.addProperty("m", "");
                    envelope.add("d", d instanceof JsonElement ? (JsonElement) d : GSON.toJsonTree(d));
                } catch (StubError e) {
                    envelope.addProperty("c", e.code);
                    envelope.addProperty("m", e.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    envelope.addProperty("c", 500);
                    envelope.addProperty("m", String.valueOf(e));
                }
            }
            body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Each part of a multipart body: a field's text, or a file kept as "/upload/<n>_<filename>". */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        // ISO-8859-1 keeps one char per byte, so a file's bytes come back whole
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (start < 0 || !name.find() || name.start() > start) continue;
            byte[] value = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = Pattern.compile("; filename=\"([^\"]*)\"").matcher(part.substring(0, start));
            if (file.find()) {
                String path = "/upload/" + (files.size() + 1) + "_" + file.group(1);
                files.put(path, value);
                into.put(name.group(1), path);
            } else {
                into.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
