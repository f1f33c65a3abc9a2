package com.zenbeno.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints: the game portal's start, served
 * from stubs/server/data/portal:
 * <ul>
 * <li>the remote config at the mirrors' paths: {@code config.jsonb}, the base64 SystemConfig;</li>
 * <li>the API hosts that the config lists, each under its own path prefix; {@code hosts.json}
 * names those that are down (every request under them answers 503);</li>
 * <li>the token: the signature MD5(device + salt + timestamp) is checked and a new token issued;
 * the ads ({@code appdonates.json}, sent base64) and the version ({@code version.json}) answer only
 * to a token that this server issued;</li>
 * <li>the marketing host (INSTALLED_API of the config): install, retention and visit records are
 * kept, channel codes come from {@code channels.json};</li>
 * <li>the update's APK files under {@code downloads/}.</li>
 * </ul>
 */
public final class PortalApi {
    /** The salt that the app's signature uses (HYCApplication.getSignature). */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    /** How far the signed timestamp may be from the server's clock, in seconds. */
    static final long SIGN_WINDOW = 300;

    private static final Map<StandInServer, PortalApi> APIS = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    private final StandInServer server;
    /** Issued token → device id. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** "channel/device" → the install record's body. */
    private final Map<String, JsonObject> installs = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> retentions = new ConcurrentHashMap<>();
    private final List<JsonObject> visits = new ArrayList<>();

    private PortalApi(StandInServer server) {
        this.server = server;
    }

    /** The portal endpoints of a running server. */
    public static PortalApi of(StandInServer server) {
        return APIS.get(server);
    }

    static void register(StandInServer server) throws IOException {
        PortalApi api = new PortalApi(server);
        APIS.put(server, api);
        JsonObject config = Files.exists(server.dataDir().resolve("portal/config.jsonb")) ? api.config() : new JsonObject();
        if (config.has("API") && config.get("API").isJsonArray()) {
            for (JsonElement host : config.getAsJsonArray("API")) {
                api.hostPrefix(host.getAsJsonObject().get("apiHost").getAsString());
            }
        }
        if (config.has("INSTALLED_API") && !config.get("INSTALLED_API").isJsonNull()) {
            api.hostPrefix(config.get("INSTALLED_API").getAsString());
        }

        server.route("/config.jsonb", api::config);
        server.route("/config-bucket/config.jsonb", api::config);
        server.route("/", api::hostRoot);
        server.route("/api/v2_datas/verify/token", api::token);
        server.route("/api/datas/appdonates", api::ads);
        server.route("/api/v2_datas/verify/version", api::version);
        server.route("/downloads/", api::download);
        server.route("/installed_records/hyc/", r -> api.record(r, api.installs, true));
        server.route("/retention_records/hyc/", r -> api.record(r, api.retentions, false));
        server.route("/get_channel_info/hyc/", api::channel);
        server.route("/v2/index_viewer/hyc/", api::visit);
    }

    /** Serves a host of the config under its URL's path, when that path is not the root. */
    private void hostPrefix(String url) {
        String path = URI.create(url).getPath();
        if (path != null && path.length() > 1) {
            server.hostPrefix(path.endsWith("/") ? path : path + "/");
        }
    }

