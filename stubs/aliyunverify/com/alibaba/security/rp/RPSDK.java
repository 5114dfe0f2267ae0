/*
 * Calls the listener at once from a static flag, unlike the Aliyun SDK, which first runs its own
 * face check.
 */
package com.alibaba.security.rp;

import android.content.Context;

/**
 * Stand-in for Aliyun's real-person verification SDK (实人认证, RPSDK; not served by any registry,
 * the real one takes the user through Aliyun's own face check). Nothing is checked: every
 * verification answers AUDIT_NOT (not verified) unless a test has called setVerified(true).
 */
public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS, AUDIT_NOT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    private static volatile boolean verified;

    /**
     * Tests only: the verifications after this call answer AUDIT_PASS or, with false, AUDIT_NOT again.
     */
    public static void setVerified(boolean verified) {
        RPSDK.verified = verified;
    }

    /**
     * Answers the listener at once, on the caller's thread.
     */
    public static void start(String verifyToken, Context context, RPCompletedListener listener) {
        listener.onAuditResult(verified ? AUDIT.AUDIT_PASS : AUDIT.AUDIT_NOT);
    }
}
