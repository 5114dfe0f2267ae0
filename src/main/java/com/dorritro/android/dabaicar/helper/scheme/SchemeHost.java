/*
 * Holds the host names that identify in-app link actions. SchemeUtils.buildSchemeUri puts such a
 * host as the authority after the "dabaicar" scheme. Each value is matched as an exact,
 * case-sensitive string, and the set mixes camelCase values such as "navMap" with snake_case ones
 * such as "choose_car", so callers must use these constants rather than retyping them.
 */
package com.dorritro.android.dabaicar.helper.scheme;

public class SchemeHost {
    /**
     * Holds the same string as LIVE_MAIN, so a host matching one matches both. A string switch
     * cannot list both as cases, because duplicate labels do not compile.
     */
    public static final String LIVE_MAIN_ALT = "live_main";
    public static final String LIVE_RELOGIN_WX = "live_relogin_wx";
    public static final String LIVE_MAIN = "live_main";
    /**
     * 打开特定的H5页面
     */
    public static final String WEB = "web";
    /**
     * 打开特定的H5页面, 并可更新Tab的名称和图标
     */
    public static final String RELOAD_TAB_WEB = "reloadTabWeb";
    public static final String ZM_VERIFY = "zmVerify";
    public static final String SEARCH = "search";
    /**
     * 购车方式选择
     */
    public static final String CHOOSE_CAR = "choose_car";
    /**
     * 品牌列表
     */
    public static final String CHOOSE_BRAND = "choose_brand";
    /**
     * 车型详情页
     */
    public static final String CAR_DETAIL = "car_detail";
    /**
     * 阿里云OSS配置
     */
    public static final String ALIYUN_OSS = "aliyunOSS";
    /**
     * 打开登录页面
     */
    public static final String LOGIN = "login";
    /**
     * 打开导航地图
     */
    public static final String NAV_MAP = "navMap";
    public static final String TOAST = "toast";
    /**
     * 底部导航Tab
     */
    public static final String HOME_PAGE = "home_page";
    /**
     * 打开内嵌H5支付宝扫码界面
     */
    public static final String ALIPAY = "alipay";
    /**
     * 跳转h5签到详情页
     */
    public static final String CHECK_IN_DETAIL = "checkIn_detail";
    /**
     * 我的页面
     */
    public static final String USER_CENTER = "user_center";
    public static final String AGENCY = "agency";
    public static final String GET_ALIPAY_PARAM = "get_alipay_param";
    /**
     * 原生跳转appointment
     */
    public static final String GO_APPOINTMENT = "go_appointment";
    public static final String TEL = "tel";
    /**
     * 分享
     */
    public static final String SHARE = "share";
    /**
     * 关闭WEB页面
     */
    public static final String WEB_CLOSE = "web_close";
    /**
     * 注销
     */
    public static final String LOGOUT = "logout";
    /**
     * 消息中心
     */
    public static final String MESSAGE_CENTER = "message_center";
    /**
     * 消息详情
     */
    public static final String MESSAGE_DETAIL = "message_detail";
    /**
     * 优惠券列表
     */
    public static final String COUPON_LIST = "coupon_list";
    /**
     * 设置密码
     */
    public static final String SET_PASSWORD = "set_password";
}
