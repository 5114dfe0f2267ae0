/*
 * Holds a withdrawal status reply: a status plus three amount strings. Each getter returns the
 * field as received, without parsing or null handling, so callers must handle null or non-numeric
 * text.
 */
package com.dorritro.android.dabaicar.api.model;

public class LiveWithdrawStatusEntity {

    private String status;
    private String left_money;//left_money 可提现 ,数据会变,不过可以前端不用算
    private String withdrawing_money;//提现中金额 6.00
    private String can_take_money;

    public String getStatus() {
        return status;
    }

    public String getLeft_money() {
        return left_money;
    }

    public String getWithdrawing_money() {
        return withdrawing_money;
    }

    public String getCan_take_money() {
        return can_take_money;
    }
}
