package com.dorritro.android.dabaicar.stubserver;

import static com.dorritro.android.dabaicar.stubserver.StubServer.num;
import static com.dorritro.android.dabaicar.stubserver.StubServer.obj;
import static com.dorritro.android.dabaicar.stubserver.StubServer.str;

import com.dorritro.android.dabaicar.stubserver.ServerState.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home page of a city (floors, banners, brands, pre-sale and group sale, tips), the car-buying
 * steps, group-sale reminders, the tab config, the startup ad and the privacy statement.
 */
class HomeRoutes {

    static void register(final StubServer s) {
        s.on("GET", "app/v1/getIndexConfig", req -> {
            JsonObject home = s.data.getAsJsonObject("home");
            JsonObject city = s.find("cities", "city_id", req.param("city_id"));
            if (city == null) {
                city = s.list("cities").get(0);
            }
            String cityId = str(city, "city_id");

            JsonArray brandIcons = new JsonArray();
            for (JsonObject brand : s.list("brands")) {
                brandIcons.add(obj("brand_name", str(brand, "name"), "condition_key", CarRoutes.BRAND_KEY,
                        "condition_value", str(brand, "id"), "condition_name", str(brand, "name"),
                        "image", CarRoutes.brandIcon(brand), "app_jump", "dabaicar://choose_car?" + CarRoutes.BRAND_KEY + "=" + str(brand, "id")));
            }
            JsonArray floors = new JsonArray();
            int index = 0;
            for (JsonObject floor : StubServer.objects(home.getAsJsonArray("floors"))) {
                Map<String, String> conditions = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : floor.entrySet()) {
                    conditions.put(entry.getKey(), entry.getValue().getAsString());
                }
                conditions.put("city_id", cityId);
                List<JsonObject> found = CarRoutes.search(s, conditions);
                String type = str(floor, "floor_type");
                JsonArray skus = new JsonArray();
                for (JsonObject sku : found.subList(0, Math.min(found.size(), Integer.parseInt(str(floor, "count"))))) {
                    JsonObject entity = skuEntity(s, sku);
                    if ("3".equals(type)) {
                        // a rolling floor's cars are on offer until the end of today
                        entity.addProperty("count_down", ServerState.today() + " 23:59:59");
                        entity.addProperty("count_down_check", true);
                    }
                    skus.add(entity);
                }
                // SKU floors (1) list their cars, activity blocks (2) show their images, a rolling
                // floor (3) scrolls its cars sideways
                if (skus.size() > 0) {
                    JsonObject entity = obj("floor_type", type, "title", str(floor, "title"),
                            "per_row_count", floor.get("per_row_count"), "count", String.valueOf(skus.size()),
                            "floor_index", index++, "app_jump", "dabaicar://choose_car",
                            "1".equals(type) ? "skus" : "2".equals(type) ? "active_blocks" : "roll_floors", skus);
                    if ("3".equals(type)) {
                        entity.add("image_type", floor.get("image_type"));
                        entity.addProperty("roll_floor_title_background", str(floor, "roll_floor_title_background"));
                        entity.addProperty("roll_floor_corner_mark", str(floor, "roll_floor_corner_mark"));
                    }
                    floors.add(entity);
                }
            }
            int storesInCity = 0;
            for (JsonObject store : s.list("stores")) {
                storesInCity += cityId.equals(str(store, "city_id")) ? 1 : 0;
            }
            JsonObject tips = home.getAsJsonObject("tips").deepCopy();
            tips.addProperty("title", String.format(str(tips, "title"), s.list("stores").size(), str(city, "city_name"), storesInCity));
            JsonObject hotWords = s.data.getAsJsonObject("hot_words");
            JsonArray words = new JsonArray();
            for (JsonElement word : hotWords.getAsJsonArray("words")) {
                words.add(obj("word", word.getAsString(), "app_jump", "dabaicar://search?keyword=" + word.getAsString()));
            }
            return obj("operation", obj("brand_and_price", obj("title", str(home, "brand_title"), "brand_icons", brandIcons),
                            "banners", home.get("banners"), "train", home.get("train")),
                    "default_word", obj("word", str(hotWords, "default_word"), "app_jump", "dabaicar://search?keyword=" + str(hotWords, "default_word")),
                    "hot_words", words, "floors", floors, "tel", home.get("tel"), "tips", tips,
                    "single_sun", home.get("single_sun"), "activity_floors", activityFloors(s, cityId));
        });

        s.on("GET", "app/v1/order/carProcess", req -> {
            JsonObject steps = s.data.getAsJsonObject("steps");
            User user = req.user();
            JsonObject reservation = user == null || user.reservations.isEmpty() ? null
                    : user.reservations.get(user.reservations.size() - 1);
            return obj("title", str(steps, "title"), "desc", str(steps, "desc"), "img", "{base}img/steps.png",
                    "step_list", steps.get("steps"), "step_index", reservation == null ? "1" : "2",
                    "show_card", reservation == null ? "0" : "1", "date", str(reservation, "created_at"),
                    "app_link", reservation == null ? "dabaicar://choose_car" : str(reservation, "detail_url"));
        });

