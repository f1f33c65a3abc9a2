package com.zenbeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in endpoints of the car-service app's screens from other versions,
 * on the old host's paths, served from stubs/server/data/car/other: the glass
 * and benefit service lists, the advertised services, the profile, paint coupons, member
 * privileges, the old home counters, the old service-order list, the recharge tiers and the
 * recharge payments (which always stay unpaid), and the gift of a coupon. The customer is the one
 * whose token {@link CarUserApi} issued ({@link #customer}); calls that need one answer "请先登录"
 * without.
 */
final class CarOtherApi {
    private static final int PAGE_SIZE = 10;
    /** Recharge orders that the payment calls opened: outTradeNo → amount. None is ever paid. */
    private static final Map<String, Integer> RECHARGES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_TRADE = new AtomicInteger(1);
    /** Coupons given to friends, by customer id. */
    private static final Map<String, AtomicInteger> GIVEN = new ConcurrentHashMap<>();

    private CarOtherApi() {
    }

    static void register(StandInServer server) {
        server.route("/autoService/getServiceListV1_1.do", r -> serviceList(server, r));
        server.route("/autoService/getAdvertServiceList1_2.do", r -> advertServices(server, r));
        server.route("/benefit/getCouponServiceList.do", r -> benefitServices(server, r, "benefitIds"));
        server.route("/benefit/getSpecialCouponServiceList.do", r -> benefitServices(server, r, "specialBenefitIds"));
        server.route("/customer/getInfo.do", r -> info(server, r));
        server.route("/maintain/getMaintainCoupon.do", r -> maintainCoupons(server, r));
        server.route("/customerActivePrivilege/getList.do", r -> privileges(server, r));
        server.route("/index.do", r -> index(server, r));
        server.route("/indexNotLogin.do", r -> CarApi.ok(read(server, "index.json")));
        server.route("/serviceOrder/getListByStatusV1_2_13.do", r -> serviceOrders(server, r));
        server.route("/recharge/getRechargeList.do", r -> CarApi.ok(read(server, "recharge.json")));
        server.route("/recharge/getOtherMoneyRepairCredit.do", r -> otherMoney(server, r));
        server.route("/aliPay/tradeAppPay.do", r -> openRecharge(server, r, true));
        server.route("/weChat/prePay.do", r -> openRecharge(server, r, false));
        server.route("/aliPay/queryRechargeResult.do", CarOtherApi::queryRecharge);
        server.route("/weChat/queryRechargeResult.do", CarOtherApi::queryRecharge);
        server.route("/giveCoupon.do", r -> giveCoupon(server, r));
    }

    private static JsonElement read(StandInServer server, String name) throws IOException {
        return JsonParser.parseString(server.data("car/other/" + name));
    }

    /**
     * The data of the customer whose token the request bears (customers.json by customerId; entry 0
     * for a customer with none, whose lists are empty), with that customer's id; null without a
     * token that CarUserApi issued.
     */
    private static JsonObject customer(StandInServer server, StandInServer.Request r) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        JsonObject found = null;
        for (JsonElement e : read(server, "customers.json").getAsJsonArray()) {
            long id = e.getAsJsonObject().get("customerId").getAsLong();
            if (me != null && (id == me || id == 0 && found == null)) {
                found = e.getAsJsonObject();
            }
        }
        if (found != null) {
            found.addProperty("customerId", me);
        }
        return found;
    }

    private static boolean has(JsonObject o, String arrayName, JsonPrimitive value) {
        return value != null && o.has(arrayName) && o.getAsJsonArray(arrayName).contains(value);
    }

    private static List<JsonObject> services(StandInServer server) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : read(server, "services.json").getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Sorts by the rank flag that is "true": sales (most first), then price (cheapest first). */
    private static void rank(List<JsonObject> found, StandInServer.Request r) {
        if (Boolean.parseBoolean(r.param("salesForeCastRank", "false"))) {
            found.sort(Comparator.comparingInt((JsonObject s) -> s.get("sales").getAsInt()).reversed());
        } else if (Boolean.parseBoolean(r.param("priceRank", "false"))) {
            found.sort(Comparator.comparingDouble(s -> s.get("price").getAsDouble()));
        }
    }

    /** The services of a home tile (appIndex) that fit the car level, in the city, one page of ten. */
    private static StandInServer.Response serviceList(StandInServer server, StandInServer.Request r) throws IOException {
        String appIndex = r.param("appIndex", "");
        JsonPrimitive level = new JsonPrimitive(r.param("levelId", ""));
        String city = r.param("city", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : services(server)) {
            if (s.get("appIndex").getAsString().equals(appIndex) && has(s, "levelIds", level)
                    && (city.isEmpty() || s.get("cityName").getAsString().equals(city))) {
                found.add(s);
            }
        }
        rank(found, r);
        int page = Integer.parseInt(r.param("page", "1"));
        return CarApi.ok(CarApi.slice(found, (page - 1) * PAGE_SIZE, page * PAGE_SIZE));
    }

    /** The services that an advert recommends, in the city, fitting the car level when one is given. */
    private static StandInServer.Response advertServices(StandInServer server, StandInServer.Request r) throws IOException {
        JsonPrimitive advert = new JsonPrimitive(Integer.parseInt(r.param("advertId", "0")));
        String level = r.param("levelId", "");
        String city = r.param("city", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : services(server)) {
            if (has(s, "advertIds", advert) && (level.isEmpty() || has(s, "levelIds", new JsonPrimitive(level)))
                    && (city.isEmpty() || s.get("cityName").getAsString().equals(city.replace("市", "")))) {
                JsonObject item = s.deepCopy();
                item.addProperty("customName", s.get("serviceName").getAsString());
                item.addProperty("price", s.get("price").getAsString());
                found.add(item);
            }
        }
        return CarApi.ok(CarApi.slice(found, 0, found.size()));
    }

    /** The services where a benefit coupon can be used, for the car level. */
    private static StandInServer.Response benefitServices(StandInServer server, StandInServer.Request r, String key)
            throws IOException {
        JsonPrimitive benefit = new JsonPrimitive(Integer.parseInt(r.param("benefitId", "0")));
        JsonPrimitive level = new JsonPrimitive(r.param("levelId", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : services(server)) {
            if (has(s, key, benefit) && has(s, "levelIds", level)) {
                found.add(s);
            }
        }
        rank(found, r);
        return CarApi.ok(CarApi.slice(found, 0, found.size()));
    }

    /** The signed-in customer's profile (CarUserApi's); a guest gets no data (the screens then ask for a car). */
    private static StandInServer.Response info(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject c = customer(server, r);
        return CarApi.ok(c == null ? null : CarUserApi.customer(server, c.get("customerId").getAsLong()));
    }

    /** The customer's paint coupons that are valid today. */
    private static StandInServer.Response maintainCoupons(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject c = customer(server, r);
        if (c == null) {
            return CarApi.fail("请先登录");
        }
        String today = java.time.LocalDate.now().toString();
        JsonArray out = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("maintainCoupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.get("startDate").getAsString().compareTo(today) <= 0
                    && coupon.get("expireDate").getAsString().compareTo(today) >= 0) {
                out.add(coupon);
            }
        }
        return CarApi.ok(out);
    }

    /** The customer's member privileges of one status, one page of ten. */
    private static StandInServer.Response privileges(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject c = customer(server, r);
        if (c == null) {
            return CarApi.fail("请先登录");
        }
        String status = r.param("status", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("privileges")) {
            if (e.getAsJsonObject().get("status").getAsString().equals(status)) {
                found.add(e.getAsJsonObject());
            }
        }
        int page = Integer.parseInt(r.param("page", "1"));
        return CarApi.ok(CarApi.slice(found, (page - 1) * PAGE_SIZE, page * PAGE_SIZE));
    }

    /** The customer's counters of the old home; the money is the customer's balance. */
    private static StandInServer.Response index(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject c = customer(server, r);
        if (c == null) {
            return CarApi.fail("请先登录");
        }
        JsonObject index = c.getAsJsonObject("index");
        index.addProperty("money", String.format(Locale.ROOT, "%.2f", CarOrdersApi.balance(server, c.get("customerId").getAsLong())));
        return CarApi.ok(index);
    }

    /**
     * The customer's service orders whose status is one of serviceStatus (comma-separated; none
     * given is all), with the counts of done orders and of those not yet evaluated.
     */
    private static StandInServer.Response serviceOrders(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject c = customer(server, r);
        if (c == null) {
            return CarApi.fail("请先登录");
        }
        List<String> statuses = java.util.Arrays.asList(r.param("serviceStatus", "").split(","));
        List<JsonObject> found = new ArrayList<>();
        int done = 0;
        int uncommented = 0;
        for (JsonElement e : c.getAsJsonArray("serviceOrders")) {
            JsonObject o = e.getAsJsonObject();
            String status = o.get("status").getAsString();
            if ("completed".equals(status) || "evaluated".equals(status)) {
                done++;
                if ("completed".equals(status)) {
                    uncommented++;
                }
            }
            if (r.param("serviceStatus", "").isEmpty() || statuses.contains(status)) {
                found.add(o);
            }
        }
        int page = Integer.parseInt(r.param("page", "1"));
        JsonObject out = new JsonObject();
        out.add("serviceOrderListMap", CarApi.slice(found, (page - 1) * PAGE_SIZE, page * PAGE_SIZE));
        out.addProperty("serviceDoneOrderAmount", done);
        out.addProperty("needCommentOrderAmount", uncommented);
        return CarApi.ok(out);
    }

    /** A custom amount earns the repair credit and gifts of the highest tier that it reaches. */
    private static StandInServer.Response otherMoney(StandInServer server, StandInServer.Request r) throws IOException {
        int money;
        try {
            money = Integer.parseInt(r.param("otherMoney", ""));
        } catch (NumberFormatException e) {
            return CarApi.fail("请输入充值金额");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("money", money);
        answer.addProperty("repairCredit", 0);
        answer.add("benefitList", new JsonArray());
        for (JsonElement e : read(server, "recharge.json").getAsJsonArray()) {
            JsonObject tier = e.getAsJsonObject();
            if (tier.get("money").getAsInt() <= money) {
                answer.add("repairCredit", tier.get("repairCredit"));
                answer.add("benefitList", tier.get("benefitList"));
            }
        }
        return CarApi.ok(answer);
    }

    /** Opens a recharge order for a tier or a custom amount; the answer has the payment's order data. */
    private static StandInServer.Response openRecharge(StandInServer server, StandInServer.Request r, boolean ali)
            throws IOException {
        if (customer(server, r) == null) {
            return CarApi.fail("请先登录");
        }
        Integer amount = null;
        String tierId = r.param("rechargeId", "");
        for (JsonElement e : read(server, "recharge.json").getAsJsonArray()) {
            if (e.getAsJsonObject().get("keyId").getAsString().equals(tierId)) {
                amount = e.getAsJsonObject().get("money").getAsInt();
            }
        }
        if (amount == null) {
            try {
                amount = Integer.parseInt(r.param("otherMoney", ""));
            } catch (NumberFormatException e) {
                return CarApi.fail("充值金额不能为0");
            }
        }
        String tradeNo = "R" + System.currentTimeMillis() + "-" + NEXT_TRADE.getAndIncrement();
        RECHARGES.put(tradeNo, amount);
        JsonObject answer = new JsonObject();
        if (ali) {
            // The Alipay SDK takes an order string signed by the merchant, carrying app_id,
            // method, biz_content and sign. This body holds only the trade number and amount,
            // unsigned, so the Alipay app cannot complete a payment from it.
            answer.addProperty("body", "out_trade_no=" + tradeNo + "&total_amount=" + amount);
            answer.addProperty("outTradeNo", tradeNo);
        } else {
            answer = weChatOrder(tradeNo);
        }
        return CarApi.ok(answer);
    }

    /** The order data that the WeChat SDK's PayReq is filled from. */
    static JsonObject weChatOrder(String tradeNo) {
        JsonObject answer = new JsonObject();
        answer.addProperty("outtradeno", tradeNo);
        // Fixed values, unlike WeChat Pay, where prepayid comes from its unified order call and
        // sign is computed with the merchant key over these fields. The WeChat app therefore
        // cannot complete a payment from this data. Only package "Sign=WXPay" is the value the SDK
        // expects.
        answer.addProperty("appid", "standin-app");
        answer.addProperty("partnerid", "standin-partner");
        answer.addProperty("prepayid", "prepay-" + tradeNo);
        answer.addProperty("noncestr", Integer.toHexString(tradeNo.hashCode()));
        answer.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        answer.addProperty("package", "Sign=WXPay");
        answer.addProperty("sign", "unsigned");
        return answer;
    }

    /** Payments are stand-ins: an order that exists is still unpaid. */
    private static StandInServer.Response queryRecharge(StandInServer.Request r) {
        return RECHARGES.containsKey(r.param("outTradeNo", "")) ? CarApi.fail("未支付") : CarApi.fail("没有这笔充值");
    }

    private static StandInServer.Response giveCoupon(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject c = customer(server, r);
        if (c == null) {
            return CarApi.fail("请先登录");
        }
        String id = c.get("customerId").getAsString();
        return CarApi.ok(new JsonPrimitive(GIVEN.computeIfAbsent(id, k -> new AtomicInteger()).incrementAndGet()));
    }
}
