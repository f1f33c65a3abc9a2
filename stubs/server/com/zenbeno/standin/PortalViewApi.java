package com.zenbeno.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in endpoints: the game portal's View layer (api.ApiClient2, HomeApi). They answer in the
 * older shapes of model/ (HomePageData, GameLibraryData, AdultContentData, ThemeNightPageData,
 * SquareData), built on each request from the same data files as the Compose layer's endpoints
 * (stubs/server/data/portal): games filtered and sorted as PortalPagesApi does, then paged by
 * offset and count. stubs/server/data/portal_view.json holds what only the View layer shows: its
 * limited-free lists (game ids) and its sponsor banners.
 * The View layer's detail pages ask by name: a game, editor, tag or theme is looked up by name and
 * answered from the Compose routes' data (PortalRoutesApi) in the older shapes (GameDetailsData,
 * EditorPageData, TagResultData, ThemeNightDetailsData); a category (a game category or tag of the
 * library, a post tag) pages the library's games or the square's posts. An unknown name answers 404.
 */
final class PortalViewApi {
    private PortalViewApi() {
    }

    private static final Gson GSON = new Gson();

    static void register(StandInServer server) {
        serve(server, "/api/datas/homepage", r -> home(server));
        serve(server, "/api/datas/gamelibrary/mobile", r -> libraryPage(server));
        serve(server, "/api/datas/gamelibrary/mobile/games", r -> mobileGames(server, r));
        serve(server, "/api/datas/gamelibrary/adult", r -> pageOf(adultApps(server), r));
        serve(server, "/api/datas/themenight/page", r -> themeNightPage(server));
        serve(server, "/api/datas/themenight/themes", r -> themes(server, r));
        serve(server, "/api/datas/square/list", r -> square(server, r));
        server.route("/active_records/hyc/", PortalViewApi::activeRecord);
        registerDetails(server);
    }

