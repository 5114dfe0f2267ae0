/*
 * Drives MainActivity's startup and lifecycle work. handleIntent either sends an uninitialized app
 * to the guide screen or starts four steps: the upgrade check, a delayed deep-link dispatch, and
 * the hot-word and city requests. Results travel through EventMsgHelper events, shared preferences
 * and the static MainActivity.hotSearchEntity. The forceUpgrade field is shared between the
 * upgrade callback and the delayed deep-link runnable. Force-update and patch events come back
 * into setCurrentTab, which ends the task or leads to a process restart. The constructor's
 * event-bus registration must be matched by unregister, and resume and pause toggle the debug-only
 * shake listener.
 */
package com.dorritro.android.dabaicar.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.CheckUpgradeEntity;
import com.dorritro.android.dabaicar.api.model.UserCityEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.AlphaManager;
import com.dorritro.android.dabaicar.helper.DeepLinkHelper;
import com.dorritro.android.dabaicar.helper.SwitchEnvironmentHelper;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.ui.activity.GuideActivity;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.dialog.CommonAlertDialog;
import com.dorritro.android.dabaicar.ui.dialog.OnDialogBtnClick;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.mallplugin.data.HotSearchEntity;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.service.RestartAppService;
import com.lorrora.android.toolkit.update.Config;
import com.lorrora.android.toolkit.update.UpgradeClient;
import com.lorrora.android.toolkit.update.UpgradeInfoProvider;
import com.lorrora.android.toolkit.util.DialogUtils;
import com.lorrora.android.toolkit.util.ListUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter implements BaseMvpPresenter {

    public static final String EXTRA_FOR_FINISH = "for_finish";
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * presenter; deep-link runnables and the delayed restart run there.
     */
    private Handler handler = new Handler();

    private MainActivity activity;
    private SwitchEnvironmentHelper switchEnvironmentHelper;
    /**
     * Written by the upgrade response and read by HandleDeepLinkRunnable; a deep link is dropped
     * only if the response marks a forced upgrade before the runnable's delay expires.
     */
    public boolean forceUpgrade = false;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
        // While registered, refreshCity and setCurrentTab receive events; the registration lasts
        // until unregister is called.
        EventMsgHelper.register(this);
        // 调试包摇一摇切换环境
        if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Left null in non-debuggable builds; resume and pause check for null before touching
            // it.
            switchEnvironmentHelper = new SwitchEnvironmentHelper(activity);
        }
    }

    /**
     * Relaunches MainActivity with EXTRA_FOR_FINISH set to true, which handleNewIntent treats as a
     * request to finish the whole task and restart the process.
     */
    public static void startMainForFinish(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        //非activity的context都需要指定flag
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_FOR_FINISH, true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Before initialization nothing else runs: the guide screen is opened and this activity is
        // finished.
        if (!Initializations.isInitialized()) {
            if (null != activity) {
                GuideActivity.launch(activity);
                activity.finish();
            }
        } else {
            onIntentReady(intent);
        }
    }

    private void onIntentReady(Intent intent) {
        // The four steps are independent requests; the deep link is deferred 1000 ms so the
        // upgrade response has a chance to set forceUpgrade first.
        checkUpgrade2(activity);
        postHandleDeepLink(intent, 1000);
        fetchHotSearch();
        fetchUserCity();
    }

    public void checkUpgrade2(final Activity activity) {
        ApiServiceManager.getNormalService().checkUpgrade().enqueue(
                new LfqNetworkCallback<CheckUpgradeEntity>(activity.getApplicationContext()) {
                    @Override
                    public void dispatchSuccessCode(String msg, CodeDataMsg<CheckUpgradeEntity> codeDataMsg) {
                        CheckUpgradeEntity data = codeDataMsg.getData();
                        // Nothing happens unless AlphaManager accepts the download URL and the
                        // response reports a newer version.
                        if (AlphaManager.isAlphaAllowed(data.getApkDownloadUrl())) {
                            if (data.hasNewVersion()) {
                                forceUpgrade = data.isForceUpgrade();
                                // The if governs only the try block; the UpgradeClient below is
                                // built for every new version, forced or not.
                                if (forceUpgrade) // 强制更新时先启动MainActivity
                                    try {
                                        Intent intent = new Intent(activity, MainActivity.class);
                                        // For a forced upgrade MainActivity is started again
                                        // before the upgrade client runs; a failure to start it is
                                        // printed and ignored.
                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                new UpgradeClient.Builder()
                                        .activity(activity)
                                        .listener(new UpgradeClient.Listener() {
                                            @Override
                                            public void onUpgradeConfirmed(UpgradeInfoProvider upgradeInfoProvider) {
                                                // Records the click trace before the forced-upgrade
                                                // event is posted; setCurrentTab answers
                                                // FORCE_UPDATE_CONFIRMED by finishing the task.
                                                ensureTraceClickUpgradePoint();
                                                if (upgradeInfoProvider.isForceUpgrade()) {
                                                    EventMsgHelper.postType(EventMsgType.FORCE_UPDATE_CONFIRMED);
                                                }
                                            }

                                            @Override
                                            public void onUpgradeCanceled(UpgradeInfoProvider upgradeInfoProvider) {
                                                // An optional upgrade can be dismissed silently; a
                                                // cancelled forced upgrade toasts here, and
                                                // setCurrentTab toasts again before finishing the
                                                // task.
                                                if (upgradeInfoProvider.isForceUpgrade()) {
                                                    WinToast.toast(activity, activity.getString(R.string.hint_force_update));
                                                    EventMsgHelper.postType(EventMsgType.FORCE_UPDATE_CANCELED);
                                                }
                                            }

                                            @Override
                                            public boolean showCustomUpgradeDialog(UpgradeInfoProvider upgradeInfoProvider, Config config) {
                                                // Called each time the upgrade dialog is about to be
                                                // shown, only to record the display trace.
                                                ensureTraceShowUpgradeDialogPoint();
                                                return false;
                                            }
                                        })
                                        .build()
                                        .checkUpgrade(data, new Config()
                                                .smallIcon(R.mipmap.ic_launcher)
                                                .startDownloadMsg(activity.getString(R.string.hint_new_version_downloading))
                                                .downloadingMsg(activity.getString(R.string.hint_new_version_downloading))
                                        );
                            }
                        }
                    }

                    @Override
                    public void onResponseFailure(String code, Throwable message) {

                    }

                    @Override
                    public void onComplete(String code) {

                    }
                }
        );
    }

    /**
     * Static join-point descriptors are built once in the static block. Each ensure method wraps
     * one with this presenter and hands it to the matching DabaicarGenTraceAspect method.
     */
    private static final JoinPoint.StaticPart traceShowUpgradeDialogPoint;
    private static final JoinPoint.StaticPart traceClickUpgradePoint;

    static {
        Factory factory = new Factory("MainPresenter.java", MainPresenter.class);
        traceShowUpgradeDialogPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceShowUpgradeDialog", "com.dorritro.android.dabaicar.presenter.MainPresenter", "", "", "", "void"), 167);
        traceClickUpgradePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "traceClickUpgrade", "com.dorritro.android.dabaicar.presenter.MainPresenter", "", "", "", "void"), 171);
    }

    private void ensureTraceShowUpgradeDialogPoint() {
        JoinPoint joinPoint = Factory.makeJP(traceShowUpgradeDialogPoint, this, this);
        DabaicarGenTraceAspect.getInstance().afterMainPresenterTraceShowUpgradeDialog(joinPoint);
    }

    private void ensureTraceClickUpgradePoint() {
        JoinPoint joinPoint = Factory.makeJP(traceClickUpgradePoint, this, this);
        DabaicarGenTraceAspect.getInstance().afterMainPresenterTraceClickUpgrade(joinPoint);
    }

    private void postHandleDeepLink(Intent intent, int time) {
        // Each call posts a fresh runnable holding its own intent, so a pending deep link is not
        // replaced by a later one.
        handler.postDelayed(new HandleDeepLinkRunnable(intent), time);
    }

    public void resume() {
        // Shake detection is active only while the activity is resumed, and only in debuggable
        // builds.
        if (null != switchEnvironmentHelper) {
            switchEnvironmentHelper.registerShakeListener();
        }
    }

    public void pause() {
        if (null != switchEnvironmentHelper) {
            switchEnvironmentHelper.unregisterShakeListener();
        }
    }

    @Subscribe
    public void refreshCity(EventMsg eventMsg) {
        // No threadMode is given, so EventBus delivers this on the posting thread; only
        // REFRESH_USER_CITY triggers a new hot-word request.
        if (eventMsg.getType() == EventMsgType.REFRESH_USER_CITY) {
            fetchHotSearch();
        }
    }

    /**
     * Counterpart to EventMsgHelper.register(this) in the constructor.
     */
    public void unregister() {
        EventMsgHelper.unregister(this);
    }

    public void handleNewIntent(Intent intent) {
        // Stored first so that later getIntent calls return this intent.
        activity.setIntent(intent);
        if (intent != null && intent.getExtras() != null &&
                intent.getExtras().getBoolean(EXTRA_FOR_FINISH)
                ) {
            // Finishes this activity and all activities below it in the task. 200 ms later it
            // starts RestartAppService and ends the process; exceptions are swallowed, so if the
            // service start throws, the process keeps running with its activities finished.
            ActivityCompat.finishAffinity(activity);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        RestartAppService.start(activity);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                    } catch (Exception e) {
                    }
                }
            }, 200);
        } else {
            // An ordinary new intent is treated as a deep link after 500 ms, shorter than the 1000
            // ms used on first launch.
            postHandleDeepLink(intent, 500);
        }
    }

    /**
     * Sticky with main-thread delivery: a matching event posted before this presenter registered
     * is still delivered on registration, and the UI calls here run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setCurrentTab(EventMsg msg) {
        if (msg.getType() == EventMsgType.PATCH_SUCCESS) {
            // Patch success calls startMainForFinish, whose intent comes back through
            // handleNewIntent and restarts the process.
            restartAfterPatch();
        } else if (msg.getType() == EventMsgType.FORCE_UPDATE_CONFIRMED) {
            WinToast.toast(activity, activity.getString(R.string.hint_force_updating));
            ActivityCompat.finishAffinity(activity);
        } else if (msg.getType() == EventMsgType.FORCE_UPDATE_CANCELED) {
            WinToast.toast(activity, activity.getString(R.string.hint_force_update));
            ActivityCompat.finishAffinity(activity);
        }
    }

    private class HandleDeepLinkRunnable implements Runnable {
        private Intent intent;

        public HandleDeepLinkRunnable(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            // forceUpgrade is read when the delay expires, not when the runnable is posted.
            if (!forceUpgrade) // 强制更新时不处理deeplink
                DeepLinkHelper.handleDeepLink(activity ,intent);
        }
    }

    /**
     * 热更新之后重启APP
     */
    private void restartAfterPatch() {
        try {
            // Passes the activity, so no NEW_TASK flag is added; any failure is printed and the
            // app keeps running without restarting.
            startMainForFinish(activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取热门搜索
     */
    private void fetchHotSearch() {

        ApiServiceManager.getNormalService().getHotWords( ).enqueue(
                new LfqNetworkCallback<HotSearchEntity>(activity) {
                    @Override
                    public void dispatchSuccessCode(String msg, CodeDataMsg<HotSearchEntity> codeDataMsg) {
                        HotSearchEntity entity = codeDataMsg.getData();
                        // A null response or an empty word list keeps the previous
                        // MainActivity.hotSearchEntity and posts nothing.
                        if (entity == null || ListUtils.isEmpty(entity.getWords())) return;
                        MainActivity.hotSearchEntity = entity;
                        EventMsgHelper.postType(EventMsgType.REFRESH_DEFAULT_WORD);
                    }
                });

    }

    /**
     * 获取用户城市
     */
    private void fetchUserCity() {

        // Coordinates are read from preferences as strings and passed longitude first to
        // getCurrentArea.
        String latitude = SharedPreUtils.get(SharedPreferencesKeyEnum.LATITUDE);//纬度
        String longitude = SharedPreUtils.get(SharedPreferencesKeyEnum.LONGITUDE);//经度

        ApiServiceManager.getNormalService().getCurrentArea(longitude, latitude).enqueue(new LfqNetworkCallback<UserCityEntity>( activity) {
            @Override
            public void dispatchSuccessCode(String code, CodeDataMsg<UserCityEntity> data) {
                final String oldCityCode = SharedPreUtils.get(SharedPreferencesKeyEnum.USER_CITY_ID);
                final String newCityCode = data.getData().getCity_id();

                //保存实际真实城市代码
                SharedPreUtils.put(SharedPreferencesKeyEnum.USER_REAL_CITY_ID, newCityCode);

                // If the stored id is "A" and the server returns "B", the user is asked whether to
                // switch. If nothing is stored and the server returns "B", "B" and its name are
                // saved at once without asking. If both are "B", nothing changes beyond the real
                // id.
                if (!TextUtils.equals(oldCityCode, newCityCode)) {
                    CommonAlertDialog dialog = new CommonAlertDialog(activity, "是否切换到当前所在城市", "确定", "取消", new OnDialogBtnClick() {
                        @Override
                        public void onOkClick() {
                            //保存用户城市
                            SharedPreUtils.put(
                                    SharedPreferencesKeyEnum.USER_CITY_ID,
                                    TextUtils.isEmpty(newCityCode) ? "0" : newCityCode
                            );

                            SharedPreUtils.put(
                                    SharedPreferencesKeyEnum.USER_CITY_NAME,
                                    TextUtils.isEmpty(data.getData().getCity_name()) ? "全国" : data.getData().getCity_name()
                            );
                            // Posted only after the user accepts; onDismiss does nothing, so the
                            // saved city changes only through onOkClick.
                            EventMsgHelper.postType(EventMsgType.REFRESH_USER_CITY_POP);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });

                    if (!TextUtils.isEmpty(SharedPreUtils.get(SharedPreferencesKeyEnum.USER_CITY_ID))) {
                        DialogUtils.showDialog(activity, dialog.getDialog());
                    } else {
                        // Same fallbacks as the OK path: an empty code is stored as "0" and an
                        // empty name as the fixed default name, then REFRESH_USER_CITY_POP is
                        // posted.
                        SharedPreUtils.put(SharedPreferencesKeyEnum.USER_CITY_ID, TextUtils.isEmpty(newCityCode) ? "0" : newCityCode);
                        SharedPreUtils.put(SharedPreferencesKeyEnum.USER_CITY_NAME, TextUtils.isEmpty(data.getData().getCity_name()) ? "全国" : data.getData().getCity_name());
                        EventMsgHelper.postType(EventMsgType.REFRESH_USER_CITY_POP);
                    }
                }

            }

            @Override
            public void onResponseFailure(String code, Throwable e) {
                SharedPreUtils.put(SharedPreferencesKeyEnum.USER_REAL_CITY_ID, "0");
            }

            @Override
            public void dispatchOtherCode(String msg, String code, CodeDataMsg<UserCityEntity> codeDataMsg) {
                SharedPreUtils.put(SharedPreferencesKeyEnum.USER_REAL_CITY_ID, "0");
            }
        });
    }
}
