package com.zenbeno.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in endpoints of the car-service app: services, stores, car binding and booking,
 * served from stubs/server/data/car/services: garages.json (the shops),
 * services.json (the seven service groups of tab 0 with their filter attributes, the services
 * that shops offer, the promotion packages' shops) and catalogue.json (brand → manufacturer →
 * series → model → car detail). Customers' cars (from the seeded customers' own cars on) and placed
 * orders are kept in memory.
 *
 * <p>Placed orders: {@link #PLACED_ORDERS} holds every order that placeServiceOrder.do created,
 * each in the app's OrderModel shape ({order: {...}, garageInfoMap: {...}}), so that the order
 * endpoints can list and read them. Cars: {@link #cars(long)} and {@link #defaultCar(long)} give a
 * customer's bound cars.
 */
public final class CarServicesApi {
    /** Orders placed through placeServiceOrder.do, oldest first (OrderModel shape). */
    public static final List<JsonObject> PLACED_ORDERS = Collections.synchronizedList(new ArrayList<>());
    /** Bound cars of every customer (MyCarDetailModel shape), oldest first. */
    private static final List<JsonObject> CARS = Collections.synchronizedList(new ArrayList<>());
    private static final AtomicLong NEXT_CAR_ID = new AtomicLong(1000);
    private static final AtomicLong NEXT_ORDER_ID = new AtomicLong(5000);

    private CarServicesApi() {
    }

    static void register(StandInServer server) throws IOException {
        seedCars(server);
        // Services and shops
        server.route("/garageService-center/gSServiceType/appIndexServiceTypeIds.do", r -> serviceTypeOfIndex(server, r));
        server.route("/garageService-center/gsGarageToService/getServiceListAndFilter.do", r -> filters(server, r));
        server.route("/garageService-center/gsGarageToService/findByServiceType.do", r -> findByServiceType(server, r));
        server.route("/garageService-center/gsGarageToService/detail.do", r -> serviceDetail(server, r));
        server.route("/garageService-center/gsGarage/pageList.do", r -> garagePage(server, r));
        server.route("/garageService-center/gsGarage/detail.do", r -> garageDetail(server, r, "keyId"));
        server.route("/autoRepairShop/getShopInfoByScan.do", r -> garageDetail(server, r, "keyId"));
        server.route("/autoService/shareServiceList.do", r -> share(server, r));
        server.route("/autoService/getServiceUsableList.do", r -> usableCoupons(server, r));
        server.route("/channel-center/promotion/detailWithApp.do", r -> promotionDetail(server, r));
        // Car catalogue
        server.route("/system-center/hiCar/getCarBrandList.do", r -> brands(server));
        server.route("/system-center/hiCar/getCarGroupList.do", r -> factories(server, r));
        server.route("/system-center/hiCar/getSeriesList.do", r -> series(server, r));
        server.route("/system-center/hiCar/getModelList.do", r -> models(server, r));
        server.route("/system-center/hiCar/getCarDetailList.do", r -> carDetails(server, r));
        // My cars
        server.route("/customer-center/car/saveCar.do", CarServicesApi::saveCar);
        server.route("/customer-center/car/findPage.do", CarServicesApi::findPage);
        server.route("/customer-center/car/setDefaultCar.do", CarServicesApi::setDefaultCar);
        server.route("/customer-center/car/findOneByCarId.do", r -> oneCar(r, false));
        server.route("/customer-center/car/unbindCar.do", r -> oneCar(r, true));
        // Booking
        server.route("/order-center/order/placeServiceOrder.do", r -> placeServiceOrder(server, r));
    }

    // ---------------------------------------------------------------- data

    private static JsonObject services(StandInServer server) throws IOException {
        return JsonParser.parseString(server.data("car/services/services.json")).getAsJsonObject();
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> garages(StandInServer server) throws IOException {
        return list(JsonParser.parseString(server.data("car/services/garages.json")).getAsJsonArray());
    }

    private static JsonObject garage(StandInServer server, long id) throws IOException {
        for (JsonObject g : garages(server)) {
            if (g.get("keyId").getAsLong() == id) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject group(StandInServer server, String index) throws IOException {
        for (JsonObject g : list(services(server).getAsJsonArray("groups"))) {
            if (g.get("index").getAsString().equals(index)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject service(StandInServer server, long id) throws IOException {
        for (JsonObject s : list(services(server).getAsJsonArray("services"))) {
            if (s.get("keyId").getAsLong() == id) {
                return s;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(StandInServer.Request r, String name) {
        try {
            return Long.parseLong(r.param(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A garage in the shape of the app's StoreModel. */
    private static JsonObject store(JsonObject garage) {
        JsonObject s = new JsonObject();
        for (String key : Arrays.asList("keyId", "garageName", "address", "cityName", "details", "garageMobile",
                "pictureUrl", "shopHours", "marsLat", "marsLon", "car4s")) {
            s.add(key, garage.get(key));
        }
        return s;
    }

    /** Whether a service fits the car: services with a fit list serve only those levels or series. */
    static boolean fits(JsonObject service, String levelId, long seriesId) {
        if (service.has("levelIds")) {
            boolean found = false;
            for (JsonElement e : service.getAsJsonArray("levelIds")) {
                found |= e.getAsString().equals(levelId);
            }
            if (!found) {
                return false;
            }
        }
        if (service.has("seriesIds")) {
            for (JsonElement e : service.getAsJsonArray("seriesIds")) {
                if (e.getAsLong() == seriesId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The filter condition as the app sends it: a JSON list of {sign, filterValue}, where
     * filterValue joins the chosen values with commas; URL-encoded once or twice (the store list
     * encodes it before the service class does). A sign that names a field of the service keeps
     * only services whose field is one of the values; other signs (the refill amount) are not
     * filters.
     */
    static boolean matches(JsonObject service, String filterCondition) {
        String condition = filterCondition == null ? "" : filterCondition.trim();
        while (condition.startsWith("%")) {
            condition = URLDecoder.decode(condition, StandardCharsets.UTF_8);
        }
        if (condition.isEmpty()) {
            return true;
        }
        for (JsonElement e : JsonParser.parseString(condition).getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            String field = text(service, text(f, "sign"));
            if (field != null && !Arrays.asList(text(f, "filterValue").split(",")).contains(field)) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- services and shops

    /** The service type that a tile of tab 0 lists, and what of the car it needs. */
    private static StandInServer.Response serviceTypeOfIndex(StandInServer server, StandInServer.Request r)
            throws IOException {
        JsonObject g = group(server, r.param("index", ""));
        if (g == null) {
            return CarApi.fail("unknown index");
        }
        JsonObject out = new JsonObject();
        out.add("serviceTypeId", g.get("serviceTypeId"));
        out.add("bindCarInfo", g.get("bindCarInfo"));
        out.add("serviceTypeCode", g.get("serviceTypeCode"));
        return CarApi.ok(out);
    }

    /**
     * The filter drawer of a tile: its type with each attribute's values, taken from the services
     * of that type that fit the car level (or the attribute's fixed values).
     */
    private static StandInServer.Response filters(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject g = group(server, r.param("index", ""));
        if (g == null) {
            return CarApi.fail("unknown index");
        }
        String levelId = r.param("levelId", null);
        JsonArray attributes = new JsonArray();
        for (JsonObject a : list(g.getAsJsonArray("attributes"))) {
            Set<String> values = new LinkedHashSet<>();
            if (a.has("values")) {
                a.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
            } else {
                for (JsonObject s : list(services(server).getAsJsonArray("services"))) {
                    String value = text(s, a.get("sign").getAsString());
                    if (s.get("serviceTypeId").getAsString().equals(g.get("serviceTypeId").getAsString())
                            && value != null && (levelId == null || !s.has("levelIds") || fits(s, levelId, 0) )) {
                        values.add(value);
                    }
                }
            }
            JsonObject attribute = new JsonObject();
            attribute.add("name", a.get("name"));
            attribute.add("sign", a.get("sign"));
            attribute.add("optionType", a.get("optionType"));
            JsonArray maps = new JsonArray();
            for (String v : values) {
                JsonObject m = new JsonObject();
                m.addProperty("filterValue", v);
                maps.add(m);
            }
            attribute.add("filterValueMapList", maps);
            attributes.add(attribute);
        }
        JsonObject type = new JsonObject();
        type.add("typeName", g.get("typeName"));
        type.add("filterAttributeList", attributes);
        JsonArray out = new JsonArray();
        out.add(type);
        return CarApi.ok(out);
    }

    /**
     * The services of a type at the open shops of a city that fit the car, filtered by the filter
     * condition, "4S shops only" and "authenticated shops only" (isBeehiveShop; a shop's
     * authentication is its being a 4S shop, as the service detail says), in the order asked for: comprehensive (star, then good
     * ratings), sales or price (low first); otherwise by id. The distance order is the app's own
     * (it knows the device's position; the request does not carry it).
     */
    private static StandInServer.Response findByServiceType(StandInServer server, StandInServer.Request r)
            throws IOException {
        return CarApi.ok(servicesOfType(server, r, r.param("serviceTypeId", "")));
    }

    /** The services of one type at the city's shops, filtered and sorted by the request's parameters. */
    static JsonArray servicesOfType(StandInServer server, StandInServer.Request r, String typeId) throws IOException {
        String city = r.param("cityName", "");
        String levelId = r.param("levelId", null);
        long seriesId = number(r, "hiSeriesId");
        boolean only4S = "true".equals(r.param("is4S", "")) || "true".equals(r.param("isBeehiveShop", ""));
        String filter = r.param("filterCondition", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : list(services(server).getAsJsonArray("services"))) {
            JsonObject g = garage(server, s.get("garageId").getAsLong());
            if (s.get("serviceTypeId").getAsString().equals(typeId) && g != null && g.get("enabled").getAsBoolean()
                    && g.get("cityName").getAsString().equals(city) && (!only4S || g.get("car4s").getAsBoolean())
                    && fits(s, levelId, seriesId) && matches(s, filter)) {
                found.add(item(server, s, g));
            }
        }
        Comparator<JsonObject> order = Comparator.comparingLong(o -> o.get("keyId").getAsLong());
        if ("true".equals(r.param("comprehensiveRank", ""))) {
            order = Comparator.<JsonObject>comparingDouble(o -> -o.get("star").getAsDouble())
                    .thenComparingInt(o -> -o.get("favorableRate").getAsInt());
        } else if ("true".equals(r.param("salesForeCastRank", ""))) {
            order = Comparator.comparingInt(o -> -o.get("amount").getAsInt());
        } else if ("true".equals(r.param("priceRank", ""))) {
            order = Comparator.comparingDouble(o -> o.get("marketPrice").getAsDouble());
        }
        found.sort(order);
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    /** A service at its shop in the shape of the app's AutoServiceModel. */
    private static JsonObject item(StandInServer server, JsonObject s, JsonObject g) throws IOException {
        JsonObject o = s.deepCopy();
        o.remove("levelIds");
        o.remove("seriesIds");
        o.remove("comments");
        o.remove("sales");
        o.addProperty("amount", s.get("sales").getAsInt());
        o.add("serviceName", s.get("projectName"));
        o.addProperty("serviceTypeName", group(server, s.get("serviceTypeId").getAsString()).get("typeName").getAsString());
        for (String key : Arrays.asList("garageName", "address", "cityName", "garageMobile", "shopHours", "marsLat",
                "marsLon", "car4s", "pictureUrl", "carRepair")) {
            o.add(key, g.get(key));
        }
        o.add("shopName", g.get("garageName"));
        o.add("lat", g.get("marsLat"));
        o.add("lon", g.get("marsLon"));
        o.addProperty("is4S", g.get("car4s").getAsBoolean());
        return o;
    }

    /** One service at its shop: the shop, the service, its project attributes and comments. */
    private static StandInServer.Response serviceDetail(StandInServer server, StandInServer.Request r)
            throws IOException {
        JsonObject s = service(server, number(r, "keyId"));
        if (s == null) {
            return CarApi.fail("no such service");
        }
        JsonObject g = garage(server, s.get("garageId").getAsLong());
        JsonObject group = group(server, s.get("serviceTypeId").getAsString());
        JsonObject toService = new JsonObject();
        toService.add("serviceProjectName", s.get("projectName"));
        toService.add("serviceTypeCode", group.get("serviceTypeCode"));
        toService.addProperty("star", s.get("star").getAsString());
        toService.addProperty("commentAmount", s.getAsJsonArray("comments").size());
        JsonObject project = new JsonObject();
        for (String key : s.keySet()) {
            if (s.get(key).isJsonPrimitive() && s.get(key).getAsJsonPrimitive().isString()) {
                project.add(key, s.get(key));
            }
        }
        JsonObject out = new JsonObject();
        out.add("gsGarage", store(g));
        out.add("gsGarageToService", toService);
        out.add("gsServiceProject", project);
        out.add("commentList", s.getAsJsonArray("comments"));
        out.add("shopName", g.get("garageName"));
        out.add("authentication", g.get("car4s"));
        for (String key : toService.keySet()) {
            out.add(key, toService.get(key));
        }
        return CarApi.ok(out);
    }

    /**
     * The open shops of a city (repair shops only when carRepair is true) whose name holds
     * garageName, one page of them.
     */
    private static StandInServer.Response garagePage(StandInServer server, StandInServer.Request r)
            throws IOException {
        String city = r.param("cityName", "");
        String name = r.param("garageName", "");
        boolean repair = Boolean.parseBoolean(r.param("carRepair", "false"));
        boolean enabled = Boolean.parseBoolean(r.param("enabled", "true"));
        int page = (int) Math.max(1, number(r, "page"));
        int size = (int) Math.max(1, number(r, "pageSize"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : garages(server)) {
            if (g.get("cityName").getAsString().equals(city) && g.get("enabled").getAsBoolean() == enabled
                    && (!repair || g.get("carRepair").getAsBoolean()) && g.get("garageName").getAsString().contains(name)) {
                found.add(store(g));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("list", CarApi.slice(found, (page - 1) * size, page * size));
        answer.addProperty("total", found.size());
        return CarApi.ok(answer);
    }

    /** One shop (also what a scanned shop code names). */
    private static StandInServer.Response garageDetail(StandInServer server, StandInServer.Request r, String key)
            throws IOException {
        JsonObject g = garage(server, number(r, key));
        return g == null || !g.get("enabled").getAsBoolean() ? CarApi.fail("no such shop") : CarApi.ok(store(g));
    }

    /** What sharing a tile's list shows: its title, how many shops offer it, and a link here. */
    private static StandInServer.Response share(StandInServer server, StandInServer.Request r) throws IOException {
        JsonObject g = group(server, r.param("appIndex", ""));
        if (g == null) {
            return CarApi.fail("unknown index");
        }
        Set<Long> shops = new LinkedHashSet<>();
        for (JsonObject s : list(services(server).getAsJsonArray("services"))) {
            if (s.get("serviceTypeId").getAsString().equals(g.get("serviceTypeId").getAsString())) {
                shops.add(s.get("garageId").getAsLong());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", g.get("typeName").getAsString());
        out.addProperty("summary", shops.size() + "家门店可预约" + g.get("typeName").getAsString());
        out.addProperty("shareLink", server.baseUrl() + "share/services?index=" + g.get("index").getAsString());
        out.addProperty("iconUrl", "");
        return CarApi.ok(out);
    }

    /**
     * How many of the customer's coupons a service takes. Coupons are issued by the coupon
     * endpoints (another group); none of them names a shop's service yet, so the count is that
     * of the placed orders' unused coupons: none.
     */
    private static StandInServer.Response usableCoupons(StandInServer server, StandInServer.Request r)
            throws IOException {
        if (service(server, number(r, "shopToServiceId")) == null) {
            return CarApi.fail("no such service");
        }
        JsonObject out = new JsonObject();
        out.addProperty("couponCount", 0);
        return CarApi.ok(out);
    }

    /** A promotion package: its sale data (promotions.json) and the open shops of the city that serve it. */
    private static StandInServer.Response promotionDetail(StandInServer server, StandInServer.Request r)
            throws IOException {
        String id = r.param("keyId", "");
        JsonObject extra = services(server).getAsJsonObject("promotions").getAsJsonObject(id);
        JsonObject promotion = null;
        for (JsonElement e : JsonParser.parseString(server.data("car/promotions.json")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("keyId").getAsString().equals(id)) {
                promotion = e.getAsJsonObject();
            }
        }
        if (promotion == null || extra == null || !promotion.get("enabled").getAsBoolean()) {
            return CarApi.fail("no such promotion");
        }
        JsonObject service = promotion.deepCopy();
        service.add("hasBuyNum", extra.get("hasBuyNum"));
        service.add("detailPicture", extra.get("detailPicture"));
        JsonArray shops = new JsonArray();
        String city = r.param("cityName", "").replace("市", "");
        for (JsonElement e : extra.getAsJsonArray("garageIds")) {
            JsonObject g = garage(server, e.getAsLong());
            if (g != null && g.get("enabled").getAsBoolean() && g.get("cityName").getAsString().equals(city)) {
                shops.add(store(g));
            }
        }
        JsonObject out = new JsonObject();
        out.add("limitCar", extra.get("limitCar"));
        out.add("shopList", shops);
        out.add("service", service);
        return CarApi.ok(out);
    }

    // ---------------------------------------------------------------- car catalogue

    private static List<JsonObject> catalogue(StandInServer server) throws IOException {
        return list(JsonParser.parseString(server.data("car/services/catalogue.json")).getAsJsonObject()
                .getAsJsonArray("brands"));
    }

    /** The entries of one level under the parent with that id, without their children, by spelling. */
    private static JsonArray level(List<JsonObject> parents, String idKey, String id, String childKey) {
        JsonArray out = new JsonArray();
        for (JsonObject p : parents) {
            if (p.get(idKey).getAsString().equals(id)) {
                List<JsonObject> children = list(p.getAsJsonArray(childKey));
                children.sort(Comparator.comparing(c -> text(c, "spell")));
                for (JsonObject c : children) {
                    JsonObject copy = new JsonObject();
                    for (String key : c.keySet()) {
                        if (c.get(key).isJsonPrimitive()) {
                            copy.add(key, c.get(key));
                        }
                    }
                    out.add(copy);
                }
            }
        }
        return out;
    }

    private static List<JsonObject> children(List<JsonObject> parents, String key) {
        List<JsonObject> out = new ArrayList<>();
        parents.forEach(p -> out.addAll(list(p.getAsJsonArray(key))));
        return out;
    }

    /** All brands by spelling, and the favourite ones first in the header. */
    private static StandInServer.Response brands(StandInServer server) throws IOException {
        List<JsonObject> brands = catalogue(server);
        brands.sort(Comparator.comparing(b -> text(b, "spell")));
        JsonArray all = new JsonArray();
        JsonArray favourite = new JsonArray();
        for (JsonObject b : brands) {
            JsonObject brand = new JsonObject();
            for (String key : Arrays.asList("brand", "brandId", "spell", "imageUrl")) {
                brand.add(key, b.get(key));
            }
            all.add(brand);
            if (b.get("favorite").getAsBoolean()) {
                favourite.add(brand);
            }
        }
        JsonObject out = new JsonObject();
        out.add("favoriteCarBrandList", favourite);
        out.add("carBrandModelList", all);
        return CarApi.ok(out);
    }

    private static StandInServer.Response factories(StandInServer server, StandInServer.Request r) throws IOException {
        return CarApi.ok(level(catalogue(server), "brandId", r.param("brandId", ""), "factories"));
    }

    private static StandInServer.Response series(StandInServer server, StandInServer.Request r) throws IOException {
        return CarApi.ok(level(children(catalogue(server), "factories"), "manufacturersId",
                r.param("manufacturersId", ""), "series"));
    }

    private static StandInServer.Response models(StandInServer server, StandInServer.Request r) throws IOException {
        return CarApi.ok(level(children(children(catalogue(server), "factories"), "series"), "seriesId",
                r.param("seriesId", ""), "models"));
    }

    /** The cars of a model, each with the names and ids of its brand, manufacturer, series and model. */
    private static StandInServer.Response carDetails(StandInServer server, StandInServer.Request r) throws IOException {
        String modelId = r.param("modelId", "");
        JsonArray out = new JsonArray();
        for (JsonObject b : catalogue(server)) {
            for (JsonObject f : list(b.getAsJsonArray("factories"))) {
                for (JsonObject s : list(f.getAsJsonArray("series"))) {
                    for (JsonObject m : list(s.getAsJsonArray("models"))) {
                        if (!m.get("modelsId").getAsString().equals(modelId)) {
                            continue;
                        }
                        for (JsonObject d : list(m.getAsJsonArray("details"))) {
                            JsonObject car = d.deepCopy();
                            car.addProperty("enabled", true);
                            car.add("brandId", b.get("brandId"));
                            car.add("brand", b.get("brand"));
                            car.add("manufacturersId", f.get("manufacturersId"));
                            car.add("manufacturers", f.get("manufacturers"));
                            car.add("seriesId", s.get("seriesId"));
                            car.add("series", s.get("series"));
                            car.add("modelId", m.get("modelsId"));
                            car.add("models", m.get("models"));
                            car.add("hiCarModelId", d.get("keyId"));
                            out.add(car);
                        }
                    }
                }
            }
        }
        return CarApi.ok(out);
    }

    // ---------------------------------------------------------------- my cars

    /** A customer's bound cars, oldest first. */
    static List<JsonObject> cars(long customerId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (CARS) {
            for (JsonObject c : CARS) {
                if (c.get("customerId").getAsLong() == customerId) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** A customer's default car, or null when none is bound. */
    static JsonObject defaultCar(long customerId) {
        for (JsonObject c : cars(customerId)) {
            if (c.get("defaultCar").getAsBoolean()) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject car(long carId) {
        synchronized (CARS) {
            for (JsonObject c : CARS) {
                if (c.get("keyId").getAsLong() == carId) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The seeded customers' own cars (data/car/user/customers.json), each its customer's default. */
    private static void seedCars(StandInServer server) throws IOException {
        for (JsonObject c : list(JsonParser.parseString(server.data("car/user/customers.json")).getAsJsonArray())) {
            long carId = c.get("carId").getAsLong();
            if (carId != 0 && car(carId) == null) {
                JsonObject car = new JsonObject();
                car.addProperty("keyId", carId);
                car.addProperty("carId", String.valueOf(carId));
                car.add("createTime", c.get("bindCarTime"));
                for (String key : Arrays.asList("customerId", "platformNumber", "carModel", "levelId", "hiCarBrandId",
                        "hiSeriesId", "brandImageUrl", "bindCarTime")) {
                    car.add(key, c.get(key));
                }
                car.add("carSeriesId", c.get("hiSeriesId"));
                car.addProperty("defaultCar", true);
                CARS.add(car);
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Binds a car (or changes the model of a bound one, given its carId): a plate is bound once per
     * customer, and a customer's first car becomes the default.
     */
    private static StandInServer.Response saveCar(StandInServer.Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        long customerId = body.has("customerId") ? body.get("customerId").getAsLong() : 0;
        String plate = text(body, "platformNumber");
        if (customerId == 0) {
            return CarApi.fail("请先登录");
        }
        if (plate == null || plate.trim().isEmpty()) {
            return CarApi.fail("请输入车牌号");
        }
        String carId = text(body, "carId");
        JsonObject car = carId == null || carId.isEmpty() ? null : car(Long.parseLong(carId));
        if (car == null) {
            for (JsonObject c : cars(customerId)) {
                if (text(c, "platformNumber").equals(plate)) {
                    return CarApi.fail("该车牌已绑定");
                }
            }
            car = new JsonObject();
            car.addProperty("keyId", NEXT_CAR_ID.getAndIncrement());
            car.addProperty("createTime", now());
            car.addProperty("customerId", customerId);
            car.addProperty("platformNumber", plate);
            car.addProperty("defaultCar", cars(customerId).isEmpty());
            CARS.add(car);
        } else if (car.get("customerId").getAsLong() != customerId) {
            return CarApi.fail("no such car");
        }
        for (String key : Arrays.asList("carModel", "levelId", "hiCarBrandId", "hiSeriesId", "brandImageUrl")) {
            if (body.has(key)) {
                car.add(key, body.get(key));
            }
        }
        car.addProperty("carSeriesId", car.has("hiSeriesId") ? car.get("hiSeriesId").getAsLong() : 0);
        car.addProperty("bindCarTime", now());
        car.addProperty("carId", car.get("keyId").getAsString());
        return CarApi.ok(car);
    }

    /** One page of a customer's cars (those of one plate when it is given), the default car first. */
    private static StandInServer.Response findPage(StandInServer.Request r) {
        String plate = r.param("platformNumber", "");
        int page = (int) Math.max(1, number(r, "page"));
        int size = (int) Math.max(1, number(r, "pageSize"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : cars(number(r, "customerId"))) {
            if (plate.isEmpty() || text(c, "platformNumber").equals(plate)) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing(c -> !c.get("defaultCar").getAsBoolean()));
        JsonObject out = new JsonObject();
        out.add("content", CarApi.slice(found, (page - 1) * size, page * size));
        out.addProperty("totalElements", found.size());
        return CarApi.ok(out);
    }

    /** Makes one car its customer's default, and the customer's other cars not. */
    private static StandInServer.Response setDefaultCar(StandInServer.Request r) {
        JsonObject car = car(number(r, "carId"));
        if (car == null) {
            return CarApi.fail("no such car");
        }
        for (JsonObject c : cars(car.get("customerId").getAsLong())) {
            c.addProperty("defaultCar", c == car);
        }
        return CarApi.ok(car);
    }

    private static StandInServer.Response oneCar(StandInServer.Request r, boolean unbind) {
        JsonObject car = car(number(r, "carId"));
        if (car == null) {
            return CarApi.fail("no such car");
        }
        if (unbind) {
            CARS.remove(car);
            List<JsonObject> rest = cars(car.get("customerId").getAsLong());
            if (car.get("defaultCar").getAsBoolean() && !rest.isEmpty()) {
                rest.get(0).addProperty("defaultCar", true);
            }
        }
        return CarApi.ok(car);
    }

    // ---------------------------------------------------------------- booking

    /**
     * Places a service order for a customer: a shop's service (garageToServiceId) or a road rescue
     * (serviceTypeCode roadRescue, no shop). The order is kept in {@link #PLACED_ORDERS}; the
     * answer is its id.
     */
    private static StandInServer.Response placeServiceOrder(StandInServer server, StandInServer.Request r)
            throws IOException {
        long customerId = number(r, "customerId");
        String mobile = r.param("mobile", "");
        String code = r.param("serviceTypeCode", "");
        if (customerId == 0) {
            return CarApi.fail("请先登录");
        }
        if (mobile.trim().isEmpty()) {
            return CarApi.fail("请输入手机号");
        }
        JsonObject order = new JsonObject();
        JsonObject garageInfo = new JsonObject();
        long id = NEXT_ORDER_ID.getAndIncrement();
        order.addProperty("keyId", id);
        order.addProperty("orderId", id);
        order.addProperty("orderNo", "S" + id);
        order.addProperty("createTime", now());
        order.addProperty("customerId", customerId);
        order.addProperty("mobile", mobile);
        order.addProperty("serviceTypeCode", code);
        order.addProperty("carId", number(r, "carId"));
        order.addProperty("carModel", r.param("carModel", ""));
        order.addProperty("platformNumber", r.param("platformNumber", ""));
        order.addProperty("reservationTime", r.param("reservationTime", ""));
        order.addProperty("couponId", number(r, "couponId"));
        for (String key : Arrays.asList("lon", "lat", "location", "sourceProduct", "source")) {
            order.addProperty(key, r.param(key, ""));
        }
        order.addProperty("ourceType", r.param("sourceType", ""));
        // Booked and waiting for the customer at the shop (or for the rescuers): the state in
        // which the detail screens offer a cancel.
        order.addProperty("orderStatus", "waitingEnterShop");
        order.addProperty("currentState", "roadRescue".equals(code) ? "待处理" : "预约成功");
        order.addProperty("cancelOrder", false);
        if ("roadRescue".equals(code)) {
            order.addProperty("orderType", "carRescue");
            order.addProperty("orderName", "道路救援");
        } else {
            JsonObject s = service(server, number(r, "garageToServiceId"));
            JsonObject g = s == null ? null : garage(server, s.get("garageId").getAsLong());
            if (g == null || !g.get("enabled").getAsBoolean()) {
                return CarApi.fail("no such service");
            }
            order.addProperty("orderType", "carService");
            order.add("orderName", s.get("projectName"));
            order.add("garageId", g.get("keyId"));
            order.add("garageName", g.get("garageName"));
            order.add("serviceTypeId", new JsonPrimitive(s.get("serviceTypeId").getAsLong()));
            order.add("productPrice", s.get("price"));
            order.add("orderAmountPrice", s.get("price"));
            for (String key : Arrays.asList("garageName", "address", "garageMobile", "marsLat", "marsLon", "shopHours")) {
                garageInfo.add(key, g.get(key));
            }
        }
        JsonObject placed = new JsonObject();
        placed.add("order", order);
        placed.add("garageInfoMap", garageInfo);
        PLACED_ORDERS.add(placed);
        return CarApi.ok(new JsonPrimitive(String.valueOf(id)));
    }
}
