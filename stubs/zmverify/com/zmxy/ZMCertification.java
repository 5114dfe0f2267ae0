package com.zmxy;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Zhima (芝麻认证) certification SDK's ZMCertification (not served by any registry;
 * the real one hands the user to Zhima's own identity check). Nothing is checked: every
 * certification answers not passed unless a test has called setPassed(true).
 */
public class ZMCertification {

    public interface ZMCertificationListener {
        void onFinish(boolean isCanceled, boolean isPassed, int errorCode);
    }

    private static final ZMCertification INSTANCE = new ZMCertification();
    private static volatile boolean passed;
    private ZMCertificationListener listener;

    public static ZMCertification getInstance() {
        return INSTANCE;
    }

    /**
     * Tests only: the certifications after this call answer passed or, with false, not passed again.
     */
    public static void setPassed(boolean passed) {
        ZMCertification.passed = passed;
    }

    public void setZMCertificationListener(ZMCertificationListener listener) {
        this.listener = listener;
    }

    /**
     * Answers the listener at once, on the caller's thread.
     */
    public void startCertification(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        if (listener != null) {
            // The errorCode is always 0 here, and bizNo and merchantId go unchecked.
            listener.onFinish(!passed, passed, 0);
        }
    }
}
