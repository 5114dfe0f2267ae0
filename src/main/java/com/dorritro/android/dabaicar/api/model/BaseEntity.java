/*
 * Base response holding a numeric code and a message.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	protected int code;
	protected String message;

	public int getCode() {
		return code;
	}

	/**
	 * Never returns null; a missing message becomes empty.
	 */
	public String getMessage() {
		return message == null ? "" : message;
	}
}
