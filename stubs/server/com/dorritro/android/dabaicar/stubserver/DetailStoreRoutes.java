package com.dorritro.android.dabaicar.stubserver;

import static com.dorritro.android.dabaicar.stubserver.StubServer.num;
import static com.dorritro.android.dabaicar.stubserver.StubServer.obj;
import static com.dorritro.android.dabaicar.stubserver.StubServer.str;

import com.dorritro.android.dabaicar.stubserver.ServerState.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Car detail with its plans, models and store, collections, the nearest store, stores by province
 * and city, provinces, the signed-in user, and reservations with an SMS code.
 */
class DetailStoreRoutes {

    static void register(final StubServer s) {
        final ServerState state = s.state;

        s.on("GET", "app/v1/skus/detail", req -> {
            JsonObject sku = s.find("skus", "id", req.param("sku_id"));
            if (sku == null) {
                throw new ApiError("1040", "车型不存在或已下架");
            }
            String skuId = str(sku, "id");
            User user = req.user();
            JsonObject store = s.find("stores", "id", req.param("store_id"));
            if (store == null) {
                String cityId = !req.param("selected_city_id").isEmpty() ? req.param("selected_city_id") : req.param("current_city_id");
                store = s.find("stores", "city_id", cityId);
            }
            double price = sku.get("vendor_price").getAsDouble();
            JsonArray plans = new JsonArray();
            for (JsonObject plan : s.list("plans")) {
                double down = Math.round(price * plan.get("down_ratio").getAsDouble() * 100) / 100.0;
                int months = plan.get("months").getAsInt();
                // 4% a year on what is left, paid monthly (amounts in yuan)
                long perMonth = Math.round((price - down) * 10000 * (1 + 0.04 * months / 12) / months);
                plans.add(obj("id", str(plan, "id"), "sku_id", skuId, "title", str(plan, "title"),
                        "formated_down_payment", num(down) + "万", "retainage_per_pay", String.valueOf(perMonth),
                        "retainage_fenqi", String.valueOf(months), "can_select", "1"));
            }
            JsonArray models = new JsonArray();
            for (JsonObject other : s.list("skus")) {
                if (str(other, "series_id").equals(str(sku, "series_id"))) {
                    models.add(obj("attribute_value_id", str(other, "id"), "attribute_value_name", str(other, "model_name"),
                            "target", str(other, "id"), "is_selected", skuId.equals(str(other, "id"))));
                }
            }
            String name = CarRoutes.name(s, sku);
            boolean audited = user != null && "3".equals(user.auditStatus);
            List<String> slider = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                slider.add("{base}img/sku" + skuId + "_" + i + ".png");
            }
            return obj("sku_info", obj("id", skuId, "product_id", str(sku, "series_id"), "wname", name,
                            "formated_vendor_price", num(price), "series_id", str(sku, "series_id")),
                    "audit_status", audited ? "3" : "0", "user_credit", obj("audit_limit", audited ? "200000" : "0"),
                    "share", obj("title", name, "desc", "首付" + num(sku.get("down_payment").getAsDouble()) + "万，月供" + str(sku, "per_pay") + "元",
                            "url", "{base}h5/car?sku_id=" + skuId, "icon_url", CarRoutes.image(sku)),
                    "store", store == null ? null : storeBean(s, store), "store_name", str(store, "name"),
                    "is_collection", user != null && user.collections.contains(skuId) ? "1" : "0",
                    // a new reservation replaces the one the user has: the app asks first
                    "show_appointment_alert", user != null && !user.reservations.isEmpty() ? "1" : "0",
                    "btn_info", audited ? obj("btn_text", "立即购车", "jump_url", "{base}h5/order/confirm", "disable", 0,
                            "btn_action", obj("type", "1", "info", ""))
                            : obj("btn_text", "预约看车", "jump_url", "dabaicar://go_appointment", "disable", 0,
                            "btn_action", obj("type", "1", "info", "")),
                    "is_show_more_models", models.size() > 1 ? "1" : "0", "tags", sku.get("tags"), "calculate", plans,
                    "product_attribute", new Object[]{obj("attribute_id", "1", "attribute_name", "车型", "attr_values", models)},
                    "slider_image", slider,
                    "desc_url_list", new Object[]{obj("name", "参数配置", "link", "{base}h5/car_config?sku_id=" + skuId)},
                    "reservation_time", new String[]{"工作日 9:00-18:00", "周末 10:00-17:00"},
                    "trust_img", "{base}img/trust.png", "trust_img_detail", "{base}img/trust_detail.png",
                    "corner_image", "", "disable_select_store", "0", "car_live", obj("is_open", "0"));
        });

