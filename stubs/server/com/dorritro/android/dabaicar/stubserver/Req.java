package com.dorritro.android.dabaicar.stubserver;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrora.android.encrypt.AesHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as the routes see it: its parameters (query and form, decrypted when they came
 * through the app's encrypt service), headers and the user of its DBC-Token.
 */
class Req {

    final StubServer server;
    final RecordedRequest raw;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    boolean encrypted;
    /**
     * The message of a successful answer.
     */
    String message = "";

    Req(StubServer server, RecordedRequest raw, String path) {
        this.server = server;
        this.raw = raw;
        this.path = path;
    }

    void readParams() throws ApiError {
        HttpUrl url = raw.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        String body = raw.getBody().clone().readUtf8();
        String type = raw.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        if (params.size() == 1 && params.containsKey("json")) {
            String plain = AesHelper.decrypt(server.context, params.get("json"));
            if (TextUtils.isEmpty(plain)) {
                throw new ApiError("400", "请求解密失败");
            }
            params.clear();
            JsonObject json = new JsonParser().parse(plain).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                params.put(entry.getKey(), entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString());
            }
            encrypted = true;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The parameter, "" when absent.
     */
    String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    String require(String name, String message) throws ApiError {
        String value = param(name);
        if (value.isEmpty()) {
            throw new ApiError("1001", message);
        }
        return value;
    }

    String header(String name) {
        String value = raw.getHeader(name);
        return value == null ? "" : value;
    }

    ServerState.User user() {
        return server.state.userByToken(header("DBC-Token"));
    }

    ServerState.User requireUser() throws ApiError {
        ServerState.User user = user();
        if (user == null) {
            throw ApiError.needLogin();
        }
        return user;
    }

    int page() {
        try {
            return Math.max(1, Integer.parseInt(param("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
