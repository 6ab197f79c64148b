// Stand-in for the app's backend at http://moviemaker.example (Get_More_App, Get_Sticker, images, sticker zips).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves the files under stubs/backend (relative to the working directory, the project root under
 * Maven). The app reaches it through the JVM's http.proxyHost and http.proxyPort, so requests
 * arrive with absolute URIs and are matched on their path:
 * POST /Get_More_App answers more_apps.json; POST /Get_Sticker lists the folders in stickers/;
 * GET /stickers/<pack>.zip zips that folder; any other GET serves the file at that path.
 */
public class BackendServer {
    public static final String HOST = "http://moviemaker.example";
    public static final File ROOT = new File("stubs/backend");

    private final HttpServer server;

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Listens on this machine at the port that http.proxyPort names (18089 when unset). */
    public static BackendServer start() throws IOException {
        int port = Integer.getInteger("http.proxyPort", 18089);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        return new BackendServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            readAll(exchange.getRequestBody());
            File file = new File(ROOT, path);
            if (path.equals("/Get_More_App")) {
                send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(new File(ROOT, "more_apps.json").toPath()));
            } else if (path.equals("/Get_Sticker")) {
                send(exchange, 200, "application/json; charset=utf-8", stickerList().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".zip") && new File(ROOT, path.substring(0, path.length() - 4)).isDirectory()) {
                send(exchange, 200, "application/zip", zip(new File(ROOT, path.substring(0, path.length() - 4))));
            } else if (file.isFile()) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** flag "true" and one entry {title, thumbnail, assets, assets_size} a pack folder. */
    private static String stickerList() throws Exception {
        JSONArray data = new JSONArray();
        File[] packs = new File(ROOT, "stickers").listFiles(File::isDirectory);
        if (packs != null) {
            Arrays.sort(packs);
            for (File pack : packs) {
                String url = HOST + new URI(null, null, "/stickers/" + pack.getName(), null).getRawPath();
                data.put(new JSONObject()
                        .put("title", pack.getName())
                        .put("thumbnail", url + "/thumb.png")
                        .put("assets", url + ".zip")
                        .put("assets_size", zip(pack).length));
            }
        }
        return new JSONObject().put("flag", "true").put("data", data).toString();
    }

    /** Zips a pack as "<pack>/<file>" entries: the app's unzip drops the first path segment. */
    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = dir.listFiles(File::isFile);
            Arrays.sort(files);
            for (File f : files) {
                ZipEntry entry = new ZipEntry(dir.getName() + "/" + f.getName());
                entry.setTime(f.lastModified());
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void readAll(InputStream in) throws IOException {
        byte[] buffer = new byte[4096];
        while (in.read(buffer) != -1) {
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
