package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * Only discount_money starts non-null (as ""); every other field and both lists may be null.
 */
public class ComputeEntity implements Serializable {

    public String amount;// 借款额度	Y	借款额度
    public String per_amount;// 单期应还	Y	借款额度 / 期数
    public String fenqi;// 借款期数	Y	借款期数
    public String cycle;// 借款周期	Y	借款周期
    public String deadline;// 最后一期的还款日期	Y	最后一期的还款日期
    public String capital;// 本金 Y
    public String interest;// 利息 Y
    public String interest_rate;
    public String rateFee;// 费率 Y
    public String highzmscore_discount;
    public String highzmscore_discount_desc;
    public String highzmscore_discount_amount;
    public String coupon;//优惠券折扣
    public String discount_money = "";

    public List<ProtocolBean> protocol;

    public List<FenqiOptionsBean> fenqi_options;


    public static class ProtocolBean implements Serializable {
        public String name;
        public String jump;

    }

    /**
     * LoanRepeatEntity.period reuses this type, so a field change affects both models.
     */
    public static class FenqiOptionsBean implements Serializable {
        public String cycle;//周期（代表天）
        public String fenqi;//	期数	期数
        public String perpay;//	每期价格
        public String fee;//	手续费
        public String text;//	文字
        public String coupon_count;
        public String current_coupon_discount;
        public String current_coupon_useable;
        public String origin_fee;//折扣前的费用
        public String highzmscore_discount;
        public String highzmscore_discount_desc;
        public String highzmscore_discount_amount;
        public List<BillsBean> bills;


        public static class BillsBean implements Serializable{
            public String deadline;//	最后还款期的日期
            public String order;//	还款期次
            public String per_amount;//	每期还款金额
            public String capital;//	本金
            public String interest;//	利息
            public String insurance_fee;//	保费
        }
    }


}
