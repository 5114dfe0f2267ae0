package com.dorritro.android.dabaicar.api.model;

/**
 * Answer of the taobao verification call (no fields read).
 */
public class DataBean {
}
