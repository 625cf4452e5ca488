// Stand-in for the app's backend (its JSON API and the media hosts), serving the data in
// stubs/backend/data. Every host name of the app maps to 127.0.0.1, so routing uses the path only.
package com.prisanex.ringtone.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    private static final String API = "/wallpapers/public/api/";
    private static final Map<String, String> API_FILES = Map.of("version", "version.json",
            "wallpaper/categories", "wallpaper_categories.json", "wallpaper/images", "wallpapers.json",
            "ringtone/categories", "ringtone_categories.json", "ringtone/list", "ringtones.json");
    private static final Pattern MEDIA =
            Pattern.compile("/wallpapers/public/uploade/(wallpapers/thumbnail|wallpapers|ringtone|category)/([^/]+)");
    private static final Pattern CATEGORY = Pattern.compile("(?:^|&)category_id=([^&]*)");
    private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static Path data;

    public static synchronized void start() {
        if (server == null) {
            start(Paths.get("stubs/backend/data"));
        }
    }

    public static synchronized void start(Path dataDir) {
        stop();
        data = dataDir;
        REQUESTS.clear();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        // The server's dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(() -> {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 50);
            } catch (IOException e) {
                throw new UncheckedIOException("backend stand-in cannot listen on port 80", e);
            }
            server.createContext("/", Backend::handle);
            server.setExecutor(executor);
            server.start();
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (server == null) {
            executor.shutdownNow();
            throw new IllegalStateException("backend stand-in did not start");
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static List<String> requests() {
        return REQUESTS;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getPath() : "";
        String query = ex.getRequestURI().getRawQuery();
        REQUESTS.add(ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
        Matcher media = MEDIA.matcher(path);
        Path file = null;
        if (path.startsWith(API) && API_FILES.containsKey(path.substring(API.length()))) {
            file = data.resolve(API_FILES.get(path.substring(API.length())));
        } else if (media.matches() && !media.group(2).contains("..")) {
            file = data.resolve(media.group(1).replace("wallpapers/", "")).resolve(media.group(2));
        }
        if (file == null || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not Found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        Matcher category = CATEGORY.matcher(query == null ? "" : query);
        if (category.find() && (name.equals("wallpapers.json") || name.equals("ringtones.json"))) {
            Gson gson = new Gson();
            JsonArray kept = new JsonArray();
            for (JsonElement item : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class)
                    .getAsJsonArray("items")) {
                JsonElement id = item.getAsJsonObject().get("category_id");
                if (id != null && id.isJsonPrimitive() && id.getAsString().equals(category.group(1))) {
                    kept.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.add("items", kept);
            body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".json") ? "application/json" : "application/octet-stream", body);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        long length = body.length == 0 || "HEAD".equals(ex.getRequestMethod()) ? -1 : body.length;
        ex.sendResponseHeaders(code, length);
        if (length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
