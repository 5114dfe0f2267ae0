/*
 * Declares the callbacks the trace aspect calls when a watched method runs. The implementation is
 * handed over once, when LFQApplicationLike.registerMaiDian runs during application start-up.
 * Nearly every method takes the watched object first, then a set of arguments, so the aspect picks
 * an overload by the types it passes. No method has a default body, so a method added here must
 * also be added to every implementation.
 */
package com.dorritro.android.dabaicar;

import android.app.Activity;
import android.view.View;
import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.TipsEntity;
import com.dorritro.android.dabaicar.api.model.home.BrandEntity;
import com.dorritro.android.dabaicar.api.model.home.PriceEntity;
import com.dorritro.android.dabaicar.api.model.home.SkuEntity;
import com.dorritro.android.dabaicar.api.model.mine.MenuItemEntity;
import com.dorritro.android.dabaicar.api.model.mine.UserEntity;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.dorritro.android.dabaicar.view.BaseBottomBar;
import com.lorrora.android.mallplugin.data.ITitleImageAd;

/**
 * 埋点回调: DabaicarGenTraceAspect 把每个切点转给它, LaiFenQiClickData 实现上报.
 */
public interface DabaicarAspectjGenInterface {
    void onTraceShow(Object target, String url);

    void onTraceImage(Object target);

    void onTraceEvent(Object target, boolean isSms);

    void onTraceEvent(Object target, int position, ITitleImageAd iTitleImageAd);

    /**
     * Six four-argument onTraceEvent overloads share (Object, String, int) and differ only in the
     * last type. A caller that passes a literal null as the last argument does not compile without
     * a cast to the wanted entity type.
     */
    void onTraceEvent(Object target, String url, int position, TipsEntity tipsEntity);

    void onTraceEvent(Object target, String url, int position, SkuEntity skuEntity);

    void onTraceUpdate(Object target, String url, int position, IconLinkEntity iconLinkEntity);

    void onTraceUpdate(Object target, String url, int position, SkuEntity skuEntity);

    void onTraceEvent(Object target, String path, int position, MenuItemEntity menuEntity);

    void onTraceHide(Object target);

    void onTraceUpdate(Object target, String title);

    void onTraceShow(Object target);

    void onTraceStart(Object target);

    void onTraceUpdate(Object target);

    void onTraceClick(Object target);

    void onTraceUpdate(Object target, String position, String title);

    /**
     * A call with two String values picks this overload over onTraceEvent(Object, Object,
     * CharSequence), because this one is more specific. An Object passed as the second argument,
     * or a non-String CharSequence as the third, always lands on that CharSequence overload.
     */
    void onTraceEvent(Object target, String position, String title);

    void onTraceSelectShop(Object target);

    void onTraceEvent(Object target, String title);

    void onTraceClick(Object target, String title);

    void onTraceSelectShopPage(Object target);

    void onTraceLoginClick(Object target);

    void onTraceAuditClick(Object target);

    void onTraceBrand(Object target);

    void onTraceSku(Object target);

    void onTraceBookClick(Object target);

    void onTraceHotBrand(Object target);

    void onTraceEvent(Object target, CarDetailModel.CalculateBean calculateBean);

    void onTraceMineItem(Object target);

    void onTracePrice(Object target);

    /**
     * The first four parameters have the same types and order as
     * Activity.onRequestPermissionsResult, so that callback's arguments can pass straight through,
     * with isPass added after them.
     */
    void onTraceEvent(Object target, int requestCode, String[] permissions, int[] grantResults, boolean isPass);

    void onTraceEvent(Object target, String[] permissions);

    void onTraceClick(Object target, String[] permissions);

    void onTraceUpdate(Object target, String[] permissions);

    void onTraceEvent(Object target, Object obj, CharSequence title);

    void onTraceUpdate(Object target, Object obj, CharSequence title);

    void onTraceClick(Object target, String url, int position, IconLinkEntity item);

    void onTraceMoreItem(Object target);

    void onTraceEvent(Object target, UserEntity userEntity);

    void onTraceLoad(Object target, String searchCondition);

    void onTraceEvent(Object targetObj, Activity currentActivity);

    void onTraceEvent(Object target, String stockId, CarDetailModel carDetailModel);

    void onTraceEvent(Object target, String url, int position, IconLinkEntity item);

    void onTraceEvent(Object target, String url, int position, BrandEntity item);

    void onTraceEvent(Object target, String url, int position, PriceEntity item);

    void onTraceEvent(Object target, String url, int position);

    void onTraceEvent(Object target, String url, int position, int subposition);

    void onTraceEvent(Object target, String title, NearesrStoreEntity.StoreBean storeBean);

    void onTraceEvent(Object target, NearesrStoreEntity.StoreBean storeBean);

    void onTraceUpdate(Object target, boolean isChoose);

    void onTraceResult(Object target, String keywroad);

    void onTraceHotCity(Object target);

    void onTraceEvent(Object target, int position, String title);

    void onTraceUpdate(Object target, int position, String selectedFiltterNames);

    void onTraceEvent(Object target, int position, BaseBottomBar item);

    void onTraceEvent(Object target, View view, String title);

    void onTraceLoad(Object target);

    void onTraceBlockClick(Object target);

    void onTraceTitleClick(Object target);

    void onTraceMore(Object target);

    void onTraceFloor(Object target);

    void onTraceResult(Object target);

    void onTraceBack(Object target);

    void onTraceSkip(Object target);

    void onTraceItemClick(Object target);

    void onTraceHide(Object target, String fragment);
}
