package com.zenbeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the car-service app: scratch repair, orders and road rescue,
 * served from stubs/server/data/car/orders. The orders are loaded once per server and
 * then kept in memory: an order that is placed is listed and shown by later calls, and a cancel,
 * complaint or rating changes its state. The order list and the order calls also cover the service
 * and rescue orders that {@link CarServicesApi} places (its PLACED_ORDERS). Customers, their
 * balance and sign-in are {@link CarUserApi}'s; shops are CarServicesApi's (data/car/services);
 * {@link CarMoneyApi} reads the same orders through {@link #store}.
 * <p>
 * Order states (orderStatus → currentState): matchGarage 匹配门店中, waitingEnterShop 待到店,
 * inspectAffirm 待确认检测, underConstruction 施工中, completed 已完成, evaluated 已评价,
 * cancelled 已取消, waitingPay 待支付. Cancel is allowed in the states where the detail screens offer
 * it (matchGarage, waitingEnterShop, inspectAffirm, waitingPay); rating only on a completed order.
 */
final class CarOrdersApi {
    private CarOrdersApi() {
    }

    /** The orders of one server: the repair orders placed here, then the service orders that {@link CarServicesApi} places. */
    static final class Store {
        final JsonArray orders;
        final List<String> usedCodes = new ArrayList<>();
        long nextOrderId = 890001;

        Store(JsonArray orders) {
            this.orders = orders;
        }

        /** Every order record, the ones placed here and the service orders. */
        List<JsonObject> all() {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : orders) {
                out.add(e.getAsJsonObject());
            }
            synchronized (CarServicesApi.PLACED_ORDERS) {
                out.addAll(CarServicesApi.PLACED_ORDERS);
            }
            return out;
        }

        /** The whole record {order, maintainOrderList, ...} of an order id, or null. */
        JsonObject order(long keyId) {
            for (JsonObject record : all()) {
                if (record.getAsJsonObject("order").get("keyId").getAsLong() == keyId) {
                    if (!record.has("commentList")) {
                        record.add("commentList", new JsonArray());
                    }
                    if (!record.has("orderComplaintRecordList")) {
                        record.add("orderComplaintRecordList", new JsonArray());
                    }
                    if (!record.getAsJsonObject("order").has("complaintStatus")) {
                        record.getAsJsonObject("order").addProperty("complaintStatus", "noComplaint");
                    }
                    return record;
                }
            }
            return null;
        }
    }

    /** The customer's balance (the customer records are {@link CarUserApi}'s). */
    static double balance(StandInServer server, long customerId) {
        JsonObject c = CarUserApi.customer(server, customerId);
        return c == null || !c.has("balance") ? 0 : c.get("balance").getAsDouble();
    }

    /** Sets the customer's balance, in whole cents. */
    static void setBalance(StandInServer server, long customerId, double balance) {
        JsonObject fields = new JsonObject();
        fields.addProperty("balance", Math.round(balance * 100) / 100.0);
        CarUserApi.updateCustomer(server, customerId, fields);
    }

    private static final Map<StandInServer, Store> STORES = new IdentityHashMap<>();

    static synchronized Store store(StandInServer server) throws IOException {
        Store store = STORES.get(server);
        if (store == null) {
            store = new Store(read(server, "orders.json").getAsJsonArray());
            STORES.put(server, store);
        }
        return store;
    }

    static void register(StandInServer server) {
        server.route("/garageService-center/fullReductionStrategy/getFullReductionStrategies.do", r -> strategies(server, r));
        server.route("/garageService-center/gSServiceType/getDetailByCode.do", r -> serviceType(server, r));
        server.route("/customer-center/verifyCode/verify.do", r -> verify(server, r));
        server.route("/customer-center/notLogin/getCustomerServicePhone.do",
                r -> CarApi.ok(read(server, "phones.json")));
        server.route("/order-center/order/estimatePrice.do", r -> estimate(server, r));
        server.route("/order-center/order/placeMaintainOrder.do", r -> placeMaintainOrder(server, r));
        server.route("/order-center/order/getCustomerOrderList.do", r -> orderList(server, r));
        server.route("/order-center/order/orderDetail.do", r -> orderDetail(server, r));
        server.route("/order-center/order/cancelOrder.do", r -> cancel(server, r));
        server.route("/order-center/order/submitComplaint.do", r -> complaint(server, r));
        server.route("/order-center/order/evaluated.do", r -> evaluate(server, r));
        server.route("/order-center/order/underConstruction.do", r -> underConstruction(server, r));
        server.route("/car-images/", r -> image(server, r));
    }

    /** The shops' inspection photos (data/car/orders/img). */
    private static StandInServer.Response image(StandInServer server, StandInServer.Request r) throws IOException {
        String name = r.path.substring("/car-images/".length());
        java.nio.file.Path file = server.dataDir().resolve("car/orders").resolve(name).normalize();
        if (!file.startsWith(server.dataDir().resolve("car/orders")) || !java.nio.file.Files.isRegularFile(file)) {
            return StandInServer.Response.text(404, "no such image");
        }
        return new StandInServer.Response(200, "image/png", java.nio.file.Files.readAllBytes(file));
    }

    static JsonElement read(StandInServer server, String name) throws IOException {
        return JsonParser.parseString(server.data("car/orders/" + name));
    }

    static long longParam(StandInServer.Request r, String name) {
        try {
            return Long.parseLong(r.param(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject garage(StandInServer server, long keyId) throws IOException {
        for (JsonElement e : JsonParser.parseString(server.data("car/services/garages.json")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("keyId").getAsLong() == keyId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The city's full-reduction rules as one line of text; empty when the city has none. */
    private static StandInServer.Response strategies(StandInServer server, StandInServer.Request r) throws IOException {
        JsonElement rules = read(server, "strategies.json").getAsJsonObject().get(r.param("cityName", ""));
        StringBuilder text = new StringBuilder();
        if (rules != null) {
            for (JsonElement e : rules.getAsJsonArray()) {
                text.append(text.length() == 0 ? "" : "，").append(e.getAsJsonObject().get("text").getAsString());
            }
        }
        return CarApi.ok(new com.google.gson.JsonPrimitive(text.toString()));
    }

    private static StandInServer.Response serviceType(StandInServer server, StandInServer.Request r) throws IOException {
        JsonElement type = read(server, "service-types.json").getAsJsonObject().get(r.param("serviceTypeCode", ""));
        return type == null ? CarApi.fail("服务类型不存在") : CarApi.ok(type);
    }

    /** A 7-character code of verify-codes.json that has not been used yet; it is used up here. */
    private static StandInServer.Response verify(StandInServer server, StandInServer.Request r) throws IOException {
        String code = r.param("verifyCode", "");
        Store store = store(server);
        synchronized (store) {
            for (JsonElement e : read(server, "verify-codes.json").getAsJsonArray()) {
                if (e.getAsString().equals(code) && !store.usedCodes.contains(code)) {
                    store.usedCodes.add(code);
                    JsonObject out = new JsonObject();
                    out.addProperty("verifyCode", code);
                    out.addProperty("verifyTime", now());
                    return CarApi.ok(out);
                }
            }
        }
        return CarApi.fail("验证码无效");
    }

    /** The part codes of "'a','b'" (the form that the report screen sends). */
    static List<String> parts(String maintainParts) {
        List<String> out = new ArrayList<>();
        for (String p : maintainParts.split(",")) {
            String code = p.trim().replace("'", "");
            if (!code.isEmpty()) {
                out.add(code);
            }
        }
        return out;
    }

    /**
     * The estimate: each part's price from parts.json; the city's best full-reduction rule that the
     * sum reaches; the customer's balance pays what is left ("balanceDiscountPrice"), and the rest is
     * to be paid ("needPayMoney"). Null when a part is unknown.
     */
    static JsonObject estimateOf(StandInServer server, List<String> codes, String city, double balance) throws IOException {
        JsonObject prices = read(server, "parts.json").getAsJsonObject();
        JsonArray list = new JsonArray();
        double sum = 0;
        for (String code : codes) {
            JsonObject part = prices.getAsJsonObject(code);
            if (part == null) {
                return null;
            }
            JsonObject row = new JsonObject();
            row.addProperty("maintainPartCode", code);
            row.addProperty("maintainPartName", part.get("name").getAsString());
            row.addProperty("paintPrice", part.get("price").getAsDouble());
            row.addProperty("customerPayPrice", part.get("price").getAsDouble());
            row.addProperty("couponCanDiscount", true);
            row.addProperty("verify", part.get("verify").getAsBoolean());
            list.add(row);
            sum += part.get("price").getAsDouble();
        }
        double reduction = 0;
        JsonElement rules = read(server, "strategies.json").getAsJsonObject().get(city);
        if (rules != null) {
            for (JsonElement e : rules.getAsJsonArray()) {
                JsonObject rule = e.getAsJsonObject();
                if (sum >= rule.get("full").getAsDouble()) {
                    reduction = Math.max(reduction, rule.get("reduction").getAsDouble());
                }
            }
        }
        double fromBalance = Math.min(balance, sum - reduction);
        JsonObject out = new JsonObject();
        out.add("maintainPartPriceModelList", list);
        out.addProperty("maintainPartAmountPrice", sum);
        out.addProperty("reduction", reduction);
        out.addProperty("usedCouponCount", 0);
        out.addProperty("couponDiscountPrice", 0);
        out.addProperty("mutualCaseDeductiblePrice", 0);
        out.addProperty("balanceDiscountPrice", fromBalance);
        out.addProperty("needPayMoney", sum - reduction - fromBalance);
        return out;
    }

    private static StandInServer.Response estimate(StandInServer server, StandInServer.Request r) throws IOException {
        List<String> codes = parts(r.param("maintainParts", ""));
        if (codes.isEmpty()) {
            return CarApi.fail("请选择喷漆部位");
        }
        JsonObject estimate = estimateOf(server, codes, r.param("cityName", ""),
                balance(server, longParam(r, "customerId")));
        return estimate == null ? CarApi.fail("未知的喷漆部位") : CarApi.ok(estimate);
    }

    private static JsonObject newOrder(Store store, String type, String name, String codePrefix, JsonObject customer,
                                       JsonObject car, StandInServer.Request r) {
        long id = store.nextOrderId++;
        JsonObject o = new JsonObject();
        o.addProperty("keyId", id);
        o.addProperty("createTime", now());
        o.addProperty("reportTime", now());
        o.addProperty("orderNo", codePrefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("customerId", customer.get("customerId").getAsLong());
        o.add("cityId", customer.get("cityId"));
        o.addProperty("mobile", r.param("mobile", customer.get("mobile").getAsString()));
        o.addProperty("orderName", name);
        o.addProperty("orderType", type);
        o.addProperty("serviceTypeCode", r.param("serviceTypeCode", ""));
        o.addProperty("carId", car.get("keyId").getAsLong());
        o.addProperty("carModel", car.get("carModel").getAsString());
        o.addProperty("platformNumber", r.param("platformNumber", car.get("platformNumber").getAsString()));
        o.addProperty("lon", r.param("lon", ""));
        o.addProperty("lat", r.param("lat", ""));
        o.addProperty("location", r.param("location", ""));
        o.addProperty("complaintStatus", "noComplaint");
        o.addProperty("sourceProduct", r.param("sourceProduct", ""));
        JsonObject record = new JsonObject();
        record.add("order", o);
        record.add("commentList", new JsonArray());
        record.add("orderComplaintRecordList", new JsonArray());
        store.orders.add(record);
        return o;
    }

    private static void setState(JsonObject order, String status, String state, String operation) {
        order.addProperty("orderStatus", status);
        order.addProperty("currentState", state);
        order.addProperty("operationTime", now());
        order.addProperty("doneOperation", operation);
    }

    /** The customer and the car, which must be the customer's; else the failure to answer. */
    private static Object customerAndCar(StandInServer server, StandInServer.Request r) {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null || me != longParam(r, "customerId")) {
            return CarUserApi.unauthorized();
        }
        JsonObject c = CarUserApi.customer(server, me);
        long carId = longParam(r, "carId");
        // The customer's car: the one on the customer record, or one bound through the car screens.
        JsonObject car = null;
        if (carId != 0 && c.has("carId") && c.get("carId").getAsLong() == carId) {
            car = c;
        }
        for (JsonObject bound : CarServicesApi.cars(me)) {
            if (bound.get("keyId").getAsLong() == carId) {
                car = bound;
            }
        }
        if (car == null) {
            return CarApi.fail("请先绑定爱车");
        }
        JsonObject out = new JsonObject();
        out.addProperty("keyId", carId);
        out.add("carModel", car.has("carModel") ? car.get("carModel") : new com.google.gson.JsonPrimitive(""));
        out.add("platformNumber", car.get("platformNumber"));
        return new JsonObject[]{c, out};
    }

    /**
     * Places a scratch-repair order: at least one known part, the customer's own car, and a shop of
     * the city when one is named. The balance pays what it covers; when money is still due the order
     * waits for payment and the answer is code -6 with the order id (the screen then opens the
     * cashier). A named shop makes the order "waitingEnterShop", else it waits for a shop match.
     */
    private static StandInServer.Response placeMaintainOrder(StandInServer server, StandInServer.Request r) throws IOException {
        List<String> codes = parts(r.param("maintainParts", ""));
        if (codes.isEmpty()) {
            return CarApi.fail("请选择喷漆部位");
        }
        Store store = store(server);
        synchronized (store) {
            Object found = customerAndCar(server, r);
            if (found instanceof StandInServer.Response) {
                return (StandInServer.Response) found;
            }
            JsonObject c = ((JsonObject[]) found)[0];
            JsonObject car = ((JsonObject[]) found)[1];
            String city = r.param("cityName", "");
            JsonObject garage = null;
            if (longParam(r, "garageId") != 0) {
                garage = garage(server, longParam(r, "garageId"));
                if (garage == null || !garage.get("cityName").getAsString().equals(city)) {
                    return CarApi.fail("门店不存在");
                }
            }
            double balance = balance(server, c.get("customerId").getAsLong());
            JsonObject estimate = estimateOf(server, codes, city, balance);
            if (estimate == null) {
                return CarApi.fail("未知的喷漆部位");
            }
            JsonObject o = newOrder(store, "maintain", "钣金喷漆", "M", c, car, r);
            o.addProperty("serviceTypeCode", "painting");
            if (garage != null) {
                o.addProperty("garageId", garage.get("keyId").getAsLong());
                o.addProperty("garageName", garage.get("garageName").getAsString());
            }
            o.add("orderAmountPrice", estimate.get("maintainPartAmountPrice"));
            o.add("reduction", estimate.get("reduction"));
            o.add("balancePayment", estimate.get("balanceDiscountPrice"));
            o.add("onlinePayment", estimate.get("needPayMoney"));
            o.addProperty("useCouponAmount", 0);
            JsonArray parts = new JsonArray();
            for (JsonElement e : estimate.getAsJsonArray("maintainPartPriceModelList")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject part = new JsonObject();
                part.addProperty("orderId", o.get("keyId").getAsLong());
                part.add("maintainPartName", p.get("maintainPartName"));
                part.add("maintainPartCode", p.get("maintainPartCode"));
                part.add("paintPrice", p.get("paintPrice"));
                part.addProperty("plateVersion", "noPlate");
                part.addProperty("couponCanDeduction", true);
                parts.add(part);
            }
            store.order(o.get("keyId").getAsLong()).add("maintainOrderList", parts);
            if (estimate.get("needPayMoney").getAsDouble() > 0) {
                setState(o, "waitingPay", "待支付", "下单，待支付");
                JsonObject answer = new JsonObject();
                answer.addProperty("code", -6);
                answer.addProperty("msg", "余额不足，请充值");
                answer.addProperty("data", o.get("keyId").getAsString());
                return StandInServer.Response.json(answer.toString());
            }
            setBalance(server, c.get("customerId").getAsLong(), balance - estimate.get("balanceDiscountPrice").getAsDouble());
            if (garage != null) {
                setState(o, "waitingEnterShop", "待到店", "报案成功，请到店维修");
            } else {
                setState(o, "matchGarage", "匹配门店中", "报案成功，正在匹配门店");
            }
            return CarApi.ok(new com.google.gson.JsonPrimitive(o.get("keyId").getAsString()));
        }
    }

    /** The customer's orders, newest first. */
    private static StandInServer.Response orderList(StandInServer server, StandInServer.Request r) throws IOException {
        long customerId = longParam(r, "customerId");
        Store store = store(server);
        synchronized (store) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : store.all()) {
                if (e.getAsJsonObject("order").get("customerId").getAsLong() == customerId) {
                    JsonObject item = new JsonObject();
                    item.add("order", e.get("order"));
                    found.add(item);
                }
            }
            found.sort((a, b) -> b.getAsJsonObject("order").get("createTime").getAsString()
                    .compareTo(a.getAsJsonObject("order").get("createTime").getAsString()));
            JsonArray out = new JsonArray();
            found.forEach(out::add);
            return CarApi.ok(out);
        }
    }

    /** The order with its shop's fields (garageInfoMap) and picture addresses on this server. */
    private static StandInServer.Response orderDetail(StandInServer server, StandInServer.Request r) throws IOException {
        return withOrder(server, r, "keyId", record -> {
            JsonObject out = record.deepCopy();
            JsonObject order = out.getAsJsonObject("order");
            JsonObject garage = order.has("garageId") ? garage(server, order.get("garageId").getAsLong()) : null;
            JsonObject info = new JsonObject();
            if (garage != null) {
                for (String key : new String[]{"garageName", "garageMobile", "address", "marsLat", "marsLon", "smallPictureUrl"}) {
                    info.add(key, garage.get(key));
                }
            }
            out.add("garageInfoMap", info);
            if (out.has("orderPicture")) {
                JsonObject pictures = out.getAsJsonObject("orderPicture");
                for (String key : pictures.keySet()) {
                    if (key.startsWith("car")) {
                        pictures.addProperty(key, server.baseUrl() + "car-images/" + pictures.get(key).getAsString());
                    }
                }
            }
            return CarApi.ok(out);
        });
    }

    private static StandInServer.Response cancel(StandInServer server, StandInServer.Request r) throws IOException {
        return withOrder(server, r, "orderId", record -> {
            JsonObject o = record.getAsJsonObject("order");
            String status = o.get("orderStatus").getAsString();
            if (!List.of("matchGarage", "waitingEnterShop", "inspectAffirm", "waitingPay").contains(status)) {
                return CarApi.fail("订单当前状态不能取消");
            }
            // What the balance paid goes back to it.
            long customerId = o.get("customerId").getAsLong();
            double paid = o.has("balancePayment") ? o.get("balancePayment").getAsDouble() : 0;
            if (paid > 0 && !status.equals("waitingPay")) {
                setBalance(server, customerId, balance(server, customerId) + paid);
            }
            o.addProperty("cancelOrder", true);
            if (o.get("orderType").getAsString().equals("carService") && paid > 0) {
                o.addProperty("complaintStatus", "cancelOrder");
            }
            setState(o, "cancelled", "已取消", "订单已取消");
            return CarApi.ok(null);
        });
    }

    private static StandInServer.Response complaint(StandInServer server, StandInServer.Request r) throws IOException {
        String content = r.param("complaintContent", "").trim();
        if (content.isEmpty()) {
            return CarApi.fail("请填写投诉内容");
        }
        return withOrder(server, r, "orderId", record -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("complaintContent", content);
            entry.addProperty("createTime", now());
            JsonArray list = record.getAsJsonArray("orderComplaintRecordList");
            JsonArray newest = new JsonArray();
            newest.add(entry);
            newest.addAll(list);
            record.add("orderComplaintRecordList", newest);
            record.getAsJsonObject("order").addProperty("complaintStatus", "inComplaint");
            return CarApi.ok(null);
        });
    }

    private static StandInServer.Response evaluate(StandInServer server, StandInServer.Request r) throws IOException {
        int star = (int) longParam(r, "star");
        if (star < 1 || star > 5) {
            return CarApi.fail("请选择评分");
        }
        return withOrder(server, r, "orderId", record -> {
            JsonObject o = record.getAsJsonObject("order");
            if (!o.get("orderStatus").getAsString().equals("completed")) {
                return CarApi.fail("订单完成后才能评价");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("star", String.valueOf(star));
            comment.addProperty("content", r.param("content", ""));
            comment.addProperty("createTime", now());
            record.getAsJsonArray("commentList").add(comment);
            setState(o, "evaluated", "已评价", "已评价");
            return CarApi.ok(null);
        });
    }

    /** The customer agrees to the shop's inspection: the repair starts. */
    private static StandInServer.Response underConstruction(StandInServer server, StandInServer.Request r) throws IOException {
        return withOrder(server, r, "orderId", record -> {
            JsonObject o = record.getAsJsonObject("order");
            if (!o.get("orderStatus").getAsString().equals("inspectAffirm")) {
                return CarApi.fail("订单当前状态不能确认");
            }
            setState(o, "underConstruction", "施工中", "已确认检测单，开始施工");
            return CarApi.ok(null);
        });
    }

    /** What an order call does with the order that it names. */
    private interface OrderAction {
        StandInServer.Response apply(JsonObject record) throws IOException;
    }

    /** Runs [action] on the order whose id is the parameter [idParam], or answers that there is none. */
    private static StandInServer.Response withOrder(StandInServer server, StandInServer.Request r, String idParam,
                                                    OrderAction action) throws IOException {
        Store store = store(server);
        synchronized (store) {
            JsonObject record = store.order(longParam(r, idParam));
            return record == null ? CarApi.fail("订单不存在") : action.apply(record);
        }
    }
}
