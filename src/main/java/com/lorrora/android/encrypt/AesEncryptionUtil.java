/*
 * Encrypts and decrypts text with AES-128 in CBC mode, hashing a seed string to get both the key
 * and the IV. encrypt and decrypt each build a fresh Cipher through cipher, so no cipher state is
 * shared between calls or threads.
 */
package com.lorrora.android.encrypt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over UTF-8 text, Base64 (no wrap) cipher text. Key and IV come from the seed
 * text (the IV asset read by SeedAssetsReader): its SHA-256 digest, the first half the AES-128
 * key, the second half the IV. Call it through AesHelper.
 */
public class AesEncryptionUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String input, String seed) throws Exception {
        // Input must be non-null. Its UTF-8 bytes are padded to whole 16-byte blocks, so a 5-byte
        // text gives 16 encrypted bytes and 24 Base64 characters.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, seed).doFinal(input.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String input, String seed) throws Exception {
        // A wrong seed or altered text usually fails the padding check and throws, rather than
        // returning garbage.
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE, seed).doFinal(Base64.decode(input, Base64.NO_WRAP));
        return new String(decrypted, UTF_8);
    }

    private static Cipher cipher(int mode, String seed) throws Exception {
        // The seed is trimmed first, so seeds that differ only by outer whitespace give the same
        // key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.trim().getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }
}
