package com.dorritro.android.dabaicar.stubserver;

import com.dorritro.android.dabaicar.stubserver.ServerState.User;
import com.google.gson.JsonObject;

/**
 * SMS codes, login by code or password, register, reset and set password, logout.
 */
class AuthRoutes {

    static void register(final StubServer s) {
        final ServerState state = s.state;

        s.on("POST", "app/v1/code", req -> {
            int action = parseAction(req.param("action"));
            String phone = req.param("mobile");
            if (action == ServerState.ACTION_PASSWORD && phone.isEmpty()) {
                phone = req.requireUser().phone;
            }
            checkPhone(phone);
            User user = state.users.get(phone);
            if (action == ServerState.ACTION_REGISTER && user != null) {
                throw new ApiError("1010", "该手机号已注册，请直接登录");
            }
            if (action == ServerState.ACTION_RESET && user == null) {
                throw new ApiError("1011", "该手机号尚未注册");
            }
            state.issueCode(phone, action);
            req.message = "验证码已发送";
            return new JsonObject();
        });

        s.on("POST", "app/v1/login", req -> {
            String phone = req.param("mobile");
            checkPhone(phone);
            User user = state.users.get(phone);
            if ("2".equals(req.param("type"))) {
                if (user == null || user.password == null || !user.password.equals(req.param("password"))) {
                    throw new ApiError("1003", "手机号或密码错误");
                }
            } else {
                checkCode(state, phone, ServerState.ACTION_LOGIN, req.param("code"));
                if (user == null) {
                    user = MineRoutes.newUser(s, phone);
                }
            }
            return loginResult(state, user);
        });

        s.on("POST", "app/v1/register", req -> {
            String phone = req.param("mobile");
            checkPhone(phone);
            if (state.users.containsKey(phone)) {
                throw new ApiError("1010", "该手机号已注册，请直接登录");
            }
            checkCode(state, phone, ServerState.ACTION_REGISTER, req.param("code"));
            req.message = "注册成功";
            return loginResult(state, MineRoutes.newUser(s, phone));
        });

        s.on("POST", "app/v1/reset", req -> {
            String phone = req.param("mobile");
            checkPhone(phone);
            User user = state.users.get(phone);
            if (user == null) {
                throw new ApiError("1011", "该手机号尚未注册");
            }
            String password = checkPassword(req.param("password"));
            checkCode(state, phone, ServerState.ACTION_RESET, req.param("code"));
            user.password = password;
            req.message = "密码已重置，请用新密码登录";
            return new JsonObject();
        });

        s.on("POST", "app/v1/password/set", req -> {
            User user = req.requireUser();
            String password = checkPassword(req.param("new_password"));
            checkCode(state, user.phone, ServerState.ACTION_PASSWORD, req.param("code"));
            user.password = password;
            req.message = "密码设置成功";
            return new JsonObject();
        });

        s.on("POST", "app/v1/logout", req -> {
            state.tokens.remove(req.header("DBC-Token"));
            return new JsonObject();
        });
    }

    static JsonObject loginResult(ServerState state, User user) {
        return StubServer.obj("token", state.newToken(user), "signer_id", user.signerId);
    }

    static void checkPhone(String phone) throws ApiError {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("1002", "请输入正确的手机号");
        }
    }

    static void checkCode(ServerState state, String phone, int action, String code) throws ApiError {
        if (!state.useCode(phone, action, code)) {
            throw new ApiError("1004", "验证码错误或已失效");
        }
    }

    private static String checkPassword(String password) throws ApiError {
        if (password.length() < 8) {
            throw new ApiError("1005", "密码至少8位");
        }
        return password;
    }

    private static int parseAction(String action) throws ApiError {
        try {
            return Integer.parseInt(action);
        } catch (NumberFormatException e) {
            throw new ApiError("1001", "参数错误");
        }
    }
}
