/*
 * Collects user-interaction analytics: each handler builds a HashMap of trace properties keyed by
 * PropertyKeyEnum and hands it to EventTraceAgent.trackEvent, with LFQApplication.application as
 * the context. Click handlers send CLICK events, page handlers send PAGE events, and other
 * handlers send SHOWITEM, GRANT_PERMISSION or APINETWORK events. The property values come from
 * PropertyValueEnum or PropertyPageEnum constants, plus data pulled from the arguments or from the
 * target object after casting it. The page-view handlers share PageBrowseManager's current page,
 * which they read to suppress repeated page events and write before tracking. A few handlers only
 * write the store city to SharedPreUtils or do nothing at all.
 */
package com.dorritro.android.dabaicar.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.DabaicarAspectjGenInterface;
import com.dorritro.android.dabaicar.LFQApplication;
import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.TipsEntity;
import com.dorritro.android.dabaicar.api.model.home.BrandEntity;
import com.dorritro.android.dabaicar.api.model.home.PriceEntity;
import com.dorritro.android.dabaicar.api.model.home.SkuEntity;
import com.dorritro.android.dabaicar.api.model.mine.MenuItemEntity;
import com.dorritro.android.dabaicar.api.model.mine.UserEntity;
import com.dorritro.android.dabaicar.api.service.ApiUrlMapManager;
import com.dorritro.android.dabaicar.goods.activity.CarDetailActivity;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.helper.trace.EventTraceAgent;
import com.dorritro.android.dabaicar.helper.trace.PageBrowseManager;
import com.dorritro.android.dabaicar.helper.trace.PropertyKeyEnum;
import com.dorritro.android.dabaicar.helper.trace.PropertyPageEnum;
import com.dorritro.android.dabaicar.helper.trace.PropertyValueEnum;
import com.dorritro.android.dabaicar.helper.trace.TraceEventEnum;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageSubListActivity;
import com.dorritro.android.dabaicar.ui.activity.WebViewActivity;
import com.dorritro.android.dabaicar.ui.adapter.CarListAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBrandAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBrandTitleAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomePriceAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.SkuItemAdapter;
import com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.view.BaseBottomBar;
import com.lorrora.android.mallplugin.data.ITitleImageAd;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 用户的点击操作信息采集.
 */
public class LaiFenQiClickData implements DabaicarAspectjGenInterface {

    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    private static LaiFenQiClickData instance = null;

    /**
     * Creates the instance on the first call while the field is null; every later call returns
     * that same object.
     */
    public static LaiFenQiClickData getInstance() {
        if (instance == null) {
            instance = new LaiFenQiClickData();
        }
        return instance;
    }

