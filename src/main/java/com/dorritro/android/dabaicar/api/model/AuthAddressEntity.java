/*
 * Serializable response listing saved address items, each with recipient name, phone, detailed
 * address and province, city and district ids and names, alongside the need_auth flag and the
 * params, sign and app_id strings.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取住址信息需要的数据
 */
public class AuthAddressEntity implements Serializable {
	
	public List<Item> addr; //第四部需要的数据json
	public int need_auth;
	public String params; //加密参数
	public String sign;
	public String app_id;

	public static class Item implements Serializable {
		public String _id;
		public String user_name;
		public String address; //详细地址
		public String user_phone;

        public String area_id;//区ID
        public String area_name;//区名称
        public String city_id;//市ID
        public String city_name;//市名称
        public String province_id;//省ID
        public String province_name;//省名称

    }
}
