/*
 * Holds the sign-in summary: whether today is signed, a day count and credit amounts as strings,
 * welcome text, a rule link, and a list of per-day SignInDays. Every field has both a getter and a
 * setter, so an instance can be filled from a reply or built and changed locally. Lists are stored
 * and returned by reference, so changes made through either side are shared.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.List;

public class SignInfoEntity implements Serializable {

    /**
     * has_sign_in : true
     * sign_in_credit_limit : 0
     * has_sign_in_days : 3
     * sign_in_days : [{"has_sign_in":true,"sign_text":"+1000","credit_limit":"1000","sign_in_date":"07-26"},{"has_sign_in":false,"sign_text":"+2000","credit_limit":"2000","sign_in_date":"07-27"},{"has_sign_in":true,"sign_text":"+3000","credit_limit":"3000","sign_in_date":"07-22"},{"has_sign_in":true,"sign_text":"+4000","credit_limit":"4000","sign_in_date":"07-23"},{"has_sign_in":true,"sign_text":"+5000","credit_limit":"5000","sign_in_date":"07-24"}]
     * today_credit_limit : {"has_sign":0,"msg":0,"code":"+1000"}
     * wlc_content : 欢迎查看签到规则
     * sign_rule : url
     */

    private boolean has_sign_in;
    /**
     * Amounts and the day count are strings, as in the sample ("0", "3"), so they must be parsed
     * before doing arithmetic.
     */
    private String sign_in_credit_limit;
    private String has_sign_in_days;
    private String today_credit_limit;
    private String wlc_content;  //欢迎文案
    private String sign_rule;    //跳转
    /**
     * The order follows the source list. The sample dates run 07-26, 07-27, 07-22, so callers must
     * not assume chronological order.
     */
    private List<SignInDays> sign_in_days;

    public String getWlcContent() {
        return wlc_content;
    }

    public String getSignRule() {
        return sign_rule;
    }

    public List<SignInDays> getSignInDays() {
        return sign_in_days;
    }

    public String getHasSignInDays() {
        return has_sign_in_days;
    }

    public String getSignInCreditLimit() {
        return sign_in_credit_limit;
    }

    public String getTodayCreditLimit() {
        return today_credit_limit;
    }

    /**
     * Reads false until the flag is set by parsing or by setHasSignIn.
     */
    public boolean getHasSignIn() {
        return has_sign_in;
    }

    /**
     * One day's sign-in cell: whether it is signed, the display text, the credit amount and a
     * month-day date.
     */
    public static class SignInDays {
        /**
         * has_sign_in : true
         * sign_text : +1000
         * credit_limit : 1000
         * sign_in_date : 07-26
         */

        private boolean has_sign_in;
        /**
         * Per the sample, sign_text is the display form "+1000", while credit_limit holds the bare
         * "1000".
         */
        private String sign_text;
        private String credit_limit;
        private String sign_in_date;

        public String getCreditLimit() {
            return credit_limit;
        }

        public boolean getHasSignIn() {
            return has_sign_in;
        }

        public String getSignText() {
            return sign_text;
        }

        public String getSignInDate() {
            return sign_in_date;
        }

        public void setHasSignIn(boolean has_sign_in) {
            this.has_sign_in = has_sign_in;
        }

        public void setSignText(String sign_text) {
            this.sign_text = sign_text;
        }

        public void setCreditLimit(String credit_limit) {
            this.credit_limit = credit_limit;
        }

        public void setSignInDate(String sign_in_date) {
            this.sign_in_date = sign_in_date;
        }

    }

    /**
     * Overwrites only the summary flag; the per-day list is not updated, so the two can disagree.
     */
    public void setHasSignIn(boolean fakeHasSignIn) {
        this.has_sign_in = fakeHasSignIn;
    }

    public void setHasSignInDays(String fakeHadSignInDays) {
        this.has_sign_in_days = fakeHadSignInDays;
    }

    public void setSignInCreditLimit(String fakeSignCreditLimit) {
        this.sign_in_credit_limit = fakeSignCreditLimit;
    }

    /**
     * Stores the caller's list as is, without copying, so later changes to that list show here.
     */
    public void setSignInDays(List<SignInDays> signInDays) {
        this.sign_in_days = signInDays;
    }

    public void setTodayCreditLimit(String fakeTodCreditLimit) {
        this.today_credit_limit = fakeTodCreditLimit;
    }

    public void setWlcContent(String wlcContent) {
        this.wlc_content = wlcContent;
    }

    public void setSignRule(String fakeUrl) {
        this.sign_rule = fakeUrl;
    }
}