        s.on("POST", "app/v1/subscribe/activity", req -> {
            User user = req.requireUser();
            String item = req.require("act_item_id", "参数错误");
            JsonObject sale = null;
            for (JsonObject groupSale : StubServer.objects(s.data.getAsJsonObject("home").getAsJsonArray("group_sale"))) {
                sale = item.equals(str(groupSale, "act_item_id")) ? groupSale : sale;
            }
            if (sale == null) {
                throw new ApiError("1030", "活动不存在");
            }
            if (!user.subscriptions.add(item)) {
                throw new ApiError("1031", "您已订阅过该活动提醒");
            }
            MineRoutes.addMessage(user, "2", "团购提醒已设置", str(sale, "slide_title") + "开团时会提醒您",
                    "dabaicar://car_detail?sku_id=" + str(sale, "sku_id"), "查看车型");
            req.message = "订阅成功，开团时提醒您";
            return new JsonObject();
        });

        s.on("GET", "app/v1/getTab", req -> s.data.get("tabs"));

        s.on("GET", "app/v1/advertisements", req -> {
            JsonObject ad = s.data.getAsJsonObject("start_ad").deepCopy();
            ad.addProperty("is_show", "1");
            ad.addProperty("always_show", "0");
            JsonObject statement = s.data.getAsJsonObject("statement").deepCopy();
            statement.addProperty("alert", "1");
            return obj("start_ad", ad, "statement", statement);
        });
    }

    static JsonObject skuEntity(StubServer s, JsonObject sku) {
        JsonObject brand = s.find("brands", "id", str(sku, "brand_id"));
        JsonArray tags = sku.getAsJsonArray("tags");
        return obj("sku_id", str(sku, "id"), "wname", CarRoutes.name(s, sku), "rental_per_amount", str(sku, "per_pay"),
                "down_payment", num(sku.get("down_payment").getAsDouble()), "tag", tags.size() > 0 ? tags.get(0).getAsString() : "",
                "brand_image", CarRoutes.brandIcon(brand), "product_name", str(sku, "model_name"), "brand_name", str(brand, "name"),
                "image", CarRoutes.image(sku), "app_jump", CarRoutes.link(sku));
    }

    /**
     * The pre-sale block and the group sales of the cars sold in the city; each group sale runs for
     * its "hours" from the start of today.
     */
    private static JsonObject activityFloors(StubServer s, String cityId) {
        JsonObject home = s.data.getAsJsonObject("home");
        List<JsonObject> onSale = CarRoutes.onSale(s, cityId);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        long start = midnight.getTimeInMillis() / 1000;
        JsonObject preSale = home.getAsJsonObject("pre_sale").deepCopy();
        JsonArray tabs = new JsonArray();
        for (JsonObject tab : StubServer.objects(preSale.getAsJsonArray("tabs"))) {
            JsonArray items = new JsonArray();
            for (JsonElement skuId : tab.getAsJsonArray("sku_ids")) {
                JsonObject sku = s.find("skus", "id", skuId.getAsString());
                if (onSale.contains(sku)) {
                    double down = sku.get("down_payment").getAsDouble();
                    items.add(obj("act_id", "6" + str(sku, "id"), "sku_id", str(sku, "id"), "model_name", CarRoutes.name(s, sku),
                            "image", CarRoutes.image(sku), "down_payment", num(down * 10000), "discount_payment", num(down * 9000),
                            "discount", "9折", "act_status", "1", "start_timestamp", String.valueOf(start),
                            "end_timestamp", String.valueOf(start + 7 * 86400), "app_jump_url", CarRoutes.link(sku)));
                }
            }
            tabs.add(obj("title", str(tab, "title"), "items", items));
        }
        preSale.add("tabs", tabs);
        JsonArray groupSales = new JsonArray();
        for (JsonObject sale : StubServer.objects(home.getAsJsonArray("group_sale"))) {
            JsonObject sku = s.find("skus", "id", str(sale, "sku_id"));
            if (onSale.contains(sku)) {
                JsonObject item = sale.deepCopy();
                item.remove("hours");
                item.remove("starts_in_hours");
                // a group sale opens at the start of today, or as many hours later as it says
                long saleStart = start + (sale.has("starts_in_hours") ? sale.get("starts_in_hours").getAsLong() * 3600 : 0);
                long end = saleStart + sale.get("hours").getAsLong() * 3600;
                item.addProperty("wname", CarRoutes.name(s, sku));
                item.addProperty("image", CarRoutes.image(sku));
                item.addProperty("down_payment", num(sku.get("down_payment").getAsDouble()));
                item.addProperty("start_timestamp", String.valueOf(saleStart));
                item.addProperty("end_timestamp", String.valueOf(end));
                item.addProperty("start_at", ServerState.day(new Date(saleStart * 1000)));
                item.addProperty("end_at", ServerState.day(new Date(end * 1000)));
                item.addProperty("progress", "0");
                item.addProperty("app_jump_url", CarRoutes.link(sku));
                groupSales.add(item);
            }
        }
        return obj("pre_sale", preSale, "group_sale", groupSales);
    }
}
