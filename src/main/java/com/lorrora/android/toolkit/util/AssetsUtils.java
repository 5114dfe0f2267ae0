package com.lorrora.android.toolkit.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsUtils {

    /**
     * Returns the asset's text with line breaks removed, since readLine drops them. On any
     * failure, such as a missing asset, it returns whatever was read before that, possibly an
     * empty string.
     */
    public static String getStringFromAssets(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(filename)));
            String next;
            while ((next = br.readLine()) != null) {
                sb.append(next);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
