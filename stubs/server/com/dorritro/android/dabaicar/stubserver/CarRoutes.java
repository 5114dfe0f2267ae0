package com.dorritro.android.dabaicar.stubserver;

import static com.dorritro.android.dabaicar.stubserver.StubServer.num;
import static com.dorritro.android.dabaicar.stubserver.StubServer.obj;
import static com.dorritro.android.dabaicar.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Car list search with the app's condition keys, its filter options, brands and series, the models
 * of a series, wish-list subscriptions, cities and the located city, hot words.
 */
class CarRoutes {

    static final int PER_PAGE = 10;
    /**
     * Cars per page of the car list search (the data file holds a few cars, so the list pages).
     */
    static final int SKUS_PER_PAGE = 5;
    /**
     * Query keys that are no sku condition.
     */
    private static final List<String> NOT_CONDITIONS = Arrays.asList("page", "per_page", "city_id", "keyword", "sort");
    /**
     * The app's brand and series condition keys (TabSelectCarFragment BRAND_KEY, SERIE_KEY), and
     * the sku fields they select on.
     */
    static final String BRAND_KEY = "brand";
    static final String SERIE_KEY = "serie";

    static void register(final StubServer s) {
        s.on("GET", "app/v1/skus/search", req -> {
            List<JsonObject> found = search(s, req.params);
            int page = req.page();
            int totalPage = Math.max(1, (found.size() + SKUS_PER_PAGE - 1) / SKUS_PER_PAGE);
            JsonArray list = new JsonArray();
            for (JsonObject sku : found.subList(Math.min(found.size(), (page - 1) * SKUS_PER_PAGE), Math.min(found.size(), page * SKUS_PER_PAGE))) {
                JsonObject series = s.find("series", "id", str(sku, "series_id"));
                list.add(obj("id", str(sku, "id"), "wname", name(s, sku), "image_path", image(sku),
                        "corner_image", "", "per_pay", str(sku, "per_pay"), "down_payment", num(sku.get("down_payment").getAsDouble()),
                        "lease_term", str(sku, "lease_term"), "vendor_price", num(sku.get("vendor_price").getAsDouble()),
                        "app_link", link(sku), "series_id", str(series, "id"), "price_range", priceRange(s, str(sku, "series_id"))));
            }
            return obj("has_more", page < totalPage ? "1" : "0", "total_page", String.valueOf(totalPage),
                    "page", String.valueOf(page), "per_page", String.valueOf(SKUS_PER_PAGE), "data", obj("list", list));
        });

        s.on("GET", "app/v1/skus/search/option", req -> {
            JsonArray brands = new JsonArray();
            JsonArray hot = new JsonArray();
            for (JsonObject brand : s.list("brands")) {
                JsonObject bean = brandBean(s, brand);
                brands.add(bean);
                if ("1".equals(str(brand, "hot"))) {
                    hot.add(bean);
                }
            }
            JsonArray filters = new JsonArray();
            for (JsonObject filter : s.list("filters")) {
                JsonObject copy = filter.deepCopy();
                for (JsonElement item : copy.getAsJsonArray("lists")) {
                    item.getAsJsonObject().addProperty("condition_key", str(filter, "condition_key"));
                }
                filters.add(copy);
            }
            JsonArray sorts = new JsonArray();
            for (JsonObject sort : s.list("sorts")) {
                JsonObject copy = sort.deepCopy();
                copy.addProperty("condition_key", "sort");
                sorts.add(copy);
            }
            return obj("brands", brands, "spread", obj("hot_brands", obj("title", "热门品牌", "list", hot)),
                    "filter", filters, "sort", sorts);
        });

        s.on("GET", "app/v1/skus/brand/series", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject series : s.list("series")) {
                if (str(series, "brand_id").equals(req.param("brand_id"))) {
                    JsonObject brand = s.find("brands", "id", str(series, "brand_id"));
                    list.add(obj("name", str(series, "name"), "img", "{base}img/series" + str(series, "id") + ".png",
                            "icon", "{base}img/series" + str(series, "id") + ".png", "initial", str(brand, "initial"),
                            "condition_key", SERIE_KEY, "condition_value", str(series, "id"), "has_series", "0"));
                }
            }
            return obj("list", list);
        });

        s.on("GET", "app/v1/skus/getModelsList", req -> {
            JsonObject series = s.find("series", "id", req.param("series_id"));
            if (series == null) {
                throw new ApiError("1020", "车系不存在");
            }
            JsonObject brand = s.find("brands", "id", str(series, "brand_id"));
            JsonArray list = new JsonArray();
            for (JsonObject sku : onSale(s, req.param("city_id"))) {
                if (str(sku, "series_id").equals(str(series, "id"))) {
                    list.add(obj("target", str(sku, "id"), "model_name", str(sku, "model_name"),
                            "scheme_price", num(sku.get("vendor_price").getAsDouble()),
                            "down_payment", num(sku.get("down_payment").getAsDouble()), "app_link", link(sku)));
                }
            }
            return obj("series_name", str(brand, "name") + str(series, "name"), "logo_url", brandIcon(brand), "list", list);
        });

        s.on("POST", "app/v1/skus/subscribe", req -> {
            ServerState.User user = req.requireUser();
            String name = req.require("subscribe_name", "请填写想要的车型");
            user.wishes.add(name);
            MineRoutes.addMessage(user, "1", "心愿车型已登记", "有“" + name + "”的车源时会第一时间通知您", "dabaicar://choose_car", "去看看");
            req.message = "登记成功，有车源会第一时间通知您";
            return new JsonObject();
        });

        s.on("GET", "app/v1/home/cities", req -> {
            JsonArray groups = new JsonArray();
            JsonArray hot = new JsonArray();
            Map<String, JsonArray> byLetter = new TreeMap<>();
            for (JsonObject city : s.list("cities")) {
                JsonObject bean = obj("city_name", str(city, "city_name"), "city_id", str(city, "city_id"));
                if ("1".equals(str(city, "is_hot"))) {
                    hot.add(bean);
                }
                if (!byLetter.containsKey(str(city, "letter"))) {
                    byLetter.put(str(city, "letter"), new JsonArray());
                }
                byLetter.get(str(city, "letter")).add(bean);
            }
            groups.add(obj("letter", "热门", "is_hot", "1", "city_list", hot));
            for (Map.Entry<String, JsonArray> group : byLetter.entrySet()) {
                groups.add(obj("letter", group.getKey(), "is_hot", "0", "city_list", group.getValue()));
            }
            return obj("cities", groups);
        });

        s.on("GET", "app/v1/home/areas/current", req -> {
            JsonObject city = nearest(s.list("cities"), req.param("longitude"), req.param("latitude"));
            if (city == null) {
                throw new ApiError("1021", "定位失败");
            }
            JsonObject province = s.find("provinces", "id", str(city, "province_id"));
            return obj("city_id", str(city, "city_id"), "city_name", str(city, "city_name"),
                    "province_id", str(province, "id"), "province_name", str(province, "area_name"),
                    "district_id", "", "district_name", "");
        });

        s.on("GET", "app/v1/skus/search/hotWords", req -> {
            JsonObject hot = s.data.getAsJsonObject("hot_words");
            JsonArray words = new JsonArray();
            for (JsonElement word : hot.getAsJsonArray("words")) {
                words.add(obj("word", word.getAsString(), "app_jump", "dabaicar://search?keyword=" + word.getAsString(),
                        "is_highlight", words.size() == 0 ? "1" : "0"));
            }
            return obj("title", str(hot, "title"), "default_word", str(hot, "default_word"),
                    "max_number", str(hot, "max_number"), "hot_words", words);
        });
    }

    /**
     * The cars sold in the city (all cars for an unknown or empty city) that meet the conditions of
     * params: keyword, a "min-max" range or a comma list of values per sku field, and "sort"
     * ("field_asc" / "field_desc", else by id).
     */
    static List<JsonObject> search(StubServer s, Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        String keyword = params.containsKey("keyword") ? params.get("keyword").toLowerCase(Locale.ROOT) : "";
        for (JsonObject sku : onSale(s, params.get("city_id"))) {
            boolean match = (name(s, sku) + " " + str(sku, "level")).toLowerCase(Locale.ROOT).contains(keyword);
            for (Map.Entry<String, String> condition : params.entrySet()) {
                String field = BRAND_KEY.equals(condition.getKey()) ? "brand_id"
                        : SERIE_KEY.equals(condition.getKey()) ? "series_id" : condition.getKey();
                if (match && !NOT_CONDITIONS.contains(condition.getKey()) && sku.has(field)
                        && !condition.getValue().isEmpty()) {
                    match = meets(str(sku, field), condition.getValue());
                }
            }
            if (match) {
                found.add(sku);
            }
        }
        String sort = params.get("sort");
        if (sort != null && (sort.endsWith("_asc") || sort.endsWith("_desc"))) {
            final String field = sort.substring(0, sort.lastIndexOf('_'));
            Comparator<JsonObject> order = (a, b) -> Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble());
            Collections.sort(found, sort.endsWith("_asc") ? order : order.reversed());
        }
        return found;
    }

    private static boolean meets(String value, String condition) {
        int dash = condition.indexOf('-');
        if (dash >= 0) {
            double v = Double.parseDouble(value);
            String high = condition.substring(dash + 1);
            return v >= Double.parseDouble(condition.substring(0, dash)) && (high.isEmpty() || v < Double.parseDouble(high));
        }
        return Arrays.asList(condition.split(",")).contains(value);
    }

    static List<JsonObject> onSale(StubServer s, String cityId) {
        boolean known = s.find("cities", "city_id", cityId) != null;
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject sku : s.list("skus")) {
            JsonArray cities = sku.getAsJsonArray("cities");
            if (!known || cities == null || cities.toString().contains("\"" + cityId + "\"")) {
                result.add(sku);
            }
        }
        return result;
    }

    /**
     * Brand, series and model: "大众朗逸 2019款 1.5L 自动舒适版".
     */
    static String name(StubServer s, JsonObject sku) {
        JsonObject series = s.find("series", "id", str(sku, "series_id"));
        return str(s.find("brands", "id", str(sku, "brand_id")), "name") + str(series, "name") + " " + str(sku, "model_name");
    }

    static String image(JsonObject sku) {
        return "{base}img/sku" + str(sku, "id") + ".png";
    }

    static String link(JsonObject sku) {
        return "dabaicar://car_detail?sku_id=" + str(sku, "id");
    }

    static String brandIcon(JsonObject brand) {
        return "{base}img/brand" + str(brand, "id") + ".png";
    }

    static JsonObject brandBean(StubServer s, JsonObject brand) {
        boolean hasSeries = s.find("series", "brand_id", str(brand, "id")) != null;
        return obj("icon", brandIcon(brand), "img", brandIcon(brand), "name", str(brand, "name"),
                "condition_key", BRAND_KEY, "condition_value", str(brand, "id"), "initial", str(brand, "initial"),
                "has_series", hasSeries ? "1" : "0");
    }

    private static List<String> priceRange(StubServer s, String seriesId) {
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonObject sku : s.list("skus")) {
            if (str(sku, "series_id").equals(seriesId)) {
                min = Math.min(min, sku.get("vendor_price").getAsDouble());
                max = Math.max(max, sku.get("vendor_price").getAsDouble());
            }
        }
        return Arrays.asList(num(min), num(max));
    }

    /**
     * The item of places (with "lat"/"lng") nearest to the coordinates; null without coordinates.
     */
    static JsonObject nearest(List<JsonObject> places, String longitude, String latitude) {
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(longitude);
            lat = Double.parseDouble(latitude);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject place : places) {
            double dLat = place.get("lat").getAsDouble() - lat;
            double dLng = place.get("lng").getAsDouble() - lng;
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }
}
