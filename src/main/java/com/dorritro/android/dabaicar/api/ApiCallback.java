/*
 * Adds nothing to LfqNetworkCallback. Subclasses override its dispatch methods, and the Context
 * goes straight to the base constructor.
 */
package com.dorritro.android.dabaicar.api;

import android.content.Context;

/**
 * Callback of the order and store-picker calls (OrderService): the same code handling (success
 * "0", "401" to login) and call reports as LfqNetworkCallback.
 */
public abstract class ApiCallback<T> extends LfqNetworkCallback<T> {

    public ApiCallback(Context c) {
        super(c);
    }
}
