/*
 * Drives the car detail screen by sending network requests and writing the results straight into
 * fields and methods of the owning CarDetailActivity. loadCarDetail builds a query from the sku,
 * the cached city ids and an optional store. On success it binds the model and, if no store is
 * selected yet, goes on to loadNearestStore. reserve needs a mobile number: the first call fetches
 * it through loadUserSignInfo, caches it in the mobile field, then goes on to submitReservation,
 * which reads the activity's selectedStore and skuId. toggleCarCollect builds a trace join point
 * and hands it to the trace aspect when its body exits.
 */
package com.dorritro.android.dabaicar.goods.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.CommonCarListEntity;
import com.dorritro.android.dabaicar.api.model.NearesrStoreEntity;
import com.dorritro.android.dabaicar.api.model.ReserveResultBean;
import com.dorritro.android.dabaicar.api.model.UserSignInfoBean;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.goods.activity.CarDetailActivity;
import com.dorritro.android.dabaicar.goods.model.CarDetailModel;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.ui.dialog.CommonAlertDialog;
import com.dorritro.android.dabaicar.ui.dialog.OnDialogBtnClick;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CarDetailPresenter implements BaseMvpPresenter {
    /**
     * Static description of the toggleCarCollect execution, built once in the static initializer;
     * each call combines it with that call's arguments to make a join point.
     */
    private static JoinPoint.StaticPart toggleCarCollectStaticPart = null;
    /**
     * Screen whose public fields (networkTipView, selectedStore, skuId, dataLoaded, carDetail) the
     * callbacks below read and write directly.
     */
    CarDetailActivity activity;
    private LaiFenQiApiService apiService;
    /**
     * Mobile number cached after the first successful sign-info lookup. While it is null or empty,
     * reserve runs loadUserSignInfo first. It is never cleared here, so later reservations reuse
     * it.
     */
    private String mobile;

    static {
        initJoinPoints();
    }

    /**
     * 为 toggleCarCollect 的执行埋点准备静态连接点
     */
    private static void initJoinPoints() {
        // The method signature packs the modifier flag ("1" is public), method name, declaring
        // type, colon-separated parameter types and names, and return type of the three-argument
        // toggleCarCollect.
        Factory factory = new Factory("CarDetailPresenter.java", CarDetailPresenter.class);
        toggleCarCollectStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "toggleCarCollect", "com.dorritro.android.dabaicar.goods.presenter.CarDetailPresenter",
                        "java.lang.String:java.lang.String:boolean", "skuId:storeId:toCollect", "", "void"), 269);
    }

    public CarDetailPresenter(CarDetailActivity activity) {
        this.activity = activity;
        apiService = ApiServiceManager.getNormalService();
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * 加载车辆详情
     */
    public void loadCarDetail(final String skuId, NearesrStoreEntity.StoreBean storeBean) {
        // The loading state and the confirm dialog refresh come before the request. The success,
        // other-code and failure callbacks each hide networkTipView again.
        activity.networkTipView.showLoading();
        activity.refreshConfirmDialog();
        String realCityId = SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_REAL_CITY_ID);
        String cityId = SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID);
        // Only non-empty values go into the query, so a missing sku, city id or store field is
        // left out rather than sent blank. Example: skuId "A1", no cached cities and a null
        // storeBean give {sku_id=A1}.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(skuId)) {
            params.put("sku_id", skuId);
        }
        if (!TextUtils.isEmpty(realCityId)) {
            params.put("current_city_id", realCityId);
        }
        if(!TextUtils.isEmpty(cityId)) {
            params.put("selected_city_id", cityId);
        }
        if (storeBean != null) {
            if(!TextUtils.isEmpty(storeBean.getId())) {
                params.put("store_id", storeBean.getId());
            }
            if(!TextUtils.isEmpty(storeBean.getCity_id())) {
                params.put("store_city_id", storeBean.getCity_id());
            }
        }
        ApiServiceManager.getNormalService().getCarDetail(params).enqueue(new LfqNetworkCallback<CarDetailModel>(activity) {
            @Override
            public void dispatchSuccessCode(String s, CodeDataMsg<CarDetailModel> carDetailModelCodeDataMsg) {
                activity.networkTipView.hide();
                activity.hideConfirmDialogLoading();
                CarDetailModel carDetailModel = carDetailModelCodeDataMsg.getData();
                activity.carDetailsLayout.setVisibility(View.VISIBLE);
                activity.skuId = skuId;

                // The store returned with the detail is adopted only if it has an address and the
                // user has not already chosen one, so an earlier selection survives reloads.
                if (carDetailModel.getStore() != null && !TextUtils.isEmpty(carDetailModel.getStore().getAddress()) && activity.selectedStore == null) {
                    activity.selectedStore = carDetailModel.getStore();
                }

                // Binding comes after selectedStore may have been filled from the response, so the
                // bound view can use that store.
                activity.bindCarDetail(carDetailModel);
                if (!activity.dataLoaded) {
                    activity.dataLoaded = true;
                }
                // If there is still no store after checking the response, fall back to the
                // nearest-store lookup, which sets it later through activity.setStore.
                if (activity.selectedStore == null) {
                    loadNearestStore();
                }
            }

            @Override
            public void dispatchOtherCode(String url, String code, CodeDataMsg<CarDetailModel> carDetailModel) {
                super.dispatchOtherCode(url, code, carDetailModel);
                activity.networkTipView.hide();
                // With no detail bound yet there is nothing to show, so the error view replaces
                // the content. With existing detail the old content stays and only the dialog
                // loading is cleared.
                if (activity.carDetail == null) {
                    activity.networkTipView.showError();
                    activity.carDetailsLayout.setVisibility(View.GONE);
                } else {
                    activity.hideConfirmDialogLoading();
                }
            }

            @Override
            public void onResponseFailure(String url, Throwable throwable) {
                super.onResponseFailure(url, throwable);
                activity.networkTipView.hide();
                // dataLoaded becomes true after the first successful bind. From then on a failure
                // keeps the shown detail instead of swapping to the error view.
                if (activity.dataLoaded) {
                    activity.hideConfirmDialogLoading();
                } else {
                    activity.networkTipView.showError();
                    activity.carDetailsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String url) {
                // The banner adapter is refreshed in onComplete rather than only in the success
                // branch.
                activity.bannerAdapter();
            }
        });
    }


    /**
     * Starts a reservation. The loading shown here is hidden by whichever request ends the chain.
     * With no cached mobile, the sign-info request runs first and then submits.
     */
    public void reserve() {
        activity.showLoading();
        if (TextUtils.isEmpty(mobile)) {
            loadUserSignInfo();
        } else {
            submitReservation();
        }
    }

    private void submitReservation() {
        // Captures the mobile used for this request, so the success handler stores exactly the
        // value that was sent. activity.selectedStore must be non-null here, because its id is
        // read with no check.
        final String m = this.mobile;
        String store_id = activity.selectedStore.getId();
        String sku_id = activity.skuId;

        ApiServiceManager.getNormalService().submitReservation(m, store_id, sku_id, null).enqueue(new LfqNetworkCallback<ReserveResultBean>(activity) {
            @Override
            public void dispatchSuccessCode(String url, CodeDataMsg<ReserveResultBean> codeDataMsg) {
                // On success, persists the mobile, saves the returned login info, follows the
                // app_jump link in the response and posts a RESERVE_SUCCESS event.
                SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_MOBILE, m);
                ToastUtils.showToast(activity, codeDataMsg.getMessage());
                UserHelper.getInstance().saveLoginInfo(codeDataMsg.getData(), activity);
                UrlJumpSchemer.openUrl(activity, codeDataMsg.getData().getApp_jump());
                EventMsgHelper.postType(EventMsgType.RESERVE_SUCCESS);

            }

            @Override
            public void dispatchOtherCode(String url, String code, CodeDataMsg<ReserveResultBean> codeDataMsg) {
                super.dispatchOtherCode(url, code, codeDataMsg);
                // After the base handling, non-success codes still follow the app_jump link from
                // the response.
                UrlJumpSchemer.openUrl(activity, codeDataMsg.getData().getApp_jump());
            }

            @Override
            public void onComplete(String url) {

                // Loading is hidden here rather than in each branch.
                super.onComplete(url);
                activity.hideLoading();
            }
        });
    }

    private void loadUserSignInfo() {
        ApiServiceManager.getNormalService().getUserSignInfo().enqueue(new LfqNetworkCallback<UserSignInfoBean>(activity) {
            @Override
            public void dispatchSuccessCode(String url, CodeDataMsg<UserSignInfoBean> codeDataMsg) {
                // Caches the mobile in the field so later reserve calls skip this lookup, then
                // submits. That request's onComplete hides the loading shown by reserve.
                mobile = codeDataMsg.getData().getUser_info().getMobile();
                submitReservation();
            }

            @Override
            public void dispatchOtherCode(String url, String code, CodeDataMsg<UserSignInfoBean> codeDataMsg) {
                super.dispatchOtherCode(url, code, codeDataMsg);
                activity.hideLoading();
            }

            @Override
            public void onResponseFailure(String url, Throwable throwable) {
                // Does not call super, so a transport failure only clears the loading indicator.
                activity.hideLoading();
            }
        });
    }

    /**
     * 检测是否需要弹出提示框
     */
    public boolean showReserveAlert(final OnAction action) {
        // Returns true only when the detail sets show_appointment_alert to "1" and the overwrite
        // dialog was shown; the action then runs only if OK is pressed. With no detail loaded or
        // any other flag value, no dialog appears, the action is never invoked and false is
        // returned.
        boolean alert = false;
        if (activity.carDetail != null && TextUtils.equals(activity.carDetail.getShow_appointment_alert(), "1")) {
            new CommonAlertDialog(activity, "再次预约会覆盖之前的预约记录，确认预约？", "确定", "取消", new OnDialogBtnClick() {
                @Override
                public void onDismiss() {

                }

                @Override
                public void onOkClick() {
                    // A null action is allowed; OK then just closes the dialog.
                    if (action != null) {
                        action.onConfirm();
                    }
                }
            }).showDialog();
            alert = true;
        } else {
            alert = false;
        }
        return alert;
    }

    /**
     * Callback that showReserveAlert runs when the user confirms the overwrite dialog.
     */
    public interface OnAction {
        void onConfirm();
    }

    private void loadNearestStore(){
        ApiServiceManager.getNormalService().getNearestStores().enqueue(new LfqNetworkCallback<NearesrStoreEntity>(activity) {
            @Override
            public void dispatchSuccessCode(String s, CodeDataMsg<NearesrStoreEntity> codeDataMsg) {
                // Hands the server's nearest store to the activity. The error branches only do the
                // base handling and leave the store unset.
                activity.setStore(codeDataMsg.getData().getStore());
            }

            @Override
            public void dispatchOtherCode(String s, String s1, CodeDataMsg<NearesrStoreEntity> codeDataMsg) {
                super.dispatchOtherCode(s, s1, codeDataMsg);
            }

            @Override
            public void onResponseFailure(String s, Throwable throwable) {
                super.onResponseFailure(s, throwable);
            }
        });
    }


    /**
     * 获取常见车系列表
     */
    public void loadCommonCarList(String skuId, NearesrStoreEntity.StoreBean selectedStore) {
        activity.showMoreCarLoading();
        // cityId stays null when no store is selected and is passed to getModelsList as null.
        String cityId = null;
        if (selectedStore != null) {
            cityId = selectedStore.getCity_id();
        }
        ApiServiceManager.getNormalService().getModelsList(skuId, cityId).enqueue(new LfqNetworkCallback<CommonCarListEntity>(activity) {
            @Override
            public void dispatchSuccessCode(String s, CodeDataMsg<CommonCarListEntity> entityCodeDataMsg) {
                // The list is made visible before the raw response is handed to the activity for
                // binding.
                activity.showMoreCarList();
                activity.onMoreCarLoaded(entityCodeDataMsg);
            }

            @Override
            public void dispatchOtherCode(String url, String code, CodeDataMsg<CommonCarListEntity> commonCarListEntityCodeDataMsg) {
                super.dispatchOtherCode(url, code, commonCarListEntityCodeDataMsg);
                activity.showMoreCarError();
            }

            @Override
            public void onResponseFailure(String url, Throwable throwable) {
                super.onResponseFailure(url, throwable);
                activity.showMoreCarError();
            }
        });
    }

    /**
     * Sends action "1" to collect the car or "0" to remove it from the collection, with store_id
     * added when present.
     */
    public void toggleCarCollect(String skuId, String storeId, @TraceParamIndex(0) final boolean toCollect) {
        // 方法执行埋点，结束时交给埋点切面处理
        JoinPoint point = Factory.makeJP(toggleCarCollectStaticPart, this, this, new Object[]{skuId, storeId, Conversions.booleanObject(toCollect)});
        // The try/finally hands the join point to the aspect on every exit, including the early
        // return for a missing sku. It fires once the request is enqueued, not when the request
        // completes.
        try {
            activity.showLoading();
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(skuId)) {
                params.put("sku_id", skuId);
            } else {
                // Without a sku the request is never sent, so the failure is shown locally and the
                // loading shown above is cleared before returning.
                ToastUtils.showToast(activity, "收藏失败，请重新尝试");
                activity.hideLoading();
                return;
            }
            if (!TextUtils.isEmpty(storeId)) {
                params.put("store_id", storeId);
            }
            // Example: toCollect true with sku "A1" and store "S2" sends {sku_id=A1, store_id=S2,
            // action=1}.
            params.put("action", toCollect ? "1" : "0");
            ApiServiceManager.getNormalService().addCollection(params).enqueue(new LfqNetworkCallback<Object>(activity) {
                @Override
                public void dispatchSuccessCode(String url, CodeDataMsg<Object> objectCodeDataMsg) {
                    ToastUtils.showToast(activity, toCollect ? "收藏成功" : "取消收藏成功");
                    // Only success changes the collected state; both failure callbacks leave it as
                    // it was and just show a toast.
                    activity.setCollectedState(toCollect);
                }

                @Override
                public void dispatchOtherCode(String url, String code, CodeDataMsg<Object> objectCodeDataMsg) {
                    ToastUtils.showToast(activity, toCollect ? "收藏失败" : "取消收藏失败");
                }

                @Override
                public void onResponseFailure(String url, Throwable throwable) {
                    ToastUtils.showToast(activity, toCollect ? "收藏失败" : "取消收藏失败");
                }

                @Override
                public void onComplete(String url) {
                    // Loading is hidden in onComplete rather than in each branch.
                    activity.hideLoading();
                }

            });
        } finally {
            DabaicarGenTraceAspect.getInstance().afterCarDetailPresenterToggleCarCollect(point);
        }
    }

}
