/*
 * Null-safe predicates: a null string is always false, and the patterns are compiled once and must
 * match the whole string. Nothing is trimmed here, so callers trim first.
 */
package com.dorritro.android.dabaicar.util;

import java.util.regex.Pattern;

/**
 * Input rules of the login, register and reserve forms: a mainland mobile number is 11 digits
 * starting with 1, an sms code is 6 digits, a password at least 6 characters (8 for a new,
 * "legal" password).
 */
public class RegExpUtil {

    /**
     * "13812345678" matches; a leading "+86", spaces or dashes do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{6}$");
    /**
     * ASCII letters only, and at least one of them, so the empty string fails.
     */
    private static final Pattern LETTER = Pattern.compile("^[A-Za-z]+$");

    public static boolean isPhoneNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isMobileNumber(String s) {
        return isPhoneNumber(s);
    }

    public static boolean isVerifyCode(String s) {
        return s != null && SMS_CODE.matcher(s).matches();
    }

    public static boolean isSmsCode(String s) {
        return isVerifyCode(s);
    }

    public static boolean isPassword(String s) {
        // Only the length is checked, so six spaces pass.
        return s != null && s.length() >= 6;
    }

    public static boolean isLegalPassword(String s) {
        return s != null && s.length() >= 8;
    }

    public static boolean isLetter(String s) {
        return s != null && LETTER.matcher(s).matches();
    }

}
