package com.lorrora.android.toolkit.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtils {

    private static final String RESULT_FAIL = "fail";

    private DeviceUtils() {

    }

    /**
     * Returns the first listed ABI. It is null if build.prop names none or cannot be read, and
     * "fail" if anything escapes getAbiUseBugly.
     */
    public static String getABI() {
        String abi = null;
        try {
            abi = getAbiUseBugly();
        } catch (Throwable e) {
            e.printStackTrace();
            abi = RESULT_FAIL;
        }
        return abi;
    }

    private static String getAbiUseBugly() {
        String prop = null;
        FileReader fileReader = null;
        BufferedReader reader = null;
        try {
            fileReader = new FileReader("/system/build.prop");
            reader = new BufferedReader(fileReader, 2048);
            String abi = null;
            for (String line = null; (line = reader.readLine()) != null; ) {
                // The line is split at the first '=' only, so values may contain '='. Lines
                // without '=' are skipped.
                String[] lineSplitInfo = line.split("=", 2);
                if (lineSplitInfo.length != 2) {
                    continue;
                }
                // Whichever of the two keys appears first in the file wins; neither is preferred
                // over the other.
                if (lineSplitInfo[0].equals("ro.product.cpu.abilist")) {
                    abi = lineSplitInfo[1];
                    break;
                } else if (lineSplitInfo[0].equals("ro.product.cpu.abi")) {
                    abi = lineSplitInfo[1];
                    break;
                } else {
                    continue;
                }
            }
            if (abi != null) {
                // The list is comma-separated. For example, "arm64-v8a,armeabi-v7a,armeabi" yields
                // "arm64-v8a".
                prop = abi.split(",")[0];
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return prop;
    }
}
