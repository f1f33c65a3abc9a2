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
 * The View layer's detail pages ask by name: a game, editor, tag or theme is looked up by name in
 * the Compose routes' data (PortalRoutesApi) and answered in the older shapes (GameDetailsData,
 * EditorPageData, TagResultData, ThemeNightDetailsData); a game that only the View list has is
 * answered from its record there. Categories (a game type or style, a post tag) page the View
 * list's games (with the Compose library's games of a category of that name) and posts. An
 * unknown name answers 404.
 */
final class PortalViewApi {
    private PortalViewApi() {
    }

    private static final Gson GSON = new Gson();

    static void register(StandInServer server) {
        registerDetails(server);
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

    /** The View layer's detail, editor, tag, theme and category endpoints (by name). */
    static void registerDetails(StandInServer server) {
        byName(server, "/api/datas/gamesdetail/name", (r, name) -> gameDetail(server, name));
        byName(server, "/api/datas/editor/name", (r, name) -> editor(server, name, r));
        byName(server, "/api/datas/label/name", (r, name) -> {
            Integer id = idOfName(PortalRoutesApi.tagNames(server), name);
            return id == null ? null : PortalRoutesApi.tag(server, id);
        });
        byName(server, "/api/datas/artdetail/name", (r, name) -> theme(server, name));
        byName(server, "/api/datas/category/games", (r, name) -> {
            JsonObject d = data(server);
            List<Integer> ids = typeIds(d, name);
            List<JsonObject> games = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (JsonObject g : list(d.getAsJsonArray("games"))) {
                if (ids.contains(g.get("type").getAsInt()) || ids.contains(g.get("subtype").getAsInt())) {
                    games.add(g);
                    names.add(g.get("name").getAsString());
                }
            }
            // Then the Compose library's games of the category of that name, as the View list writes a game.
            JsonObject category = byField(PortalPagesApi.list(PortalPagesApi.load(server, "library-overview.json")
                    .getAsJsonObject().getAsJsonObject("filters").get("categories")), "name", name);
            if (category != null && category.get("id").getAsInt() != 0) {
                for (JsonElement e : PortalRoutesApi.games(server)) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.get("category").getAsInt() != category.get("id").getAsInt()
                            || names.contains(g.get("name").getAsString())) continue;
                    JsonObject detail = PortalRoutesApi.details(server, g.get("id").getAsInt());
                    JsonObject v = new JsonObject();
                    v.add("avg", g.get("score"));
                    v.add("down", g.get("downloads"));
                    v.add("icon", g.get("icon"));
                    v.add("id", g.get("id"));
                    JsonArray label = new JsonArray();
                    JsonArray pair = new JsonArray();
                    pair.add(category.get("id").getAsString());
                    pair.add(name);
                    label.add(pair);
                    v.add("label", label);
                    v.add("lan", detail == null ? null : detail.get("lan"));
                    v.add("name", g.get("name"));
                    v.add("size", detail == null ? null : detail.get("size"));
                    v.add("slogen", g.get("desc"));
                    v.add("time", g.get("updated_at"));
                    games.add(v);
                }
            }
            return games.isEmpty() ? null : pageOf(games, r);
        });
        byName(server, "/api/datas/category/introductions", (r, name) -> {
            JsonObject d = data(server);
            List<JsonObject> posts = new ArrayList<>();
            List<JsonObject> all = list(d.getAsJsonObject("home").getAsJsonArray("post"));
            all.addAll(list(d.getAsJsonObject("square").getAsJsonArray("posts")));
            for (JsonObject p : all) {
                for (JsonElement t : p.getAsJsonArray("tag")) {
                    if (t.getAsString().equals(name)) {
                        posts.add(p);
                        break;
                    }
                }
            }
            return posts.isEmpty() ? null : pageOf(posts, r);
        });
    }

    interface ByName {
        /** The answer, or null when nothing has that name (404). */
        JsonElement get(StandInServer.Request r, String name) throws IOException;
    }

    private static void byName(StandInServer server, String path, ByName body) {
        server.route(path, r -> {
            JsonElement answer = body.get(r, r.param("name", ""));
            return answer == null ? StandInServer.Response.text(404, "not found: " + r.param("name", ""))
                    : json(answer);
        });
    }

    private static Integer idOfName(java.util.Map<Integer, String> names, String name) {
        for (java.util.Map.Entry<Integer, String> e : names.entrySet()) {
            if (e.getValue().equals(name)) return e.getKey();
        }
        return null;
    }

    /** The ids of the View list's game types and styles that have this name. */
    private static List<Integer> typeIds(JsonObject d, String name) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement level : d.getAsJsonArray("types")) {
            for (JsonElement t : level.getAsJsonArray()) {
                if (t.getAsJsonArray().get(1).getAsString().equals(name)) ids.add(t.getAsJsonArray().get(0).getAsInt());
            }
        }
        return ids;
    }

    private static JsonObject byField(List<JsonElement> items, String field, String value) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** An ad of the Compose data as a sponsor entry {app, image, title, url}. */
    private static JsonArray donates(JsonElement ads) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ads.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("app", a.get("url2"));
            d.add("image", a.get("img"));
            d.add("title", a.get("title"));
            d.add("url", a.get("url"));
            out.add(d);
        }
        return out;
    }

    /** GameDetailsData: the Compose detail reshaped, or the View list's record of that name. */
    static JsonElement gameDetail(StandInServer server, String name) throws IOException {
        JsonObject game = byField(PortalRoutesApi.games(server), "name", name);
        if (game != null) {
            JsonElement found = PortalRoutesApi.gameDetail(server, game.get("id").getAsInt());
            if (found == null) return null;
            JsonObject detail = found.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("app", detail.get("app"));
            JsonArray posters = new JsonArray();
            for (JsonElement e : detail.getAsJsonArray("cmtsposters")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.add("id", c.get("id"));
                p.add("icon", c.get("icon"));
                p.add("name", c.get("name"));
                p.add("introduce", c.get("introduce"));
                p.add("fraction", c.get("score"));
                p.add("games", c.get("gameCount"));
                posters.add(p);
            }
            out.add("cmtsposters", posters);
            out.add("donate", donates(detail.get("ads")));
            out.add("forever", detail.get("forever"));
            out.add("hotdownload", detail.get("hotdownload"));
            out.add("otherapp", detail.get("otherapp"));
            return out;
        }
        JsonObject d = data(server);
        List<JsonElement> games = new ArrayList<>();
        d.getAsJsonArray("games").forEach(games::add);
        JsonObject g = byField(games, "name", name);
        if (g == null) return null;
        JsonObject app = new JsonObject();
        app.add("id", g.get("id"));
        app.add("lan", g.get("lan"));
        app.add("icon", g.get("icon"));
        app.add("avg", g.get("avg"));
        app.add("banner", new JsonArray());
        app.add("content", g.get("slogen"));
        app.add("contentimg", new JsonObject());
        app.add("lastime", g.get("time"));
        app.addProperty("location", 0);
        app.add("name", g.get("name"));
        JsonObject path = new JsonObject();
        for (String platform : new String[] {"adr", "ios"}) {
            path.add(platform, PortalRoutesApi.link(g.getAsJsonObject("path").get(platform)));
        }
        app.add("path", path);
        app.add("size", g.get("size"));
        app.add("slogen", g.get("slogen"));
        app.add("tag", g.get("label"));
        // Hot downloads: the most downloaded others of the list; other games: the next eight, in rows of four.
        List<JsonObject> rest = list(d.getAsJsonArray("games"));
        rest.remove(g);
        rest.sort(Comparator.comparingInt((JsonObject o) -> -o.get("down").getAsInt()));
        JsonArray hot = new JsonArray();
        JsonArray rows = new JsonArray();
        for (int i = 0; i < Math.min(rest.size(), PortalRoutesApi.HOT_DOWNLOADS + PortalRoutesApi.OTHER_GAMES); i++) {
            JsonObject o = rest.get(i);
            JsonObject h = new JsonObject();
            h.add("id", o.get("id"));
            h.add("icon", o.get("icon"));
            h.add("name", o.get("name"));
            if (i < PortalRoutesApi.HOT_DOWNLOADS) {
                h.add("slogen", o.get("slogen"));
                h.add("label", o.get("label"));
                hot.add(h);
            } else {
                if (rows.size() == 0 || rows.get(rows.size() - 1).getAsJsonArray().size() == 4) rows.add(new JsonArray());
                rows.get(rows.size() - 1).getAsJsonArray().add(h);
            }
        }
        JsonObject out = new JsonObject();
        out.add("app", app);
        out.add("cmtsposters", new JsonArray());
        out.add("donate", d.get("donate"));
        out.add("forever", d.getAsJsonObject("square").get("forever"));
        out.add("hotdownload", hot);
        out.add("otherapp", rows);
        return out;
    }

    /**
     * EditorPageData: the editor of that name and num of their games from st, which counts from 1
     * (0 is the start too).
     */
    static JsonElement editor(StandInServer server, String name, StandInServer.Request r) throws IOException {
        JsonObject editor = byField(PortalRoutesApi.editors(server), "name", name);
        if (editor == null) return null;
        List<JsonElement> games = PortalRoutesApi.games(server);
        List<JsonObject> mine = new ArrayList<>();
        for (int id : PortalRoutesApi.editorGames(server, editor.get("id").getAsInt())) {
            JsonObject g = PortalPagesApi.byId(games, id).getAsJsonObject();
            JsonObject a = new JsonObject();
            a.add("icon", g.get("icon"));
            a.add("name", g.get("name"));
            a.add("slogen", g.get("desc"));
            a.add("fraction", g.get("score"));
            mine.add(a);
        }
        int from = Math.max(0, Integer.parseInt(r.param("st", "0")) - 1);
        int num = Math.max(0, Integer.parseInt(r.param("num", "10")));
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(mine.size(), from + num); i++) page.add(mine.get(i));
        JsonObject apps = new JsonObject();
        apps.addProperty("total", mine.size());
        apps.add("data", page);
        JsonObject poster = new JsonObject();
        poster.add("id", editor.get("id"));
        poster.add("icon", editor.get("icon"));
        poster.add("name", editor.get("name"));
        poster.add("introduce", editor.get("introduce"));
        poster.add("fraction", editor.get("score"));
        JsonObject out = new JsonObject();
        out.add("poster", poster);
        out.add("apps", apps);
        return out;
    }

    /** ThemeNightDetailsData: the Compose theme of that title, its ads as sponsors. */
    static JsonElement theme(StandInServer server, String title) throws IOException {
        JsonObject theme = byField(PortalPagesApi.list(PortalPagesApi.squareOverview(server).getAsJsonObject()
                .get("themes")), "title", title);
        if (theme == null) return null;
        JsonElement found = PortalRoutesApi.theme(server, theme.get("id").getAsInt());
        if (found == null) return null;
        JsonObject out = found.getAsJsonObject();
        out.add("donate", donates(out.remove("ads")));
        return out;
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
