// Stand-in for the app's statistics and sign-in server: answers each endpoint from a JSON file of a data folder.
package stubs.backend;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP server on 127.0.0.1. Every request is answered from the data folder: the endpoint is
 * the last segment of the path (for example LoginAuth, GetConfig, findAction.jhtml). If the
 * request carries one of the parameters key, platform or loginName (in the query or in a form
 * body) and the file "endpoint_value.json" exists, that file is the answer; otherwise
 * "endpoint.json"; otherwise 404. The request line may hold an absolute URL (when the client
 * reaches this server as its HTTP proxy) or a plain path.
 */
public final class BackendServer {
    /** Parameters that pick a variant file, in the order they are tried. */
    private static final String[] VARIANT_PARAMS = {"key", "platform", "loginName"};
    public static final int DEFAULT_PORT = 18080;

    private final HttpServer server;
    private final ExecutorService pool;
    private final File dataDir;

    private BackendServer(HttpServer server, ExecutorService pool, File dataDir) {
        this.server = server;
        this.pool = pool;
        this.dataDir = dataDir;
    }

    /** Starts answering on 127.0.0.1:port (0 picks a free port; see getPort). */
    public static BackendServer start(int port, File dataDir) throws IOException {
        if (dataDir == null || !dataDir.isDirectory()) {
            throw new IOException("not a data folder: " + dataDir);
        }
        File dir = dataDir.getCanonicalFile();
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AtomicInteger count = new AtomicInteger();
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        BackendServer backend = new BackendServer(server, pool, dir);
        server.createContext("/", backend::handle);
        server.setExecutor(pool);
        server.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public File getDataDir() {
        return dataDir;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String endpoint = lastSegment(uri.getPath());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null
                    && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            File file = pick(endpoint, params);
            if (file == null) {
                send(exchange, 404, "{\"error\":\"no data for this endpoint\"}"
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            }
        } catch (RuntimeException | IOException e) {
            send(exchange, 500, "{\"error\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The answer file for endpoint and params, or null when the data folder has none. */
    File pick(String endpoint, Map<String, String> params) throws IOException {
        if (endpoint == null) {
            return null;
        }
        for (String name : VARIANT_PARAMS) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                File variant = dataFile(endpoint + "_" + value + ".json");
                if (variant != null) {
                    return variant;
                }
            }
        }
        return dataFile(endpoint + ".json");
    }

    /** The named file when it lies directly in the data folder and exists, else null. */
    private File dataFile(String name) throws IOException {
        if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf('\0') >= 0) {
            return null;
        }
        File file = new File(dataDir, name).getCanonicalFile();
        if (!dataDir.equals(file.getParentFile()) || !file.isFile()) {
            return null;
        }
        return file;
    }

    private static String lastSegment(String path) {
        if (path == null) {
            return null;
        }
        String[] parts = path.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) {
                return parts[i];
            }
        }
        return null;
    }

    /** Adds name=value pairs of a query or form body; the first value of a name wins. */
    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.putIfAbsent(name, value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Usage: BackendServer dataFolder [port]; serves until the process ends. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: BackendServer <data folder> [port, default " + DEFAULT_PORT + "]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        BackendServer backend = start(port, new File(args[0]));
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Answering from " + backend.getDataDir() + " on 127.0.0.1:"
                + backend.getPort());
    }
}
