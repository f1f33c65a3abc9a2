package com.zenbeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in endpoints of the car-service app: invoices and the VAT qualification (UserService's
 * invoice calls and CustomerCenter's qiniuToken), seeded from
 * stubs/server/data/car/invoices and kept in memory per server. An invoice is requested for an
 * order of the signed-in customer (the orders are {@link CarOrdersApi}'s), once per order; a VAT
 * invoice needs an approved qualification. A submitted qualification waits for review (audit status
 * 0 pending, 1 refused, 2 approved); no one reviews here, so only the seeded ones are approved.
 */
final class CarInvoiceApi {
    /** Invoice records per page of the record list. */
    private static final int PAGE_SIZE = 10;

    private CarInvoiceApi() {
    }

    /** The records of one server that requests change. */
    static final class Store {
        final JsonArray records;
        /** customerId → that customer's qualification. */
        final Map<Long, JsonObject> qualifications = new LinkedHashMap<>();
        /** The upload tokens issued (the Qiniu stand-in is given them). */
        final Set<String> uploadTokens = new HashSet<>();
        long nextRecordId = 770101;

        Store(JsonArray records, JsonArray qualifications) {
            this.records = records;
            for (JsonElement e : qualifications) {
                this.qualifications.put(e.getAsJsonObject().get("customerId").getAsLong(), e.getAsJsonObject());
            }
        }

        JsonObject recordOf(long orderId) {
            for (JsonElement e : records) {
                if (e.getAsJsonObject().get("orderId").getAsLong() == orderId) {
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
            store = new Store(read(server, "records.json").getAsJsonArray(), read(server, "qualifications.json").getAsJsonArray());
            STORES.put(server, store);
        }
        return store;
    }

    static JsonElement read(StandInServer server, String name) throws IOException {
        return JsonParser.parseString(server.data("car/invoices/" + name));
    }

    static void register(StandInServer server) {
        server.route("/invoiceRecord/invoiceQualification.do", r -> qualification(server, r));
        server.route("/invoiceRecord/electronicInvoicing.do", r -> invoice(server, r, false));
        server.route("/invoiceRecord/VATInvoicing.do", r -> invoice(server, r, true));
        server.route("/invoiceRecord/invoiceRecordList.do", r -> records(server, r));
        server.route("/customer-center/inspectionReport/qiniuToken.do", r -> uploadToken(server, r));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** GET: the customer's qualification, or a failure when there is none; POST: stores one for review. */
    private static StandInServer.Response qualification(StandInServer server, StandInServer.Request r) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        Store store = store(server);
        synchronized (store) {
            if (!r.method.equals("POST")) {
                JsonObject q = store.qualifications.get(me);
                return q == null ? CarApi.fail("暂未开通增票资质") : CarApi.ok(q);
            }
            JsonObject q = new JsonObject();
            q.addProperty("customerId", me);
            for (String key : new String[]{"company", "identifier", "registeredAddress", "registeredMobile", "bank",
                    "bankAccount", "businessLicense", "openingPermit", "authorizationDocument"}) {
                String value = r.param(key, null);
                if (blank(value)) {
                    return CarApi.fail("请填写完整的增票资质信息");
                }
                q.addProperty(key, value.trim());
            }
            q.addProperty("createTime", CarOrdersApi.now());
            q.addProperty("invoiceQualificationAuditStatus", 0);
            q.addProperty("refuseReason", "");
            store.qualifications.put(me, q);
            return CarApi.ok(null);
        }
    }

    /**
     * An electronic or VAT invoice for one of the customer's orders, of the order's amount: the
     * required fields must be there, the order must be the customer's and have no invoice yet, and
     * a VAT invoice needs an approved qualification (its company is the invoice's head).
     */
    private static StandInServer.Response invoice(StandInServer server, StandInServer.Request r, boolean vat) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        String[] required = vat ? new String[]{"customerName", "mobile", "address"}
                : "1".equals(r.param("invoiceHeadTypeIndex", "")) ? new String[]{"invoiceHead", "identifier", "email", "mobile"}
                : new String[]{"invoiceHead", "email", "mobile"};
        for (String key : required) {
            if (blank(r.param(key, null))) {
                return CarApi.fail("请填写完整的开票信息");
            }
        }
        String typeIndex = r.param("orderTypeIndex", "");
        if (!typeIndex.equals("0") && !typeIndex.equals("1")) {
            return CarApi.fail("订单类型不正确");
        }
        long orderId = CarOrdersApi.longParam(r, "orderId");
        JsonObject record = CarOrdersApi.store(server).order(orderId);
        JsonObject order = record == null ? null : record.getAsJsonObject("order");
        if (order == null || order.get("customerId").getAsLong() != me) {
            return CarApi.fail("订单不存在");
        }
        Store store = store(server);
        synchronized (store) {
            if (store.recordOf(orderId) != null) {
                return CarApi.fail("该订单已申请发票");
            }
            JsonObject q = store.qualifications.get(me);
            if (vat && (q == null || q.get("invoiceQualificationAuditStatus").getAsInt() != 2)) {
                return CarApi.fail("您增票资质还未通过审核");
            }
            JsonObject o = new JsonObject();
            o.addProperty("keyId", store.nextRecordId++);
            o.addProperty("customerId", me);
            o.addProperty("orderTypeIndex", Integer.parseInt(typeIndex));
            o.addProperty("orderId", orderId);
            o.add("orderNo", order.get("orderNo"));
            o.add("serviceName", order.get("orderName"));
            o.add("shopName", order.get("garageName"));
            o.addProperty("createTime", CarOrdersApi.now());
            o.addProperty("invoiceMoney", order.has("orderAmountPrice") ? order.get("orderAmountPrice").getAsString() : "0");
            o.addProperty("invoiceType", vat ? "增值税专用发票" : "电子普通发票");
            o.addProperty("invoiceStatus", "开票中");
            o.addProperty("postCode", "");
            if (vat) {
                o.add("invoiceHead", q.get("company"));
                o.add("identifier", q.get("identifier"));
            }
            for (String key : vat ? new String[]{"customerName", "mobile", "address"}
                    : new String[]{"invoiceHead", "identifier", "email", "mobile"}) {
                if (!blank(r.param(key, null))) {
                    o.addProperty(key, r.param(key, null));
                }
            }
            o.addProperty("invoiceHeadTypeIndex", vat ? 1 : "1".equals(r.param("invoiceHeadTypeIndex", "")) ? 1 : 0);
            store.records.add(o);
            return CarApi.ok(null);
        }
    }

    /** The customer's invoices of one order type, the newest first, one page of them. */
    private static StandInServer.Response records(StandInServer server, StandInServer.Request r) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        int typeIndex = (int) CarOrdersApi.longParam(r, "orderTypeIndex");
        int page = Math.max(1, (int) CarOrdersApi.longParam(r, "page"));
        Store store = store(server);
        synchronized (store) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.records) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("customerId").getAsLong() == me && o.get("orderTypeIndex").getAsInt() == typeIndex) {
                    found.add(o);
                }
            }
            found.sort((a, b) -> {
                int byTime = b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString());
                return byTime != 0 ? byTime : Long.compare(b.get("keyId").getAsLong(), a.get("keyId").getAsLong());
            });
            return CarApi.ok(CarApi.slice(found, (page - 1) * PAGE_SIZE, page * PAGE_SIZE));
        }
    }

    /** An upload token for the signed-in customer, recorded here. */
    private static StandInServer.Response uploadToken(StandInServer server, StandInServer.Request r) throws IOException {
        Long me = CarUserApi.customerOf(server, r);
        if (me == null) {
            return CarUserApi.unauthorized();
        }
        String token = "upload-" + me + "-" + UUID.randomUUID();
        Store store = store(server);
        synchronized (store) {
            store.uploadTokens.add(token);
        }
        return CarApi.ok(new com.google.gson.JsonPrimitive(token));
    }
}
