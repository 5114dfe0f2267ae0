/*
 * Chainable holder for upgrade display settings. Each setter returns this, and unset fields stay 0
 * or null.
 */
package com.lorrora.android.toolkit.update;

/**
 * Texts and icon of an upgrade: the toast when the download starts, and the notification while it
 * runs.
 */
public class Config {

    /**
     * Drawable resource id for the notification's small icon.
     */
    private int smallIcon;
    private String startDownloadMsg;
    private String downloadingMsg;

    public Config smallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public Config startDownloadMsg(String startDownloadMsg) {
        this.startDownloadMsg = startDownloadMsg;
        return this;
    }

    public Config downloadingMsg(String downloadingMsg) {
        this.downloadingMsg = downloadingMsg;
        return this;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public String getStartDownloadMsg() {
        return startDownloadMsg;
    }

    public String getDownloadingMsg() {
        return downloadingMsg;
    }
}
