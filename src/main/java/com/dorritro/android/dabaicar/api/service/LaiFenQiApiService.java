/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation; each method
 * returns a Call whose answer wraps the declared data type in CodeDataMsg. GET methods send their
 * arguments as query parameters and @FormUrlEncoded POST methods send them as form fields, so
 * under the encrypt services the factory folds them into one encrypted json parameter either way.
 * Paths without a leading slash resolve against the base URL's path, while those starting with /
 * replace it and keep only the host. Which host a call reaches depends on the service it is called
 * on, not on this interface.
 */
package com.dorritro.android.dabaicar.api.service;

import com.dorritro.android.dabaicar.api.model.AliParamUrl;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.CheckHotfixBean;
import com.dorritro.android.dabaicar.api.model.CheckUpgradeEntity;
import com.dorritro.android.dabaicar.api.model.ChooseBrandSeriesEntity;
import com.dorritro.android.dabaicar.api.model.CityListEntity;
import com.dorritro.android.dabaicar.api.model.CommonCarListEntity;
import com.dorritro.android.dabaicar.api.model.CouponEntity;
import com.dorritro.android.dabaicar.api.model.DataBean;
import com.dorritro.android.dabaicar.api.model.EmptyEntity;
import com.dorritro.android.dabaicar.api.model.HomeAdBean;
import com.dorritro.android.dabaicar.api.model.LiveInfoEntity;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.ProvinceEntity;
import com.dorritro.android.dabaicar.api.model.ProvinceStoreListEntity;
import com.dorritro.android.dabaicar.api.model.ReserveResultBean;
import com.dorritro.android.dabaicar.api.model.SearchListResultEntity;
import com.dorritro.android.dabaicar.api.model.SignEntity;
import com.dorritro.android.dabaicar.api.model.SignInfoEntity;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.dorritro.android.dabaicar.api.model.UserCityEntity;
import com.dorritro.android.dabaicar.api.model.UserSignInfoBean;
import com.dorritro.android.dabaicar.api.model.WxLoginEntity;
import com.dorritro.android.dabaicar.api.model.home.HomeEntity;
import com.dorritro.android.dabaicar.api.model.home.StepEntity;
import com.dorritro.android.dabaicar.api.model.message.MessageCountEntity;
import com.dorritro.android.dabaicar.api.model.message.MessageIndexListEntity;
import com.dorritro.android.dabaicar.api.model.message.MessageSubListEntity;
import com.dorritro.android.dabaicar.api.model.mine.OverdueEntity;
import com.dorritro.android.dabaicar.api.model.mine.UserEntity;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.lorrora.android.mallplugin.data.HotSearchEntity;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LaiFenQiApiService {

    @FormUrlEncoded
    @POST("app/v1/reservation/submit")
    Call<CodeDataMsg<ReserveResultBean>> submitReservation(@Field("mobile") String mobile, @Field("store_id") String storeId,
            @Field("sku_id") String skuId, @Field("code") String code);

    /**
     * 提交登录信息
     */
    @FormUrlEncoded
    @POST("app/v1/login")
    Call<CodeDataMsg<LoginEntity>> login(@Field("mobile") String mobile,
                                         @Field("td_black_box") String tdBlackBox,
                                         @Field("type") String type,
                                         @Field("device_id") String deviceId,
                                         @Field("password") String password,
                                         @Field("code") String verifyCode);

    /**
     * 开始注册
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("app/v1/register")

    Call<CodeDataMsg<LoginEntity>> register(@Field("mobile") String mobile,
            @Field("td_black_box") String tdCode,
            @Field("code") String verifyCode,
            @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("app/v1/reset")
    Call<CodeDataMsg<EmptyEntity>> resetPassword(@Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("code") String verifyCode);


    @POST("app/v1/logout")
    Call<CodeDataMsg<EmptyEntity>> logout();

    /**
     * The password field is named new_password here, while login and resetPassword use password.
     */
    @FormUrlEncoded
    @POST("app/v1/password/set")
    Call<CodeDataMsg<EmptyEntity>> setPassword(@Field("new_password") String password,
                                               @Field("code") String verifyCode);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("app/v1/code")
    Call<CodeDataMsg<Object>> sendVerifyCode(@Field("mobile") String mobile, @Field("action") int action);


    /**
     * 获取首页配置信息
     */
    @GET("app/v1/getIndexConfig")
    Call<CodeDataMsg<HomeEntity>> getIndexConfig(@Query("city_id") String cityId);

    @GET("app/v1/skus/search")
    Call<CodeDataMsg<SearchListResultEntity>> searchSkus(@QueryMap Map<String, String> map);

    /**
     * The no-cache request header makes a caching client check with the server instead of
     * answering from its store; checkHotfix does the same.
     */
    @GET("app/v1/update")
    @Headers("Cache-Control: no-cache")
    Call<CodeDataMsg<CheckUpgradeEntity>> checkUpgrade();

    /**
     * Both values are strings, so the caller formats the page number; a null value is left out of
     * the query.
     */
    @GET("app/v1/notification/list")
    Call<CodeDataMsg<MessageSubListEntity>> getNotificationList(@Query("type_id") String type_id,@Query("page") String page);

    @FormUrlEncoded
    @POST("app/v1/notification/read")
    Call<CodeDataMsg<EmptyEntity>> markNotificationRead(@Field("type_id") String type_id);

    @GET("app/v1/stores")
    Call<CodeDataMsg<ProvinceStoreListEntity>> getStoresByProvince(@Query("page") String page,@Query("province_id") String provinceId,
                                                                 @Query("city_id") String cityId);

    /**
     * Like searchSkus, the detail request is built entirely from the caller's map.
     */
    @GET("app/v1/skus/detail")
    Call<CodeDataMsg<CarDetailModel>> getCarDetail(@QueryMap Map<String,String> map);

    @GET("app/v1/patch")
    @Headers("Cache-Control: no-cache")
    Call<CodeDataMsg<CheckHotfixBean>> checkHotfix();

    @FormUrlEncoded
    @POST("app/v1/skus/subscribe")
    Call<CodeDataMsg<Object>> subscribeSku(@Field("subscribe_name") String subscribeName);

    @GET("app/v1/pay/info")
    Call<CodeDataMsg<AliParamUrl>> getPayInfo(@Query("payment_id") String payment_id,@Query("payment_type") String payment_type);

    @FormUrlEncoded
    @POST("app/v1/lfq/verified/taobao")
    Call<CodeDataMsg<DataBean>> verifyTaobao(@Field("scene") String scene,@Field("sdk_type") String sdk_type,@Field("data_type") String data_type,
                                                   @Field("task_id") String task_id);

    @FormUrlEncoded
    @POST("app/v1/user/collection")
    Call<CodeDataMsg<Object>> addCollection(@FieldMap Map<String, String> map);

    //用户中心
    @GET("app/v1/ucenter/index")
    Call<CodeDataMsg<UserEntity>> getUserCenter();

    @GET("app/v1/advertisements")
    Call<CodeDataMsg<HomeAdBean>> getAdvertisements();

    @GET("app/v1/skus/brand/series")
    Call<CodeDataMsg<ChooseBrandSeriesEntity>> getBrandSeries(@Query("brand_id") String brandId);

    /**
     * Same path without province_id; see getStoresByProvince.
     */
    @GET("app/v1/stores")
    Call<CodeDataMsg<ProvinceStoreListEntity>> getStoresByCity(@Query("page") String page,@Query("city_id") String cityId);

    @GET("app/v1/order/carProcess")
    Call<CodeDataMsg<StepEntity>> getCarProcess();

    /**
     * The leading slash resolves this against the host root, so any path in the base URL is
     * dropped; for example, a base of host/api/ still yields host/app/v2/live/info.
     */
    @GET("/app/v2/live/info")
    Call<CodeDataMsg<LiveInfoEntity>> getLiveInfo(@Query("token") String token);

    @GET("app/v1/skus/getModelsList")
    Call<CodeDataMsg<CommonCarListEntity>> getModelsList(@Query("series_id") String seriesId, @Query("city_id") String cityId);

    /**
     * Root-relative like getLiveInfo; the token travels in the query string, or inside the
     * encrypted json parameter on an encrypt service.
     */
    @GET("/app/v1/user")
    Call<CodeDataMsg<WxLoginEntity>> getUserInfo(@Query("token") String token);

    /**
     * Root-relative, like getUserInfo; a POST form as logoutUser. code is another WeChat user's
     * invite code.
     */
    @FormUrlEncoded
    @POST("/app/v1/user/invite")
    Call<CodeDataMsg<Object>> sendInvite(@Field("token") String token, @Field("code") String code);

    /**
     * Both coordinates are strings in longitude, latitude order; swapped arguments still compile,
     * so the caller has to keep the order.
     */
    @GET("app/v1/home/areas/current")
    Call<CodeDataMsg<UserCityEntity>> getCurrentArea(@Query("longitude") String longitude,@Query("latitude") String latitude);

    @GET("app/v1/notification")
    Call<CodeDataMsg<MessageIndexListEntity>> getNotifications();

    /**
     * Unlike logout, this one is root-relative and sends the token as a form field.
     */
    @FormUrlEncoded
    @POST("/app/v1/user/logout")
    Call<CodeDataMsg<Object>> logoutUser(@Field("token") String token);

    /**
     * Form fields open_id and access_token; a null value is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/app/v1/user/wx/login")
    Call<CodeDataMsg<WxLoginEntity>> loginWx(@Field("open_id") String openId,@Field("access_token") String accessToken);

    @GET("app/v1/notification/info")
    Call<CodeDataMsg<MessageCountEntity>> getNotificationInfo();

    @FormUrlEncoded
    @POST("app/v1/subscribe/activity")
    Call<CodeDataMsg<Object>> subscribeActivity(@Field("act_item_id") String actItemId);

    /**
     * getCities and getProvinces (app/v1/home/areas) take no arguments; getCurrentArea extends the
     * areas path with current and takes coordinates.
     */
    @GET("app/v1/home/cities")
    Call<CodeDataMsg<CityListEntity>> getCities();

    @GET("app/v1/skus/search/hotWords")
    Call<CodeDataMsg<HotSearchEntity>> getHotWords();

    @GET("app/v1/skus/search/option")
    Call<CodeDataMsg<CarListFilterEntity>> getSearchOptions();

    @GET("app/v1/home/areas")
    Call<CodeDataMsg<ProvinceEntity>> getProvinces();

    @GET("app/v1/stores/nearest")
    Call<CodeDataMsg<NearesrStoreEntity>> getNearestStores();


    @GET("app/v1/user/sign/info")
    Call<CodeDataMsg<UserSignInfoBean>> getUserSignInfo();

    @GET("app/v1/user/coupons")
    Call<CodeDataMsg<CouponEntity>> getCoupons();

    /**
     * Root-relative like getLiveInfo, so it ignores any path in the base URL.
     */
    @GET("/app/v1/getTab")
    Call<CodeDataMsg<TabConfigEntity>> getTabConfig();

    /**
     * 获取签到信息
     */
    @GET("app/v1/lfq/sign/info")
    Call<CodeDataMsg<SignInfoEntity>> getSignInfo();

    /**
     * 获取签到滚动条数据
     */
    @GET("app/v1/lfq/sign/broadcast")
    Call<CodeDataMsg<List<String>>> getSignBroadcast();

    @GET("app/v1/user/auto/overdue")
    Call<CodeDataMsg<OverdueEntity>> getOverdue();

    /**
     * Another bodyless POST like logout; with no fields, there is nothing for EncryptCallFactory
     * to encrypt.
     */
    @POST("app/v1/lfq/signed")
    Call<CodeDataMsg<SignEntity>> sign();

}
