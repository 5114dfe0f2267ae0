/*
 * Adds a retry counter to the reporting callback and drops successful payloads unless a subclass
 * overrides dispatchSuccessCode.
 */
package com.dorritro.android.dabaicar.api;

import android.content.Context;

import com.lorrora.android.toolkit.network.CodeDataMsg;

public class LfqRetryNetworkCallback<T> extends LfqNetworkCallback<T> {
    private int retryCount = 1;

    public LfqRetryNetworkCallback(Context c, int retryCount) {
        super(c);
        this.retryCount = retryCount;
    }

    @Override
    public void dispatchSuccessCode(String url, CodeDataMsg<T> info) {
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Nothing here decrements the count; callers lower it through setRetryCount, and zero or
     * negative means no retries.
     */
    public boolean hasRetriesLeft() {
        return retryCount > 0;
    }
}
