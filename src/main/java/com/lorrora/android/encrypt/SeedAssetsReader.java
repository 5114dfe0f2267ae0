/*
 * Loads seed text from the asset file named by EncryptConfig.getIvFileName and caches it in the
 * static sSeed. createSeed reads the file only while the cache is null or empty, so changing
 * EncryptConfig after a successful read has no effect on the seed.
 */
package com.lorrora.android.encrypt;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.InputStream;

public class SeedAssetsReader {
    /**
     * Shared for the process; null means the seed is not yet loaded or the last read failed.
     */
    public static String sSeed = null;

    private static void readAssetsSeeds(Context context, String iv) {
        try {
            AssetManager assetManager = context.getResources().getAssets();
            // The list result only gates the read. open throws if the file is absent, and the
            // catch then resets sSeed to null.
            String[] files = assetManager.list("");
            if (files != null) {
                InputStream is = assetManager.open(iv);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // 转换为String
                String text = new String(buffer);
                sSeed = "" + text;
            }
        } catch (Exception e) {
            e.printStackTrace();
            sSeed = null;
        }
    }

    /**
     * After a failed read sSeed stays null, so every call tries the asset again.
     */
    public static String createSeed(Context context) {
        if (TextUtils.isEmpty(sSeed)) {
            readAssetsSeeds(context, EncryptConfig.getIvFileName());
        }
        return sSeed;
    }
}
