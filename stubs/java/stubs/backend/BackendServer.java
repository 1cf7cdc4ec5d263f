// Stand-in for the app's statistics and sign-in server: answers each endpoint from a JSON file of a data folder.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on 127.0.0.1. Every request is answered from the data folder: the endpoint is
 * the last segment of the path (for example LoginAuth, GetConfig, findAction.jhtml). If the
 * request carries the parameter key or platform (in the query or in a form body) and the file
 * "endpoint_value.json" exists, that file is the answer; otherwise "endpoint.json"; otherwise 404.
 * The request line may hold an absolute URL (when the client reaches this server as its HTTP
 * proxy) or a plain path.
 */
public final class BackendServer {
    /** Parameters that pick a variant file, in the order they are tried. */
    private static final String[] VARIANT_PARAMS = {"key", "platform"};
    public static final int DEFAULT_PORT = 18080;

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final File dataDir;

    private BackendServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    /** Starts answering on 127.0.0.1:port from the files of dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(server, dataDir);
        server.createContext("/", backend::handle);
        server.setExecutor(backend.pool);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = new HashMap<>();
        parseForm(uri.getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        File file = new File(dataDir, endpoint + ".json");
        for (String name : VARIANT_PARAMS) {
            File variant = new File(dataDir, endpoint + "_" + params.get(name) + ".json");
            if (params.containsKey(name) && variant.isFile()) {
                file = variant;
                break;
            }
        }
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath())
                : "{\"error\":\"no data for this endpoint\"}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds the name=value pairs of a query or form body; the first value of a name wins. */
    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Usage: BackendServer dataFolder [port]; serves until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        start(port, new File(args[0]));
        System.out.println("Answering from " + args[0] + " on 127.0.0.1:" + port);
    }
}
