/*
 * Loan configuration payload with texts, jump targets, stage ranges and protocol links as public
 * fields. Small helper methods turn its flags into booleans: integer flags count as set only at 1,
 * and string flags only at exactly "1". The nested Stage, StageRange, Period and Protocol types
 * are plain Serializable holders.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class LoanConfigEntity implements Serializable {
    public static final String TAG = "LoanConfigEntity";


    public String desc;

    public String jump;//借款提交跳转

    public String title;

    public String submit;//提交按钮文字

    public int avai_credit_low;

    /**
     * 1 means true; 0, 2 or any other value gives false. The same rule applies in isNeedDKAuth,
     * needAuth, needAddr and needIDCard.
     */
    public  boolean isAvaiCreditLow() { return this.avai_credit_low == 1;}//是否允许额度小于最小借款额度

    public int need_jump;

    public int is_bill_overdue;

    public int is_credit_auth_fail;

    public int is_order_processing;//0	1	1订单贷款中


    public String lotteryUrl;

    public String flagLucky;

    public int need_dk_auth;
    public String dk_auth_jump;
    public String dk_auth_pc_jump;
    public String dk_return_url;
    public boolean isNeedDKAuth() { return need_dk_auth == 1;}//授权页面

    public List<Stage> stage;

    public String iou_unshare; //计划分享按钮变灰判断

    public StageRange stageRange;

    public String need_add_account;  //借款需要内绑支付宝字段
    /**
     * String flags go through TextUtils.equals, so null reads as false and "1" is the only true
     * value, as in canChangeAlipay.
     */
    public boolean isNeedBindAlipay() { return TextUtils.equals("1",this.need_add_account);}//需要内绑支付宝

    public String alipay_account;

    public String can_change_account;

    public boolean canChangeAlipay() { return TextUtils.equals("1",this.can_change_account);}


    public String amount;

    public String total_amount;

    public List<Protocol> protocol;

    public String form_token;


    /**
     * Pairs start and end bounds with the Period choices listed for them.
     */
    public class Stage implements Serializable{
        public int start;
        public int end;
        public List<Period> period;
    }

    /**
     * The four ints are kept as given; nothing here ties init to the start..end range or requires
     * a positive step.
     */
    public class StageRange implements Serializable{
        public int start;
        public int end;
        public int init;
        public int step;
    }

    public class Period implements Serializable{
        public String text;
        public String name;
        public float interest;
        public int cycle;

    }

    public class Protocol implements Serializable{
        public String name;
        public String jump;

    }

    public boolean needAuth() {
        return need_auth == 1;
    }

    public boolean needAddr() {
        return need_addr == 1;
    }

    public boolean needIDCard() {
        return need_idnumber == 1;
    }

    /**
     * These three private flags are readable only through needAuth, needAddr and needIDCard, each
     * true at value 1.
     */
    private int need_auth;

    private int need_addr;

    private int need_idnumber;


    /**
     * 商品描述
     */
    public String subject;

    /**
     * params, app_id and sign are the only private fields here with both getters and setters.
     */
    private String params;
    private String app_id;
    private String sign;

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


}
