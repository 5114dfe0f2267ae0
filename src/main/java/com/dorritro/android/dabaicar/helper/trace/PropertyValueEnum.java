/*
 * Lists the property values sent with events, each constant holding the string returned by
 * getValue. AUTO_ANDROID is the default channel and also the client type. The push and SMS tags
 * are the defaults ChannelFromManager sets for those entry points. The rest are values callers
 * place in event properties.
 */
package com.dorritro.android.dabaicar.helper.trace;

/**
 * @desc 事件的属性值
 */

public enum PropertyValueEnum {

    /**
     * Sent as client_type on every built event and used as the channel whenever none has been
     * parsed.
     */
    AUTO_ANDROID("auto-android"),
    AUTO__APP_PUSH("auto__app_push"), // 点击消息通知栏渠道信息（推送）
    AUTO__APP_SMS("auto__app_sms"), // 短信跳转渠道信息（通过短信打开app）

    SCREENCLICK("screenClick"), // 引导页页面中的广告城市
    SIGNUP("signup"), //立即申请
    SIGNIN("signIn"), //注册
    BANNER("banner"), //轮播图
    ICON("icon"),
    CHOICE("choice"), //首页遍历

    LOGIN("login"), //登录（消息）
    SELECTCITY("selectCity"), //选择城市
    HOTCITY("hotCity"), //热门城市
    HOTBRAND("hotBrand"), //热门品牌
    CITYNUMBER("cityNumber"), //地理位置（热门城市）
    BRANDNUMBER("brandNumber"), //地理位置（热门品牌）
    SELECTAREA("selectArea"), //选择地区
    POPSELECTAREA("popSelectArea"), //选择地区（pop）
    MORECAR("moreCar"), //点击更多车型
    /**
     * buildEventJson compares a click's ad property with this value to decide whether to skip
     * adding the stored refer page.
     */
    TAB("tab"), //底部Tab栏
    RESET("reset"), //重置
    CANCELLABEL("cancelLabel"), //取消筛选标签
    PLANMORE("planMore"), //方案详情
    CARSELECT("carSelect"),
    BUTTON("button"),
    POPARROW("popArrow"),
    RIGWECHATSHARE("rigWechatShare"),//立即入驻分享到微信
    RIGFRIENDSHARE("rigFriendShare"),//立即入驻分享朋友圈

    SUCFRIENDSHARE("sucFriendShare"),//入驻成功分享到朋友圈
    SUCWECHATSHARE("sucWechatShare"),//入驻成功分享到微信
    ELIFRIENDSHARE("eliFriendShare"),//无法入驻分享到朋友圈
    ELIWECHATSHARE("eliWechatShare"), //无法入驻分享到微信
    FRIENDSHARE("friendShare"),//直接分享到朋友圈
    WECHATSHARE("wechatShare"),//直接分享到微信
    ARROW("arrow"),//箭头点击
    POPPLANMORE("popPlanMore"),//pop弹窗方案详情按钮
    MIDBUTTON("midButton"),//分别是弹窗的中下为按钮
    TOPBUTTON("topButton"),	//分别是弹窗的中上为按钮

    SHOWED("showed"),//浏览量
    CLICKED("clicked"),//点击量

    CODE("code"),
    VERIFY("verify"),
    CONDITION("condition"),
    CONTENT("content"),

    SEARCHRESULT("searchResult"),
    GOODSLIST("goodsList"),
    SHARETYPE("shareType"),
    POPUPDATES("popUpdates"),
    UPDATEVERSION("updateVersion"),
    COLLECTION("collection"),
    CANCELCOLLECTION("cancelCollection"),
    SHARE("share"),
    WECHATAUTH("wechatAuth"),
    INVITEFRIEND("inviteFriend"),
    RESURCARD("resurCard"),
    ELIMINATEPOP("eliminatePop"),
    SUCCPOP("succPop"),
    NEEDGOINSURANCE("need_go_insurance"),

    /**
     * Shares its string with GRANT_PERMISSION, so the two constants cannot be told apart by value.
     */
    GRANTEPAGE("grantPermission"),
    GOSETTINGS("goSettings"),
    EXITAPP("exitAPP"),
    GRANT_PERMISSION("grantPermission"),
    ALL_GRANT("allGrant"),

    REQUEST("request"),
    RECEIVE("receive");

    private String value;

    PropertyValueEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
