/*
 * Holds a process-wide package name and debug flag, and maps each combination to a key from
 * SeedFactory and to the asset file name that SeedAssetsReader reads as the seed. Before init
 * runs, the package defaults to PKG_LFQ and debug is false. Any package name not listed falls
 * through to the same choices as PKG_LFQ. The two lookups check packages in different orders, but
 * the constants are distinct, so at most one branch can match.
 */
package com.lorrora.android.encrypt;

import android.content.Context;
import android.text.TextUtils;

/**
 * 加密配置
 */

public class EncryptConfig {

    private static final String PKG_QD = "com.lorrora.android.app";
    private static final String PKG_LFQ = "com.laifenqi.android.app";
    public static final String PKG_GY = "com.apartment.android.app";
    public static final String PKG_GY_AGENT = "com.android.chunmian.agent";
    private static final String PKG_DBC = "com.dorritro.android.dabaicar";
    /**
     * This default lets getPk and getIvFileName work before init is called.
     */
    private static String sPkgName = PKG_LFQ;
    private static boolean sIsDebug = false;

    /**
     * 初始化函数
     *
     * @param isDebug 是否是测试环境
     */
    public static void init(Context context, boolean isDebug) {
        // The Context's own package name decides which configuration the app gets.
        init(context, context.getPackageName(), isDebug);
    }

    /**
     * Any string is accepted, and unrecognized names reach the fallback branches. Calling this
     * after SeedAssetsReader has cached a seed does not change that cached seed.
     */
    public static void init(Context context, String pkgName, boolean isDebug) {
        sPkgName = pkgName;
        sIsDebug = isDebug;
    }


    public static boolean isDorriTroApp() {
        // Matches PKG_QD. TextUtils.equals handles null, so a null package name matches no
        // constant and ends in the fallback branch.
        return TextUtils.equals(sPkgName, PKG_QD);
    }

    public static boolean isLfqApp() {
        return TextUtils.equals(sPkgName, PKG_LFQ);
    }


    private static boolean isGyApp() {
        return TextUtils.equals(sPkgName, PKG_GY);
    }

    private static boolean isGyAgentApp() {
        return TextUtils.equals(sPkgName, PKG_GY_AGENT);
    }

    private static boolean isDBCarApp() {
        return TextUtils.equals(sPkgName, PKG_DBC);
    }


    /**
     * Each package picks a debug or release getter. For example, PKG_GY with sIsDebug false
     * returns SeedFactory.getGyPk2(). PKG_DBC in debug reuses getPk, the same key as PKG_QD in
     * debug.
     */
    public static String getPk() {
        String result;
        if (isDorriTroApp()) {
            if (sIsDebug) {
                result = SeedFactory.getPk();
            } else {
                result = SeedFactory.getPk2();
            }
        } else if (isLfqApp()) {
            //来分期
            if (sIsDebug) {
                result = SeedFactory.getLfqPk();
            } else {
                result = SeedFactory.getLfqPk2();
            }

        } else if (isDBCarApp()) {
            //大白车
            if (sIsDebug) {
                result = SeedFactory.getPk();
            } else {
                result = SeedFactory.getDbPk2();
            }
        } else if (isGyApp()) {
            if (sIsDebug) {
                result = SeedFactory.getGyPk();
            } else {
                result = SeedFactory.getGyPk2();
            }
        } else if (isGyAgentApp()) {
            if (sIsDebug) {
                result = SeedFactory.getGyAgentPk();
            } else {
                result = SeedFactory.getGyAgentPk2();
            }
        } else {
            if (sIsDebug) {
                result = SeedFactory.getLfqPk();
            } else {
                result = SeedFactory.getLfqPk2();
            }
        }
        return result;
    }

    /**
     * Debug and release names differ only in their last letter. As in getPk, PKG_DBC in debug
     * shares the PKG_QD debug file.
     */
    public static String getIvFileName() {
        String result;
        if (isDorriTroApp()) {
            if (sIsDebug) {
                result = "iv4qdaesa";
            } else {
                result = "iv4qdaesb";
            }
        } else if (isLfqApp()) {
            if (sIsDebug) {
                result = "iv4lfqaesa";
            } else {
                result = "iv4lfqaesb";
            }
        } else if (isGyApp()) {
            if (sIsDebug) {
                result = "iv4gyaesa";
            } else {
                result = "iv4gyaesb";
            }
        } else if (isGyAgentApp()) {
            if (sIsDebug) {
                result = "iv4gyaaesa";
            } else {
                result = "iv4gyaaesb";
            }
        } else if (isDBCarApp()) {
            if (sIsDebug) {
                result = "iv4qdaesa";
            } else {
                result = "iv4dbcaesb";
            }
        } else {
            if (sIsDebug) {
                result = "iv4lfqaesa";
            } else {
                result = "iv4lfqaesb";
            }
        }
        return result;
    }


    /**
     * Returns the value set by init, or PKG_LFQ if init was never called.
     */
    public static String getPkgName() {
        return sPkgName;
    }

}
