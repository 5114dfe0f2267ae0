/*
 * Serializable contract for an auth config: three requirement flags plus params, sign and app id
 * strings.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public interface ZmAuthConfig extends Serializable {
    boolean needIDCard();

    boolean needAuth();

    boolean needAddr();

    String getParams();

    String getSign();

    String getApp_id();
}
