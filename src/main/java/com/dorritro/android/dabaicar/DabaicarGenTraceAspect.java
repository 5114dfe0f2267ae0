/*
 * Uses AspectJ advice woven into the app to listen for the end of many named methods in
 * activities, adapters, fragments, dialogs and presenters. For each one it forwards the executing
 * object, plus any arguments it reads by position, to one DabaicarAspectjGenInterface receiver.
 * The receiver lives in the instance field genInterface and is set only when a method named
 * registerMaiDian finishes; before that, the forwarding advice skip their work. Each advice body
 * picks an onTraceXxx overload from the static types of the locals it reads. Each body catches
 * Throwable, so a tracing failure prints a stack trace and does not reach the traced code's
 * caller. A static initializer builds the single aspect object that getInstance hands out.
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
import com.lorrora.android.aspectj.util.AspectjUtils;
import com.lorrora.android.mallplugin.data.ITitleImageAd;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class DabaicarGenTraceAspect {
    /**
     * Receiver for all forwarded trace calls. It is null until
     * afterLFQApplicationLikeRegisterMaiDian stores argument 0 of registerMaiDian, and it is
     * replaced whenever that method runs again. It is an instance field, so only advice running on
     * the same aspect object sees the stored receiver.
     */
    protected DabaicarAspectjGenInterface genInterface;

    /**
     * Keeps whatever createInstance threw during class initialization. getInstance attaches it as
     * the cause of the NoAspectBoundException it raises, so the first failure is not lost.
     */
    private static Throwable initError;
    static {
        try {
            // Runs once, when the class is initialized. The static field instance has no
            // initializer of its own, so the value stored here is not reset by the field
            // declaration that appears later in the text.
            createInstance();
        } catch (Throwable e) {
            // Catching Throwable stops a failed construction from becoming an
            // ExceptionInInitializerError. The class still loads, instance stays null, and
            // hasInstance returns false.
            initError = e;
        }
    }

    /**
     * Returns the object built during class initialization. When that construction failed,
     * instance is null and the call throws instead of returning null.
     */
    public static DabaicarGenTraceAspect getInstance()
    {
        if (instance == null)
        {

            // The exception names this aspect's class and carries initError, which is null if
            // construction never failed but instance was later cleared through the public field.
            throw new NoAspectBoundException("com.dorritro.android.dabaicar.DabaicarGenTraceAspect", initError);
        }
        return instance;
    }

    /**
     * Lets callers check for the aspect without catching the exception getInstance throws. It is
     * true exactly when instance currently holds an object.
     */
    public static boolean hasInstance()
    {
        return instance != null;
    }

    /**
     * Private and called only from the static initializer, so this path creates at most one aspect
     * object.
     */
    private static void createInstance()
    {
        instance = new DabaicarGenTraceAspect();
    }

    /**
     * Public and non-final, so code outside this class can replace or clear the object that
     * getInstance and hasInstance report on.
     */
    public static DabaicarGenTraceAspect instance;
    /**
     * Every pointcut here uses execution(* *..Type.method(..)), which means any return type, a
     * class with that simple name in any package, and any parameter list. Every overload of the
     * method matches, including in a same-named class elsewhere. The positional argument reads in
     * the advice therefore assume the parameter order of the overload that actually runs.
     */
    @Pointcut(value = "execution(* *..WxZSLoginActivity.loginWithWx(..))")
    public void pointWxZSLoginActivityLoginWithWx(){
    }

    @After(value = "pointWxZSLoginActivityLoginWithWx()")
    public void afterWxZSLoginActivityLoginWithWx(final JoinPoint joinPoint) {
        // The try covers the whole body. Nothing thrown while reading arguments, casting them or
        // inside the receiver escapes into the traced method's caller. The advice below repeat
        // this shape.
        try {
            // Checked on each call. If registerMaiDian has not run yet, the event is dropped, not
            // queued, and nothing is replayed after registration.
            if (genInterface != null){
                // getTarget returns the object executing the matched method. For a static method
                // it is null, and the receiver then gets null as obj.
                Object obj = (Object) joinPoint.getTarget();
                genInterface.onTraceStart(obj);
            }
        } catch (Throwable throwable) {
            // Failures are only printed. There is no retry, and the traced method's own return
            // value or exception is left as it was.
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..SelectCityActivity.traceClickCityNum(..))")
    public void pointSelectCityActivityTraceClickCityNum(){
    }

    /**
     * Forwards the target and argument 0 read as a String. For example, a call
     * traceClickCityNum("12") reaches the receiver as onTraceEvent(activity, "12"). How a
     * non-String argument 0 becomes a String depends on AspectjUtils.
     */
    @After(value = "pointSelectCityActivityTraceClickCityNum()")
    public void afterSelectCityActivityTraceClickCityNum(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String cityNum = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                genInterface.onTraceEvent(obj,cityNum);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..SelectCityActivity.traceSelectCity(..))")
    public void pointSelectCityActivityTraceSelectCity(){
    }

    /**
     * Same argument shape as the city-number advice above, but sent through onTraceUpdate. The two
     * SelectCityActivity events therefore reach the receiver through different methods even though
     * both carry the activity and one String.
     */
    @After(value = "pointSelectCityActivityTraceSelectCity()")
    public void afterSelectCityActivityTraceSelectCity(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String cityNum = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                genInterface.onTraceUpdate(obj,cityNum);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..SelectBrandsActivity.traceClickBrandNumber(..))")
    public void pointSelectBrandsActivityTraceClickBrandNumber(){
    }

    /**
     * The two-argument onTraceClick overload is chosen because number is declared String. For
     * example, traceClickBrandNumber("30") gives onTraceClick(activity, "30").
     */
    @After(value = "pointSelectBrandsActivityTraceClickBrandNumber()")
    public void afterSelectBrandsActivityTraceClickBrandNumber(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String number = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                genInterface.onTraceClick(obj,number);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ZSMainActivity.share(..))")
    public void pointZSMainActivityShare(){
    }

    /**
     * No arguments are read; the receiver gets only the ZSMainActivity instance through the
     * one-argument onTraceUpdate.
     */
    @After(value = "pointZSMainActivityShare()")
    public void afterZSMainActivityShare(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                genInterface.onTraceUpdate(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ZSMainActivity.clickShare(..))")
    public void pointZSMainActivityClickShare(){
    }

    /**
     * Pairs with the share advice above. share and clickShare on the same activity reach the
     * receiver through onTraceUpdate and onTraceClick, so which method is called is what separates
     * them.
     */
    @After(value = "pointZSMainActivityClickShare()")
    public void afterZSMainActivityClickShare(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                genInterface.onTraceClick(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..SignActivity.sign(..))")
    public void pointSignActivitySign(){
    }

    /**
     * Target only, through the one-argument onTraceShow. The GuideActivity advice below uses the
     * two-argument onTraceShow for its id.
     */
    @After(value = "pointSignActivitySign()")
    public void afterSignActivitySign(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                genInterface.onTraceShow(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..GuideActivity.clickStartupAd(..))")
    public void pointGuideActivityClickStartupAd(){
    }

    /**
     * For example, clickStartupAd("7") gives onTraceShow(guideActivity, "7"). The id is whatever
     * argument 0 turns into through getStringParamsOfIndex.
     */
    @After(value = "pointGuideActivityClickStartupAd()")
    public void afterGuideActivityClickStartupAd(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                genInterface.onTraceShow(obj,id);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..HomeBannerPagerAdapter.clickSkip(..))")
    public void pointHomeBannerPagerAdapterClickSkip(){
    }

    /**
     * The banner adapter is the target, and the forwarded values are an int position at index 0
     * and an ad item at index 1.
     */
    @After(value = "pointHomeBannerPagerAdapterClickSkip()")
    public void afterHomeBannerPagerAdapterClickSkip(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,0);
                // If the overload that runs has some other type at index 1, this cast throws
                // ClassCastException. The catch prints it and no trace is sent. A null item passes
                // the cast and is forwarded as null.
                ITitleImageAd item = (ITitleImageAd) AspectjUtils.getParamsOfIndex(joinPoint,1);
                genInterface.onTraceEvent(obj,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..HomeTipsAdapter.dispatchAfterItemClicked(..))")
    public void pointHomeTipsAdapterDispatchAfterItemClicked(){
    }

    /**
     * Several dispatchAfterItemClicked advice share the layout String id at 0, int position at 1
     * and an entity at 2. For example, HomeTipsAdapter.dispatchAfterItemClicked("t1", 4, tips)
     * leads to onTraceEvent(adapter, "t1", 4, tips).
     */
    @After(value = "pointHomeTipsAdapterDispatchAfterItemClicked()")
    public void afterHomeTipsAdapterDispatchAfterItemClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                // The declared type of item decides at compile time which onTraceEvent overload is
                // called. Changing this local's type changes which receiver method gets the event.
                TipsEntity item = (TipsEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                genInterface.onTraceEvent(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * The pointcut names dispatchAfterItemClicked1, so a plain dispatchAfterItemClicked on
     * ActivityBlockAdapter does not match here. The name pattern has no wildcard.
     */
    @Pointcut(value = "execution(* *..ActivityBlockAdapter.dispatchAfterItemClicked1(..))")
    public void pointActivityBlockAdapterDispatchAfterItemClicked1(){
    }

    @After(value = "pointActivityBlockAdapterDispatchAfterItemClicked1()")
    public void afterActivityBlockAdapterDispatchAfterItemClicked1(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                // This advice and the SkuItemAdapter advice both cast item to SkuEntity. They
                // differ in the receiver method they call, onTraceEvent here and onTraceUpdate
                // there, as well as in the target object.
                SkuEntity item = (SkuEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                genInterface.onTraceEvent(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..HomeBrandTitleAdapter.dispatchAfterItemClicked(..))")
    public void pointHomeBrandTitleAdapterDispatchAfterItemClicked(){
    }

    @After(value = "pointHomeBrandTitleAdapterDispatchAfterItemClicked()")
    public void afterHomeBrandTitleAdapterDispatchAfterItemClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                // HomeBrandTitleAdapter, HomeImageAdapter and HomeMoreAdapter all send an
                // IconLinkEntity. They are told apart by the target object and by the receiver
                // method: onTraceEvent, onTraceUpdate and onTraceClick.
                IconLinkEntity item = (IconLinkEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                genInterface.onTraceEvent(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..RollFloorsAdapter.traceMoreClicked(..))")
    public void pointRollFloorsAdapterTraceMoreClicked(){
    }

    /**
     * traceMoreClicked supplies a page code at index 0 and an int section code at index 1.
     * traceFloorClicked below adds a floor code at index 2 and so uses a four-argument overload.
     */
    @After(value = "pointRollFloorsAdapterTraceMoreClicked()")
    public void afterRollFloorsAdapterTraceMoreClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String pageCode = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int sectCode = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                genInterface.onTraceEvent(obj,pageCode,sectCode);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..RollFloorsAdapter.traceFloorClicked(..))")
    public void pointRollFloorsAdapterTraceFloorClicked(){
    }

    @After(value = "pointRollFloorsAdapterTraceFloorClicked()")
    public void afterRollFloorsAdapterTraceFloorClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String pageCode = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int sectCode = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                int floorCode = AspectjUtils.getIntParamsOfIndex(joinPoint,2);
                // For example, traceFloorClicked("home", 2, 5) reaches the receiver as
                // onTraceEvent(adapter, "home", 2, 5).
                genInterface.onTraceEvent(obj,pageCode,sectCode,floorCode);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..SkuItemAdapter.dispatchAfterItemClicked(..))")
    public void pointSkuItemAdapterDispatchAfterItemClicked(){
    }

    @After(value = "pointSkuItemAdapterDispatchAfterItemClicked()")
    public void afterSkuItemAdapterDispatchAfterItemClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                SkuEntity item = (SkuEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                // Same three reads as the ActivityBlockAdapter advice, but sent through
                // onTraceUpdate.
                genInterface.onTraceUpdate(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..HomeBrandAdapter.dispatchAfterItemClicked(..))")
    public void pointHomeBrandAdapterDispatchAfterItemClicked(){
    }

    @After(value = "pointHomeBrandAdapterDispatchAfterItemClicked()")
    public void afterHomeBrandAdapterDispatchAfterItemClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                BrandEntity item = (BrandEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                // BrandEntity selects its own onTraceEvent overload. The id and position reads
                // match the other dispatchAfterItemClicked advice.
                genInterface.onTraceEvent(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..HomeImageAdapter.dispatchAfterItemClicked(..))")
    public void pointHomeImageAdapterDispatchAfterItemClicked(){
    }

    @After(value = "pointHomeImageAdapterDispatchAfterItemClicked()")
    public void afterHomeImageAdapterDispatchAfterItemClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                IconLinkEntity item = (IconLinkEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                // Same IconLinkEntity payload as the brand-title advice, sent through
                // onTraceUpdate.
                genInterface.onTraceUpdate(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..HomeMoreAdapter.dispatchAfterItemClicked(..))")
    public void pointHomeMoreAdapterDispatchAfterItemClicked(){
    }

    @After(value = "pointHomeMoreAdapterDispatchAfterItemClicked()")
    public void afterHomeMoreAdapterDispatchAfterItemClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                IconLinkEntity item = (IconLinkEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                // Same IconLinkEntity payload again, sent through onTraceClick with four
                // arguments.
                genInterface.onTraceClick(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..HomePriceAdapter.dispatchAfterItemClicked(..))")
    public void pointHomePriceAdapterDispatchAfterItemClicked(){
    }

    @After(value = "pointHomePriceAdapterDispatchAfterItemClicked()")
    public void afterHomePriceAdapterDispatchAfterItemClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                PriceEntity item = (PriceEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                // A null at index 2 passes the PriceEntity cast and is forwarded as null; a value
                // of another type makes the cast throw and the trace is dropped.
                genInterface.onTraceEvent(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..MineItemAdapter.dispatchAfterItemClicked(..))")
    public void pointMineItemAdapterDispatchAfterItemClicked(){
    }

    @After(value = "pointMineItemAdapterDispatchAfterItemClicked()")
    public void afterMineItemAdapterDispatchAfterItemClicked(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String id = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,1);
                MenuItemEntity item = (MenuItemEntity) AspectjUtils.getParamsOfIndex(joinPoint,2);
                // Uses the same three-position layout as the home adapters. If the traced method's
                // parameters are reordered, the indexes here must change with them, or the casts
                // fail and the event is lost.
                genInterface.onTraceEvent(obj,id,position,item);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..MineUserInfoAdapter.traceClickGoLogin(..))")
    public void pointMineUserInfoAdapterTraceClickGoLogin(){
    }

    @After(value = "pointMineUserInfoAdapterTraceClickGoLogin()")
    public void afterMineUserInfoAdapterTraceClickGoLogin(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Only the target is sent, through the one-argument onTraceHide. The audit-status
                // advice below uses the String overload of the same method.
                genInterface.onTraceHide(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..MineUserInfoAdapter.traceClickAuditStatus(..))")
    public void pointMineUserInfoAdapterTraceClickAuditStatus(){
    }

    @After(value = "pointMineUserInfoAdapterTraceClickAuditStatus()")
    public void afterMineUserInfoAdapterTraceClickAuditStatus(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String auditStage = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                // For example, traceClickAuditStatus("2") gives onTraceHide(adapter, "2").
                genInterface.onTraceHide(obj,auditStage);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..MineBookAdapter.traceClickBtn(..))")
    public void pointMineBookAdapterTraceClickBtn(){
    }

    @After(value = "pointMineBookAdapterTraceClickBtn()")
    public void afterMineBookAdapterTraceClickBtn(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Argument 0 is cast to android.view.View, so the receiver gets the clicked View
                // object itself, not an id. Argument 1 is read as a String code.
                View v = (View) AspectjUtils.getParamsOfIndex(joinPoint,0);
                String carPrdDetailCode = AspectjUtils.getStringParamsOfIndex(joinPoint,1);
                genInterface.onTraceEvent(obj,v,carPrdDetailCode);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..SelectBrandsAdapter.traceClickHotBrands(..))")
    public void pointSelectBrandsAdapterTraceClickHotBrands(){
    }

    @After(value = "pointSelectBrandsAdapterTraceClickHotBrands()")
    public void afterSelectBrandsAdapterTraceClickHotBrands(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // City comes from index 0 and brand from index 1, and both are Strings. Swapping
                // the traced method's parameters would swap them at the receiver with no error
                // raised.
                String cityCode = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                String brandCode = AspectjUtils.getStringParamsOfIndex(joinPoint,1);
                genInterface.onTraceEvent(obj,cityCode,brandCode);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..SelectCityAdapter.traceClickHotCity(..))")
    public void pointSelectCityAdapterTraceClickHotCity(){
    }

    @After(value = "pointSelectCityAdapterTraceClickHotCity()")
    public void afterSelectCityAdapterTraceClickHotCity(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String city = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                String cityId = AspectjUtils.getStringParamsOfIndex(joinPoint,1);
                // Same two-String shape as the hot-brands advice, sent through onTraceUpdate in
                // the order city, then cityId.
                genInterface.onTraceUpdate(obj,city,cityId);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailConfirmDialog.traceClickSelectShop(..))")
    public void pointCarDetailConfirmDialogTraceClickSelectShop(){
    }

    @After(value = "pointCarDetailConfirmDialogTraceClickSelectShop()")
    public void afterCarDetailConfirmDialogTraceClickSelectShop(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through the one-argument onTraceLoad.
                // TabSelectCarFragment.tracePageBrowse uses the String overload of onTraceLoad.
                genInterface.onTraceLoad(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ZsShareDialog.liveMainShareToWxFriend(..))")
    public void pointZsShareDialogLiveMainShareToWxFriend(){
    }

    @After(value = "pointZsShareDialogLiveMainShareToWxFriend()")
    public void afterZsShareDialogLiveMainShareToWxFriend(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // The four ZsShareDialog advice forward only the dialog instance, each to a
                // different receiver method. Along with the target's class, the method called is
                // what separates the share actions.
                genInterface.onTraceResult(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * The method name has no wildcard. liveMainShareToWxFriend(..) above does not match
     * liveMainShareToWxFriendCircle, so each share action triggers only its own advice.
     */
    @Pointcut(value = "execution(* *..ZsShareDialog.liveMainShareToWxFriendCircle(..))")
    public void pointZsShareDialogLiveMainShareToWxFriendCircle(){
    }

    @After(value = "pointZsShareDialogLiveMainShareToWxFriendCircle()")
    public void afterZsShareDialogLiveMainShareToWxFriendCircle(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                genInterface.onTraceBack(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ZsShareDialog.answerFailShareToWxFriend(..))")
    public void pointZsShareDialogAnswerFailShareToWxFriend(){
    }

    @After(value = "pointZsShareDialogAnswerFailShareToWxFriend()")
    public void afterZsShareDialogAnswerFailShareToWxFriend(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, sent through onTraceSkip.
                genInterface.onTraceSkip(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ZsShareDialog.answerFailShareToWxFriendCircle(..))")
    public void pointZsShareDialogAnswerFailShareToWxFriendCircle(){
    }

    @After(value = "pointZsShareDialogAnswerFailShareToWxFriendCircle()")
    public void afterZsShareDialogAnswerFailShareToWxFriendCircle(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, sent through onTraceItemClick.
                genInterface.onTraceItemClick(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * *..ZsShareDialog matches only that exact simple name, so the ZsShareDialogLiving methods
     * below are not also caught by the ZsShareDialog pointcuts.
     */
    @Pointcut(value = "execution(* *..ZsShareDialogLiving.rightBtnShareToWxFriend(..))")
    public void pointZsShareDialogLivingRightBtnShareToWxFriend(){
    }

    @After(value = "pointZsShareDialogLivingRightBtnShareToWxFriend()")
    public void afterZsShareDialogLivingRightBtnShareToWxFriend(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // The four ZsShareDialogLiving advice also forward only the dialog, each through a
                // different receiver method: onTraceBlockClick, onTraceTitleClick, onTraceMore and
                // onTraceFloor.
                genInterface.onTraceBlockClick(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ZsShareDialogLiving.rightBtnShareToWxFriendCircle(..))")
    public void pointZsShareDialogLivingRightBtnShareToWxFriendCircle(){
    }

    @After(value = "pointZsShareDialogLivingRightBtnShareToWxFriendCircle()")
    public void afterZsShareDialogLivingRightBtnShareToWxFriendCircle(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                genInterface.onTraceTitleClick(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ZsShareDialogLiving.answerSuccessShareToWxFriend(..))")
    public void pointZsShareDialogLivingAnswerSuccessShareToWxFriend(){
    }

    @After(value = "pointZsShareDialogLivingAnswerSuccessShareToWxFriend()")
    public void afterZsShareDialogLivingAnswerSuccessShareToWxFriend(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                genInterface.onTraceMore(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ZsShareDialogLiving.answerSuccessShareToWxFriendCircle(..))")
    public void pointZsShareDialogLivingAnswerSuccessShareToWxFriendCircle(){
    }

    @After(value = "pointZsShareDialogLivingAnswerSuccessShareToWxFriendCircle()")
    public void afterZsShareDialogLivingAnswerSuccessShareToWxFriendCircle(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                genInterface.onTraceFloor(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TabSelectCarFragment.traceCancelConditions(..))")
    public void pointTabSelectCarFragmentTraceCancelConditions(){
    }

    @After(value = "pointTabSelectCarFragmentTraceCancelConditions()")
    public void afterTabSelectCarFragmentTraceCancelConditions(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through onTraceSku. The four other TabSelectCarFragment advice
                // below each forward a different set of values.
                genInterface.onTraceSku(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TabSelectCarFragment.tracePageBrowse(..))")
    public void pointTabSelectCarFragmentTracePageBrowse(){
    }

    @After(value = "pointTabSelectCarFragmentTracePageBrowse()")
    public void afterTabSelectCarFragmentTracePageBrowse(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String filter = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                // For example, tracePageBrowse("suv") gives onTraceLoad(fragment, "suv"). This is
                // the String overload, separate from the target-only onTraceLoad used for
                // CarDetailConfirmDialog.
                genInterface.onTraceLoad(obj,filter);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TabSelectCarFragment.traceFilter(..))")
    public void pointTabSelectCarFragmentTraceFilter(){
    }

    @After(value = "pointTabSelectCarFragmentTraceFilter()")
    public void afterTabSelectCarFragmentTraceFilter(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,0);
                String s = AspectjUtils.getStringParamsOfIndex(joinPoint,1);
                // traceFilter and traceClickCondition both have an int at index 0 and a String at
                // index 1, but they go to onTraceEvent and onTraceUpdate. For example,
                // traceFilter(1, "price") gives onTraceEvent(fragment, 1, "price").
                genInterface.onTraceEvent(obj,position,s);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TabSelectCarFragment.traceResetAllConditions(..))")
    public void pointTabSelectCarFragmentTraceResetAllConditions(){
    }

    @After(value = "pointTabSelectCarFragmentTraceResetAllConditions()")
    public void afterTabSelectCarFragmentTraceResetAllConditions(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through onTraceBrand.
                genInterface.onTraceBrand(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TabSelectCarFragment.traceClickCondition(..))")
    public void pointTabSelectCarFragmentTraceClickCondition(){
    }

    @After(value = "pointTabSelectCarFragmentTraceClickCondition()")
    public void afterTabSelectCarFragmentTraceClickCondition(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                int position = AspectjUtils.getIntParamsOfIndex(joinPoint,0);
                String s = AspectjUtils.getStringParamsOfIndex(joinPoint,1);
                // For example, traceClickCondition(3, "color") gives onTraceUpdate(fragment, 3,
                // "color").
                genInterface.onTraceUpdate(obj,position,s);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TabMineFrag.tracePageBrowse(..))")
    public void pointTabMineFragTracePageBrowse(){
    }

    @After(value = "pointTabMineFragTracePageBrowse()")
    public void afterTabMineFragTracePageBrowse(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // A null user passes the cast and is forwarded as null. Whether the receiver
                // accepts null is up to it.
                UserEntity user = (UserEntity) AspectjUtils.getParamsOfIndex(joinPoint,0);
                genInterface.onTraceEvent(obj,user);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..RegisterActivity.clickGoSignBtn(..))")
    public void pointRegisterActivityClickGoSignBtn(){
    }

    @After(value = "pointRegisterActivityClickGoSignBtn()")
    public void afterRegisterActivityClickGoSignBtn(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only; the RegisterActivity is sent through onTraceImage.
                genInterface.onTraceImage(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..LoginFrag.traceClickLogin(..))")
    public void pointLoginFragTraceClickLogin(){
    }

    @After(value = "pointLoginFragTraceClickLogin()")
    public void afterLoginFragTraceClickLogin(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // The boolean cast unboxes the value AspectjUtils returns. A null or non-Boolean
                // argument makes it throw, the catch prints the error, and this login trace is
                // skipped.
                boolean isChangePwdLogin = (boolean) AspectjUtils.getParamsOfIndex(joinPoint,0);
                genInterface.onTraceEvent(obj,isChangePwdLogin);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TabHomePageFrag.onSupportVisible(..))")
    public void pointTabHomePageFragOnSupportVisible(){
    }

    @After(value = "pointTabHomePageFragOnSupportVisible()")
    public void afterTabHomePageFragOnSupportVisible(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only. The advice runs at the end of every execution of onSupportVisible,
                // not once per fragment, so the receiver may see the same fragment many times.
                genInterface.onTraceMoreItem(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..PermissionsActivity.permissionPage(..))")
    public void pointPermissionsActivityPermissionPage(){
    }

    @After(value = "pointPermissionsActivityPermissionPage()")
    public void afterPermissionsActivityPermissionPage(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Argument 0 must be a String array. Another type makes the cast throw and the
                // event is dropped, while null is forwarded as null.
                String[] perms = (String[]) AspectjUtils.getParamsOfIndex(joinPoint,0);
                genInterface.onTraceEvent(obj,perms);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..PermissionsActivity.requestPermissionTrace(..))")
    public void pointPermissionsActivityRequestPermissionTrace(){
    }

    @After(value = "pointPermissionsActivityRequestPermissionTrace()")
    public void afterPermissionsActivityRequestPermissionTrace(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String[] perms = (String[]) AspectjUtils.getParamsOfIndex(joinPoint,0);
                // Same String[] read as permissionPage, sent through onTraceUpdate.
                genInterface.onTraceUpdate(obj,perms);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..PermissionsActivity.allPermissionsGrantedTrace(..))")
    public void pointPermissionsActivityAllPermissionsGrantedTrace(){
    }

    @After(value = "pointPermissionsActivityAllPermissionsGrantedTrace()")
    public void afterPermissionsActivityAllPermissionsGrantedTrace(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String[] perms = (String[]) AspectjUtils.getParamsOfIndex(joinPoint,0);
                // Same String[] read again, sent through onTraceClick.
                genInterface.onTraceClick(obj,perms);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..PermissionsActivity.requestPermissionsResultTrace(..))")
    public void pointPermissionsActivityRequestPermissionsResultTrace(){
    }

    @After(value = "pointPermissionsActivityRequestPermissionsResultTrace()")
    public void afterPermissionsActivityRequestPermissionsResultTrace(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                int perms = AspectjUtils.getIntParamsOfIndex(joinPoint,0);
                String[] perms1 = (String[]) AspectjUtils.getParamsOfIndex(joinPoint,1);
                int[] perms2 = (int[]) AspectjUtils.getParamsOfIndex(joinPoint,2);
                boolean perms3 = (boolean) AspectjUtils.getParamsOfIndex(joinPoint,3);
                // All four values arrive together. For example, requestPermissionsResultTrace(100,
                // {"a"}, {0}, true) gives onTraceEvent(activity, 100, {"a"}, {0}, true). If any of
                // the int[] or boolean casts fails on a different overload, the whole event is
                // dropped.
                genInterface.onTraceEvent(obj,perms,perms1,perms2,perms3);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..PermissionsActivity.permissionCancelExitApp(..))")
    public void pointPermissionsActivityPermissionCancelExitApp(){
    }

    @After(value = "pointPermissionsActivityPermissionCancelExitApp()")
    public void afterPermissionsActivityPermissionCancelExitApp(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through onTracePrice.
                genInterface.onTracePrice(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..PermissionsActivity.permissionCancelGoSettings(..))")
    public void pointPermissionsActivityPermissionCancelGoSettings(){
    }

    @After(value = "pointPermissionsActivityPermissionCancelGoSettings()")
    public void afterPermissionsActivityPermissionCancelGoSettings(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through onTraceMineItem.
                genInterface.onTraceMineItem(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..MainPresenter.traceShowUpgradeDialog(..))")
    public void pointMainPresenterTraceShowUpgradeDialog(){
    }

    @After(value = "pointMainPresenterTraceShowUpgradeDialog()")
    public void afterMainPresenterTraceShowUpgradeDialog(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // The target here is the MainPresenter, not an activity, so obj is whatever
                // presenter object executed the method.
                genInterface.onTraceLoginClick(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..MainPresenter.traceClickUpgrade(..))")
    public void pointMainPresenterTraceClickUpgrade(){
    }

    @After(value = "pointMainPresenterTraceClickUpgrade()")
    public void afterMainPresenterTraceClickUpgrade(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through onTraceAuditClick.
                genInterface.onTraceAuditClick(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..BottomBar.traceTabClick(..))")
    public void pointBottomBarTraceTabClick(){
    }

    @After(value = "pointBottomBarTraceTabClick()")
    public void afterBottomBarTraceTabClick(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                int index = AspectjUtils.getIntParamsOfIndex(joinPoint,0);
                // obj is the BottomBar executing traceTabClick, and from is its second argument,
                // so they can be different objects. For example, traceTabClick(2, bar) gives
                // onTraceEvent(bottomBar, 2, bar).
                BaseBottomBar from = (BaseBottomBar) AspectjUtils.getParamsOfIndex(joinPoint,1);
                genInterface.onTraceEvent(obj,index,from);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.traceClickGoShare(..))")
    public void pointCarDetailActivityTraceClickGoShare(){
    }

    @After(value = "pointCarDetailActivityTraceClickGoShare()")
    public void afterCarDetailActivityTraceClickGoShare(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // The CarDetailActivity advice below read their arguments in different ways. This
                // one and the select-shop one send only the activity.
                genInterface.onTraceBookClick(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.tracePricePlanMore(..))")
    public void pointCarDetailActivityTracePricePlanMore(){
    }

    @After(value = "pointCarDetailActivityTracePricePlanMore()")
    public void afterCarDetailActivityTracePricePlanMore(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through onTraceHotBrand.
                genInterface.onTraceHotBrand(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.tracePricePlanSelected(..))")
    public void pointCarDetailActivityTracePricePlanSelected(){
    }

    @After(value = "pointCarDetailActivityTracePricePlanSelected()")
    public void afterCarDetailActivityTracePricePlanSelected(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // The cast uses the nested CalculateBean type, so an argument of the outer
                // CarDetailModel type at index 0 would fail the cast and the event would be
                // dropped.
                CarDetailModel.CalculateBean model = (CarDetailModel.CalculateBean) AspectjUtils.getParamsOfIndex(joinPoint,0);
                genInterface.onTraceEvent(obj,model);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.tracePopSelectArea(..))")
    public void pointCarDetailActivityTracePopSelectArea(){
    }

    @After(value = "pointCarDetailActivityTracePopSelectArea()")
    public void afterCarDetailActivityTracePopSelectArea(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // area is declared Object, so this cast cannot fail, and the onTraceEvent overload
                // taking Object in that position is chosen. city must be a CharSequence; a String
                // qualifies.
                Object area = (Object) AspectjUtils.getParamsOfIndex(joinPoint,0);
                CharSequence city = (CharSequence) AspectjUtils.getParamsOfIndex(joinPoint,1);
                genInterface.onTraceEvent(obj,area,city);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.traceSelectArea(..))")
    public void pointCarDetailActivityTraceSelectArea(){
    }

    @After(value = "pointCarDetailActivityTraceSelectArea()")
    public void afterCarDetailActivityTraceSelectArea(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                Object area = (Object) AspectjUtils.getParamsOfIndex(joinPoint,0);
                CharSequence city = (CharSequence) AspectjUtils.getParamsOfIndex(joinPoint,1);
                // Same reads as tracePopSelectArea above, sent through onTraceUpdate. The pop-up
                // and the final selection therefore reach the receiver through different methods.
                genInterface.onTraceUpdate(obj,area,city);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.tracePageBrowse(..))")
    public void pointCarDetailActivityTracePageBrowse(){
    }

    @After(value = "pointCarDetailActivityTracePageBrowse()")
    public void afterCarDetailActivityTracePageBrowse(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String code = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                // Argument 0 is a String code and argument 1 the whole CarDetailModel. The
                // receiver gets the model object, not values taken out of it.
                CarDetailModel cdm = (CarDetailModel) AspectjUtils.getParamsOfIndex(joinPoint,1);
                genInterface.onTraceEvent(obj,code,cdm);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.traceClickGoBuyBtn(..))")
    public void pointCarDetailActivityTraceClickGoBuyBtn(){
    }

    @After(value = "pointCarDetailActivityTraceClickGoBuyBtn()")
    public void afterCarDetailActivityTraceClickGoBuyBtn(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String code = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                // Here the store bean is argument 1, after the code. In traceUserSelectStore below
                // it is argument 0, so the two advice cannot share index constants.
                NearesrStoreEntity.StoreBean bean = (NearesrStoreEntity.StoreBean) AspectjUtils.getParamsOfIndex(joinPoint,1);
                genInterface.onTraceEvent(obj,code,bean);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.traceClickSelectShop(..))")
    public void pointCarDetailActivityTraceClickSelectShop(){
    }

    @After(value = "pointCarDetailActivityTraceClickSelectShop()")
    public void afterCarDetailActivityTraceClickSelectShop(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through onTraceHotCity.
                genInterface.onTraceHotCity(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailActivity.traceUserSelectStore(..))")
    public void pointCarDetailActivityTraceUserSelectStore(){
    }

    @After(value = "pointCarDetailActivityTraceUserSelectStore()")
    public void afterCarDetailActivityTraceUserSelectStore(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // For example, traceUserSelectStore(store) gives onTraceEvent(activity, store). A
                // null store is forwarded as null.
                NearesrStoreEntity.StoreBean bean = (NearesrStoreEntity.StoreBean) AspectjUtils.getParamsOfIndex(joinPoint,0);
                genInterface.onTraceEvent(obj,bean);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..CarDetailPresenter.toggleCarCollect(..))")
    public void pointCarDetailPresenterToggleCarCollect(){
    }

    @After(value = "pointCarDetailPresenterToggleCarCollect()")
    public void afterCarDetailPresenterToggleCarCollect(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // The same unboxing rule as the login advice applies: a null or non-Boolean
                // argument throws, and the catch drops the event.
                boolean collect = (boolean) AspectjUtils.getParamsOfIndex(joinPoint,0);
                genInterface.onTraceUpdate(obj,collect);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..LFQApplicationLike.registerMaiDian(..))")
    public void pointLFQApplicationLikeRegisterMaiDian(){
    }

    @After(value = "pointLFQApplicationLikeRegisterMaiDian()")
    public void afterLFQApplicationLikeRegisterMaiDian(final JoinPoint joinPoint) {
        // This advice has no null check because it is the one that sets genInterface. If
        // registerMaiDian has no arguments, getArgs()[0] throws ArrayIndexOutOfBoundsException. If
        // argument 0 is of another type, the cast throws. In both cases the catch leaves
        // genInterface unchanged. A null argument is stored and switches forwarding off again.
        try {
            // the first argument of registerMaiDian receives all trace callbacks
            genInterface = (DabaicarAspectjGenInterface) joinPoint.getArgs()[0];
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..PageBrowseManager.onActivityResumed(..))")
    public void pointPageBrowseManagerOnActivityResumed(){
    }

    @After(value = "pointPageBrowseManagerOnActivityResumed()")
    public void afterPageBrowseManagerOnActivityResumed(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // obj is the PageBrowseManager and activity is the Activity passed to
                // onActivityResumed, so the receiver gets both the manager and the resumed screen.
                Activity activity = (Activity) AspectjUtils.getParamsOfIndex(joinPoint,0);
                genInterface.onTraceEvent(obj,activity);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TraceKotlinHelper.traceClickSelectStore(..))")
    public void pointTraceKotlinHelperTraceClickSelectStore(){
    }

    @After(value = "pointTraceKotlinHelperTraceClickSelectStore()")
    public void afterTraceKotlinHelperTraceClickSelectStore(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // If these helper methods are static, getTarget returns null and the receiver gets
                // null as obj.
                genInterface.onTraceSelectShop(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..TraceKotlinHelper.traceSelectStoreActivityPageBrowse(..))")
    public void pointTraceKotlinHelperTraceSelectStoreActivityPageBrowse(){
    }

    @After(value = "pointTraceKotlinHelperTraceSelectStoreActivityPageBrowse()")
    public void afterTraceKotlinHelperTraceSelectStoreActivityPageBrowse(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                // Target only, through onTraceSelectShopPage.
                genInterface.onTraceSelectShopPage(obj);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    @Pointcut(value = "execution(* *..ShareHelper.traceClickShareType(..))")
    public void pointShareHelperTraceClickShareType(){
    }

    @After(value = "pointShareHelperTraceClickShareType()")
    public void afterShareHelperTraceClickShareType(final JoinPoint joinPoint) {
        try {
            if (genInterface != null){
                Object obj = (Object) joinPoint.getTarget();
                String shareType = AspectjUtils.getStringParamsOfIndex(joinPoint,0);
                // This is the String overload of onTraceResult, separate from the target-only
                // onTraceResult used by ZsShareDialog. For example, traceClickShareType("wx")
                // gives onTraceResult(helper, "wx").
                genInterface.onTraceResult(obj,shareType);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
