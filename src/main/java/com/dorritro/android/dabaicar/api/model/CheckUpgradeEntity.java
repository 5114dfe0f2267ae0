/*
 * Upgrade check result handed to the toolkit's upgrade flow through UpgradeInfoProvider, mapping
 * version, url and release_note onto its getters.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import com.lorrora.android.toolkit.update.UpgradeInfoProvider;

import java.io.Serializable;

public class CheckUpgradeEntity implements UpgradeInfoProvider, Serializable{

    /**
     * has_new : 0
     */
    String has_new;
    /**
     * version : 1.0.1
     * url : http://xxxxficcc.apk
     * release_note : 修复若干bug
     * force_update : 0
     */
    String version;
    String url;
    String release_note;
    String force_update;

    @Override
    public String getNewVersionName() {
        return version;
    }

    @Override
    public boolean isForceUpgrade() {
        // Forced only when force_update is exactly 1; null or 0 gives an optional upgrade.
        return TextUtils.equals("1", force_update);
    }

    @Override
    public String getApkDownloadUrl() {
        return url;
    }

    @Override
    public String getMsg() {
        return release_note;
    }

    public boolean hasNewVersion() {
        // A new version exists only when has_new is exactly 1.
        return TextUtils.equals("1", has_new);
    }
}
