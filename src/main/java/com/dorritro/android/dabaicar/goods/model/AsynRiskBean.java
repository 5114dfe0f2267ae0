/*
 * Holds three string values. Only url has a setter, so the other two can be read but not changed
 * through this class.
 */
package com.dorritro.android.dabaicar.goods.model;

public class AsynRiskBean {

    private String url;
    private String audit_credit;
    private String order_success_redirect_url;

    public String getOrder_success_redirect_url() {
        return order_success_redirect_url;
    }

    public String getAudit_credit() {
        return audit_credit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