    private JsonObject config() throws IOException {
        String b64 = server.data("portal/config.jsonb").trim();
        return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private StandInServer.Response config(StandInServer.Request r) throws IOException {
        return StandInServer.Response.text(200, server.data("portal/config.jsonb").trim());
    }

    /** True when the host that the request came to is listed as down. */
    private boolean down(StandInServer.Request r) throws IOException {
        if (r.hostPrefix == null) {
            return false;
        }
        JsonArray down = JsonParser.parseString(server.data("portal/hosts.json")).getAsJsonObject()
                .getAsJsonArray("down");
        for (JsonElement e : down) {
            if (e.getAsString().equals(r.hostPrefix)) {
                return true;
            }
        }
        return false;
    }

    private static StandInServer.Response unavailable() {
        return StandInServer.Response.text(503, "host is down");
    }

    /** The API hosts' root, which the host race asks: 200 unless the host is down. */
    private StandInServer.Response hostRoot(StandInServer.Request r) throws IOException {
        return down(r) ? unavailable() : StandInServer.Response.text(200, "ok");
    }

    private StandInServer.Response token(StandInServer.Request r) throws IOException {
        if (down(r)) {
            return unavailable();
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        String device = body.has("device") ? body.get("device").getAsString() : "";
        long timestamp = body.has("timestamp") ? body.get("timestamp").getAsLong() : 0;
        String md5 = body.has("md5") ? body.get("md5").getAsString() : "";
        long now = System.currentTimeMillis() / 1000;
        boolean signed = false;
        // The app reads the clock twice (body and signature), so a second either side is accepted
        for (long t = timestamp - 1; t <= timestamp + 1 && !signed; t++) {
            signed = md5.equalsIgnoreCase(md5Hex(device + SIGN_SALT + t));
        }
        JsonObject answer = new JsonObject();
        if (device.isEmpty() || !signed || Math.abs(now - timestamp) > SIGN_WINDOW) {
            answer.addProperty("msg", "signature rejected");
            answer.addProperty("status", false);
            return new StandInServer.Response(401, "application/json; charset=utf-8",
                    answer.toString().getBytes(StandardCharsets.UTF_8));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, device);
        answer.addProperty("msg", "ok");
        answer.addProperty("status", true);
        answer.addProperty("token", token);
        return StandInServer.Response.json(answer.toString());
    }

    /** True when the request carries "bearer &lt;token&gt;" with a token that this server issued. */
    public boolean authorized(StandInServer.Request r) {
        String auth = r.headers.getOrDefault("authorization", "");
        return auth.regionMatches(true, 0, "bearer ", 0, 7) && tokens.containsKey(auth.substring(7).trim());
    }

    private static StandInServer.Response unauthorized() {
        return StandInServer.Response.text(401, "token missing or unknown");
    }

    private StandInServer.Response ads(StandInServer.Request r) throws IOException {
        if (down(r)) {
            return unavailable();
        }
        if (!authorized(r)) {
            return unauthorized();
        }
        String json = server.data("portal/appdonates.json");
        return StandInServer.Response.text(200,
                Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    private StandInServer.Response version(StandInServer.Request r) throws IOException {
        if (down(r)) {
            return unavailable();
        }
        if (!authorized(r)) {
            return unauthorized();
        }
        JsonObject version = JsonParser.parseString(server.data("portal/version.json")).getAsJsonObject();
        // Download addresses are kept as paths of this server; the answer gives them in full
        for (String key : new String[]{"url1", "url2"}) {
            if (version.has(key) && version.get(key).getAsString().startsWith("/")) {
                version.addProperty(key, server.baseUrl() + version.get(key).getAsString().substring(1));
            }
        }
        return StandInServer.Response.json(version.toString());
    }

    private StandInServer.Response download(StandInServer.Request r) throws IOException {
        String name = r.path.substring("/downloads/".length());
        if (name.isEmpty() || name.contains("/") || name.contains("..")) {
            return StandInServer.Response.text(404, "no such file");
        }
        java.nio.file.Path file = server.dataDir().resolve("portal/downloads").resolve(name);
        if (!Files.isRegularFile(file)) {
            return StandInServer.Response.text(404, "no such file: " + name);
        }
        return new StandInServer.Response(200, "application/vnd.android.package-archive", Files.readAllBytes(file));
    }

    /**
     * An install or retention record at ".../hyc/{channel}/{device}": "created" when it is new;
     * a retention needs an install record of the same device first.
     */
    private StandInServer.Response record(StandInServer.Request r, Map<String, JsonObject> records, boolean install) {
        String[] parts = r.path.split("/");
        if (!r.method.equals("POST") || parts.length != 5) {
            return StandInServer.Response.text(404, "no such endpoint: " + r.path);
        }
        String channel = parts[3];
        String device = parts[4];
        String message;
        if (!install && installs.keySet().stream().noneMatch(k -> k.endsWith("/" + device))) {
            message = "not installed";
        } else if (records.putIfAbsent(channel + "/" + device, JsonParser.parseString(r.body).getAsJsonObject()) != null) {
            message = "already recorded";
        } else {
            message = "created";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return StandInServer.Response.json(answer.toString());
    }

    private StandInServer.Response channel(StandInServer.Request r) throws IOException {
        String channel = r.path.substring("/get_channel_info/hyc/".length());
        JsonObject channels = JsonParser.parseString(server.data("portal/channels.json")).getAsJsonObject();
        if (!channels.has(channel)) {
            return StandInServer.Response.text(404, "unknown channel: " + channel);
        }
        return StandInServer.Response.json(GSON.toJson(channels.get(channel)));
    }

    private StandInServer.Response visit(StandInServer.Request r) {
        if (!r.method.equals("POST")) {
            return StandInServer.Response.text(404, "no such endpoint: " + r.path);
        }
        synchronized (visits) {
            visits.add(JsonParser.parseString(r.body).getAsJsonObject());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "created");
        return StandInServer.Response.json(answer.toString());
    }

    /** The device that a token was issued to, or null. */
    public String deviceOf(String token) {
        return tokens.get(token);
    }

    /** The install records kept so far, by "channel/device". */
    public Map<String, JsonObject> installs() {
        return installs;
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