    /**
     * 上报全部api接口调用.
     *
     * @param url 调用的url
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param httpCode http状态码
     * @param apiCode api的状态码
     * @param params 调用参数
     */
    public static void reportApiCall(String url, long startDate, long endDate, int httpCode, int apiCode, String params) {
        // The whole report sits in one try block, so an exception from URL resolution or tracking
        // is printed and swallowed and never reaches the code that made the API call.
        try {
            Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
            kvMap.put(PropertyKeyEnum.API_URL, url);
            kvMap.put(PropertyKeyEnum.APISTART, String.valueOf(startDate));
            kvMap.put(PropertyKeyEnum.APIEND, String.valueOf(endDate));
            // Duration is derived as end minus start in the caller's units; for example, start
            // 1000 and end 1250 store "250".
            kvMap.put(PropertyKeyEnum.APITIME, String.valueOf(endDate - startDate));
            kvMap.put(PropertyKeyEnum.API_CODE, String.valueOf(apiCode));
            kvMap.put(PropertyKeyEnum.HTTPCODE, String.valueOf(httpCode));
            // TextUtils.isEmpty treats null and "" alike, so APIDATA is left out entirely rather
            // than stored with an empty value.
            if (!TextUtils.isEmpty(params)) {
                kvMap.put(PropertyKeyEnum.APIDATA, params);
            }

            // resolveUrl is called once to test the result and again to store it; APINAME is
            // omitted when the mapping gives null or an empty string.
            if (!TextUtils.isEmpty(ApiUrlMapManager.getInstance().resolveUrl(url))) {
                kvMap.put(PropertyKeyEnum.APINAME, ApiUrlMapManager.getInstance().resolveUrl(url));
            }

            // Sent under APINETWORK, which keeps API timing reports apart from the CLICK and PAGE
            // events sent by the handlers below.
            EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.APINETWORK, kvMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Boot-screen click: records the destination URL with the fixed SCREENCLICK marker on the
     * BOOTSCREEN page.
     */
    @Override
    public void onTraceShow(Object target, String url) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.TO_URL, url);
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.SCREENCLICK.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.BOOTSCREEN.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Sign-up click on the SIGN page; it carries no data from the arguments, only the two
     * constants.
     */
    @Override
    public void onTraceImage(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.SIGNUP.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SIGN.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }



    /**
     * The boolean picks the TYPE value: true gives CODE and false gives VERIFY, while AD and PAGE
     * stay fixed for the login page.
     */
    @Override
    public void onTraceEvent(Object target, boolean isSms) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        PropertyValueEnum type = isSms ? PropertyValueEnum.CODE : PropertyValueEnum.VERIFY;
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.SIGNIN.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LOGIN.getPage());
        kvMap.put(PropertyKeyEnum.TYPE, type.getValue());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * The ad's URL is read directly, so iTitleImageAd must not be null; the position is stored as
     * given, with no offset, unlike the brand handler that adds 1.
     */
    @Override public void onTraceEvent(Object target, int position, ITitleImageAd iTitleImageAd) {

        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.BANNER.getValue());
        kvMap.put(PropertyKeyEnum.TO_URL, iTitleImageAd.getAdUrl());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position));
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Home-page click recorded with the NEEDGOINSURANCE marker and the destination URL only; the
     * position and the entity do not reach the event.
     */
    @Override public void onTraceEvent(Object target, String url, int position, TipsEntity tipsEntity) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.NEEDGOINSURANCE.getValue());
        kvMap.put(PropertyKeyEnum.TO_URL, url);
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * The AD value is built from the position instead of a constant; for example, position 2 gives
     * "activitybar_2", and no separate INDEX is sent.
     */
    @Override
    public void onTraceEvent(Object target, String url, int position, SkuEntity skuEntity) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, "activitybar_"+position);
        kvMap.put(PropertyKeyEnum.TO_URL, url);
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Home icon click: the URL and the raw position are recorded under the ICON marker.
     */
    @Override public void onTraceUpdate(Object target, String url, int position,
                                        IconLinkEntity iconLinkEntity) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.ICON.getValue());
        kvMap.put(PropertyKeyEnum.TO_URL, url);
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position));
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * target must be a SkuItemAdapter or the cast throws ClassCastException; TITLE comes from the
     * adapter's getLink, not from the SKU entity.
     */
    @Override public void onTraceUpdate(Object target, String url, int position, SkuEntity skuEntity) {
        SkuItemAdapter skuItemAdapter = (SkuItemAdapter) target;
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.CHOICE.getValue());
        kvMap.put(PropertyKeyEnum.TO_URL, url);
        kvMap.put(PropertyKeyEnum.TITLE, skuItemAdapter.getLink());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position));
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    @Override
    public void onTraceEvent(Object target, String path, int position, MenuItemEntity menuEntity) {

    }

    /**
     * Login click on the PERSONAL page, sent with only the two constant properties.
     */
    @Override
    public void onTraceHide(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.LOGIN.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.PERSONAL.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * City-selection click; the chosen title is stored under USER_CITY rather than TITLE.
     */
    @Override public void onTraceUpdate(Object target, String title) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.SELECTCITY.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SELECTCITY.getPage());
        kvMap.put(PropertyKeyEnum.USER_CITY, title);
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * CLICK on the SIGNIN page with the RECEIVE marker.
     */
    @Override public void onTraceShow(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SIGNIN.getPage());
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.RECEIVE.getValue());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * WeChat authorisation click on the LIVELOGIN page.
     */
    @Override public void onTraceStart(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.WECHATAUTH.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVELOGIN.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Invite-friend click on the LIVEHOME page.
     */
    @Override public void onTraceUpdate(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.INVITEFRIEND.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVEHOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }


    /**
     * RESURCARD click on the LIVEHOME page.
     */
    @Override public void onTraceClick(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.RESURCARD.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVEHOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Hot-city click; the position arrives as a String and is stored exactly as passed, together
     * with the city title.
     */
    @Override public void onTraceUpdate(Object target, String position, String title) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.HOTCITY.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SELECTCITY.getPage());
        kvMap.put(PropertyKeyEnum.INDEX, position);
        kvMap.put(PropertyKeyEnum.TITLE, title);
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Same key layout as the hot-city handler, but with the HOTBRAND marker on the SELECTBRAND
     * page.
     */
    @Override public void onTraceEvent(Object target, String position, String title) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.HOTBRAND.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SELECTBRAND.getPage());
        kvMap.put(PropertyKeyEnum.INDEX, position);
        kvMap.put(PropertyKeyEnum.TITLE, title);
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Sends the SELECTCITY marker, but on the SELECTSTORE page instead of the city page.
     */
    @Override public void onTraceSelectShop(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.SELECTCITY.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SELECTSTORE.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * City-list click: stores the CITYNUMBER marker and the title on the SELECTCITY page.
     */
    @Override public void onTraceEvent(Object target, String title) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.CITYNUMBER.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SELECTCITY.getPage());
        kvMap.put(PropertyKeyEnum.TITLE, title);
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Brand-list counterpart of the city handler above: the BRANDNUMBER marker on the SELECTBRAND
     * page.
     */
    @Override public void onTraceClick(Object target, String title) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.BRANDNUMBER.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SELECTBRAND.getPage());
        kvMap.put(PropertyKeyEnum.TITLE, title);
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Store-page view: it sets the current page and then sends PAGE on every call, with no
     * comparison against the previous page.
     */
    @Override
    public void onTraceSelectShopPage(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.SELECTSTORE.getPage());
        PageBrowseManager.setCurrentPage(PropertyPageEnum.SELECTSTORE.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.PAGE, kvMap);
    }

    /**
     * Reports that the update-version popup was shown: SHOWITEM with SCENE_TYPE UPDATEVERSION and
     * IS_SHOW set to "true" via String.valueOf.
     */
    @Override
    public void onTraceLoginClick(Object target) {
        // 弹框提醒
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();

        kvMap.put(PropertyKeyEnum.SCENE_TYPE, PropertyValueEnum.UPDATEVERSION.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        kvMap.put(PropertyKeyEnum.IS_SHOW, String.valueOf(true));

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.SHOWITEM, kvMap);
    }

    /**
     * Click on the same popup, sent as CLICK with the POPUPDATES marker on the home page.
     */
    @Override
    public void onTraceAuditClick(Object target) {
        // 弹框点击
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.POPUPDATES.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * RESET click on the goods-list page.
     */
    @Override
    public void onTraceBrand(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.RESET.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODSLIST.getPage());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * CANCELLABEL click on the goods-list page.
     */
    @Override
    public void onTraceSku(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.CANCELLABEL.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODSLIST.getPage());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Map 转String
     *
     * @param properties Map<PropertyKeyEnum, String>
     * @return string properties
     */
    private String joinProperties(Map properties) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            builder.append(((PropertyKeyEnum) entry.getKey()).getKey());
            builder.append(":");
            builder.append(((String) entry.getValue()).toString());
            builder.append(">>");
        }
        return builder.toString();
    }

    /**
     * SHARE click on the goods detail page.
     */
    @Override
    public void onTraceBookClick(Object target) {
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.AD, PropertyValueEnum.SHARE.getValue());
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, recordRentProperties);
    }

    /**
     * PLANMORE click on the goods detail page.
     */
    @Override
    public void onTraceHotBrand(Object target) {
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.AD, PropertyValueEnum.PLANMORE.getValue());
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, recordRentProperties);
    }

    /**
     * A null bean ends the method without an event. Otherwise TITLE is formatted from three
     * positional slots: %1$s the formatted down payment, %2$s the per-period payment and %3$s the
     * number of instalments.
     */
    @Override
    public void onTraceEvent(Object target, CarDetailModel.CalculateBean calculateBean) {
        if (calculateBean == null) {
            return;
        }
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.AD, PropertyValueEnum.POPPLANMORE.getValue());
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());
        recordRentProperties.put(PropertyKeyEnum.TITLE, String.format(
                "\u4ef7\u683c\u65b9\u6848-\u9996\u4ed8%1$s\u4e07\u6708\u4ed8%2$s\u5143x%3$s\u6708",
                calculateBean.getFormated_down_payment(),
                calculateBean.getRetainage_per_pay(),
                calculateBean.getRetainage_fenqi()));

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, recordRentProperties);
    }

    /**
     * PAGE here comes from PropertyValueEnum.GRANTEPAGE rather than a PropertyPageEnum page, and
     * the same holds for the exit handler below.
     */
    @Override
    public void onTraceMineItem(Object target) {
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyValueEnum.GRANTEPAGE.getValue());
        recordRentProperties.put(PropertyKeyEnum.AD, PropertyValueEnum.GOSETTINGS.getValue());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, recordRentProperties);
    }

    /**
     * EXITAPP click, logged under the same GRANTEPAGE page value as the settings click.
     */
    @Override
    public void onTracePrice(Object target) {
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyValueEnum.GRANTEPAGE.getValue());
        recordRentProperties.put(PropertyKeyEnum.AD, PropertyValueEnum.EXITAPP.getValue());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, recordRentProperties);
    }

    /**
     * Permission result event: Arrays.toString flattens both arrays, so ["a","b"] becomes "[a, b]"
     * and grant results [0, -1] become "[0, -1]", while a null array becomes "null"; PASS and
     * REQUEST_CODE become "true"/"false" and decimal text.
     */
    @Override
    public void onTraceEvent(Object target, int requestCode, String[] permissions, int[] grantResults, boolean isPass) {
        // 请求权限开关状态
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyValueEnum.GRANT_PERMISSION.getValue());
        recordRentProperties.put(PropertyKeyEnum.PERMISSIONS, Arrays.toString(permissions));
        recordRentProperties.put(PropertyKeyEnum.GRANT_RESULTS, Arrays.toString(grantResults));
        recordRentProperties.put(PropertyKeyEnum.PASS, String.valueOf(isPass));
        recordRentProperties.put(PropertyKeyEnum.REQUEST_CODE, String.valueOf(requestCode));

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.GRANT_PERMISSION, recordRentProperties);
    }

    /**
     * Permission screen view, sent as a PAGE event but without updating PageBrowseManager, so it
     * does not affect the duplicate checks of the other page handlers.
     */
    @Override
    public void onTraceEvent(Object target, String[] permissions) {
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyValueEnum.GRANT_PERMISSION.getValue());
        recordRentProperties.put(PropertyKeyEnum.PERMISSIONS, Arrays.toString(permissions));

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.PAGE, recordRentProperties);
    }

    /**
     * The one-tap grant button is sent as GRANT_PERMISSION with TYPE ALL_GRANT, so it can be told
     * apart from the REQUEST variant below.
     */
    @Override
    public void onTraceClick(Object target, String[] permissions) {
        // 一键授权按钮
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyValueEnum.GRANT_PERMISSION.getValue());
        recordRentProperties.put(PropertyKeyEnum.PERMISSIONS, Arrays.toString(permissions));
        recordRentProperties.put(PropertyKeyEnum.TYPE, PropertyValueEnum.ALL_GRANT.getValue());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.GRANT_PERMISSION, recordRentProperties);
    }

    /**
     * Same properties as the grant-all click, but with TYPE REQUEST.
     */
    @Override
    public void onTraceUpdate(Object target, String[] permissions) {
        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyValueEnum.GRANT_PERMISSION.getValue());
        recordRentProperties.put(PropertyKeyEnum.PERMISSIONS, Arrays.toString(permissions));
        recordRentProperties.put(PropertyKeyEnum.TYPE, PropertyValueEnum.REQUEST.getValue());

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.GRANT_PERMISSION, recordRentProperties);
    }

    /**
     * obj must be an AttrValuesBean and title must not be null. TITLE joins the two with a hyphen,
     * so title "Colour" and value name "Red" give "Colour-Red"; SKU_ID comes from the bean's
     * getTarget.
     */
    @Override
    public void onTraceEvent(Object target, Object obj, CharSequence title) {
        CarDetailModel.ProductAttributeBean.AttrValuesBean attrValuesBean = (CarDetailModel.ProductAttributeBean.AttrValuesBean) obj;

        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();

        recordRentProperties.put(PropertyKeyEnum.AD, PropertyValueEnum.POPSELECTAREA.getValue());
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());
        recordRentProperties.put(PropertyKeyEnum.SKU_ID, attrValuesBean.getTarget());
        recordRentProperties.put(PropertyKeyEnum.TITLE, String.format("%1$s-%2$s", title.toString(),
                attrValuesBean.getAttribute_value_name()));

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, recordRentProperties);
    }

    /**
     * Identical to the handler above except for the marker: SELECTAREA here, where the popup
     * variant uses POPSELECTAREA.
     */
    @Override
    public void onTraceUpdate(Object target, Object obj, CharSequence title) {
        CarDetailModel.ProductAttributeBean.AttrValuesBean attrValuesBean = (CarDetailModel.ProductAttributeBean.AttrValuesBean) obj;

        Map<PropertyKeyEnum, String> recordRentProperties = new HashMap<>();

        recordRentProperties.put(PropertyKeyEnum.AD, PropertyValueEnum.SELECTAREA.getValue());
        recordRentProperties.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());
        recordRentProperties.put(PropertyKeyEnum.SKU_ID, attrValuesBean.getTarget());
        recordRentProperties.put(PropertyKeyEnum.TITLE, String.format("%1$s-%2$s", title.toString(),
                attrValuesBean.getAttribute_value_name()));

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, recordRentProperties);
    }

    /**
     * item must not be null because its title is read directly; the MORECAR click also records the
     * raw position and the URL.
     */
    @Override
    public void onTraceClick(Object target, String url, int position, IconLinkEntity item) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.MORECAR.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        kvMap.put(PropertyKeyEnum.TITLE, item.getTitle());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position));
        kvMap.put(PropertyKeyEnum.TO_URL, url);

        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Home page view, sent only when PageBrowseManager's current page differs, so repeated calls
     * while on home produce one event. The current page is set before tracking so that the next
     * call sees it.
     */
    @Override
    public void onTraceMoreItem(Object target) {
        String page = PropertyPageEnum.HOME.getPage();

        if (!TextUtils.equals(PageBrowseManager.getCurrentPage(), page)) {
            Map<PropertyKeyEnum, String> properties = new HashMap<>();
            properties.put(PropertyKeyEnum.PAGE, page);

            PageBrowseManager.setCurrentPage(page);
            EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.PAGE, properties);
        }
    }

    /**
     * Personal page view with the same duplicate check as the home handler. LOGIN_STATUS is "1"
     * only when userEntity exists and its user info reports a login; a null userEntity gives "0"
     * and an empty ORDER_STATUS.
     */
    @Override
    public void onTraceEvent(Object target, UserEntity userEntity) {
        String page = PropertyPageEnum.PERSONAL.getPage();
        if (!TextUtils.equals(PageBrowseManager.getCurrentPage(), page)) {
            Map<PropertyKeyEnum, String> properties = new HashMap<>();
            properties.put(PropertyKeyEnum.PAGE, page);
            properties.put(PropertyKeyEnum.LOGIN_STATUS,
                    userEntity != null && userEntity.getUser_info().isLogin() ? "1" : "0");
            properties.put(PropertyKeyEnum.ORDER_STATUS, userEntity != null ? userEntity.getState_text() : "");

            PageBrowseManager.setCurrentPage(page);
            EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.PAGE, properties);
        }
    }

    /**
     * target must be a TabSelectCarFragment. PAGE_TYPE is GOODSLIST when searchCondition is null
     * or empty and SEARCHRESULT otherwise; IS_TRUE is "1" only when the adapter exists and has
     * data. This handler sends an event on every call.
     */
    @Override
    public void onTraceLoad(Object target, String searchCondition) {
        TabSelectCarFragment targetObj = (TabSelectCarFragment) target;
        CarListAdapter carListAdapter = targetObj.carAdapter;

        String page = PropertyPageEnum.GOODSLIST.getPage();
        Map<PropertyKeyEnum, String> properties = new HashMap<>();
        properties.put(PropertyKeyEnum.PAGE, page);
        properties.put(PropertyKeyEnum.KEYWORDS, searchCondition);
        properties.put(PropertyKeyEnum.PAGE_TYPE,
                TextUtils.isEmpty(searchCondition) ? PropertyValueEnum.GOODSLIST.getValue()
                        : PropertyValueEnum.SEARCHRESULT.getValue());
        properties.put(PropertyKeyEnum.IS_TRUE, (carListAdapter != null && !carListAdapter.isDataEmpty()) ? "1" : "0");

        PageBrowseManager.setCurrentPage(page);
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.PAGE, properties);
    }

    /**
     * Generic page view driven by the activity class. CarDetailActivity and MainActivity end the
     * method early, as does an empty page name or a page equal to the current one.
     */
    @Override
    public void onTraceEvent(Object targetObj, Activity currentActivity) {
        if (currentActivity instanceof CarDetailActivity || currentActivity instanceof MainActivity) {
            return;
        }

        String page = PropertyPageEnum.transformClassToPageName(currentActivity);

        if (!TextUtils.isEmpty(page) && !TextUtils.equals(page, PageBrowseManager.getCurrentPage())) {
            Map<PropertyKeyEnum, String> pageProperties = new HashMap<>();
            pageProperties.put(PropertyKeyEnum.PAGE, page);

            // The current page is updated before the WebViewActivity return, so a web view still
            // suppresses a repeat of its own page even though it sends no event.
            PageBrowseManager.setCurrentPage(page);

            if (currentActivity instanceof WebViewActivity) {
                return;
            } else if (currentActivity instanceof MessageSubListActivity) {
                // MessageSubListActivity adds its title field as TITLE, so sub-lists that share a
                // page name can be told apart.
                pageProperties.put(PropertyKeyEnum.TITLE, ((MessageSubListActivity) currentActivity).title);
            }

            EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.PAGE, pageProperties);
        }
    }

    /**
     * Goods detail view sent on every call. STOCK_ID and ORDER_STATUS are added only when
     * carDetailModel is not null, so a non-null stockId alone is not recorded.
     */
    @Override
    public void onTraceEvent(Object target, String stockId, CarDetailModel carDetailModel) {
        Map<PropertyKeyEnum, String> properties = new HashMap<>();
        String page = PropertyPageEnum.GOODS.getPage();
        properties.put(PropertyKeyEnum.PAGE, page);
        if (carDetailModel != null) {
            properties.put(PropertyKeyEnum.STOCK_ID, stockId);
            properties.put(PropertyKeyEnum.ORDER_STATUS, carDetailModel.getAudit_status());
        }

        PageBrowseManager.setCurrentPage(page);
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.PAGE, properties);
    }

    /**
     * target must be a HomeBrandTitleAdapter; TITLE comes from that adapter, and INDEX is the raw
     * position.
     */
    @Override
    public void onTraceEvent(Object target, String url, int position, IconLinkEntity item) {
        HomeBrandTitleAdapter brandAdapter = (HomeBrandTitleAdapter) target;
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.CARSELECT.getValue());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position));
        kvMap.put(PropertyKeyEnum.TITLE, brandAdapter.getTitle());
        kvMap.put(PropertyKeyEnum.TO_URL, url);
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * INDEX is one-based here, so position 0 gives "1"; the price handler below continues the
     * numbering from this range.
     */
    @Override
    public void onTraceEvent(Object target, String url, int position, BrandEntity item) {
        HomeBrandAdapter brandAdapter = (HomeBrandAdapter) target;
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.CARSELECT.getValue());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position + 1));
        kvMap.put(PropertyKeyEnum.TO_URL, url);
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * INDEX continues after the brand icons: icon count + 1 + position. For example, 8 brand icons
     * and position 0 give "9", just after the brand handler's "1" to "8". The adapter's brand and
     * icon list must not be null.
     */
    @Override
    public void onTraceEvent(Object target, String url, int position, PriceEntity item) {
        HomePriceAdapter priceAdapter = (HomePriceAdapter) target;
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.CARSELECT.getValue());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(priceAdapter.getBrand().getBrand_icons().size() + 1 + position));
        kvMap.put(PropertyKeyEnum.TO_URL, url);
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * AD encodes the floor index, so position 3 gives "slidingfloor3_more"; the link is stored
     * under URL, not TO_URL.
     */
    @Override
    public void onTraceEvent(Object target, String url, int position) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, "slidingfloor" + position + "_more");
        kvMap.put(PropertyKeyEnum.URL, url);
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * AD encodes both indices, so floor 1 and item 2 give "slidingfloor1_2".
     */
    @Override
    public void onTraceEvent(Object target, String url, int position, int subposition) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, "slidingfloor" + position + "_" + subposition);
        kvMap.put(PropertyKeyEnum.URL, url);
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Besides the BUTTON click, this writes the store's city to shared preferences under
     * STORE_CITY, so storeBean must not be null.
     */
    @Override
    public void onTraceEvent(Object target, String title, NearesrStoreEntity.StoreBean storeBean) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.BUTTON.getValue());
        kvMap.put(PropertyKeyEnum.TITLE, title);
        SharedPreUtils.putString(SharedPreferencesKeyEnum.STORE_CITY, storeBean.getCity());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Sends no event; it only stores the store's city under STORE_CITY, so storeBean must not be
     * null.
     */
    @Override
    public void onTraceEvent(Object target, NearesrStoreEntity.StoreBean storeBean) {
        SharedPreUtils.putString(SharedPreferencesKeyEnum.STORE_CITY, storeBean.getCity());
    }

    /**
     * The flag picks the marker: true sends COLLECTION and false sends CANCELCOLLECTION.
     */
    @Override
    public void onTraceUpdate(Object target, boolean isChoose) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD,
                isChoose ? PropertyValueEnum.COLLECTION.getValue() : PropertyValueEnum.CANCELCOLLECTION.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    @Override public void onTraceResult(Object target, String keywroad) {

    }

    /**
     * ARROW click on the goods detail page.
     */
    @Override
    public void onTraceHotCity(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.ARROW.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Goods-list item click; target must be a TabSelectCarFragment, and IS_TRUE uses the same
     * adapter-has-data rule as the list page view.
     */
    @Override
    public void onTraceEvent(Object target, int position, String title) {
        TabSelectCarFragment targetObj = (TabSelectCarFragment) target;
        CarListAdapter carListAdapter = targetObj.carAdapter;

        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.CONTENT.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODSLIST.getPage());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position));
        kvMap.put(PropertyKeyEnum.TITLE, title);
        kvMap.put(PropertyKeyEnum.IS_TRUE, (carListAdapter != null && !carListAdapter.isDataEmpty()) ? "1" : "0");
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * target must be a TabSelectCarFragment. PAGE_TYPE follows the list page view's rule, but
     * reads the stored "keyword" condition: GOODSLIST when the map is null, the entry is missing
     * or its query value is empty; otherwise SEARCHRESULT.
     */
    @Override
    public void onTraceUpdate(Object target, int position, String selectedFiltterNames) {
        TabSelectCarFragment targetObj = (TabSelectCarFragment) target;
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.CONDITION.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODSLIST.getPage());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position));
        kvMap.put(PropertyKeyEnum.TITLE, selectedFiltterNames);

        String type = (targetObj.selectedConditions == null || TextUtils.isEmpty(
                targetObj.selectedConditions.get("keyword") == null ? null
                        : targetObj.selectedConditions.get("keyword").getQueryParamValue()))
                ? PropertyValueEnum.GOODSLIST.getValue() : PropertyValueEnum.SEARCHRESULT.getValue();
        kvMap.put(PropertyKeyEnum.PAGE_TYPE, type);
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Bottom-tab click; TITLE is added only when the bar has a title view, otherwise the key is
     * left out.
     */
    @Override public void onTraceEvent(Object target, int position, BaseBottomBar item) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.TAB.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.HOME.getPage());
        kvMap.put(PropertyKeyEnum.INDEX, String.valueOf(position));
        if(item.getTvTitle() != null)
        kvMap.put(PropertyKeyEnum.TITLE, item.getTvTitle().getText().toString());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * view must be a TextView or the cast throws. TITLE is taken from its displayed text, not from
     * the title argument.
     */
    @Override public void onTraceEvent(Object target, View view, String title) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.MIDBUTTON.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.PERSONAL.getPage());
        kvMap.put(PropertyKeyEnum.TITLE, ((TextView) view).getText().toString());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * POPARROW click on the goods detail page.
     */
    @Override
    public void onTraceLoad(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.POPARROW.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.GOODS.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }


    /**
     * The share handlers from here on differ only in their marker constant and page. The rig,
     * success and elimination variants go to LIVE; the plain WeChat and friend shares go to
     * LIVEHOME.
     */
    @Override public void onTraceBlockClick(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.RIGWECHATSHARE.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVE.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * RIGFRIENDSHARE click on the LIVE page.
     */
    @Override public void onTraceTitleClick(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.RIGFRIENDSHARE.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVE.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * SUCWECHATSHARE click on the LIVE page.
     */
    @Override public void onTraceMore(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.SUCWECHATSHARE.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVE.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * SUCFRIENDSHARE click on the LIVE page.
     */
    @Override public void onTraceFloor(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.SUCFRIENDSHARE.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVE.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * WECHATSHARE click on the LIVEHOME page.
     */
    @Override public void onTraceResult(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.WECHATSHARE.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVEHOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * FRIENDSHARE click on the LIVEHOME page.
     */
    @Override public void onTraceBack(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.FRIENDSHARE.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVEHOME.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * ELIWECHATSHARE click on the LIVE page.
     */
    @Override public void onTraceSkip(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.ELIWECHATSHARE.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVE.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * ELIFRIENDSHARE click on the LIVE page.
     */
    @Override public void onTraceItemClick(Object target) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.ELIFRIENDSHARE.getValue());
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.LIVE.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }

    /**
     * Top-button click on the PERSONAL page, with the passed fragment string recorded as TITLE.
     */
    @Override public void onTraceHide(Object target, String fragment) {
        Map<PropertyKeyEnum, String> kvMap = new HashMap<>();
        kvMap.put(PropertyKeyEnum.AD, PropertyValueEnum.TOPBUTTON.getValue());
        kvMap.put(PropertyKeyEnum.TITLE, fragment);
        kvMap.put(PropertyKeyEnum.PAGE, PropertyPageEnum.PERSONAL.getPage());
        EventTraceAgent.trackEvent(LFQApplication.application, TraceEventEnum.CLICK, kvMap);
    }
}
