/*
 * Null-safe checks that trim the input and then apply RegExpUtil's rules: isValidCode needs
 * exactly 6 digits, and isValidPassword needs at least 8 characters.
 */
package com.dorritro.android.dabaicar.util;

/**
 * Checks of the modify-password form: a 6-digit code and a new password of at least 8 characters.
 */
public class AccountUtils {

    public static boolean isValidCode(CharSequence code) {
        return code != null && RegExpUtil.isVerifyCode(code.toString().trim());
    }

    public static boolean isValidPassword(CharSequence password) {
        return password != null && RegExpUtil.isLegalPassword(password.toString().trim());
    }

}
