package com.dorritro.android.dabaicar.stubserver;

import static com.dorritro.android.dabaicar.stubserver.StubServer.obj;
import static com.dorritro.android.dabaicar.stubserver.StubServer.str;

import com.dorritro.android.dabaicar.stubserver.ServerState.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The user centre, messages per category with read marks, daily sign-in with its coupon, and
 * coupons.
 */
class MineRoutes {

    static void register(final StubServer s) {

        s.on("GET", "app/v1/ucenter/index", req -> {
            User user = req.user();
            JsonObject reservation = user == null || user.reservations.isEmpty() ? null
                    : user.reservations.get(user.reservations.size() - 1);
            JsonObject answer = obj("user_info", userInfo(user), "menu_list", s.data.get("menu"),
                    "notify_jump", user == null ? "dabaicar://login" : "dabaicar://message_center");
            if (reservation == null) {
                answer.addProperty("state_text", user == null ? "登录后查看您的预约" : "您还没有预约车辆");
                answer.addProperty("state_sub_text", "低首付，轻松开新车");
                answer.addProperty("btn_text", "去选车");
                answer.addProperty("btn_url", "dabaicar://choose_car");
            } else {
                JsonObject sku = s.find("skus", "id", str(reservation, "sku_id"));
                JsonObject store = s.find("stores", "id", str(reservation, "store_id"));
                answer.add("reservation_info", obj("detail_url", str(reservation, "detail_url"),
                        "sku_info", obj("wname", CarRoutes.name(s, sku), "image_path", CarRoutes.image(sku),
                                "sku_attribute", new Object[]{obj("attribute_value_name", str(sku, "model_name")),
                                        obj("attribute_value_name", str(store, "name"))})));
                answer.addProperty("state_text", "已预约");
                answer.addProperty("state_sub_text", "请于" + str(reservation, "created_at") + "后三日内到店看车");
                answer.addProperty("btn_text", "查看预约");
                answer.addProperty("btn_url", str(reservation, "detail_url"));
            }
            return answer;
        });

        s.on("GET", "app/v1/user/auto/overdue", req -> {
            User user = req.requireUser();
            return user.overdue != null ? user.overdue : obj("type", 0, "is_overdue", false, "order_id", 0);
        });

        s.on("GET", "app/v1/notification/info", req -> {
            User user = req.requireUser();
            return obj("unread_num", String.valueOf(unread(user, null)));
        });

        s.on("GET", "app/v1/notification", req -> {
            User user = req.requireUser();
            JsonArray list = new JsonArray();
            for (JsonObject type : s.list("message_types")) {
                String typeId = str(type, "type");
                JsonObject last = null;
                for (JsonObject message : user.messages) {
                    last = typeId.equals(str(message, "type")) ? message : last;
                }
                int unread = unread(user, typeId);
                list.add(obj("title", str(type, "title"), "type", typeId, "icon_url", str(type, "icon_url"),
                        "last_message_content", last == null ? "暂无消息" : str(last, "title"),
                        "last_message_time", str(last, "created_at"),
                        "jump_url", "dabaicar://message_detail?type=" + typeId + "&title=" + str(type, "title"),
                        "red_dot", obj("show_unread_message_num", unread > 0 ? "2" : "0",
                                "unread_message_quantity", String.valueOf(unread))));
            }
            return obj("list", list);
        });

        s.on("GET", "app/v1/notification/list", req -> {
            User user = req.requireUser();
            String typeId = req.param("type_id");
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject message : user.messages) {
                if (typeId.equals(str(message, "type"))) {
                    messages.add(0, message);
                }
            }
            int page = req.page();
            JsonArray detail = new JsonArray();
            for (JsonObject message : messages.subList(Math.min(messages.size(), (page - 1) * CarRoutes.PER_PAGE),
                    Math.min(messages.size(), page * CarRoutes.PER_PAGE))) {
                JsonObject item = message.deepCopy();
                item.addProperty("red_flag", user.readMessages.contains(str(message, "message_id")) ? "0" : "1");
                detail.add(item);
            }
            return obj("type", typeId, "current_page", String.valueOf(page),
                    "has_more", page * CarRoutes.PER_PAGE < messages.size() ? "1" : "0", "detail", detail);
        });

        s.on("POST", "app/v1/notification/read", req -> {
            User user = req.requireUser();
            for (JsonObject message : user.messages) {
                if (req.param("type_id").equals(str(message, "type"))) {
                    user.readMessages.add(str(message, "message_id"));
                }
            }
            return new JsonObject();
        });

