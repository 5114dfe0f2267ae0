package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

/**
 app_id	string	app_id
 id_number	string	身份证号
 mobile	string	手机号
 need_auth	int	是否需要身份信息鉴权	1-需要，0-不需要
 params	string	加密参数
 sign	string	参数签名
 */
public class AuthIdEntity extends BaseEntity {
	/**
	 * @return data字段，为空时返回一个新的空对象
	 */
	public Data getData() {
	    return data == null ? new Data() : data;
    }

    private Data data;

	/**
	 * This is a non-static inner class, so each Data instance refers to an enclosing AuthIdEntity.
	 */
	public class Data implements Serializable {
        public String mobile;
        public String app_id;
        public String id_number;
        public int need_auth;
        public String params;
        public String sign;
        public String service_phone;
    }
}
