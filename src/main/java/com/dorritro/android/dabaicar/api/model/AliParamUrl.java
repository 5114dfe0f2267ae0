/*
 * Wraps the pay_url field of a payment response, read through getUrl.
 */
package com.dorritro.android.dabaicar.api.model;

public class AliParamUrl {

    private String pay_url;

    public String getUrl() {
        return pay_url;
    }
}