    /** The marketing server's daily active-user records (ActiveUserTracker), kept in memory. */
    static final List<JsonObject> ACTIVE_RECORDS = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static StandInServer.Response activeRecord(StandInServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body.isEmpty() ? "{}" : r.body).getAsJsonObject();
        if (!body.has("device_id") || !body.has("channel_identifier_code")) {
            return StandInServer.Response.text(400, "device_id and channel_identifier_code are required");
        }
        ACTIVE_RECORDS.add(body);
        JsonObject out = new JsonObject();
        out.addProperty("message", "created");
        return StandInServer.Response.json(GSON.toJson(out));
    }

    interface Body {
        JsonElement get(StandInServer.Request r) throws IOException;
    }

    /** Like the Compose endpoints: a request without a token that the stand-in issued is refused. */
    private static void serve(StandInServer server, String path, Body body) {
        server.route(path, r -> PortalApi.of(server).authorized(r)
                ? StandInServer.Response.json(GSON.toJson(body.get(r)))
                : StandInServer.Response.text(401, "bad token"));
    }

    private static JsonObject view(StandInServer server) throws IOException {
        return JsonParser.parseString(server.data("portal_view.json")).getAsJsonObject();
    }

    private static List<JsonElement> games(StandInServer server) throws IOException {
        return PortalPagesApi.list(PortalPagesApi.load(server, "library-games.json"));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray pair(int id, String name) {
        JsonArray a = new JsonArray();
        a.add(id);
        a.add(name);
        return a;
    }

    /** The [id, name] pairs of an overview filter, without its "all" entry (id 0). */
    private static JsonArray pairs(JsonArray filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : filter) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("id").getAsInt() != 0) out.add(pair(f.get("id").getAsInt(), str(f, "name")));
        }
        return out;
    }

    private static String categoryName(StandInServer server, int id) throws IOException {
        for (JsonElement e : PortalPagesApi.load(server, "library-overview.json").getAsJsonObject()
                .getAsJsonObject("filters").getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    /** A library game as AdultContentData.Data. */
    private static JsonObject game(StandInServer server, JsonObject g) throws IOException {
        JsonObject d = new JsonObject();
        d.add("id", g.get("id"));
        d.add("name", g.get("name"));
        d.addProperty("slogen", str(g, "desc"));
        d.add("icon", g.get("icon"));
        d.addProperty("lan", "中文");
        d.addProperty("size", "");
        d.add("down", g.get("downloads"));
        JsonArray label = new JsonArray();
        int category = g.get("category").getAsInt();
        JsonArray one = new JsonArray();
        one.add(String.valueOf(category));
        one.add(categoryName(server, category));
        label.add(one);
        d.add("label", label);
        d.add("avg", g.get("score"));
        d.addProperty("time", str(g, "updated_at"));
        d.add("path", new JsonObject());
        return d;
    }

    /** {data: the items from offset, at most num of them, total: how many there are}. */
    private static JsonObject pageOf(List<JsonObject> items, StandInServer.Request r) {
        int offset = Math.max(0, PortalPagesApi.number(r, "offset", 0));
        int num = Math.max(0, PortalPagesApi.number(r, "num", 10));
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + num); i++) data.add(items.get(i));
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("total", items.size());
        return page;
    }

    /** An ad of the data files ({img, title, url}) as a View-layer donate ({app, image, title, url}). */
    private static JsonArray donates(JsonArray ads) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ads) {
            JsonObject a = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("app", "");
            d.addProperty("image", str(a, "img"));
            d.addProperty("title", str(a, "title"));
            d.addProperty("url", str(a, "url"));
            out.add(d);
        }
        return out;
    }

    // ---- game library ----

    /** The library page: type and style filters, the sponsor banners and the number of games. */
    static JsonObject libraryPage(StandInServer server) throws IOException {
        JsonObject filters = PortalPagesApi.load(server, "library-overview.json").getAsJsonObject().getAsJsonObject("filters");
        JsonObject page = new JsonObject();
        JsonArray types = new JsonArray();
        types.add(new JsonArray());
        types.add(pairs(filters.getAsJsonArray("categories")));
        types.add(pairs(filters.getAsJsonArray("gameTags")));
        page.add("types", types);
        page.add("donate", view(server).get("donate"));
        JsonObject all = new JsonObject();
        all.addProperty("total", games(server).size());
        all.add("data", new JsonArray());
        page.add("allapp", all);
        page.add("adrapp", new JsonArray());
        page.add("iosapp", new JsonArray());
        page.add("labelgroup", new JsonArray());
        page.addProperty("forever", "");
        return page;
    }

    /**
     * The mobile games of a platform limit (9999: all; 1 and 2: the week's and the month's
     * limited-free lists), type, style (tag) and sort (1 newest, 2 hottest), paged.
     */
    static JsonObject mobileGames(StandInServer server, StandInServer.Request r) throws IOException {
        int limit = PortalPagesApi.number(r, "limit", 9999);
        Set<Integer> limited = null;
        if (limit != 9999) {
            limited = new HashSet<>();
            JsonElement ids = view(server).getAsJsonObject("limited").get(limit == 1 ? "week" : "month");
            for (JsonElement id : ids.getAsJsonArray()) limited.add(id.getAsInt());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : PortalPagesApi.filterGames(games(server), PortalPagesApi.number(r, "sort", 1),
                PortalPagesApi.number(r, "type", 0), PortalPagesApi.number(r, "subtype", 0))) {
            if (limited == null || limited.contains(e.getAsJsonObject().get("id").getAsInt())) {
                out.add(game(server, e.getAsJsonObject()));
            }
        }
        return pageOf(out, r);
    }

    /** The adult zone's apps as AdultContentData.Data. */
    static List<JsonObject> adultApps(StandInServer server) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : PortalPagesApi.list(PortalPagesApi.load(server, "adult-apps.json"))) {
            JsonObject a = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("id", a.get("id"));
            d.add("name", a.get("name"));
            d.addProperty("slogen", str(a, "desc"));
            d.add("icon", a.get("icon"));
            d.addProperty("lan", "中文");
            d.addProperty("size", "");
            d.add("down", a.get("downloads"));
            JsonArray label = new JsonArray();
            for (JsonElement t : a.getAsJsonArray("tags")) {
                JsonObject tag = t.getAsJsonObject();
                JsonArray one = new JsonArray();
                one.add(str(tag, "id"));
                one.add(str(tag, "name"));
                label.add(one);
            }
            d.add("label", label);
            d.add("avg", a.get("score"));
            d.addProperty("time", "");
            JsonObject path = new JsonObject();
            JsonObject urls = a.getAsJsonObject("urls");
            if (urls != null && urls.has("android") && !urls.get("android").isJsonNull()) path.add("adr", urls.get("android"));
            d.add("path", path);
            out.add(d);
        }
        return out;
    }

    // ---- theme night ----

    private static List<JsonObject> themeList(StandInServer server) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : PortalPagesApi.load(server, "square-overview.json").getAsJsonObject().getAsJsonArray("themes")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject theme = new JsonObject();
            theme.add("id", t.get("id"));
            theme.addProperty("image", str(t, "img"));
            theme.addProperty("title", str(t, "title"));
            theme.addProperty("type", str(t, "type"));
            out.add(theme);
        }
        return out;
    }

    static JsonObject themeNightPage(StandInServer server) throws IOException {
        JsonObject page = new JsonObject();
        JsonArray articles = new JsonArray();
        themeList(server).forEach(articles::add);
        page.add("articles", articles);
        page.add("device", new JsonArray());
        page.add("donate", view(server).get("donate"));
        page.addProperty("forever", "");
        page.add("hotgames", new JsonArray());
        page.add("labelgroup", new JsonArray());
        return page;
    }

    /** Ten themes of a page (the theme type; page 1 is type "1") from an offset. */
    static JsonArray themes(StandInServer server, StandInServer.Request r) throws IOException {
        String type = String.valueOf(PortalPagesApi.number(r, "page", 1));
        int offset = Math.max(0, PortalPagesApi.number(r, "offset", 0));
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject t : themeList(server)) {
            if (str(t, "type").equals(type)) of.add(t);
        }
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(of.size(), offset + 10); i++) out.add(of.get(i));
        return out;
    }

    // ---- square and home ----

    /** The square's posts as SquareData.Data (its first game names the app, its editor the poster). */
    private static List<JsonObject> posts(StandInServer server) throws IOException {
        JsonArray editors = PortalPagesApi.load(server, "square-overview.json").getAsJsonObject().getAsJsonArray("editors");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : PortalPagesApi.list(PortalPagesApi.load(server, "square-posts.json"))) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject post = entry.getAsJsonObject("post");
            JsonElement editor = PortalPagesApi.byId(PortalPagesApi.list(editors), entry.get("editor").getAsInt());
            JsonObject d = new JsonObject();
            JsonArray games = post.getAsJsonArray("games");
            JsonObject first = games.size() > 0 ? games.get(0).getAsJsonObject() : new JsonObject();
            d.addProperty("app", str(first, "title"));
            d.addProperty("content", str(post, "postContent").replaceAll("<[^>]*>", ""));
            d.addProperty("essence", 0);
            d.add("id", post.get("id"));
            d.add("image", first.has("imgs") ? first.get("imgs") : new JsonArray());
            d.addProperty("picon", editor == null ? "" : str(editor.getAsJsonObject(), "icon"));
            d.addProperty("poster", editor == null ? "" : str(editor.getAsJsonObject(), "name"));
            d.add("tag", post.get("tags"));
            d.addProperty("time", "");
            out.add(d);
        }
        return out;
    }

    private static List<JsonObject> byDownloads(StandInServer server) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : games(server)) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingInt((JsonObject g) -> -g.get("downloads").getAsInt()));
        return out;
    }

    static JsonObject square(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject page = pageOf(posts(server), r);
        page.add("donate", view(server).get("donate"));
        JsonArray recommend = new JsonArray();
        for (JsonObject g : byDownloads(server).subList(0, 8)) {
            JsonObject d = new JsonObject();
            d.add("name", g.get("name"));
            d.add("icon", g.get("icon"));
            recommend.add(d);
        }
        page.add("recommend", recommend);
        page.addProperty("forever", "");
        page.add("friendlink", new JsonArray());
        return page;
    }

    private static JsonObject app(JsonObject g, int sort) {
        JsonObject a = new JsonObject();
        a.add("icon", g.get("icon"));
        a.add("id", g.get("id"));
        a.add("name", g.get("name"));
        a.addProperty("slogen", str(g, "desc"));
        a.addProperty("sort", sort);
        a.addProperty("isRecommend", false);
        return a;
    }

    /** The home page's sections, from the same home, library and square data as the Compose home. */
    static JsonObject home(StandInServer server) throws IOException {
        JsonObject h = PortalPagesApi.load(server, "home.json").getAsJsonObject();
        List<JsonObject> games = new ArrayList<>();
        for (JsonElement e : games(server)) games.add(e.getAsJsonObject());
        JsonObject out = new JsonObject();

        JsonArray banner = new JsonArray();
        for (JsonElement e : donates(h.getAsJsonArray("banners"))) {
            JsonObject b = e.getAsJsonObject();
            b.add("app", JsonNull.INSTANCE);
            banner.add(b);
        }
        out.add("banner", banner);
        out.add("donate", donates(h.getAsJsonArray("ads")));

        JsonArray mobrecmds = new JsonArray();
        for (JsonElement e : h.getAsJsonArray("featured_games")) {
            JsonObject f = e.getAsJsonObject();
            JsonElement g = PortalPagesApi.byId(games(server), f.get("id").getAsInt());
            JsonObject m = new JsonObject();
            m.add("id", f.get("id"));
            m.add("name", f.get("name"));
            m.add("icon", f.get("icon"));
            m.add("image", f.get("image"));
            m.addProperty("hot", g == null ? 0 : g.getAsJsonObject().get("downloads").getAsInt());
            mobrecmds.add(m);
        }
        out.add("mobrecmds", mobrecmds);

        List<JsonObject> hot = byDownloads(server);
        List<JsonObject> best = new ArrayList<>(games);
        best.sort(Comparator.comparingDouble((JsonObject g) -> -g.get("score").getAsDouble()));
        JsonObject rank = new JsonObject();
        JsonArray day = new JsonArray();
        for (int i = 0; i < Math.min(hot.size(), h.get("rankingCount").getAsInt()); i++) day.add(app(hot.get(i), i + 1));
        JsonArray recommend = new JsonArray();
        for (int i = 0; i < Math.min(best.size(), 3); i++) recommend.add(app(best.get(i), i + 1));
        rank.add("day", day);
        rank.add("recommend", recommend);
        out.add("rank", rank);

        List<JsonObject> latest = new ArrayList<>(games);
        latest.sort(Comparator.comparing((JsonObject g) -> str(g, "updated_at")).reversed());
        JsonArray latestapp = new JsonArray();
        for (int i = 0; i < Math.min(latest.size(), h.get("latestCount").getAsInt()); i++) {
            JsonObject g = latest.get(i);
            JsonObject l = new JsonObject();
            l.add("icon", g.get("icon"));
            l.add("id", g.get("id"));
            l.add("name", g.get("name"));
            l.addProperty("slogen", str(g, "desc"));
            l.addProperty("time", str(g, "updated_at"));
            latestapp.add(l);
        }
        out.add("latestapp", latestapp);
        out.add("labels", h.get("categories"));

        JsonObject article = new JsonObject();
        JsonArray mob = new JsonArray();
        Set<Integer> themeIds = new HashSet<>();
        h.getAsJsonArray("themeIds").forEach(id -> themeIds.add(id.getAsInt()));
        for (JsonObject t : themeList(server)) {
            if (themeIds.contains(t.get("id").getAsInt())) {
                JsonObject m = new JsonObject();
                m.add("id", t.get("id"));
                m.add("image", t.get("image"));
                m.add("title", t.get("title"));
                mob.add(m);
            }
        }
        article.add("mob", mob);
        article.add("pc", new JsonArray());
        out.add("article", article);

        JsonArray hotypes = new JsonArray();
        JsonElement hotTheme = PortalPagesApi.byId(PortalPagesApi.list(
                PortalPagesApi.load(server, "square-overview.json").getAsJsonObject().getAsJsonArray("themes")),
                h.get("hotThemeId").getAsInt());
        if (hotTheme != null) {
            JsonObject t = hotTheme.getAsJsonObject();
            JsonObject hotype = new JsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement ge : t.getAsJsonArray("games")) {
                JsonObject g = ge.getAsJsonObject();
                JsonObject d = new JsonObject();
                d.addProperty("icon", str(g, "icon"));
                d.add("id", g.get("id"));
                d.addProperty("name", g.has("name") ? str(g, "name") : str(g, "title"));
                data.add(d);
            }
            hotype.add("data", data);
            hotype.addProperty("image", str(t, "img"));
            hotype.addProperty("slogen", str(t, "desc"));
            hotype.addProperty("title", str(t, "title"));
            hotypes.add(hotype);
        }
        out.add("hotypes", hotypes);

        JsonArray post = new JsonArray();
        List<JsonObject> posts = posts(server);
        for (int i = 0; i < Math.min(posts.size(), h.get("postCount").getAsInt()); i++) post.add(posts.get(i));
        out.add("post", post);
        return out;
    }

    // ---- detail pages, by name ----

    static void registerDetails(StandInServer server) {
        byName(server, "/api/datas/gamesdetail/name", (r, name) -> gameDetail(server, name));
        byName(server, "/api/datas/editor/name", (r, name) -> editor(server, name, r));
        byName(server, "/api/datas/label/name", (r, name) -> {
            for (java.util.Map.Entry<Integer, String> e : PortalRoutesApi.tagNames(server).entrySet()) {
                if (e.getValue().equals(name)) return PortalRoutesApi.tag(server, e.getKey());
            }
            return null;
        });
        byName(server, "/api/datas/artdetail/name", (r, name) -> theme(server, name));
        byName(server, "/api/datas/category/games", (r, name) -> {
            List<JsonObject> out = new ArrayList<>();
            Integer tag = null;
            for (java.util.Map.Entry<Integer, String> e : PortalRoutesApi.tagNames(server).entrySet()) {
                if (e.getValue().equals(name)) tag = e.getKey();
            }
            for (JsonElement e : PortalPagesApi.filterGames(games(server), 1, 0, 0)) {
                JsonObject g = e.getAsJsonObject();
                boolean tagged = false;
                for (JsonElement t : g.getAsJsonArray("tags")) tagged |= tag != null && t.getAsInt() == tag;
                if (tagged || categoryName(server, g.get("category").getAsInt()).equals(name)) out.add(game(server, g));
            }
            return out.isEmpty() ? null : pageOf(out, r);
        });
        byName(server, "/api/datas/category/introductions", (r, name) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : posts(server)) {
                for (JsonElement t : p.getAsJsonArray("tag")) {
                    if (t.getAsString().equals(name)) {
                        out.add(p);
                        break;
                    }
                }
            }
            return out.isEmpty() ? null : pageOf(out, r);
        });
    }

    interface ByName {
        /** The answer, or null when nothing has that name (404). */
        JsonElement get(StandInServer.Request r, String name) throws IOException;
    }

    private static void byName(StandInServer server, String path, ByName body) {
        server.route(path, r -> {
            if (!PortalApi.of(server).authorized(r)) return StandInServer.Response.text(401, "bad token");
            JsonElement answer = body.get(r, r.param("name", ""));
            return answer == null ? StandInServer.Response.text(404, "not found: " + r.param("name", ""))
                    : StandInServer.Response.json(GSON.toJson(answer));
        });
    }

    private static JsonObject byField(List<JsonElement> items, String field, String value) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * GameDetailsData: the Compose detail of the game of that name, its ads as sponsors, its other
     * editors as comments.
     */
    static JsonElement gameDetail(StandInServer server, String name) throws IOException {
        JsonObject game = byField(games(server), "name", name);
        JsonElement found = game == null ? null : PortalRoutesApi.gameDetail(server, game.get("id").getAsInt());
        if (found == null) return null;
        JsonObject detail = found.getAsJsonObject();
        JsonObject out = new JsonObject();
        // The labels end with the game's category as the View list writes it: [id, name].
        JsonObject app = detail.getAsJsonObject("app");
        JsonArray category = new JsonArray();
        category.add(game.get("category").getAsString());
        category.add(categoryName(server, game.get("category").getAsInt()));
        app.getAsJsonArray("tag").add(category);
        out.add("app", app);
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
        out.add("donate", donates(detail.getAsJsonArray("ads")));
        out.add("forever", detail.get("forever"));
        out.add("hotdownload", detail.get("hotdownload"));
        out.add("otherapp", detail.get("otherapp"));
        return out;
    }

    /**
     * EditorPageData: the editor of that name and num of their games from st, which counts from 1
     * (0 is the start too).
     */
    static JsonElement editor(StandInServer server, String name, StandInServer.Request r) throws IOException {
        JsonObject editor = byField(PortalRoutesApi.editors(server), "name", name);
        if (editor == null) return null;
        List<JsonElement> games = games(server);
        List<JsonObject> mine = new ArrayList<>();
        for (int id : PortalRoutesApi.editorGames(server, editor.get("id").getAsInt())) {
            JsonObject g = PortalPagesApi.byId(games, id).getAsJsonObject();
            JsonObject a = new JsonObject();
            a.add("icon", g.get("icon"));
            a.add("name", g.get("name"));
            a.addProperty("slogen", str(g, "desc"));
            a.add("fraction", g.get("score"));
            mine.add(a);
        }
        int from = Math.max(0, PortalPagesApi.number(r, "st", 0) - 1);
        int num = Math.max(0, PortalPagesApi.number(r, "num", 10));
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
        JsonObject theme = byField(PortalPagesApi.list(PortalPagesApi.load(server, "square-overview.json")
                .getAsJsonObject().get("themes")), "title", title);
        JsonElement found = theme == null ? null : PortalRoutesApi.theme(server, theme.get("id").getAsInt());
        if (found == null) return null;
        JsonObject out = found.getAsJsonObject();
        out.add("donate", donates(out.remove("ads").getAsJsonArray()));
        return out;
    }
}
