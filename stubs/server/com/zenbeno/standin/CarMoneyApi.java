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

        Store(JsonArray expressOrders) {
            this.expressOrders = expressOrders;
        }
    }

    private static final Map<StandInServer, Store> STORES = new IdentityHashMap<>();

    static synchronized Store store(StandInServer server) throws IOException {
        Store store = STORES.get(server);
        if (store == null) {
            store = new Store(read(server, "express-orders.json").getAsJsonArray());
            STORES.put(server, store);
        }
        return store;
    }

    static JsonElement read(StandInServer server, String name) throws IOException {
        return JsonParser.parseString(server.data("car/money/" + name));
    }

    static void register(StandInServer server) {
        server.route("/customer-center/expressOrder/findAllByCustomerId.do", r -> expressOrders(server, r));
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
                    for (String key : new String[]{"keyId", "orderId", "createTime", "orderName", "expressOrderStatus", "customerId"}) {
                        row.add(key, o.get(key));
                    }
                    out.add(row);
                }
            }
            return CarApi.ok(out);
        }
    }
}
