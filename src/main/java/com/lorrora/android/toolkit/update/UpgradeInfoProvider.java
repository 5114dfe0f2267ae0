package com.lorrora.android.toolkit.update;

/**
 * What UpgradeClient needs to know about a new version.
 */
public interface UpgradeInfoProvider {

    String getNewVersionName();

    boolean isForceUpgrade();

    String getApkDownloadUrl();

    /**
     * The release note shown in the upgrade dialog.
     */
    String getMsg();
}
