package com.zenbeno.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in endpoints: the game portal's detail, theme, tag and editor pages,
 * built on each request from the data files in stubs/server/data/portal: the games of
 * library-games.json with their detail-games.json entries, the editors and posts of the square
 * files, the themes of square-overview.json with theme-articles.json. An unknown id answers 404.
 * Reports (api/report/wrong) are stored and download pings (api/apps/download/statistics) counted
 * in memory; {@link #reports()} and {@link #downloadCount(int)} read them back, and so does
 * GET /standin/portal/reports and /standin/portal/downloads/{id}.
 */
public final class PortalRoutesApi {
    /** Games per list on the tag page and in the detail's hot-download section. */
    static final int TAG_LIST = 6;
    static final int HOT_DOWNLOADS = 6;
    static final int OTHER_GAMES = 8;
    static final int FEATURED_APPS = 4;

    private static final Gson GSON = new Gson();
    private static final List<JsonObject> REPORTS = new CopyOnWriteArrayList<>();
    private static final Map<Integer, Integer> DOWNLOADS = new ConcurrentHashMap<>();

    private PortalRoutesApi() {
    }

    static void register(StandInServer server) {
        serve(server, "api/datas/gamesdetail/id/", r -> gameDetail(server, idOf(r)));
        serve(server, "api/datas/artdetail/id/", r -> theme(server, idOf(r)));
        serve(server, "api/datas/label/id/", r -> tag(server, idOf(r)));
        serve(server, "api/cmtsposter/id/", r -> editor(server, idOf(r), r));
        serve(server, "api/datas/editor/post/", r -> editorPosts(server, idOf(r), r));
        serve(server, "api/apps/download/statistics/", r -> countDownload(server, idOf(r)));
        serve(server, "api/report/wrong", r -> report(server, r));
        server.route("/download/", r -> StandInServer.Response.text(200,
                "download " + r.path.substring("/download/".length())));
        server.route("/standin/portal/reports", r -> StandInServer.Response.json(GSON.toJson(reports())));
        server.route("/standin/portal/downloads/", r -> StandInServer.Response.json(
                String.valueOf(downloadCount(idOf(r)))));
    }

    /** The reports stored so far, oldest first. */
    public static List<JsonObject> reports() {
        return Collections.unmodifiableList(REPORTS);
    }

    /** How many download pings a game has had. */
    public static int downloadCount(int gameId) {
        return DOWNLOADS.getOrDefault(gameId, 0);
    }

    interface Body {
        /** The answer, or null for an unknown id (404). */
        JsonElement get(StandInServer.Request r) throws IOException;
    }

    /** One endpoint; a request without a token that the token endpoint issued is refused. */
    private static void serve(StandInServer server, String path, Body body) {
        StandInServer.Handler handler = r -> {
            if (!PortalApi.of(server).authorized(r)) {
                return StandInServer.Response.text(401, "bad token");
            }
            JsonElement answer;
            try {
                answer = body.get(r);
            } catch (NumberFormatException e) {
                answer = null;
            }
            return answer == null ? StandInServer.Response.text(404, "not found: " + r.path)
                    : StandInServer.Response.json(GSON.toJson(answer));
        };
        server.route("/" + path, handler);
    }

    /** The id that ends the path. */
    static int idOf(StandInServer.Request r) {
        return Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1));
    }

    static List<JsonElement> games(StandInServer server) throws IOException {
        return PortalPagesApi.list(PortalPagesApi.load(server, "library-games.json"));
    }

    static JsonObject details(StandInServer server, int id) throws IOException {
        JsonElement d = PortalPagesApi.byId(PortalPagesApi.list(PortalPagesApi.load(server, "detail-games.json")), id);
        return d == null ? null : d.getAsJsonObject();
    }

    /** Tag id → name, from the game library's tag filter. */
    static Map<Integer, String> tagNames(StandInServer server) throws IOException {
        Map<Integer, String> names = new LinkedHashMap<>();
        JsonObject filters = PortalPagesApi.load(server, "library-overview.json").getAsJsonObject()
                .getAsJsonObject("filters");
        for (JsonElement t : filters.getAsJsonArray("gameTags")) {
            int id = t.getAsJsonObject().get("id").getAsInt();
            if (id != 0) {
                names.put(id, t.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    static List<JsonElement> editors(StandInServer server) throws IOException {
        return PortalPagesApi.list(PortalPagesApi.squareOverview(server).getAsJsonObject().get("editors"));
    }

    /** An editor's games, from editor-games.json. */
    static List<Integer> editorGames(StandInServer server, int editorId) throws IOException {
        JsonElement ids = PortalPagesApi.load(server, "editor-games.json").getAsJsonObject()
                .get(String.valueOf(editorId));
        List<Integer> out = new ArrayList<>();
        if (ids != null) {
            ids.getAsJsonArray().forEach(e -> out.add(e.getAsInt()));
        }
        return out;
    }

    static JsonElement link(JsonElement code) {
        if (code == null || code.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        JsonObject link = new JsonObject();
        link.add("code", code);
        link.addProperty("vip", 0);
        return link;
    }

    /** A download path {adr, ios, pc} from a detail entry; a missing address is null. */
    static JsonObject path(JsonObject detail) {
        JsonObject path = new JsonObject();
        path.add("adr", link(detail.get("adr")));
        path.add("ios", link(detail.get("ios")));
        path.add("pc", JsonNull.INSTANCE);
        return path;
    }

    /** The labels of a game: [platforms that have an address, tag names, tag ids]. */
    static JsonArray labels(JsonObject game, JsonObject detail, Map<Integer, String> tagNames) {
        JsonArray platforms = new JsonArray();
        if (detail != null && !detail.get("adr").isJsonNull()) {
            platforms.add("安卓");
        }
        if (detail != null && !detail.get("ios").isJsonNull()) {
            platforms.add("iOS");
        }
        JsonArray names = new JsonArray();
        JsonArray ids = new JsonArray();
        for (JsonElement t : game.getAsJsonArray("tags")) {
            names.add(tagNames.get(t.getAsInt()));
            ids.add(t.getAsInt());
        }
        JsonArray out = new JsonArray();
        out.add(platforms);
        out.add(names);
        out.add(ids);
        return out;
    }

    static JsonArray tagNameList(JsonObject game, Map<Integer, String> tagNames) {
        JsonArray names = new JsonArray();
        for (JsonElement t : game.getAsJsonArray("tags")) {
            names.add(tagNames.get(t.getAsInt()));
        }
        JsonArray out = new JsonArray();
        out.add(names);
        return out;
    }

    // ---- game detail ----

    static JsonElement gameDetail(StandInServer server, int id) throws IOException {
        List<JsonElement> games = games(server);
        JsonElement found = PortalPagesApi.byId(games, id);
        JsonObject detail = details(server, id);
        if (found == null || detail == null) {
            return null;
        }
        JsonObject game = found.getAsJsonObject();
        Map<Integer, String> tagNames = tagNames(server);
        List<JsonElement> editors = editors(server);
        int posterId = detail.get("editor").getAsInt();
        JsonObject editor = PortalPagesApi.byId(editors, posterId).getAsJsonObject();

        JsonObject app = new JsonObject();
        app.add("avg", game.get("score"));
        JsonArray banner = new JsonArray();
        for (int i = 1; i <= detail.get("banners").getAsInt(); i++) {
            JsonObject b = new JsonObject();
            b.addProperty("image", server.baseUrl() + "img/game-" + id + "-shot-" + i + ".png");
            b.add("media", JsonNull.INSTANCE);
            banner.add(b);
        }
        app.add("banner", banner);
        app.add("content", detail.get("content"));
        app.add("contentimg", new JsonObject());
        app.add("icon", game.get("icon"));
        app.add("id", game.get("id"));
        app.add("lan", detail.get("lan"));
        app.add("lastime", game.get("updated_at"));
        app.add("location", detail.get("location"));
        app.add("name", game.get("name"));
        app.add("path", path(detail));
        JsonObject poster = new JsonObject();
        poster.add("avg", editor.get("score"));
        poster.add("content", detail.get("review"));
        poster.add("discript", editor.get("introduce"));
        poster.addProperty("games", editorGames(server, posterId).size());
        poster.add("icon", editor.get("icon"));
        poster.add("id", editor.get("id"));
        poster.add("name", editor.get("name"));
        app.add("poster", poster);
        app.add("size", detail.get("size"));
        app.add("slogen", game.get("desc"));
        app.add("tag", labels(game, detail, tagNames));

        JsonArray others = new JsonArray();
        for (JsonElement e : editors) {
            if (e.getAsJsonObject().get("id").getAsInt() != posterId) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("gameCount", editorGames(server, o.get("id").getAsInt()).size());
                others.add(o);
            }
        }

        // Hot downloads: the most downloaded other games; other games: the best scored of the rest,
        // in rows of four.
        List<JsonElement> rest = new ArrayList<>(games);
        rest.remove(found);
        rest.sort(Comparator.comparingInt(e -> -e.getAsJsonObject().get("downloads").getAsInt()));
        JsonArray hot = new JsonArray();
        for (JsonElement e : PortalPagesApi.take(rest, HOT_DOWNLOADS)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject h = new JsonObject();
            h.add("id", g.get("id"));
            h.add("icon", g.get("icon"));
            h.add("name", g.get("name"));
            h.add("slogen", g.get("desc"));
            // [platforms, tag names]: the label groups hold text only
            JsonArray label = labels(g, details(server, g.get("id").getAsInt()), tagNames);
            label.remove(2);
            h.add("label", label);
            hot.add(h);
        }
        rest = new ArrayList<>(rest.subList(Math.min(HOT_DOWNLOADS, rest.size()), rest.size()));
        rest.sort(Comparator.comparingDouble(e -> -e.getAsJsonObject().get("score").getAsDouble()));
        JsonArray otherRows = new JsonArray();
        JsonArray row = null;
        for (JsonElement e : PortalPagesApi.take(rest, OTHER_GAMES)) {
            if (row == null || row.size() == 4) {
                row = new JsonArray();
                otherRows.add(row);
            }
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", g.get("id"));
            o.add("name", g.get("name"));
            o.add("icon", g.get("icon"));
            row.add(o);
        }

        JsonObject out = new JsonObject();
        out.add("ads", PortalPagesApi.load(server, "detail-ads.json"));
        out.add("app", app);
        out.add("cmtsposters", others);
        out.add("forever", PortalPagesApi.load(server, "home.json").getAsJsonObject().get("forever"));
        out.add("hotdownload", hot);
        out.add("otherapp", otherRows);
        return out;
    }

    static JsonElement countDownload(StandInServer server, int id) throws IOException {
        if (PortalPagesApi.byId(games(server), id) == null) {
            return null;
        }
        int count = DOWNLOADS.merge(id, 1, Integer::sum);
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("count", count);
        return out;
    }

    // ---- report ----

    /** The report type whose reason is free text ("其他"); the other types name their reason. */
    static final int FREE_TEXT_REPORT = 4;

    /** Stores {type, appid, reason}; an unknown game, or a free-text report without text, is refused. */
    static JsonElement report(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject body = JsonParser.parseString(r.body.isEmpty() ? "{}" : r.body).getAsJsonObject();
        if (!body.has("appid") || PortalPagesApi.byId(games(server), body.get("appid").getAsInt()) == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        String reason = body.has("reason") ? body.get("reason").getAsString().trim() : "";
        if (reason.isEmpty() && body.get("type").getAsInt() == FREE_TEXT_REPORT) {
            out.addProperty("status", false);
            out.addProperty("msg", "请填写回报原因");
            return out;
        }
        JsonObject stored = new JsonObject();
        stored.add("type", body.get("type"));
        stored.add("appid", body.get("appid"));
        stored.addProperty("reason", reason);
        REPORTS.add(stored);
        out.addProperty("status", true);
        out.addProperty("msg", "回报成功");
        return out;
    }

    // ---- theme ----

    static JsonElement theme(StandInServer server, int id) throws IOException {
        List<JsonElement> themes = PortalPagesApi.list(PortalPagesApi.squareOverview(server).getAsJsonObject()
                .get("themes"));
        JsonElement foundTheme = PortalPagesApi.byId(themes, id);
        JsonElement foundArticle = PortalPagesApi.byId(
                PortalPagesApi.list(PortalPagesApi.load(server, "theme-articles.json")), id);
        if (foundTheme == null || foundArticle == null) {
            return null;
        }
        JsonObject theme = foundTheme.getAsJsonObject();
        JsonObject source = foundArticle.getAsJsonObject();
        List<JsonElement> games = games(server);
        Map<Integer, String> tagNames = tagNames(server);

        JsonArray data = new JsonArray();
        for (JsonElement p : source.getAsJsonArray("paragraphs")) {
            JsonObject para = p.getAsJsonObject();
            JsonObject game = PortalPagesApi.byId(games, para.get("game").getAsInt()).getAsJsonObject();
            JsonObject detail = details(server, game.get("id").getAsInt());
            JsonObject app = new JsonObject();
            app.add("id", game.get("id"));
            app.add("icon", game.get("icon"));
            app.add("label", tagNameList(game, tagNames).get(0));
            app.add("name", game.get("name"));
            JsonObject path = path(detail);
            path.add("web", JsonNull.INSTANCE);
            app.add("path", path);
            JsonObject d = new JsonObject();
            d.add("id", game.get("id"));
            d.add("app", app);
            d.add("content", para.get("content"));
            d.add("image", game.get("img"));
            data.add(d);
        }
        JsonObject article = new JsonObject();
        article.add("data", data);
        article.add("id", theme.get("id"));
        article.add("image", theme.get("img"));
        article.add("slogen", source.get("slogen"));
        article.add("title", theme.get("title"));

        List<JsonElement> byDownloads = new ArrayList<>(games);
        byDownloads.sort(Comparator.comparingInt(e -> -e.getAsJsonObject().get("downloads").getAsInt()));
        JsonArray hot = new JsonArray();
        for (JsonElement e : PortalPagesApi.take(byDownloads, HOT_DOWNLOADS)) {
            JsonObject h = new JsonObject();
            h.add("id", e.getAsJsonObject().get("id"));
            h.add("name", e.getAsJsonObject().get("name"));
            hot.add(h);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement t : themes) {
            if (t.getAsJsonObject().get("id").getAsInt() != id) {
                groups.add(t);
            }
        }

        JsonObject out = new JsonObject();
        out.add("ads", PortalPagesApi.load(server, "theme-ads.json"));
        out.add("article", article);
        out.add("device", JsonNull.INSTANCE);
        out.add("forever", PortalPagesApi.load(server, "home.json").getAsJsonObject().get("forever"));
        out.add("hotgames", hot);
        out.add("labelgroup", groups);
        return out;
    }

    // ---- tag result ----

    static JsonElement tag(StandInServer server, int id) throws IOException {
        Map<Integer, String> tagNames = tagNames(server);
        if (!tagNames.containsKey(id)) {
            return null;
        }
        List<JsonElement> tagged = PortalPagesApi.filterGames(games(server), 1, 0, id);
        // Related tags: the other tags of these games, most shared first.
        Map<Integer, Integer> shared = new LinkedHashMap<>();
        for (JsonElement e : tagged) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tags")) {
                if (t.getAsInt() != id) {
                    shared.merge(t.getAsInt(), 1, Integer::sum);
                }
            }
        }
        List<Integer> related = new ArrayList<>(shared.keySet());
        related.sort(Comparator.comparingInt((Integer t) -> -shared.get(t)).thenComparingInt(t -> t));
        JsonArray labels = new JsonArray();
        JsonArray labelIds = new JsonArray();
        labels.add(tagNames.get(id));
        for (int t : related) {
            labels.add(tagNames.get(t));
            JsonObject l = new JsonObject();
            l.addProperty("id", t);
            l.addProperty("name", tagNames.get(t));
            labelIds.add(l);
        }

        List<JsonElement> hot = PortalPagesApi.filterGames(games(server), 2, 0, id);
        List<JsonElement> apps = PortalPagesApi.list(PortalPagesApi.load(server, "adult-apps.json"));
        apps.sort(Comparator.comparingInt(e -> -e.getAsJsonObject().get("downloads").getAsInt()));
        JsonArray featured = new JsonArray();
        for (JsonElement e : PortalPagesApi.take(apps, FEATURED_APPS)) {
            JsonObject a = e.getAsJsonObject();
            JsonObject f = new JsonObject();
            f.add("id", a.get("id"));
            f.add("icon", a.get("icon"));
            f.add("image", a.get("icon"));
            JsonArray names = new JsonArray();
            a.getAsJsonArray("tags").forEach(t -> names.add(t.getAsJsonObject().get("name")));
            JsonArray group = new JsonArray();
            group.add(names);
            f.add("labels", group);
            f.add("name", a.get("name"));
            f.add("url", a.get("urls"));
            featured.add(f);
        }

        JsonObject out = new JsonObject();
        out.add("latest", tagGames(server, PortalPagesApi.take(tagged, TAG_LIST), tagNames));
        out.add("hot", tagGames(server, PortalPagesApi.take(hot, TAG_LIST), tagNames));
        out.add("labels", labels);
        out.add("label_ids", labelIds);
        out.add("featured", featured);
        return out;
    }

    static JsonArray tagGames(StandInServer server, List<JsonElement> games, Map<Integer, String> tagNames)
            throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            JsonObject detail = details(server, g.get("id").getAsInt());
            JsonObject t = new JsonObject();
            t.add("id", g.get("id"));
            t.add("icon", g.get("icon"));
            t.add("image", g.get("img"));
            t.add("name", g.get("name"));
            t.add("url", detail == null ? JsonNull.INSTANCE : detail.get("adr"));
            t.add("labels", labels(g, detail, tagNames));
            out.add(t);
        }
        return out;
    }

    // ---- editor ----

    /** The editor and a page of their games: st is the offset (absent or "null" is 0), num the size. */
    static JsonElement editor(StandInServer server, int id, StandInServer.Request r) throws IOException {
        JsonElement found = PortalPagesApi.byId(editors(server), id);
        if (found == null) {
            return null;
        }
        List<JsonElement> games = games(server);
        List<JsonElement> mine = new ArrayList<>();
        for (int gameId : editorGames(server, id)) {
            JsonObject g = PortalPagesApi.byId(games, gameId).getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("id", g.get("id"));
            d.add("icon", g.get("icon"));
            d.add("name", g.get("name"));
            d.add("score", g.get("score"));
            d.add("slogen", g.get("desc"));
            mine.add(d);
        }
        JsonObject poster = found.getAsJsonObject().deepCopy();
        poster.addProperty("gameCount", mine.size());
        JsonObject apps = PortalPagesApi.page(mine, PortalPagesApi.cursor(r, "st"),
                PortalPagesApi.number(r, "num", 10), "data");
        apps.remove("next");
        apps.addProperty("total", mine.size());
        JsonObject out = new JsonObject();
        out.add("poster", poster);
        out.add("apps", apps);
        return out;
    }

    static JsonElement editorPosts(StandInServer server, int id, StandInServer.Request r) throws IOException {
        if (PortalPagesApi.byId(editors(server), id) == null) {
            return null;
        }
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement p : PortalPagesApi.squarePostList(server)) {
            if (p.getAsJsonObject().getAsJsonObject("editor").get("id").getAsInt() == id) {
                mine.add(p);
            }
        }
        return PortalPagesApi.page(mine, PortalPagesApi.cursor(r, "next"), PortalPagesApi.SQUARE_PAGE, "posts");
    }
}