        s.on("GET", "app/v1/lfq/sign/info", req -> {
            User user = req.requireUser();
            JsonObject sign = s.data.getAsJsonObject("sign");
            JsonArray rewards = sign.getAsJsonArray("rewards");
            int streak = streak(user);
            boolean signedToday = user.signDays.contains(ServerState.today());
            // the week of the streak: the days signed, then the days to come
            int first = signedToday ? streak - 1 : streak;
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, -(first % rewards.size()));
            JsonArray days = new JsonArray();
            int total = 0;
            for (JsonObject coupon : user.coupons) {
                total += "sign".equals(str(coupon, "source")) ? Integer.parseInt(str(coupon, "face_value")) : 0;
            }
            for (int i = 0; i < rewards.size(); i++) {
                String date = ServerState.day(day.getTime());
                days.add(obj("has_sign_in", user.signDays.contains(date), "sign_text", "第" + (i + 1) + "天",
                        "credit_limit", rewards.get(i).getAsString(), "sign_in_date", date));
                day.add(Calendar.DAY_OF_YEAR, 1);
            }
            return obj("has_sign_in", signedToday, "has_sign_in_days", String.valueOf(streak),
                    "sign_in_credit_limit", String.valueOf(total),
                    "today_credit_limit", rewards.get((signedToday ? streak - 1 : streak) % rewards.size()).getAsString(),
                    "wlc_content", str(sign, "wlc_content"),
                    // SignActivity shows the rule as text (tv_description)
                    "sign_rule", str(s.data.getAsJsonObject("pages").getAsJsonObject("sign_rule"), "body"),
                    "sign_in_days", days);
        });

        s.on("GET", "app/v1/lfq/sign/broadcast", req -> {
            List<String> lines = new ArrayList<>(s.state.signLog);
            Collections.reverse(lines);
            return lines.subList(0, Math.min(10, lines.size()));
        });

        s.on("POST", "app/v1/lfq/signed", req -> {
            User user = req.requireUser();
            if (user.signDays.contains(ServerState.today())) {
                throw new ApiError("1050", "今天已经签到过了");
            }
            user.signDays.add(ServerState.today());
            JsonObject sign = s.data.getAsJsonObject("sign");
            JsonArray rewards = sign.getAsJsonArray("rewards");
            String money = rewards.get((streak(user) - 1) % rewards.size()).getAsString();
            addCoupon(user, str(sign, "coupon_name"), money, "0", sign.get("coupon_days").getAsInt(), "sign",
                    new JsonArray());
            String desc = "连续签到" + streak(user) + "天，获得" + money + "元" + str(sign, "coupon_name");
            addMessage(user, "2", "签到奖励已到账", desc, "dabaicar://coupon_list", "查看优惠券");
            s.state.signLog.add(user.phone.substring(0, 3) + "****" + user.phone.substring(7) + " 签到获得" + money + "元购车券");
            return obj("flag", "true", "extend_info", obj("coupon_info",
                    obj("money", money, "desc", desc, "jump", "dabaicar://coupon_list")));
        });

        s.on("GET", "app/v1/user/coupons", req -> {
            User user = req.requireUser();
            JsonArray list = new JsonArray();
            for (JsonObject coupon : user.coupons) {
                JsonObject item = coupon.deepCopy();
                if (str(coupon, "expires").compareTo(ServerState.today()) < 0) {
                    item.addProperty("status", "3");
                }
                list.add(item);
            }
            return obj("list", list, "use_info", s.data.get("coupon_use_info"));
        });
    }

    /**
     * A new user with the welcome coupons and messages.
     */
    static User newUser(StubServer s, String phone) {
        User user = s.state.newUser(phone);
        for (JsonObject welcome : s.list("welcome_coupons")) {
            addCoupon(user, str(welcome, "name"), str(welcome, "face_value"), str(welcome, "min_amount_limit"),
                    welcome.get("days").getAsInt(), "welcome", welcome.getAsJsonArray("limit_desc"));
        }
        for (JsonObject message : s.list("welcome_messages")) {
            addMessage(user, str(message, "type"), str(message, "title"), str(message, "desc"),
                    str(message, "jump"), str(message, "jump_text"));
        }
        return user;
    }

    static void addMessage(User user, String type, String title, String desc, String jump, String jumpText) {
        user.messages.add(obj("message_id", String.valueOf(user.messages.size() + 1), "type", type, "title", title,
                "desc", desc, "image", "", "app_style_type", "0", "created_at", ServerState.now(),
                "jump", jump, "jump_text", jumpText));
    }

    private static void addCoupon(User user, String name, String money, String minAmount, int days, String source,
                                  JsonArray limits) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, days);
        user.coupons.add(obj("id", String.valueOf(user.coupons.size() + 1), "coupon_id", source, "name", name,
                "slogan", money + "元", "description", "购车时抵扣" + money + "元", "status", "1", "face_value", money,
                "min_amount_limit", minAmount, "effected_date", ServerState.today() + "至" + ServerState.day(end.getTime()),
                "expires", ServerState.day(end.getTime()), "limit_desc", limits, "source", source));
    }

    static JsonObject userInfo(User user) {
        if (user == null) {
            return new JsonObject();
        }
        // the audit bar asks for the credit audit until it has passed
        boolean passed = "3".equals(user.auditStatus);
        return obj("mobile", user.phone, "truename", "", "audit_state", user.auditStatus,
                "audit_text", passed ? "信用审核已通过" : "未完成信用审核", "audit_title", "完善资料",
                "audit_sub_title", "提额更快", "arrow_title", "去审核", "arrow_jump_url", "{base}h5/audit",
                "show_audit_bar", passed ? "0" : "1");
    }

    private static int unread(User user, String typeId) {
        int count = 0;
        for (JsonObject message : user.messages) {
            if ((typeId == null || typeId.equals(str(message, "type")))
                    && !user.readMessages.contains(str(message, "message_id"))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Days signed in a row up to today (or up to yesterday when not signed today).
     */
    private static int streak(User user) {
        Calendar day = Calendar.getInstance();
        if (!user.signDays.contains(ServerState.today())) {
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        int count = 0;
        while (user.signDays.contains(ServerState.day(day.getTime()))) {
            count++;
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        return count;
    }
}
