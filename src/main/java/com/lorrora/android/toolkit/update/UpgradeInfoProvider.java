/*
 * Supplies the version name, force flag, download URL and message of an available upgrade.
 */
package com.lorrora.android.toolkit.update;

/**
 * What UpgradeClient needs to know of a new version.
 */
public interface UpgradeInfoProvider {

    String getNewVersionName();

    boolean isForceUpgrade();

    String getApkDownloadUrl();

    String getMsg();
}
