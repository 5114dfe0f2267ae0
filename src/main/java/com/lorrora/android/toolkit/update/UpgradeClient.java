/*
 * Decides whether to offer an app upgrade and, when it does, shows a dialog that either starts an
 * APK download or marks the new version as ignored. The Builder collects the context, the listener
 * and the installed version name. checkUpgrade validates the provider, compares the new version
 * with the installed one, and for non-forced updates checks whether an earlier ignore has expired.
 * The listener can replace the default dialog through showCustomUpgradeDialog, and it is told
 * which button the user chose.
 */
package com.lorrora.android.toolkit.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorrora.android.toolkit.util.ToastUtils;
import com.lorrora.android.toolkit.util.VersionUtils;

public class UpgradeClient {

    /**
     * Three days in milliseconds (3*24*60*60*1000 = 259,200,000); the trailing L keeps the product
     * in long arithmetic.
     */
    public static final long DEFAULT_NON_FORCE_UPDATE_TIME_INTERVAL = 3 * 24 * 60 * 60 * 1000L;

    /**
     * How long an ignored non-forced version stays suppressed, passed to isVersionIgnoreExpired on
     * each check.
     */
    private long nonForceUpdateTimeInterval = DEFAULT_NON_FORCE_UPDATE_TIME_INTERVAL;
    protected Listener mListener;
    protected Context mContext;
    protected String currentVersionName = "1.0.0";

    public interface Listener{
        // if it returns true, default upgrade dialog will not show up
        boolean showCustomUpgradeDialog(UpgradeInfoProvider provider, Config config);
        void onUpgradeConfirmed(UpgradeInfoProvider provider);
        void onUpgradeCanceled(UpgradeInfoProvider provider);
    }

    /**
     * If activity() was never called on the builder, mContext stays null and every checkUpgrade
     * call returns at once.
     */
    public UpgradeClient(Builder builder) {
        this.mContext = builder.mContext;
        this.mListener = builder.mListener;
        this.currentVersionName = builder.currentVersionName;
    }

    /**
     * Takes milliseconds, the same unit as the default, and only affects checkUpgrade calls made
     * afterwards.
     */
    public void setNonForceUpdateTimeInterval(long m){
        nonForceUpdateTimeInterval = m;
    }

    /**
     * A null context, listener or provider, or an empty download URL or version name, makes the
     * call do nothing.
     */
    public void checkUpgrade(final UpgradeInfoProvider provider, final Config config){
        if(mContext == null
                || mListener == null
                || provider == null
                || TextUtils.isEmpty(provider.getApkDownloadUrl())
                || TextUtils.isEmpty(provider.getNewVersionName())){
            return;
        }

        boolean showDialog = false;
        String newVersion = provider.getNewVersionName();
        int cmp = VersionUtils.compareVersion(newVersion, currentVersionName);
        boolean isForceUpgrade = provider.isForceUpgrade();
        // Only a positive comparison can lead to a dialog, so an equal or older reported version
        // shows nothing.
        if(cmp > 0){
            // a non-forced update shows again only once the ignored version has expired
            if(isForceUpgrade
                    || VersionUtils.isVersionIgnoreExpired(mContext, newVersion, nonForceUpdateTimeInterval)){
                showDialog = true;
            }
        }

        if(showDialog){
            // The default dialog appears only when the listener returns false.
            if(!mListener.showCustomUpgradeDialog(provider, config)){
                showUpgradeDialog(provider, config);
            }
        }
    }

    /**
     * When the provider gives no message, a default text with the new version name is used.
     */
    protected void showUpgradeDialog(final UpgradeInfoProvider provider, final Config config){
        String msg = provider.getMsg();
        if(TextUtils.isEmpty(provider.getMsg())){
            msg = "发现新版本：" + provider.getNewVersionName() + "，是否更新?";
        }

        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The toast appears only when a start message is configured; the download
                        // is requested either way.
                        if(!TextUtils.isEmpty(config.getStartDownloadMsg())){
                            ToastUtils.showToast(mContext, config.getStartDownloadMsg());
                        }
                        FileDownloadService.download(mContext,
                                new FileDownloadService.Config().smallIcon(config.getSmallIcon())
                                        .downloadingMessage(config.getDownloadingMsg()),
                                provider.getApkDownloadUrl());
                        mListener.onUpgradeConfirmed(provider);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A forced upgrade is never saved as ignored, so the next check shows the
                        // dialog again whatever the interval.
                        if (!provider.isForceUpgrade()) {
                            VersionUtils.saveIgnoredVersion(mContext,
                                    provider.getNewVersionName());
                        }
                        mListener.onUpgradeCanceled(provider);
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    public static class Builder{
        protected String currentVersionName = "1.0.0";
        protected Context mContext;
        protected Listener mListener;

        public Builder activity(Activity activity){
            // Reads the installed version name from the activity, replacing the "1.0.0" default.
            this.currentVersionName = VersionUtils.getVersionName(activity);
            this.mContext = activity;
            return this;
        }

        public Builder listener(Listener listener){
            this.mListener = listener;
            return this;
        }

        public UpgradeClient build(){
            return new UpgradeClient(this);
        }
    }

}
