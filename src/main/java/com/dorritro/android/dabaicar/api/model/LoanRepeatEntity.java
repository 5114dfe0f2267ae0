/*
 * Installment option details: string amounts, a nested Charge breakdown, and a period list reusing
 * ComputeEntity.FenqiOptionsBean.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.List;

public class LoanRepeatEntity implements Serializable {


    /**
     * text : 4期
     * perpay : 2403.78
     * fenqi : 4
     * cycle : 30
     * fee : 27.00
     * coupon_count : 1
     * current_coupon_discount : 10.00
     * current_coupon_useable : 1
     * origin_fee : 37.00
     * charge : {"total_amount":19231,"interest":231,"overdue_fine":18000}
     */

    public String text;
    /**
     * Amounts stay strings such as "2403.78", so arithmetic on them needs parsing first.
     */
    public String perpay;
    public String fenqi;
    public String cycle;
    public String fee;
    public String amount;
    public String coupon_count;
    public String current_coupon_discount;
    public String current_coupon_useable;
    public String origin_fee;
    public Charge charge;

    /**
     * The elements are the type ComputeEntity uses for fenqi_options, so code written for one
     * works on the other.
     */
    public List<ComputeEntity.FenqiOptionsBean> period;


    public class Charge implements Serializable {
        /**
         * total_amount : 19231
         * interest : 231
         * overdue_fine : 18000
         */

        public String total_amount;
        public String interest;
        public String overdue_fine;
    }
}
