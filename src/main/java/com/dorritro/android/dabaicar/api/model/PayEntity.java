/*
 * Payment result holding a pay_result code and return URLs. An absent pay_result reads as 0, the
 * same value as success.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class PayEntity implements Serializable {

    //按代扣还款，账户库内转账时有用 ，0成功 至于其他码看接口定义
    public int pay_result;

    public String return_url;
    public String lfq_paysucc_returnurl;
    public String pay_req_prarams;


}
