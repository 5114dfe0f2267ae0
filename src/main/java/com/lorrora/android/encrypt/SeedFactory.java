/*
 * Exposes key strings supplied by the native library "qdenc", which the static initializer loads
 * the first time the class is used. Each public getter forwards to a native method of matching
 * name, and EncryptConfig.getPk chooses which getter to call.
 */
package com.lorrora.android.encrypt;

public class SeedFactory {
    private static final String TAG = SeedFactory.class.getSimpleName();

    static {
        // If the library cannot be loaded, an UnsatisfiedLinkError is thrown here during class
        // initialization, so the first call to any getter fails.
        System.loadLibrary("qdenc");
    }


    public static String getPk() {
        return nativeGetPk();
    }

    public static String getPk2() {
        return nativeGetPk2();
    }

    public static String getLfqPk() {
        return nativeGetLfqPk();
    }

    public static String getLfqPk2() {
        return nativeGetLfqPk2();
    }

    public static String getDbPk2() {
        return nativeGetDbPk2();
    }

    public static String getGyPk() {
        return nativeGetGyPk();
    }

    public static String getGyPk2() {
        return nativeGetGyPk2();
    }

    public static String getGyAgentPk() {
        return nativeGetGyAgentPk();
    }

    public static String getGyAgentPk2() {
        return nativeGetGyAgentPk2();
    }


    /**
     * These natives are bound by JNI to this class and package, by naming or by registration in
     * the library, so renaming or moving them can break the lookup.
     */
    private static native String nativeGetPk();

    private static native String nativeGetLfqPk();

    private static native String nativeGetPk2();

    private static native String nativeGetLfqPk2();

    private static native String nativeGetDbPk2();

    private static native String nativeGetGyPk();

    private static native String nativeGetGyPk2();


    private static native String nativeGetGyAgentPk();

    private static native String nativeGetGyAgentPk2();
}
