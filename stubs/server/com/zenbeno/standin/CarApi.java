package com.zenbeno.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in endpoints: the car-service app's endpoints, served from
 * stubs/server/data/car. Every answer is the app's envelope {code, msg, data}; code 1 is success.
 * What the app's start calls is served: the version check, the city list and the city look-up,
 * the promotions of the home tab and the dictionary items; and the update's APK that the version
 * check names (stubs/server/data/car/downloads).
 */
final class CarApi {
    private static final Gson GSON = new Gson();

    private CarApi() {
    }

    static void register(StandInServer server) {
        server.route("/system-center/versionUpdateRecord/checkPresentVersion.do", r -> checkPresentVersion(server, r));
        server.route("/system-center/city/list.do", r -> cityList(server, r));
        server.route("/system-center/city/findByCityName.do", r -> findByCityName(server, r));
        server.route("/system-center/sysDictionaryItem/getDicItems.do", r -> dicItems(server, r));
        server.route("/channel-center/promotion/pageListWithApp.do", r -> promotions(server, r));
        server.route("/car-downloads/", r -> download(server, r));
    }

    static StandInServer.Response ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return StandInServer.Response.json(GSON.toJson(o));
    }

    /** The rows from index [from] up to [to] (or the end): one page of a list. */
    static JsonArray slice(List<JsonObject> list, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(to, list.size()); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    static StandInServer.Response fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return StandInServer.Response.json(GSON.toJson(o));
    }

    private static JsonElement read(StandInServer server, String name) throws IOException {
        return JsonParser.parseString(server.data("car/" + name));
    }

    /** The newest version for the device type when it is newer than the caller's; else versionCode 0. */
    private static StandInServer.Response checkPresentVersion(StandInServer server, StandInServer.Request r)
            throws IOException {
        int current;
        try {
            current = Integer.parseInt(r.param("versionCode", ""));
        } catch (NumberFormatException e) {
            return fail("versionCode is required");
        }
        JsonObject latest = read(server, "version.json").getAsJsonObject()
                .getAsJsonObject(r.param("deviceType", "Android"));
        if (latest == null) {
            return fail("unknown deviceType");
        }
        if (latest.get("versionCode").getAsInt() > current) {
            JsonObject answer = latest.deepCopy();
            // The download address is relative to this server.
            answer.addProperty("updateUrl", server.baseUrl() + latest.get("updateUrl").getAsString());
            return ok(answer);
        }
        JsonObject none = new JsonObject();
        none.addProperty("versionCode", 0);
        return ok(none);
    }

    /** A file of data/car/downloads by its name. */
    private static StandInServer.Response download(StandInServer server, StandInServer.Request r) {
        String name = r.path.substring("/car-downloads/".length());
        Path file = server.dataDir().resolve("car/downloads").resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(server.dataDir().resolve("car/downloads"))
                || !Files.isRegularFile(file)) {
            return StandInServer.Response.text(404, "no such download: " + name);
        }
        try {
            return new StandInServer.Response(200, "application/vnd.android.package-archive",
                    Files.readAllBytes(file));
        } catch (IOException e) {
            return StandInServer.Response.text(500, String.valueOf(e));
        }
    }

    private static StandInServer.Response cityList(StandInServer server, StandInServer.Request r) throws IOException {
        String enabled = r.param("enabled", null);
        JsonArray out = new JsonArray();
        for (JsonElement e : read(server, "cities.json").getAsJsonArray()) {
            if (enabled == null || Boolean.parseBoolean(enabled) == e.getAsJsonObject().get("enabled").getAsBoolean()) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /** The enabled city of that name, or no data when the service is not open there. */
    private static StandInServer.Response findByCityName(StandInServer server, StandInServer.Request r)
            throws IOException {
        String name = r.param("cityName", "");
        for (JsonElement e : read(server, "cities.json").getAsJsonArray()) {
            JsonObject city = e.getAsJsonObject();
            if (city.get("cityName").getAsString().equals(name) && city.get("enabled").getAsBoolean()) {
                JsonObject answer = new JsonObject();
                for (String key : city.keySet()) {
                    answer.addProperty(key, city.get(key).getAsString());
                }
                return ok(answer);
            }
        }
        return ok(null);
    }

    private static StandInServer.Response dicItems(StandInServer server, StandInServer.Request r) throws IOException {
        JsonElement items = read(server, "dictionary.json").getAsJsonObject().get(r.param("dicTypeCode", ""));
        return ok(items == null ? new JsonArray() : items);
    }

    /**
     * The enabled promotions of a type and sale channel, by their sort order, one page of them;
     * each is one section of the home tab ({promotion: ...}).
     */
    private static StandInServer.Response promotions(StandInServer server, StandInServer.Request r)
            throws IOException {
        String type = r.param("promotionType", "");
        String channel = r.param("saleChannelId", "");
        boolean enabled = Boolean.parseBoolean(r.param("enabled", "true"));
        int page = Integer.parseInt(r.param("page", "1"));
        int pageSize = Integer.parseInt(r.param("pageSize", "10"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : read(server, "promotions.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("promotionType").getAsString().equals(type)
                    && p.get("saleChannelId").getAsString().equals(channel)
                    && p.get("enabled").getAsBoolean() == enabled) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt(p -> p.get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            JsonObject section = new JsonObject();
            section.add("promotion", found.get(i));
            out.add(section);
        }
        return ok(out);
    }
}
