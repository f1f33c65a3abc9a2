package com.zenbeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stand-in endpoints of the car-service app: coupons, gift shipping, payments, account records and
 * invoices (inventory java.md §2), served from stubs/server/data/car/money. What is created here
 * (express orders, invoices, qualification records) is kept in memory per server.
 */
final class CarMoneyApi {
    private CarMoneyApi() {
    }

    /** The records of one server that requests change. */
    static final class Store {
        final JsonArray expressOrders;
        final JsonArray coupons;
        /** outTradeNo → pay record {outTradeNo, orderId, payStatus, amount, kind}. */
        final Map<String, JsonObject> payments = new java.util.LinkedHashMap<>();
        long nextExpressId = 990001;

        Store(JsonArray expressOrders, JsonArray coupons) {
            this.expressOrders = expressOrders;
            this.coupons = coupons;
        }

        JsonObject coupon(long couponId) {
            for (JsonElement e : coupons) {
                if (e.getAsJsonObject().get("couponId").getAsLong() == couponId) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        JsonObject expressOrder(long keyId) {
            for (JsonElement e : expressOrders) {
                if (e.getAsJsonObject().get("keyId").getAsLong() == keyId) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    private static final Map<StandInServer, Store> STORES = new IdentityHashMap<>();

    static synchronized Store store(StandInServer server) throws IOException {
        Store store = STORES.get(server);
        if (store == null) {
            store = new Store(read(server, "express-orders.json").getAsJsonArray(), read(server, "coupons.json").getAsJsonArray());
            STORES.put(server, store);
        }
        return store;
    }

    static JsonElement read(StandInServer server, String name) throws IOException {
        return JsonParser.parseString(server.data("car/money/" + name));
    }

    static void register(StandInServer server) {
        server.route("/customer-center/expressOrder/findAllByCustomerId.do", r -> expressOrders(server, r));
        server.route("/customer-center/expressOrder/dispatch.do", r -> dispatch(server, r));
        server.route("/customer-center/expressOrder/getExpressOrder.do", r -> expressOrder(server, r));
        server.route("/customer-center/coupon/findAll.do", r -> coupons(server, r));
        server.route("/customer-center/coupon/getCoupon.do", r -> coupon(server, r));
        server.route("/customer-center/mutualInstance/getListByCustomerId.do", r -> CarApi.ok(new JsonArray()));
        server.route("/customer-center/payRecord/getByOutTradeNo.do", r -> payRecord(server, r));
        server.route("/pay-center/aliPay/payOrder.do", r -> pay(server, r, "order", "orderId"));
        server.route("/pay-center/aliPay/payFreight.do", r -> pay(server, r, "freight", "expressOrderId"));
        server.route("/pay-center/aliPay/buyPromotion.do", r -> pay(server, r, "promotion", "promotionId"));
        server.route("/pay-center/wxPay/payOrder.do", r -> pay(server, r, "order", "orderId"));
        server.route("/pay-center/wxPay/payFreight.do", r -> pay(server, r, "freight", "expressOrderId"));
        server.route("/pay-center/wxPay/buyPromotion.do", r -> pay(server, r, "promotion", "promotionId"));
    }

    /**
     * The signed-in customer's coupons: usable ones (not expired, not used) or, with disappear, the
     * expired and used ones; one page of them.
     */
    private static StandInServer.Response coupons(StandInServer server, StandInServer.Request r) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        boolean disappear = body.has("disappear") && body.get("disappear").getAsBoolean();
        int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
        int pageSize = body.has("pageSize") ? Math.max(1, body.get("pageSize").getAsInt()) : 10;
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        Store store = store(server);
        synchronized (store) {
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement e : store.coupons) {
                JsonObject c = e.getAsJsonObject();
                boolean gone = c.get("expireDate").getAsString().compareTo(today) < 0
                        || (c.has("isUsed") && c.get("isUsed").getAsBoolean());
                if (c.get("customerId").getAsLong() == me && gone == disappear) {
                    found.add(c);
                }
            }
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
                out.add(found.get(i));
            }
            return CarApi.ok(out);
        }
    }

    private static StandInServer.Response coupon(StandInServer server, StandInServer.Request r) throws IOException {
        Store store = store(server);
        synchronized (store) {
            JsonObject c = store.coupon(CarOrdersApi.longParam(r, "couponId"));
            return c == null ? CarApi.fail("优惠券不存在") : CarApi.ok(c);
        }
    }

    /**
     * Ships a gift coupon's goods: name, phone and address are required; the express order waits
     * for shipping, or, when the coupon's freight is to be paid, for the freight (code -39 with the
     * order's keyId, which the app's cashier pays).
     */
    private static StandInServer.Response dispatch(StandInServer server, StandInServer.Request r) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        for (String key : new String[]{"name", "mobile", "address"}) {
            if (!body.has(key) || body.get(key).getAsString().trim().isEmpty()) {
                return CarApi.fail("请填写收件信息");
            }
        }
        Store store = store(server);
        synchronized (store) {
            JsonObject coupon = store.coupon(body.get("couponId").getAsLong());
            if (coupon == null || coupon.get("customerId").getAsLong() != me || !"goods".equals(coupon.get("serviceTypeCode").getAsString())) {
                return CarApi.fail("优惠券不存在");
            }
            if (coupon.has("isUsed") && coupon.get("isUsed").getAsBoolean()) {
                return CarApi.fail("该礼品已申请邮寄");
            }
            long id = store.nextExpressId++;
            double carriage = coupon.has("carriage") ? coupon.get("carriage").getAsDouble() : 0;
            JsonObject o = new JsonObject();
            o.addProperty("keyId", id);
            o.addProperty("orderId", id);
            o.addProperty("customerId", me);
            o.addProperty("couponId", coupon.get("couponId").getAsLong());
            o.addProperty("createTime", CarOrdersApi.now());
            o.add("orderName", coupon.get("name"));
            for (String key : new String[]{"name", "mobile", "address", "carModel"}) {
                o.add(key, body.get(key));
            }
            o.addProperty("carriage", carriage);
            o.addProperty("productName", coupon.get("name").getAsString());
            o.add("expressDataList", new JsonArray());
            o.addProperty("expressOrderStatus", carriage > 0 ? "waitingPay" : "waitingShip");
            o.addProperty("currentState", carriage > 0 ? "待支付运费" : "等待发货");
            store.expressOrders.add(o);
            coupon.addProperty("isUsed", carriage <= 0);
            coupon.addProperty("expressOrderId", String.valueOf(id));
            JsonObject answer = new JsonObject();
            answer.addProperty("keyId", String.valueOf(id));
            if (carriage > 0) {
                JsonObject o2 = new JsonObject();
                o2.addProperty("code", -39);
                o2.addProperty("msg", "请支付运费");
                o2.add("data", answer);
                return StandInServer.Response.json(o2.toString());
            }
            return CarApi.ok(answer);
        }
    }

