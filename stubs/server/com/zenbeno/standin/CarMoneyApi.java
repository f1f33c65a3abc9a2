/*
 * Routes each app path to a handler through register. The handlers share one Store per server,
 * which the first store call builds from express-orders.json, coupons.json and records.json and
 * later calls find again by the server's identity; mutual-instances.json and scan-credit.json are
 * instead read afresh at each call. Every change to a Store is made while holding that Store's
 * monitor. dispatch turns a gift coupon into an express order and, when the coupon has carriage,
 * answers code -39 with the order's keyId, which payFreight then takes to start a pay record. pay,
 * the WeChat pre-pay route and newPayment add pay records as unpaid, and payByBalance is the only
 * handler that adds a paid one, after lowering the balance through CarOrdersApi.
 */
package com.zenbeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in endpoints of the car-service app: coupons, gift shipping, payments, account records and
 * the scan payment at a shop, served from stubs/server/data/car/money. What
 * is created here (express orders, pay records, balance payments) is kept in memory per server.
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
        /** The account's records: "recharges", "credits" and the paid "payments" of records.json. */
        final JsonObject records;
        long nextExpressId = 990001;

        Store(JsonArray expressOrders, JsonArray coupons, JsonObject records) {
            this.expressOrders = expressOrders;
            this.coupons = coupons;
            this.records = records;
            for (JsonElement e : records.getAsJsonArray("payments")) {
                payments.put(e.getAsJsonObject().get("outTradeNo").getAsString(), e.getAsJsonObject());
            }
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
            store = new Store(read(server, "express-orders.json").getAsJsonArray(), read(server, "coupons.json").getAsJsonArray(),
                    read(server, "records.json").getAsJsonObject());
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
        server.route("/customer-center/mutualInstance/getListByCustomerId.do", r -> mutualInstances(server, r, false));
        server.route("/customer-center/mutualInstance/get.do", r -> mutualInstances(server, r, true));
        server.route("/customer-center/payRecord/getByOutTradeNo.do", r -> payRecord(server, r));
        server.route("/pay-center/aliPay/payOrder.do", r -> pay(server, r, "order", "orderId"));
        server.route("/pay-center/aliPay/payFreight.do", r -> pay(server, r, "freight", "expressOrderId"));
        server.route("/pay-center/aliPay/buyPromotion.do", r -> pay(server, r, "promotion", "promotionId"));
        server.route("/pay-center/wxPay/payOrder.do", r -> pay(server, r, "order", "orderId"));
        server.route("/pay-center/wxPay/payFreight.do", r -> pay(server, r, "freight", "expressOrderId"));
        server.route("/pay-center/wxPay/buyPromotion.do", r -> pay(server, r, "promotion", "promotionId"));
        server.route("/customer-center/payRecord/getPage.do", r -> payRecordPage(server, r));
        server.route("/customer/getRechargeRecordList.do", r -> accountRecords(server, r, "recharges"));
        server.route("/customer/getRepairCreditList.do", r -> accountRecords(server, r, "credits"));
        server.route("/customer-center/coupon/getQrCodeCoupon.do", r -> qrCodeCoupon(server, r));
        server.route("/customer-center/coupon/qrCode.png", CarMoneyApi::qrCodeImage);
        server.route("/getRepairCreditByScan.do", r -> scanRepairCredit(server, r));
        server.route("/aliPay/tradeAppPayByScan.do", r -> pay(server, r, "scan", "shopId"));
        server.route("/weChat/preScanPay.do", r -> CarApi.ok(CarOtherApi.weChatOrder(
                newPayment(store(server), "scan", CarOrdersApi.longParam(r, "shopId")))));
        server.route("/aliPay/queryScanPayResult.do", r -> queryScanPay(server, r));
        server.route("/pay/scanPayByCustomerMoney.do", r -> payByBalance(server, r));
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
            return CarApi.ok(CarApi.slice(found, (page - 1) * pageSize, page * pageSize));
        }
    }

    /**
     * The signed-in customer's mutual-aid instances (mutual-instances.json), or, with one, the one of
     * them that mutualInstanceId names.
     */
    private static StandInServer.Response mutualInstances(StandInServer server, StandInServer.Request r, boolean one)
            throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        String id = r.param("mutualInstanceId", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : read(server, "mutual-instances.json").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("customerId").getAsLong() == me && (!one || m.get("mutualInstanceId").getAsString().equals(id))) {
                out.add(m);
            }
        }
        if (!one) {
            return CarApi.ok(out);
        }
        return out.size() == 0 ? CarApi.fail("互助计划不存在") : CarApi.ok(out.get(0));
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
            String outTradeNo = newPayment(store, kind, id);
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

    /** A pay record of [kind] for the thing [id] that stays unpaid; its outTradeNo. */
    private static String newPayment(Store store, String kind, long id) {
        synchronized (store) {
            String outTradeNo = kind.toUpperCase().charAt(0) + String.valueOf(System.nanoTime());
            JsonObject record = new JsonObject();
            record.addProperty("outTradeNo", outTradeNo);
            record.addProperty("orderId", String.valueOf(id));
            record.addProperty("kind", kind);
            record.addProperty("payStatus", "unpaid");
            record.addProperty("createTime", CarOrdersApi.now());
            store.payments.put(outTradeNo, record);
            return outTradeNo;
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

    /** One page of the signed-in customer's recharge records or repair credits, ten a page. */
    private static StandInServer.Response accountRecords(StandInServer server, StandInServer.Request r, String kind)
            throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        Store store = store(server);
        synchronized (store) {
            return CarApi.ok(page(store.records.getAsJsonArray(kind), me, null, (int) CarOrdersApi.longParam(r, "page"), 10));
        }
    }

    /** The rows of one customer (and pay status, when given), newest first, one page of them. */
    private static JsonArray page(Iterable<JsonElement> rows, long customerId, String payStatus, int page, int pageSize) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("customerId") && o.get("customerId").getAsLong() == customerId
                    && (payStatus == null || payStatus.equals(o.get("payStatus").getAsString()))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return CarApi.slice(found, Math.max(0, (page - 1) * pageSize), page * Math.max(1, pageSize));
    }

    /** A customer's pay records of one status, as a page {content}. */
    private static StandInServer.Response payRecordPage(StandInServer server, StandInServer.Request r) throws IOException {
        Store store = store(server);
        synchronized (store) {
            JsonArray rows = new JsonArray();
            store.payments.values().forEach(rows::add);
            JsonObject answer = new JsonObject();
            answer.add("content", page(rows, CarOrdersApi.longParam(r, "customerId"), r.param("payStatus", ""),
                    (int) CarOrdersApi.longParam(r, "page"), (int) CarOrdersApi.longParam(r, "pageSize")));
            return CarApi.ok(answer);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A coupon that is shown at the shop: a fresh deduction code at each call, its QR image, what
     * is left of it and the shops of its service in the city.
     */
    private static StandInServer.Response qrCodeCoupon(StandInServer server, StandInServer.Request r) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        Store store = store(server);
        JsonObject answer = new JsonObject();
        String serviceTypeId;
        synchronized (store) {
            JsonObject c = store.coupon(CarOrdersApi.longParam(r, "couponId"));
            if (c == null || c.get("customerId").getAsLong() != me || !c.has("supportEnterShopScan")) {
                return CarApi.fail("优惠券不存在");
            }
            String code = String.format("%012d", Math.floorMod(RANDOM.nextLong(), 1_000_000_000_000L));
            c.addProperty("deductibleCode", code);
            for (String key : new String[]{"deductibleCode", "remainAmount", "startDate", "expireDate", "cycle",
                    "frequencyInCycle", "cycleUsedAmount", "cycleRemainAmount", "serviceName"}) {
                if (c.has(key)) {
                    answer.add(key, c.get(key));
                }
            }
            answer.add("productName", c.get("name"));
            answer.addProperty("qrCodeUrl", server.baseUrl() + "customer-center/coupon/qrCode.png?code=" + code);
            serviceTypeId = c.get("serviceTypeId").getAsString();
        }
        answer.add("shopList", CarServicesApi.servicesOfType(server, r, serviceTypeId));
        return CarApi.ok(answer);
    }

    /** The QR image of a code, as PNG. */
    private static StandInServer.Response qrCodeImage(StandInServer.Request r) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(r.param("code", ""), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new StandInServer.Response(200, "image/png", png.toByteArray());
        } catch (WriterException | IllegalArgumentException e) {
            return StandInServer.Response.text(400, "no code");
        }
    }

    /** The repair credit that a scan payment earns: the city's credit for each full 100 yuan. */
    private static StandInServer.Response scanRepairCredit(StandInServer server, StandInServer.Request r) throws IOException {
        double money;
        try {
            money = Double.parseDouble(r.param("money", ""));
        } catch (NumberFormatException e) {
            return CarApi.fail("请输入支付金额");
        }
        JsonObject rates = read(server, "scan-credit.json").getAsJsonObject();
        String city = r.param("cityName", "");
        int rate = rates.has(city) ? rates.get(city).getAsInt() : 0;
        return CarApi.ok(new com.google.gson.JsonPrimitive(String.valueOf((int) (money / 100) * rate)));
    }

    /** A scan payment by Alipay: the pay record exists and, as every payment here, stays unpaid. */
    private static StandInServer.Response queryScanPay(StandInServer server, StandInServer.Request r) throws IOException {
        Store store = store(server);
        synchronized (store) {
            JsonObject record = store.payments.get(r.param("outTradeNo", ""));
            if (record == null) {
                return CarApi.fail("支付记录不存在");
            }
            return "paid".equals(record.get("payStatus").getAsString()) ? CarApi.ok(new com.google.gson.JsonPrimitive("支付成功"))
                    : CarApi.fail("未支付");
        }
    }

    /**
     * Pays a shop from the account balance: the balance must cover the amount; it is taken off the
     * balance and the payment is a paid record of the account's spending.
     */
    private static StandInServer.Response payByBalance(StandInServer server, StandInServer.Request r) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        double money;
        try {
            money = Double.parseDouble(r.param("money", ""));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return CarApi.fail("请输入支付金额");
        }
        Store store = store(server);
        synchronized (store) {
            double balance = CarUserApi.customer(server, me).get("balance").getAsDouble();
            if (balance < money) {
                return CarApi.fail("余额不足");
            }
            CarOrdersApi.setBalance(server, me, balance - money);
            String outTradeNo = "B" + System.nanoTime();
            JsonObject record = new JsonObject();
            record.addProperty("outTradeNo", outTradeNo);
            record.addProperty("customerId", me);
            record.addProperty("kind", "balance");
            record.addProperty("payStatus", "paid");
            record.addProperty("orderName", "扫码支付");
            record.addProperty("recordType", "useBalance");
            record.addProperty("money", money);
            record.addProperty("createTime", CarOrdersApi.now());
            store.payments.put(outTradeNo, record);
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("msg", "支付成功");
            o.addProperty("data", outTradeNo);
            return StandInServer.Response.json(o.toString());
        }
    }
}
