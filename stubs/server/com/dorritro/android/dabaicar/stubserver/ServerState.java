package com.dorritro.android.dabaicar.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * What the server remembers: users by phone, pending SMS codes per phone and action, login tokens,
 * WeChat users of the live host, and the sign-in log.
 */
class ServerState {

    static final int ACTION_REGISTER = 1;
    static final int ACTION_LOGIN = 2;
    static final int ACTION_RESET = 3;
    static final int ACTION_PASSWORD = 4;
    static final int ACTION_RESERVE = 5;

    static class User {
        final String phone;
        final String signerId;
        String password;
        final List<JsonObject> coupons = new ArrayList<>();
        final List<String> signDays = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Set<String> readMessages = new LinkedHashSet<>();
        final Set<String> collections = new LinkedHashSet<>();
        final List<JsonObject> reservations = new ArrayList<>();
        final Set<String> subscriptions = new LinkedHashSet<>();
        final List<String> wishes = new ArrayList<>();
        /** "3" once the user's credit audit has passed (set only by a test, see StubServer.passAudit). */
        String auditStatus = "0";
        /** The user's overdue order, null if none (set only by a test, see StubServer.overdue). */
        JsonObject overdue;

        User(String phone, String signerId) {
            this.phone = phone;
            this.signerId = signerId;
        }
    }

    static class WxUser {
        final String openId;
        final String name;
        final String inviteCode;
        String invitedBy = "";
        double money;

        WxUser(String openId, String name, String inviteCode) {
            this.openId = openId;
            this.name = name;
            this.inviteCode = inviteCode;
        }
    }

    final Map<String, User> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, WxUser> wxUsers = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();
    final List<String> signLog = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence = 100;

    int next() {
        return ++sequence;
    }

    String issueCode(String phone, int action) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + action, code);
        StubServer.log("SMS code for " + phone + " (action " + action + "): " + code);
        return code;
    }

    /**
     * True when code is the pending one for phone and action; a code is used once.
     */
    boolean useCode(String phone, int action, String code) {
        String key = phone + "#" + action;
        if (code != null && !code.isEmpty() && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    User newUser(String phone) {
        User user = new User(phone, String.valueOf(next()));
        users.put(phone, user);
        return user;
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.phone);
        return token;
    }

    User userByToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : users.get(phone);
    }

    static String today() {
        return day(new Date());
    }

    static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }
}
