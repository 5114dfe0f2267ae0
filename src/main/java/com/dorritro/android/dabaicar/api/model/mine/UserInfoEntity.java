/*
 * Carries the user's profile and identity-audit display data: phone, name, gender, audit state and
 * expiry, and the texts, links, icon and flags for an audit bar and an arrow entry. Display texts
 * pass through checkTxt from BaseTxtEntity, while URLs, state, expiry, name and icon come back as
 * stored. Two methods derive booleans from raw fields: show_audit_bar from a "1" flag and isLogin
 * from a non-empty mobile. Equality and hashing cover all fifteen fields.
 */
package com.dorritro.android.dabaicar.api.model.mine;

import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.util.Objects;

public class UserInfoEntity extends BaseTxtEntity {

    private String mobile;
    private String truename;
    /**
     * gender has no getter or setter here; only equals and hashCode read it.
     */
    private String gender;
    private String audit_state;
    private String audit_expired;

    private String audit_text;
    private String audit_url;
    private String audit_btn_text;
    private String audit_btn_url;

    private String audit_title;
    private String audit_sub_title;
    private String audit_icon;
    private String arrow_title;
    private String arrow_jump_url;
    /**
     * Kept as a string flag and read through show_audit_bar() rather than a getter.
     */
    private String show_audit_bar;

    public String getAudit_icon() {
        return audit_icon;
    }


    /**
     * True only when the stored value is exactly "1"; null, "0", "true" or any other string gives
     * false.
     */
    public boolean show_audit_bar() {
        return TextUtils.equals("1", show_audit_bar);
    }

    public String getArrow_title() {
        return checkTxt(arrow_title);
    }

    public String getArrow_jump_url() {
        return arrow_jump_url;
    }

    public String getAudit_title() {
        return checkTxt(audit_title);
    }

    public String getAudit_sub_title() {
        return checkTxt(audit_sub_title);
    }

    public String getMobile() {
        return checkTxt(mobile);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(String audit_state) {
        this.audit_state = audit_state;
    }

    public String getAudit_text() {
        return checkTxt(audit_text);
    }

    public void setAudit_text(String audit_text) {
        this.audit_text = audit_text;
    }

    public String getAudit_url() {
        return audit_url;
    }

    public void setAudit_url(String audit_url) {
        this.audit_url = audit_url;
    }

    /**
     * Checks the raw mobile field rather than getMobile(), so the result does not depend on
     * checkTxt: null or "" means not logged in, and any other value, even a string of spaces,
     * means logged in.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(mobile);
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getAudit_expired() {
        return audit_expired;
    }

    public void setAudit_expired(String audit_expired) {
        this.audit_expired = audit_expired;
    }

    public String getAudit_btn_text() {
        return checkTxt(audit_btn_text);
    }

    public void setAudit_btn_text(String audit_btn_text) {
        this.audit_btn_text = audit_btn_text;
    }

    public String getAudit_btn_url() {
        return audit_btn_url;
    }

    public void setAudit_btn_url(String audit_btn_url) {
        this.audit_btn_url = audit_btn_url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserInfoEntity that = (UserInfoEntity) o;
        // Every declared field takes part, including gender and show_audit_bar, so two instances
        // differ if any single field differs.
        return Objects.equals(mobile, that.mobile) &&
                Objects.equals(truename, that.truename) &&
                Objects.equals(gender, that.gender) &&
                Objects.equals(audit_state, that.audit_state) &&
                Objects.equals(audit_expired, that.audit_expired) &&
                Objects.equals(audit_text, that.audit_text) &&
                Objects.equals(audit_url, that.audit_url) &&
                Objects.equals(audit_btn_text, that.audit_btn_text) &&
                Objects.equals(audit_btn_url, that.audit_btn_url) &&
                Objects.equals(audit_title, that.audit_title) &&
                Objects.equals(audit_sub_title, that.audit_sub_title) &&
                Objects.equals(audit_icon, that.audit_icon) &&
                Objects.equals(arrow_title, that.arrow_title) &&
                Objects.equals(arrow_jump_url, that.arrow_jump_url) &&
                Objects.equals(show_audit_bar, that.show_audit_bar);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields as equals, keeping hash codes consistent with equality.
        return Objects.hash(mobile, truename, gender, audit_state, audit_expired, audit_text, audit_url, audit_btn_text, audit_btn_url, audit_title, audit_sub_title, audit_icon, arrow_title, arrow_jump_url, show_audit_bar);
    }
}