        s.on("POST", "app/v1/user/collection", req -> {
            User user = req.requireUser();
            String skuId = req.param("sku_id");
            if (s.find("skus", "id", skuId) == null) {
                throw new ApiError("1040", "车型不存在或已下架");
            }
            if ("1".equals(req.param("action"))) {
                user.collections.add(skuId);
            } else {
                user.collections.remove(skuId);
            }
            return new JsonObject();
        });

        s.on("GET", "app/v1/stores/nearest", req -> {
            JsonObject store = CarRoutes.nearest(s.list("stores"), req.header("DBC-Longitude"), req.header("DBC-Latitude"));
            if (store == null) {
                store = s.find("stores", "city_id", req.header("DBC-CityId"));
            }
            if (store == null) {
                store = s.list("stores").get(0);
            }
            return obj("store", storeBean(s, store));
        });

        s.on("GET", "app/v1/stores", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject store : s.list("stores")) {
                JsonObject city = s.find("cities", "city_id", str(store, "city_id"));
                if ((req.param("city_id").isEmpty() || req.param("city_id").equals(str(store, "city_id")))
                        && (req.param("province_id").isEmpty() || req.param("province_id").equals(str(city, "province_id")))) {
                    found.add(store);
                }
            }
            int page = req.page();
            JsonArray list = new JsonArray();
            for (JsonObject store : found.subList(Math.min(found.size(), (page - 1) * CarRoutes.PER_PAGE),
                    Math.min(found.size(), page * CarRoutes.PER_PAGE))) {
                list.add(storeBean(s, store));
            }
            return obj("total_num", String.valueOf(found.size()),
                    "has_more", page * CarRoutes.PER_PAGE < found.size() ? "1" : "0", "list", list);
        });

        s.on("GET", "app/v1/home/areas", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject province : s.list("provinces")) {
                list.add(obj("id", str(province, "id"), "area_name", str(province, "area_name"), "parent_id", "1"));
            }
            for (JsonObject city : s.list("cities")) {
                list.add(obj("id", str(city, "city_id"), "area_name", str(city, "city_name"), "parent_id", str(city, "province_id")));
            }
            return obj("list", list);
        });

        s.on("GET", "app/v1/user/sign/info", req -> {
            User user = req.user();
            return obj("is_login", user == null ? "0" : "1", "user_info", MineRoutes.userInfo(user));
        });

        s.on("POST", "app/v1/reservation/submit", req -> {
            JsonObject failed = obj("app_jump", "");
            String phone = req.param("mobile");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiError("1002", "请输入正确的手机号", failed);
            }
            JsonObject sku = s.find("skus", "id", req.param("sku_id"));
            JsonObject store = s.find("stores", "id", req.param("store_id"));
            if (sku == null || store == null) {
                throw new ApiError("1041", "请选择车型和门店", failed);
            }
            if ("1".equals(str(store, "status"))) {
                throw new ApiError("1042", "该门店即将开业，请选择其他门店", failed);
            }
            User signedIn = req.user();
            boolean ownPhone = signedIn != null && signedIn.phone.equals(phone) && req.param("code").isEmpty();
            if (!ownPhone && !state.useCode(phone, ServerState.ACTION_RESERVE, req.param("code"))) {
                throw new ApiError("1004", "验证码错误或已失效", failed);
            }
            User user = state.users.containsKey(phone) ? state.users.get(phone) : MineRoutes.newUser(s, phone);
            String id = String.valueOf(state.next());
            String detailUrl = "{base}h5/reservation?id=" + id;
            user.reservations.add(obj("id", id, "sku_id", str(sku, "id"), "store_id", str(store, "id"),
                    "created_at", ServerState.now(), "detail_url", detailUrl));
            MineRoutes.addMessage(user, "1", "预约成功", "您已预约" + str(store, "name") + "看" + CarRoutes.name(s, sku),
                    detailUrl, "查看预约");
            req.message = "预约成功";
            return obj("token", state.newToken(user), "signer_id", user.signerId, "app_jump", detailUrl);
        });
    }

    static JsonObject storeBean(StubServer s, JsonObject store) {
        JsonObject city = s.find("cities", "city_id", str(store, "city_id"));
        JsonObject province = s.find("provinces", "id", str(city, "province_id"));
        return obj("id", str(store, "id"), "name", str(store, "name"), "address", str(store, "address"),
                "phone", str(store, "phone"), "status", str(store, "status"), "city_id", str(city, "city_id"),
                "city", str(city, "city_name"), "province_id", str(province, "id"), "province", str(province, "area_name"),
                "lat", store.get("lat"), "lng", store.get("lng"));
    }
}