    private static StandInServer.Response expressOrder(StandInServer server, StandInServer.Request r) throws IOException {
        Store store = store(server);
        synchronized (store) {
            JsonObject o = store.expressOrder(CarOrdersApi.longParam(r, "orderId"));
            return o == null ? CarApi.fail("订单不存在") : CarApi.ok(o);
        }
    }

    /**
     * Starts a payment (an order, a freight or a promotion): a pay record that stays unpaid, since
     * no payment is ever made here (the payment SDK stand-ins answer cancelled). The answer's msg is
     * the outTradeNo that the app asks about afterwards; data carries the order string.
     */
    private static StandInServer.Response pay(StandInServer server, StandInServer.Request r, String kind, String idField)
            throws IOException {
        long id = CarOrdersApi.longParam(r, idField);
        Store store = store(server);
        synchronized (store) {
            if (kind.equals("freight") && store.expressOrder(id) == null
                    || kind.equals("order") && CarOrdersApi.store(server).order(id) == null) {
                return CarApi.fail("订单不存在");
            }
            String outTradeNo = kind.toUpperCase().charAt(0) + String.valueOf(System.nanoTime());
            JsonObject record = new JsonObject();
            record.addProperty("outTradeNo", outTradeNo);
            record.addProperty("orderId", String.valueOf(id));
            record.addProperty("kind", kind);
            record.addProperty("payStatus", "unpaid");
            record.addProperty("createTime", CarOrdersApi.now());
            store.payments.put(outTradeNo, record);
            JsonObject data = new JsonObject();
            data.addProperty("outTradeNo", outTradeNo);
            data.addProperty("body", "out_trade_no=" + outTradeNo + "&subject=" + kind + "&biz_id=" + id);
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("msg", outTradeNo);
            o.add("data", data);
            return StandInServer.Response.json(o.toString());
        }
    }

    private static StandInServer.Response payRecord(StandInServer server, StandInServer.Request r) throws IOException {
        Store store = store(server);
        synchronized (store) {
            JsonObject record = store.payments.get(r.param("outTradeNo", ""));
            return record == null ? CarApi.fail("支付记录不存在") : CarApi.ok(record);
        }
    }

    /** The customer's gift shipments, as order rows (no orderType) of the order list. */
    private static StandInServer.Response expressOrders(StandInServer server, StandInServer.Request r) throws IOException {
        long customerId = CarOrdersApi.longParam(r, "customerId");
        Store store = store(server);
        synchronized (store) {
            JsonArray out = new JsonArray();
            for (JsonElement e : store.expressOrders) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("customerId").getAsLong() == customerId) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"keyId", "orderId", "createTime", "orderName", "expressOrderStatus", "currentState", "customerId"}) {
                        row.add(key, o.get(key));
                    }
                    out.add(row);
                }
            }
            return CarApi.ok(out);
        }
    }
}
