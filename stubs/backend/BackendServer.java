// Stand-in for the app's backend, which can't be had here: a small working server on 127.0.0.1
// for the one Retrofit endpoint (app.network.RemoteService, POST of a JSON body to the base URL).
// The body's "event_name" selects: "version" -> placement list, "privacypolicy" -> policy text,
// "installtrack" -> recorded. Data files are read at start from stubs/backend.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class BackendServer {
    /** One received installtrack request. */
    public record Install(String appVersion, String appOldVersion) {}

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonArray placements;
    private final String privacy;
    private final List<Install> installs = new ArrayList<>();

    private BackendServer(int port, Path dataDir) throws IOException {
        placements = GSON.fromJson(Files.readString(dataDir.resolve("placements.json")), JsonArray.class);
        privacy = Files.readString(dataDir.resolve("privacy.txt")).trim();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port), with the data files in stubs/backend. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Path.of("stubs/backend"));
    }

    /** The bound port. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The installtrack requests received so far, oldest first. */
    public synchronized List<Install> getInstalls() {
        return new ArrayList<>(installs);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"/".equals(ex.getRequestURI().getPath())) {
                send(ex, 404, error(404, "not found"));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, error(405, "POST only"));
                return;
            }
            JsonObject body;
            try (InputStream in = ex.getRequestBody()) {
                body = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            } catch (RuntimeException e) {
                body = null;
            }
            String event = body == null ? null : text(body, "event_name");
            JsonObject data = new JsonObject();
            if ("version".equals(event)) {
                data.add("app_version", placements);
            } else if ("privacypolicy".equals(event)) {
                data.addProperty("content", privacy);
            } else if ("installtrack".equals(event)) {
                Install install = new Install(text(body, "app_version"), text(body, "app_old_version"));
                synchronized (this) {
                    installs.add(install);
                }
                data.addProperty("app_version", install.appVersion());
                data.addProperty("app_old_version", install.appOldVersion());
            } else {
                // HTTP 400: every app callback skips a response that is not successful.
                send(ex, 400, error(400, body == null ? "bad JSON body" : "unknown event_name: " + event));
                return;
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            out.addProperty("message", "success");
            out.add("data", data);
            send(ex, 200, out);
        }
    }

    /** A string member, or null when absent or JSON null. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Command line: [port], default 8089. */
    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend listening on http://127.0.0.1:" + s.getPort() + "/");
    }
}
