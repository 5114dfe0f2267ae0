/*
 * Maps activity objects to the short page names used in traces, each constant holding one name
 * returned by getPage. transformClassToPageName checks known activity types one by one, gives web
 * pages their current URL and otherwise falls back to the class's simple name.
 */
package com.dorritro.android.dabaicar.helper.trace;

import com.dorritro.android.dabaicar.goods.activity.CarDetailActivity;
import com.dorritro.android.dabaicar.goods.activity.ReserveCarActivity;
import com.dorritro.android.dabaicar.ui.activity.GuideActivity;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageIndexActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageSubListActivity;
import com.dorritro.android.dabaicar.ui.activity.ModifyPwdActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectBrandsActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCarFilterActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCityActivity;
import com.dorritro.android.dabaicar.ui.activity.SignActivity;
import com.dorritro.android.dabaicar.ui.activity.WebViewActivity;
import com.dorritro.android.dabaicar.ui.activity.WxZSLoginActivity;
import com.dorritro.android.dabaicar.ui.activity.WxZsMineActivity;
import com.dorritro.android.dabaicar.ui.activity.ZSMainActivity;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.ui.fragment.login.RegisterActivity;

public enum PropertyPageEnum {

    /**
     * Only some constants are produced by transformClassToPageName; LIVE, PERSONAL, GOODSLIST,
     * SELECTSTORE and the two face-verification names are never returned by it.
     */
    LIVEHOME("liveHome"),//直播首页
    LIVE("live"),//直播间
    SIGN("sign"),//注册
    LOGIN("login"),//登录
    HOME("home"),//首页
    GOODS("goods"),//商品详情
    PERSONAL("personal"),//个人
    GOODSLIST("goodsList"), //商品列表
    SETPWD("setPwd"), //设置密码
    SELECTCITY("selectCity"), //选择城市
    SELECTSTORE("selectStore"), //选择门店
    SELECTBRAND("selectBrand"), //选择品牌
    FILTER("filter"), //高级筛选
    MSG("msg"), //消息
    LIVELOGIN("liveLogin"),//直播登录
    PERSONALINFO("personalInfo"),//个人中心
    SUBMSG("subMsg"), //消息子列表
    APPOINTMENT("appointment"), //预约看车
    BOOTSCREEN("bootScreen"), // 引导页
    SIGNIN("signIn"), // 填写用户信息
    FACEVERIFY_ALI("faceverify_ali"), // 阿里 SDK 识别
    FACEVERIFY_ZM("faceverify_zm"), // 芝麻 SDK 识别
    ;

    /**
     * Package-private, so code in this package can read it without calling getPage.
     */
    String page;

    PropertyPageEnum(String page) {
        this.page = page;
    }

    public static String transformClassToPageName(Object obj) {
        // Null yields an empty string instead of a name.
        if (obj == null) return "";
        // Checks run in order and the first instanceof match wins. An activity extending another
        // listed one gets whichever name is checked first, so a mapping for a subclass must go
        // above its parent.
        if (obj instanceof ZSMainActivity)
            return LIVEHOME.getPage();

        if (obj instanceof RegisterActivity)
            return SIGN.getPage();

        if (obj instanceof LoginActivity)
            return LOGIN.getPage();

        if (obj instanceof CarDetailActivity)
            return GOODS.getPage();

        if (obj instanceof MainActivity)
            return HOME.getPage();

        if (obj instanceof GuideActivity)
            return BOOTSCREEN.getPage();

        if (obj instanceof ModifyPwdActivity)
            return SETPWD.getPage();

        if (obj instanceof SelectCityActivity)
            return SELECTCITY.getPage();

        if (obj instanceof MessageIndexActivity)
            return MSG.getPage();

        if (obj instanceof WxZSLoginActivity)
            return LIVELOGIN.getPage();

        if (obj instanceof WxZsMineActivity)
            return PERSONALINFO.getPage();

        if (obj instanceof MessageSubListActivity)
            return SUBMSG.getPage();

        if (obj instanceof ReserveCarActivity)
            return APPOINTMENT.getPage();

        if (obj instanceof SelectCarFilterActivity)
            return FILTER.getPage();

        if (obj instanceof SelectBrandsActivity)
            return SELECTBRAND.getPage();

        if (obj instanceof SignActivity)
            return SIGNIN.getPage();

        // The name here is the page's live URL, so it varies with what the web view shows instead
        // of being a fixed constant.
        if (obj instanceof WebViewActivity)
            return ((WebViewActivity) obj).getCurrentUrl();


        // Unlisted activities are named by their simple class name; for example, an instance of
        // SettingsActivity gives "SettingsActivity", and an anonymous class gives an empty string.
        return obj.getClass().getSimpleName();
    }

    public String getPage() {
        return page;
    }
}
