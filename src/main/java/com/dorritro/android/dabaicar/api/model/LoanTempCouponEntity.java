/*
 * Read-only coupon record whose seventeen string fields each have a plain getter and no setter.
 * Numbers, type codes and time bounds all arrive as text, and the caller must convert them.
 */
package com.dorritro.android.dabaicar.api.model;

public class LoanTempCouponEntity {

    /**
     * fenqi : [6]//对应包含的期数	否
     * money : 100.00
     * type : 1//枚举: 0: 一元购券, 1: 现金券, 2:减免手续费券
     * coupon_id : 1
     * fenqi_limit : 6
     * batch_id : 1
     * discount : 0.00//减免费用：仅适用于减免手续费券	否
     * discount_txt : 借款
     * stock : 9929
     * name : 100元期券//券名称
     * desc : null//券使用说明	否
     * coupon_limit : [{"min":"100","max":"3000"}]//优惠券总面额所在区间
     */


    private String money;
    private String cycle;
    private String fenqi;
    /**
     * type stays a string, so checks must compare text such as "1" rather than an int.
     */
    private String type;
    private String coupon_id;
    private String fenqi_limit;
    private String batch_id;
    private String discount;
    private String discount_txt;
    private String stock;
    private String name;
    private String desc;
    /**
     * Kept as raw text. A range list like [{"min":"100","max":"3000"}] must be parsed separately,
     * for example into LimitAmountSectionBean entries.
     */
    private String coupon_limit;
    private String week;
    private String month;
    private String acquisition_start_time;
    private String acquisition_end_time;

    public String getFenqi_limit() {
        return fenqi_limit;
    }

    public String getDiscount_txt() {
        return discount_txt;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public String getMoney() {
        return money;
    }

    public String getDiscount() {
        return discount;
    }

    public String getStock() {
        return stock;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getType() {
        return type;
    }

    public String getCoupon_limit() {
        return coupon_limit;
    }

    public String getWeek() {
        return week;
    }

    public String getMonth() {
        return month;
    }

    public String getAcquisition_start_time() {
        return acquisition_start_time;
    }

    public String getAcquisition_end_time() {
        return acquisition_end_time;
    }

    public String getCycle() {
        return cycle;
    }

    public String getFenqi() {
        return fenqi;
    }

    /**
     * Static nested holder for one min/max range, both strings like "100" and "3000"; numeric
     * comparison needs parsing.
     */
    public static class LimitAmountSectionBean {
        /**
         * min : 100
         * max : 3000
         */

        private String min;
        private String max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }
}
