package com.dorritro.android.dabaicar.stubserver;

import static com.dorritro.android.dabaicar.stubserver.StubServer.obj;
import static com.dorritro.android.dabaicar.stubserver.StubServer.str;

import com.dorritro.android.dabaicar.stubserver.ServerState.WxUser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * The live host of the ZS share-to-earn screens: WeChat login (with what the sign-in stand-in hands
 * over), the WeChat user, the live info, invite codes, logout.
 */
class ZsRoutes {

    static void register(final StubServer s) {
        final ServerState state = s.state;
        // WeChat users the live host already knows, with the money they have won (data.json)
        for (JsonElement seed : s.data.getAsJsonObject("live").getAsJsonArray("wx_users")) {
            JsonObject u = seed.getAsJsonObject();
            WxUser user = new WxUser(str(u, "open_id"), str(u, "name"), str(u, "invite_code"));
            user.money = u.get("money").getAsDouble();
            state.wxUsers.put(user.openId, user);
        }

        s.on("POST", "app/v1/user/wx/login", req -> {
            String openId = req.require("open_id", "微信授权失败");
            req.require("access_token", "微信授权失败");
            WxUser user = state.wxUsers.get(openId);
            if (user == null) {
                String tail = openId.length() > 4 ? openId.substring(openId.length() - 4) : openId;
                user = new WxUser(openId, "微信用户" + tail, "DBC" + state.next());
                state.wxUsers.put(openId, user);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            state.wxTokens.put(token, openId);
            return wxEntity(token, user);
        });

        s.on("GET", "app/v1/user", req -> {
            WxUser user = wxUser(state, req.param("token"));
            if (user == null) {
                throw new ApiError("404", "用户不存在");
            }
            return wxEntity(req.param("token"), user);
        });

        s.on("POST", "app/v1/user/logout", req -> {
            state.wxTokens.remove(req.param("token"));
            return new JsonObject();
        });

        s.on("POST", "app/v1/user/invite", req -> {
            WxUser user = wxUser(state, req.param("token"));
            if (user == null) {
                throw new ApiError("404", "用户不存在");
            }
            // the code is another WeChat user's invite code; a user takes one code
            WxUser inviter = null;
            for (WxUser other : state.wxUsers.values()) {
                inviter = other.inviteCode.equals(req.param("code")) ? other : inviter;
            }
            if (!user.invitedBy.isEmpty()) {
                throw new ApiError("1301", "您已填写过邀请码");
            } else if (inviter == user) {
                throw new ApiError("1302", "不能填写自己的邀请码");
            } else if (inviter == null) {
                throw new ApiError("1303", "邀请码不存在");
            }
            user.invitedBy = inviter.inviteCode;
            req.message = "邀请码已提交";
            return new JsonObject();
        });

        s.on("GET", "app/v2/live/info", req -> {
            WxUser user = wxUser(state, req.param("token"));
            if (user == null) {
                throw ApiError.needLogin();
            }
            JsonObject live = s.data.getAsJsonObject("live");
            Calendar start = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, live.get("start_hour").getAsInt());
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            long startTs = start.getTimeInMillis() / 1000;
            long endTs = startTs + live.get("minutes").getAsLong() * 60;
            long now = System.currentTimeMillis() / 1000;
            // 4 announced for today, 1 preparing (inside the early-entry window), 2 live, 3 ended
            long aheadTs = startTs - live.get("ahead_minutes").getAsLong() * 60;
            String status = now < aheadTs ? "4" : now < startTs ? "1" : now < endTs ? "2" : "3";
            int rank = 1;
            for (WxUser other : state.wxUsers.values()) {
                rank += other.money > user.money ? 1 : 0;
            }
            String money = String.format(Locale.ROOT, "%.2f", user.money);
            String liveNo = ServerState.today().replace("-", "");
            return obj("status", status, "now_ts", String.valueOf(now), "start_ts", String.valueOf(startTs),
                    "tips", "4".equals(status) ? "今晚" + live.get("start_hour").getAsInt() + "点开播" : "",
                    "money", money, "rank_num", String.valueOf(rank), "live_no", liveNo, "room_id", "room" + liveNo,
                    "relive_card_num", "0", "reward_money", str(live, "prize"), "freeze_money", "0.00",
                    "can_withdraw", user.money >= 10 ? "1" : "0",
                    "can_ahead_enter_minutes", str(live, "ahead_minutes"), "have_next_live", "1",
                    "withdraw_url", "{base}h5/withdraw", "rank_url", "{base}h5/rank", "activity_rule_url", "{base}h5/live_rule",
                    "withdraw_info", obj("status", user.money > 0 ? "1" : "0", "show_text", "可提现" + money + "元",
                            "btn_content", "去提现", "alert_title", "提现说明", "alert_content", "佣金满10元可提现"),
                    "share", obj("title", "邀你看直播，边看边赚", "desc", "输入邀请码" + user.inviteCode + "一起赚",
                            "url", "{base}h5/live_rule?invite=" + user.inviteCode, "icon_url", "{base}img/share.png"),
                    "invite", obj("can_input", user.invitedBy.isEmpty() ? "1" : "0", "code", user.inviteCode));
        });
    }

    private static WxUser wxUser(ServerState state, String token) {
        String openId = state.wxTokens.get(token);
        return openId == null ? null : state.wxUsers.get(openId);
    }

    private static JsonObject wxEntity(String token, WxUser user) {
        return obj("token", token, "name", user.name, "head_url", "{base}img/wx_head.png");
    }
}
