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
 * Stand-in endpoints: the game portal's tabs and pages, served from the
 * data files in stubs/server/data/portal. The home feed, the game library, the adult zone, the
 * square and the pop ads are built from those files on each request: filtered, sorted and paged
 * here.
 */
final class PortalPagesApi {
    /** Page sizes of the paged lists (the app sends only the cursor). */
    static final int LIBRARY_PAGE = 10;
    static final int ADULT_PAGE = 8;
    static final int SQUARE_PAGE = 5;

    private static final Gson GSON = new Gson();

    private PortalPagesApi() {
    }

    static void register(StandInServer server) {
        serve(server, "api/datas/home", r -> home(server));
        serve(server, "api/datas/donates/pop", r -> popAds(server, r));
        serve(server, "api/datas/gamelibrary/overview", r -> libraryOverview(server));
        serve(server, "api/datas/gamelibrary/games", r -> libraryGames(server, r));
        serve(server, "api/datas/adult/overview", r -> adultOverview(server));
        serve(server, "api/datas/adult/apps", r -> adultApps(server, r));
        serve(server, "api/datas/square/overview", r -> squareOverview(server));
        serve(server, "api/datas/square/posts", r -> squarePosts(server, r));
    }

    interface Body {
        JsonElement get(StandInServer.Request r) throws IOException;
    }

    /** One endpoint; a request without a token that the token endpoint issued is refused. */
    private static void serve(StandInServer server, String path, Body body) {
        StandInServer.Handler handler = r -> PortalApi.of(server).authorized(r)
                ? StandInServer.Response.json(GSON.toJson(body.get(r)))
                : StandInServer.Response.text(401, "bad token");
        server.route("/" + path, handler);
    }

    static JsonElement load(StandInServer server, String name) throws IOException {
        return JsonParser.parseString(server.data("portal/" + name));
    }

    /** A cursor parameter: absent, empty or "null" is the start. */
    static int cursor(StandInServer.Request r, String name) {
        String v = r.param(name, "");
        if (v.isEmpty() || v.equals("null")) {
            return 0;
        }
        return Math.max(0, Integer.parseInt(v));
    }

    static int number(StandInServer.Request r, String name, int fallback) {
        String v = r.param(name, "");
        return v.isEmpty() || v.equals("null") ? fallback : Integer.parseInt(v);
    }

    /** items[from, from+size); "next" is the cursor of the following page or null at the end. */
    static JsonObject page(List<JsonElement> items, int from, int size, String listKey) {
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            data.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.add(listKey, data);
        if (from + size < items.size()) {
            out.addProperty("next", from + size);
        } else {
            out.add("next", null);
        }
        return out;
    }

    static List<JsonElement> list(JsonElement array) {
        List<JsonElement> out = new ArrayList<>();
        array.getAsJsonArray().forEach(out::add);
        return out;
    }

