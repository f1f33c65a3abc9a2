package com.zenbeno.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the servers that the two programs call (README, "Server stand-in"): one small HTTP
 * server on 127.0.0.1 that serves their endpoints from the data files in stubs/server/data.
 * The portal's endpoints are registered by {@link PortalApi} (start) and {@link PortalPagesApi}
 * (tabs) and {@link PortalRoutesApi} (detail, theme, tag and editor pages), the car-service app's by
 * {@link CarApi}. Run alone: {@code java ... com.zenbeno.standin.StandInServer [port]}.
 */
public class StandInServer {

    /** One request, as a handler sees it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;
        /** The host prefix that the path came under ({@link #hostPrefix(String)}), or null. */
        public final String hostPrefix;

        Request(HttpExchange ex, String hostPrefix) throws IOException {
            method = ex.getRequestMethod();
            String full = ex.getRequestURI().getPath();
            path = hostPrefix == null ? full : full.substring(hostPrefix.length() - 1);
            this.hostPrefix = hostPrefix;
            query = parse(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString(StandardCharsets.UTF_8);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parse(body) : new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        }

        /** A query or form parameter, or the fallback. */
        public String param(String name, String fallback) {
            String v = query.containsKey(name) ? query.get(name) : form.get(name);
            return v == null ? fallback : v;
        }
    }

    /** One answer. */
    public static class Response {
        public final int status;
        public final String type;
        public final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8",
                    json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8",
                    text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    private final HttpServer server;
    private final Path data;
    /** Path prefix → handler; the longest prefix that matches answers. */
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Path prefixes that stand for other hosts: the rest of the path is routed as usual. */
    private final java.util.List<String> hostPrefixes = new java.util.ArrayList<>();

    public StandInServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        route("/img/", StandInServer::image);
        PortalApi.register(this);
        PortalPagesApi.register(this);
        PortalRoutesApi.register(this);
        PortalViewApi.register(this);
        CarApi.register(this);
        CarUserApi.register(this);
        CarServicesApi.register(this);
        CarOrdersApi.register(this);
        CarMoneyApi.register(this);
        CarOtherApi.register(this);
        CarInvoiceApi.register(this);
    }

    /**
     * Where the Qiniu stand-in stores uploads: the setting zenbeno.upload.dir, by default uploads/
     * in the data folder (standin.data, default stubs/server/data).
     */
    public static Path uploads() {
        return Paths.get(System.getProperty("zenbeno.upload.dir",
                Paths.get(System.getProperty("standin.data", "stubs/server/data"), "uploads").toString())).toAbsolutePath();
    }

    /** A file that the Qiniu stand-in stored, by its key (the path). */
    private Response uploaded(Request r) throws IOException {
        Path uploads = uploads();
        Path file = uploads.resolve(r.path.substring(1)).normalize();
        return file.startsWith(uploads) && Files.isRegularFile(file)
                ? new Response(200, "image/*", Files.readAllBytes(file)) // the album's pictures
                : Response.text(404, "no such endpoint: " + r.path);
    }

    /** Routes the paths that start with [prefix]; "/" is the root alone. */
    public void route(String prefix, Handler handler) {
        routes.put(prefix, handler);
    }

    /**
     * Serves a second host under a path prefix such as "/h2/": "/h2/api/x" is routed as "/api/x",
     * and the handler sees the prefix in {@link Request#hostPrefix}.
     */
    public void hostPrefix(String prefix) {
        hostPrefixes.add(prefix);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address that the app's setting (com.zenbeno.global.ServerSetting) takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** A data file of stubs/server/data, as text; "{base}" in it becomes this server's address. */
    public String data(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8).replace("{base}", baseUrl());
    }

    /** A plain 96x96 PNG whose colour follows the image's name (the data's {base}img/… addresses). */
    static Response image(Request r) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        // The name's hash, mixed so that names a digit apart get hues far apart
        Color c = Color.getHSBColor(((r.path.hashCode() * 0x9E3779B1) >>> 24) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Response(200, "image/png", out.toByteArray());
    }

    public Path dataDir() {
        return data;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Response response;
        try {
            String host = null;
            for (String prefix : hostPrefixes) {
                if (ex.getRequestURI().getPath().startsWith(prefix)) {
                    host = prefix;
                }
            }
            Request request = new Request(ex, host);
            String best = null;
            for (String prefix : routes.keySet()) {
                if (request.path.startsWith(prefix) && (!prefix.equals("/") || request.path.equals("/"))
                        && (best == null || prefix.length() > best.length())) {
                    best = prefix;
                }
            }
            // What no endpoint takes may be an uploaded file.
            response = best == null ? uploaded(request) : routes.get(best).handle(request);
            // Both apps load every image address through their Glide module (MyAppGlideModule),
            // which reads the answer as base64 text: every image goes out in that form.
            if (response.type.startsWith("image/")) {
                response = Response.text(response.status, Base64.getEncoder().encodeToString(response.body));
            }
            System.out.println("[stand-in] " + request.method + " " + ex.getRequestURI() + " -> "
                    + response.status);
        } catch (Exception e) {
            response = Response.text(500, String.valueOf(e));
            System.out.println("[stand-in] " + ex.getRequestURI() + " failed: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", response.type);
        ex.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(response.body);
        }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(System.getProperty("standin.data", "stubs/server/data"));
        StandInServer s = new StandInServer(port, data).start();
        System.out.println("[stand-in] serving on " + s.baseUrl());
    }
}
