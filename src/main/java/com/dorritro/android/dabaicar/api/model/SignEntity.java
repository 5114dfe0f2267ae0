/*
 * The coupon sits two levels down, under extend_info and then coupon_info; either level may be
 * null when the answer leaves it out.
 */
package com.dorritro.android.dabaicar.api.model;

/**
 * Result of the daily sign-in (app/v1/lfq/signed): flag "true" when signed, with the coupon won.
 */
public class SignEntity {

    /**
     * Text, not a boolean: compare it with "true". A missing flag is null.
     */
    private String flag;
    private ExtendInfoBean extend_info;

    public String getFlag() {
        return flag;
    }

    public ExtendInfoBean getExtend_info() {
        return extend_info;
    }

    public static class ExtendInfoBean {

        private CouponInfoBean coupon_info;

        public CouponInfoBean getCoupon_info() {
            return coupon_info;
        }

        public static class CouponInfoBean {
            /**
             * The amount stays as the server's text.
             */
            private String money;
            private String desc;
            private String jump;

            public String getMoney() {
                return money;
            }

            public String getDesc() {
                return desc;
            }

            public String getJump() {
                return jump;
            }
        }
    }
}
