/*
 * Wraps AesEncryptionUtil so that any Throwable becomes an empty-string result instead of
 * propagating. The Context overloads take their seed from SeedAssetsReader, which caches it for
 * the process. The other overloads use the seed the caller passes.
 */
package com.lorrora.android.encrypt;

import android.content.Context;

/**
 * 加密和解密的使用请使用此类，不可使用AesEncryptionUtil
 */
public class AesHelper {

    /**
     * The seed may be null if the asset read failed. Anything thrown from that point on is caught
     * and returns an empty string.
     */
    public static String encrypt(Context context, String input) {
        String result = "";
        try {
            String seed = SeedAssetsReader.createSeed(context);
            result = AesEncryptionUtil.encrypt(input, seed);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * A failed decryption and an empty plaintext both return an empty string.
     */
    public static String decrypt(Context context, String input) {
        String result = "";
        try {
            String seed = SeedAssetsReader.createSeed(context);
            result = AesEncryptionUtil.decrypt(input, seed);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    public static String encrypt(String input, String seed) {
        String result = "";
        try {
            result = AesEncryptionUtil.encrypt(input, seed);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    public static String decrypt(String input, String seed) {
        String result = "";
        try {
            result = AesEncryptionUtil.decrypt(input, seed);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }


}
