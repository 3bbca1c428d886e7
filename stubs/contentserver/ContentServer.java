// Stand-in for the content API server that ContentLoader talks to (not reachable here). It serves
// POST /api/new-get-data from the JSON files in stubs/content/ (one file per "<lang>_<type>") and
// GET /images/app/pt/<type>/<name>.webp from one placeholder image per type, on loopback only.
// Point the app at it with the system property content.base.url=http://127.0.0.1:<port>/ .
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {
    public static final String TOKEN = "Bearer YOUR_API_TOKEN";
    private final HttpServer server;
    private final File dataDir;

    private ContentServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one), serving the files of dataDir. */
    public static ContentServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ContentServer cs = new ContentServer(http, dataDir);
        http.createContext("/api/new-get-data", cs::data);
        http.createContext("/images/app/pt/", cs::image);
        http.start();
        return cs;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void data(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!TOKEN.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            send(ex, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String lang = form.getOrDefault("lang", "");
        int cut = lang.lastIndexOf('_');
        String type = cut < 0 ? "" : lang.substring(cut + 1);
        if (!lang.matches("[a-z]{2,3}_[a-z]") || !("VowelsTech/pt/" + type).equals(form.get("app_name"))) {
            send(ex, 400, "text/plain", "bad lang or app_name".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(dataDir, lang + ".json");
        if (!file.isFile()) {
            send(ex, 404, "text/plain", "no content".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(file.toPath()));
    }

    private void image(HttpExchange ex) throws IOException {
        // /images/app/pt/<type>/<name>.webp -> images/<type>.png (one placeholder per content type)
        String[] parts = ex.getRequestURI().getPath().split("/");
        File file = parts.length == 6 && parts[5].endsWith(".webp")
                ? new File(new File(dataDir, "images"), parts[4] + ".png") : null;
        if (file == null || !file.isFile()) {
            send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server by itself: java contentserver.ContentServer [port] [dataDir]. */
    public static void main(String[] args) throws IOException {
        ContentServer cs = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : "stubs/content"));
        System.out.println("content server at " + cs.baseUrl());
    }
}
