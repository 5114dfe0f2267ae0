package com.dorritro.android.dabaicar.stubserver;

/**
 * An answer with a code other than "0" (e.g. "401", login needed), its message, and data if any.
 */
class ApiError extends Exception {

    final String code;
    final Object data;

    ApiError(String code, String message) {
        this(code, message, null);
    }

    ApiError(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    static ApiError needLogin() {
        return new ApiError("401", "登录已失效，请重新登录");
    }
}
