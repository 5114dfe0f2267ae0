package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Base for models whose getters normalize text fields through checkTxt.
 */
public class BaseTxtEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null and empty both yield an empty string.
	 */
	public String checkTxt(String txt){
		if (TextUtils.isEmpty(txt)) {
			return "";
		}
		return txt;
	}

}