    static JsonElement byId(List<JsonElement> items, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e;
            }
        }
        return null;
    }

    // ---- game library ----

    /** The games of one sort, type (category) and tag; 0 means any type or any tag. */
    static List<JsonElement> filterGames(List<JsonElement> games, int sort, int category, int tag) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            if (category != 0 && g.get("category").getAsInt() != category) {
                continue;
            }
            if (tag != 0) {
                boolean has = false;
                for (JsonElement t : g.getAsJsonArray("tags")) {
                    has |= t.getAsInt() == tag;
                }
                if (!has) {
                    continue;
                }
            }
            out.add(g);
        }
        Comparator<JsonElement> order;
        switch (sort) {
            case 2: // 热门: most downloads first
                order = Comparator.comparingInt(e -> -e.getAsJsonObject().get("downloads").getAsInt());
                break;
            case 3: // 评分: best score first
                order = Comparator.comparingDouble(e -> -e.getAsJsonObject().get("score").getAsDouble());
                break;
            default: // 最新: latest update first
                order = Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get("updated_at").getAsString())
                        .reversed();
        }
        out.sort(order.thenComparingInt(e -> e.getAsJsonObject().get("id").getAsInt()));
        return out;
    }

    static JsonElement libraryOverview(StandInServer server) throws IOException {
        return load(server, "library-overview.json");
    }

    static JsonElement libraryGames(StandInServer server, StandInServer.Request r) throws IOException {
        List<JsonElement> games = filterGames(list(load(server, "library-games.json")),
                number(r, "sort", 1), number(r, "category", 0), number(r, "gameTag", 0));
        JsonObject out = page(games, cursor(r, "next"), LIBRARY_PAGE, "data");
        out.addProperty("gameCount", games.size());
        return out;
    }

    // ---- home ----

    static JsonElement home(StandInServer server) throws IOException {
        JsonObject home = load(server, "home.json").getAsJsonObject();
        List<JsonElement> games = list(load(server, "library-games.json"));
        JsonObject square = squareOverview(server).getAsJsonObject();
        List<JsonElement> themes = list(square.get("themes"));

        JsonArray latest = new JsonArray();
        for (JsonElement e : take(filterGames(games, 1, 0, 0), home.remove("latestCount").getAsInt())) {
            JsonObject g = e.getAsJsonObject();
            JsonObject l = new JsonObject();
            l.add("desc", g.get("desc"));
            l.add("icon", g.get("icon"));
            l.add("id", g.get("id"));
            l.add("name", g.get("name"));
            l.add("release_date", g.get("updated_at"));
            latest.add(l);
        }
        home.add("latest_games", latest);

        // The ranking: "day" by downloads, "recommend" by score, each numbered by its place.
        int size = home.remove("rankingCount").getAsInt();
        JsonObject ranking = new JsonObject();
        ranking.add("day", ranked(filterGames(games, 2, 0, 0), size, "slogen"));
        ranking.add("recommend", ranked(filterGames(games, 3, 0, 0), size, "desc"));
        home.add("game_ranking", ranking);

        JsonArray homeThemes = new JsonArray();
        for (JsonElement id : home.remove("themeIds").getAsJsonArray()) {
            JsonObject t = byId(themes, id.getAsInt()).getAsJsonObject();
            JsonObject h = new JsonObject();
            h.add("id", t.get("id"));
            h.add("img", t.get("img"));
            h.add("title", t.get("title"));
            homeThemes.add(h);
        }
        home.add("themes", homeThemes);
        home.add("hot_theme", byId(themes, home.remove("hotThemeId").getAsInt()));

        JsonArray posts = new JsonArray();
        for (JsonElement p : take(list(squarePostList(server)), home.remove("postCount").getAsInt())) {
            posts.add(p);
        }
        home.add("posts", posts);
        return home;
    }

    static List<JsonElement> take(List<JsonElement> items, int n) {
        return items.subList(0, Math.min(n, items.size()));
    }

    static JsonArray ranked(List<JsonElement> games, int size, String textKey) {
        JsonArray out = new JsonArray();
        int place = 1;
        for (JsonElement e : take(games, size)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("icon", g.get("icon"));
            d.add("id", g.get("id"));
            d.add("name", g.get("name"));
            d.add(textKey, g.get("desc"));
            d.addProperty("sort", place++);
            // the ranking's "heat": ten times the score (a game at 9.0 or more is a winner)
            d.addProperty("clickRate", Math.round(g.get("score").getAsDouble() * 10));
            out.add(d);
        }
        return out;
    }

    // ---- pop ads ----

    static JsonElement popAds(StandInServer server, StandInServer.Request r) throws IOException {
        List<JsonElement> ads = list(load(server, "pop-ads.json"));
        JsonObject out = page(ads, cursor(r, "st"), number(r, "num", 12), "data");
        out.remove("next");
        out.addProperty("status", true);
        out.addProperty("total", ads.size());
        return out;
    }

    // ---- adult zone ----

    static JsonElement adultOverview(StandInServer server) throws IOException {
        JsonObject source = load(server, "adult-overview.json").getAsJsonObject();
        List<JsonElement> apps = list(load(server, "adult-apps.json"));
        JsonObject out = new JsonObject();
        out.add("ads", source.get("ads"));
        out.add("mainVisual", source.get("mainVisual"));
        JsonArray recommendations = new JsonArray();
        for (JsonElement id : source.getAsJsonArray("recommendations")) {
            recommendations.add(byId(apps, id.getAsInt()));
        }
        out.add("recommendations", recommendations);
        int size = source.get("rankingSize").getAsInt();
        List<JsonElement> byScore = new ArrayList<>(apps);
        byScore.sort(Comparator.comparingDouble(e -> -e.getAsJsonObject().get("score").getAsDouble()));
        List<JsonElement> byDownloads = new ArrayList<>(apps);
        byDownloads.sort(Comparator.comparingInt(e -> -e.getAsJsonObject().get("downloads").getAsInt()));
        JsonObject rankings = new JsonObject();
        rankings.add("bestForTonight", GSON.toJsonTree(take(byScore, size)));
        rankings.add("whoKnows", GSON.toJsonTree(take(byDownloads, size)));
        out.add("rankings", rankings);
        return out;
    }

    static JsonElement adultApps(StandInServer server, StandInServer.Request r) throws IOException {
        return page(list(load(server, "adult-apps.json")), cursor(r, "next"), ADULT_PAGE, "data");
    }

    // ---- square ----

    /** Themes and editors; an editor's post count is counted from the posts. */
    static JsonElement squareOverview(StandInServer server) throws IOException {
        JsonObject out = load(server, "square-overview.json").getAsJsonObject();
        List<JsonElement> posts = list(load(server, "square-posts.json"));
        for (JsonElement e : out.getAsJsonArray("editors")) {
            JsonObject editor = e.getAsJsonObject();
            int count = 0;
            for (JsonElement p : posts) {
                count += p.getAsJsonObject().get("editor").getAsInt() == editor.get("id").getAsInt() ? 1 : 0;
            }
            editor.addProperty("postCount", count);
        }
        return out;
    }

    /** The posts with their editor written in full. */
    static JsonArray squarePostList(StandInServer server) throws IOException {
        List<JsonElement> editors = list(squareOverview(server).getAsJsonObject().get("editors"));
        JsonArray out = new JsonArray();
        for (JsonElement e : list(load(server, "square-posts.json"))) {
            JsonObject p = e.getAsJsonObject();
            p.add("editor", byId(editors, p.get("editor").getAsInt()));
            out.add(p);
        }
        return out;
    }

    static JsonElement squarePosts(StandInServer server, StandInServer.Request r) throws IOException {
        return page(list(squarePostList(server)), cursor(r, "next"), SQUARE_PAGE, "posts");
    }
}
