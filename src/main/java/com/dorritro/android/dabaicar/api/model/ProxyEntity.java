/*
 * Host and port strings describing a proxy.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

public class ProxyEntity {
    public String proxyHost;
    public String proxyPort;

    /**
     * Empty only when both host and port are null or ""; a single set value makes it non-empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(proxyHost) && TextUtils.isEmpty(proxyPort);
    }
}
