/*
 * Shared string and number constants, plus serverUrl, the one mutable field: it starts at the live
 * address and AppProperties.setServerUrl may replace it, after which the cookie checks and the API
 * client set up in Initializations.init read the replaced value.
 */
package com.dorritro.android.dabaicar.config;

public class Constant {

    public static final String ACTIVITY_PAGE_URL = "https://cars.installment.example/act/page/activity/9571";

    public static final String API_BASE_URL = "https://api.installment.example/";

    public static final String TEST_BASE_URL = "http://shop.apprd.test.lending.example/";

    /**
     * Always returns APP_KEY_PRIMARY; APP_KEY_SECONDARY is not chosen here.
     */
    public static String getAppKey() {
        return APP_KEY_PRIMARY;
    }

    public final static String APP_NAME = "dabaicar";

    public static final String APP_KEY_PRIMARY = "YOUR_APP_KEY";

    public static final String APP_KEY_SECONDARY = "YOUR_SECONDARY_APP_KEY";

    public static final String ACTIVITY_MESSAGE_KEY = "activity_message";
    public static final String ACTIVITY_ACTION_URL_KEY = "activity_action_url";
    public static final String ACTIVITY_CONTENT_KEY = "activity_content";

    public static final String  FROM_PARAM_KEY = "from";

    /**
     * 支付宝包名
     */
    public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

    public static final String JS_BRIDGE_PREFIX = "searchBoxJavaBridge_";

    public static final int NUMERIC_LIMIT = 10;

    public static String serverUrl = "https://autoshop.installment.example/";
}
