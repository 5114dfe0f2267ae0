/*
 * Holds shared constants: the numbers one to five, the keys used to pass routing arguments, class
 * name, title, toolbar and action url, and a SINGLE value with a request-code key.
 */
package com.dorritro.android.dabaicar.helper;

/**
 * 全局配置变量
 */
public class ConfigureHelper {

    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;

    /**
     * 路由参数key
     */
    public static final String ARG0_KEY = "arg0";
    public static final String ARG1_KEY = "arg1";
    public static final String ARG2_KEY = "arg2";
    public static final String CLASS_NAME_KEY = "className";
    public static final String TITLE_KEY = "title";
    public static final String TOOLBAR_KEY = "toolbar";
    public static final String ACTION_URL_KEY = "actionUrl";

    public static final int SINGLE = 1;
    public static final String REQUEST_CODE_KEY = "request_code";

    private boolean enabled = true;
}
