package com.zenbeno.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the car-service app: sign-in, the user tab, messages and push registration,
 * seeded from stubs/server/data/car/user and kept in memory while the
 * server runs. Sign-in is a plain stand-in: a code is issued per phone number and printed in this
 * server's log (no SMS is sent); a login with that code creates the customer when the number is new
 * and returns a token, which the other calls check in the "authorization: Bearer" header
 * ({@link #customerOf}).
 */
public final class CarUserApi {
    private static final Gson GSON = new Gson();
    private static final Map<StandInServer, CarUserApi> APIS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Messages per page of the message list. */
    private static final int PAGE_SIZE = 10;

    private final StandInServer server;
    /** customerId → the customer record (fields of the app's CustomerInfoModel). */
    private final Map<Long, JsonObject> customers = new ConcurrentHashMap<>();
    /** Mobile → the code last sent to it, until a login or phone change uses it. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Issued token → customerId. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    /** The messages; customerId null means a message for every customer. */
    private final List<JsonObject> messages = new ArrayList<>();
    /** customerId → ids of the messages that customer has read. */
    private final Map<Long, Set<Integer>> read = new ConcurrentHashMap<>();
    private long nextCustomerId;

    private CarUserApi(StandInServer server) throws IOException {
        this.server = server;
        for (JsonElement e : JsonParser.parseString(server.data("car/user/customers.json")).getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            customers.put(c.get("customerId").getAsLong(), c);
            nextCustomerId = Math.max(nextCustomerId, c.get("customerId").getAsLong());
        }
        for (JsonElement e : JsonParser.parseString(server.data("car/user/messages.json")).getAsJsonArray()) {
            messages.add(e.getAsJsonObject());
        }
    }

    static void register(StandInServer server) throws IOException {
        CarUserApi api = new CarUserApi(server);
        APIS.put(server, api);
        server.route("/customer-center/login/sendVerifyCode.do", api::sendVerifyCode);
        server.route("/customer-center/login/login.do", api::login);
        server.route("/customer-center/customer/modifyMobile.do", api::modifyMobile);
        server.route("/customer-center/customer/getCustomerById.do", api::customerById);
        server.route("/msg-center/JPush/set.do", api::pushSet);
        server.route("/pushMessage/getPushMessageList.do", api::messageList);
        server.route("/pushMessage/readMessage.do", api::readMessage);
        server.route("/customer/getMyPageInfo.do", api::myPageInfo);
        server.route("/car-pages/", api::page);
    }

    /** The user endpoints of a running server. */
    public static CarUserApi of(StandInServer server) {
        return APIS.get(server);
    }

    /**
     * The customer whose token the request carries ("authorization: Bearer &lt;token&gt;"), or null
     * when it carries none or one this server did not issue. Other car endpoints call this too.
     */
    public static Long customerOf(StandInServer server, StandInServer.Request r) {
        String auth = r.headers.getOrDefault("authorization", "");
        if (!auth.regionMatches(true, 0, "bearer ", 0, 7)) {
            return null;
        }
        return of(server).tokens.get(auth.substring(7).trim());
    }

    /** The answer to a call without a valid token. */
    public static StandInServer.Response unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "请先登录");
        return new StandInServer.Response(401, "application/json; charset=utf-8",
                GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** A copy of a customer record, or null. */
    public static JsonObject customer(StandInServer server, long customerId) {
        JsonObject c = of(server).customers.get(customerId);
        return c == null ? null : record(c);
    }

    /**
     * A copy of a customer record that names the customer's default car of their bound cars
     * ({@link CarServicesApi#defaultCar}), or no car when none is bound, as the server's record does.
     */
    private static JsonObject record(JsonObject c) {
        JsonObject out;
        synchronized (c) {
            out = c.deepCopy();
        }
        JsonObject car = CarServicesApi.defaultCar(out.get("customerId").getAsLong());
        out.addProperty("carId", car == null ? 0 : car.get("keyId").getAsLong());
        for (String key : new String[] {"platformNumber", "carModel", "levelId", "hiCarBrandId", "hiSeriesId",
                "brandImageUrl", "bindCarTime"}) {
            out.remove(key);
            if (car != null && car.has(key)) {
                out.add(key, car.get(key));
            }
        }
        return out;
    }

    /**
     * Writes fields into a customer record (other car endpoints use it when the balance changes, so
     * the user tab shows it).
     */
    public static void updateCustomer(StandInServer server, long customerId, JsonObject fields) {
        JsonObject c = of(server).customers.get(customerId);
        if (c != null) {
            synchronized (c) {
                for (String key : fields.keySet()) {
                    c.add(key, fields.get(key));
                }
            }
        }
    }

    /** The code last sent to a mobile and not used yet (what the server's log shows), or null. */
    public String sentCode(String mobile) {
        return codes.get(mobile);
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private StandInServer.Response sendVerifyCode(StandInServer.Request r) {
        String mobile = r.param("mobile", "");
        if (!isMobile(mobile)) {
            return CarApi.fail("请输入正确的手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("[stand-in] SMS code for " + mobile + ": " + code);
        return CarApi.ok(null);
    }

    /** True, and the code used up, when it is the one last sent to that mobile. */
    private boolean useCode(String mobile, String code) {
        return !code.isEmpty() && codes.remove(mobile, code);
    }

    private StandInServer.Response login(StandInServer.Request r) {
        String mobile = r.param("mobile", "");
        String code = r.param("verifyCode", "");
        if (!isMobile(mobile)) {
            return CarApi.fail("请输入正确的手机号");
        }
        if (!useCode(mobile, code)) {
            return CarApi.fail("验证码错误");
        }
        JsonObject customer = byMobile(mobile);
        if (customer == null) {
            customer = newCustomer(mobile, r.param("cityName", ""));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        long id = customer.get("customerId").getAsLong();
        tokens.put(token, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("customerId", String.valueOf(id));
        return CarApi.ok(answer);
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject c : customers.values()) {
            if (c.get("mobile").getAsString().equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    private synchronized JsonObject newCustomer(String mobile, String cityName) {
        JsonObject c = new JsonObject();
        c.addProperty("customerId", ++nextCustomerId);
        c.addProperty("mobile", mobile);
        c.addProperty("cityName", cityName);
        c.addProperty("registrationTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        c.addProperty("sourceProduct", "hiYangChe");
        c.addProperty("sourceType", "app");
        c.addProperty("source", "android");
        c.addProperty("carId", 0);
        c.addProperty("balance", 0);
        customers.put(nextCustomerId, c);
        return c;
    }

    /** The signed-in customer changes their own number to one that got a code and is not in use. */
    private StandInServer.Response modifyMobile(StandInServer.Request r) {
        Long me = customerOf(server, r);
        if (me == null) {
            return unauthorized();
        }
        if (!String.valueOf(me).equals(r.param("customerId", ""))) {
            return CarApi.fail("无权修改该用户");
        }
        String mobile = r.param("mobile", "");
        if (!isMobile(mobile)) {
            return CarApi.fail("请输入正确的手机号");
        }
        JsonObject other = byMobile(mobile);
        if (other != null) {
            return CarApi.fail("该手机号已被注册");
        }
        if (!useCode(mobile, r.param("verifyCode", ""))) {
            return CarApi.fail("验证码错误");
        }
        JsonObject c = customers.get(me);
        synchronized (c) {
            c.addProperty("mobile", mobile);
        }
        return CarApi.ok(null);
    }

    private StandInServer.Response customerById(StandInServer.Request r) {
        Long me = customerOf(server, r);
        if (me == null) {
            return unauthorized();
        }
        JsonObject c = customers.get(me);
        if (!String.valueOf(me).equals(r.param("customerId", ""))) {
            return CarApi.fail("无权查看该用户");
        }
        return CarApi.ok(record(c));
    }

    /** Stores the push registration id and device type of the signed-in customer. */
    private StandInServer.Response pushSet(StandInServer.Request r) {
        Long me = customerOf(server, r);
        if (me == null) {
            return unauthorized();
        }
        String pushId = r.param("pushId", "");
        if (pushId.isEmpty()) {
            return CarApi.fail("pushId is required");
        }
        JsonObject c = customers.get(me);
        synchronized (c) {
            c.addProperty("pushId", pushId);
            c.addProperty("deviceType", r.param("deviceType", ""));
        }
        return CarApi.ok(null);
    }

    private boolean isFor(JsonObject message, long customerId) {
        JsonElement to = message.get("customerId");
        return to == null || to.isJsonNull() || to.getAsLong() == customerId;
    }

    /** The customer's messages (their own and those for everyone), newest first, one page. */
    private StandInServer.Response messageList(StandInServer.Request r) {
        Long me = customerOf(server, r);
        if (me == null) {
            return unauthorized();
        }
        int page;
        try {
            page = Integer.parseInt(r.param("page", "1"));
        } catch (NumberFormatException e) {
            return CarApi.fail("page must be a number");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : messages) {
            if (isFor(m, me)) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> m.get("createTime").getAsString()).reversed());
        Set<Integer> seen = read.getOrDefault(me, Set.of());
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JsonObject m = mine.get(i).deepCopy();
            m.remove("customerId");
            if (m.get("url").getAsString().startsWith("car-pages/")) {
                // The stand-in's own pages are relative to this server.
                m.addProperty("url", server.baseUrl() + m.get("url").getAsString());
            }
            m.addProperty("read", seen.contains(m.get("keyId").getAsInt()));
            out.add(m);
        }
        return CarApi.ok(out);
    }

    private StandInServer.Response readMessage(StandInServer.Request r) {
        Long me = customerOf(server, r);
        if (me == null) {
            return unauthorized();
        }
        String id = r.param("messageId", "");
        for (JsonObject m : messages) {
            if (m.get("keyId").getAsString().equals(id) && isFor(m, me)) {
                read.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet()).add(m.get("keyId").getAsInt());
                return CarApi.ok(null);
            }
        }
        return CarApi.fail("消息不存在");
    }

    /**
     * The user tab's counters: the customer's unread messages, the customer's orders that are not
     * done yet (not completed, evaluated or cancelled; the orders that {@link CarOrdersApi} holds)
     * and the address of the car-insurance report page.
     */
    private StandInServer.Response myPageInfo(StandInServer.Request r) throws IOException {
        Long me = customerOf(server, r);
        if (me == null) {
            return unauthorized();
        }
        Set<Integer> seen = read.getOrDefault(me, Set.of());
        int unread = 0;
        for (JsonObject m : messages) {
            if (isFor(m, me) && !seen.contains(m.get("keyId").getAsInt())) {
                unread++;
            }
        }
        int undone = 0;
        CarOrdersApi.Store store = CarOrdersApi.store(server);
        synchronized (store) {
            for (JsonObject record : store.all()) {
                JsonObject o = record.getAsJsonObject("order");
                if (o.get("customerId").getAsLong() == me
                        && !List.of("completed", "evaluated", "cancelled").contains(o.get("orderStatus").getAsString())) {
                    undone++;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("unReadMessageCount", unread);
        out.addProperty("unDoneServiceOrderAmount", undone);
        out.addProperty("paintingTreasureOrderUrl", server.baseUrl() + "car-pages/painting-treasure.html");
        return CarApi.ok(out);
    }

    /** The stand-in's web pages (data/car/user/pages), which call the app's JS bridge. */
    private StandInServer.Response page(StandInServer.Request r) throws IOException {
        String name = r.path.substring("/car-pages/".length());
        if (!name.matches("[a-z0-9-]+\\.html")) {
            return StandInServer.Response.text(404, "no such page: " + name);
        }
        try {
            return new StandInServer.Response(200, "text/html; charset=utf-8",
                    server.data("car/user/pages/" + name).getBytes(StandardCharsets.UTF_8));
        } catch (java.nio.file.NoSuchFileException e) {
            return StandInServer.Response.text(404, "no such page: " + name);
        }
    }
}
