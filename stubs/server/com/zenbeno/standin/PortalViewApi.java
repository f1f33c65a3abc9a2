package com.zenbeno.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in endpoints: the game portal's View layer (api.ApiClient2, HomeApi), whose answers have
 * the older shapes of model/ (HomePageData, GameLibraryData, AdultContentData, ThemeNightPageData,
 * SquareData), served from stubs/server/data/portal_view.json: the games are filtered by platform
 * limit, type and style, sorted and paged; adult apps, themes and square posts are paged.
 */
final class PortalViewApi {
    private PortalViewApi() {
    }

    private static final Gson GSON = new Gson();

    static void register(StandInServer server) {
        server.route("/api/datas/homepage", r -> json(data(server).get("home")));
        server.route("/api/datas/gamelibrary/mobile", r -> {
            JsonObject d = data(server);
            JsonObject page = new JsonObject();
            page.add("types", d.get("types"));
            page.add("donate", d.get("donate"));
            JsonObject all = new JsonObject();
            all.addProperty("total", d.getAsJsonArray("games").size());
            all.add("data", new JsonArray());
            page.add("allapp", all);
            page.add("adrapp", new JsonArray());
            page.add("iosapp", new JsonArray());
            page.add("labelgroup", new JsonArray());
            page.addProperty("forever", "");
            return json(page);
        });
        server.route("/api/datas/gamelibrary/mobile/games", r -> {
            int limit = Integer.parseInt(r.param("limit", "9999"));
            int type = Integer.parseInt(r.param("type", "0"));
            int subtype = Integer.parseInt(r.param("subtype", "0"));
            int sort = Integer.parseInt(r.param("sort", "1"));
            List<JsonObject> games = new ArrayList<>();
            for (JsonElement e : data(server).getAsJsonArray("games")) {
                JsonObject g = e.getAsJsonObject();
                // 9999 is every platform; 1 and 2 are the week's and the month's limited-free lists.
                if (limit != 9999 && g.get("limit").getAsInt() != limit) continue;
                if (type != 0 && g.get("type").getAsInt() != type) continue;
                if (subtype != 0 && g.get("subtype").getAsInt() != subtype) continue;
                games.add(g);
            }
            // Sort 1: newest release first; sort 2: newest launch first.
            String key = sort == 2 ? "launch" : "time";
            games.sort(Comparator.comparing((JsonObject g) -> g.get(key).getAsString()).reversed());
            return page(games, r);
        });
        server.route("/api/datas/gamelibrary/adult", r -> page(list(data(server).getAsJsonArray("adult")), r));
        server.route("/api/datas/themenight/page", r -> {
            JsonObject d = data(server);
            JsonObject page = d.getAsJsonObject("themenight").deepCopy();
            page.add("articles", d.get("themes"));
            page.add("donate", d.get("donate"));
            return json(page);
        });
        server.route("/api/datas/themenight/themes", r -> {
            int pageNo = Integer.parseInt(r.param("page", "1"));
            int offset = Integer.parseInt(r.param("offset", "0"));
            JsonArray out = new JsonArray();
            List<JsonObject> themes = new ArrayList<>();
            for (JsonElement e : data(server).getAsJsonArray("themes")) {
                if (e.getAsJsonObject().get("page").getAsInt() == pageNo) themes.add(e.getAsJsonObject());
            }
            for (int i = offset; i < Math.min(themes.size(), offset + 10); i++) out.add(themes.get(i));
            return json(out);
        });
        server.route("/api/datas/square/list", r -> {
            JsonObject d = data(server);
            JsonObject square = d.getAsJsonObject("square");
            JsonObject page = pageOf(list(square.getAsJsonArray("posts")), r);
            page.add("donate", d.get("donate"));
            page.add("recommend", square.get("recommend"));
            page.add("forever", square.get("forever"));
            page.add("friendlink", square.get("friendlink"));
            return json(page);
        });
    }

    private static JsonObject data(StandInServer server) throws IOException {
        return JsonParser.parseString(server.data("portal_view.json")).getAsJsonObject();
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    /** {data: the items from offset, at most num of them, total: how many there are}. */
    private static JsonObject pageOf(List<JsonObject> items, StandInServer.Request r) {
        int offset = Math.max(0, Integer.parseInt(r.param("offset", "0")));
        int num = Math.max(0, Integer.parseInt(r.param("num", "10")));
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + num); i++) data.add(items.get(i));
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("total", items.size());
        return page;
    }

    private static StandInServer.Response page(List<JsonObject> items, StandInServer.Request r) {
        return json(pageOf(items, r));
    }

    private static StandInServer.Response json(JsonElement e) {
        return StandInServer.Response.json(GSON.toJson(e));
    }
}
