/*
 * Startup screen that first makes sure the storage, phone-state and coarse-location permissions
 * are granted, sending the user to PermissionsActivity if they are not and ending the process on
 * refusal. Once they are granted, onResume runs a one-time startup: SDK initialisation, a cookie
 * sync off the main thread followed by StartupPresenter.start, a tab-config load and a hotfix
 * check. The presenter drives an ad countdown shown through updateAdCountdown. Skipping, tapping
 * the ad or a LOGIN_SUCCESS event leads to enterMainWithUri, which hands any deep-link URI to
 * MainActivity and closes this screen. A PATCH_SUCCESS event restarts the whole app.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.CheckHotfixBean;
import com.dorritro.android.dabaicar.api.model.IHomeAd;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Constant;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.DeepLinkHelper;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.StartupPresenter;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.dorritro.android.dabaicar.util.ActivityUtils;
import com.dorritro.android.dabaicar.util.D;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.util.permission.PermissionsActivity;
import com.dorritro.android.dabaicar.util.permission.PermissionsChecker;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.tinkerhelper.util.PatchHelper;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.service.RestartAppService;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 启动引导页
 */
public class GuideActivity extends BaseActivity {
    /**
     * Request code passed to PermissionsActivity and matched again in onActivityResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Window in which a second back press exits; see handleBackPressed.
     */
    private static final long EXIT_INTERVAL_MS = 2000;
    /**
     * Time of the last back press that only showed the hint. It starts at 0, so the first press
     * never exits.
     */
    private long lastBackPressTime = 0;
    /**
     * Keeps prepareStartup and checkHotfix to a single run, even though onResume fires again, for
     * example after returning from the permission screen.
     */
    private boolean startupPrepared = false;
    private static final String LOG_TAG = "GuideActivity--->";

    // 埋点切面使用的连接点信息
    private static JoinPoint.StaticPart clickStartupAdPart;

    static {
        // Builds the static join point once, at class load, before clickStartupAd can ever use it.
        initTraceJoinPoints();
    }

    @BindView(R.id.imAd) public ImageView imAd;
    @BindView(R.id.tvAdRemainTime) TextView tvAdRemainTime;
    @BindView(R.id.tvAdDescription) TextView tvAdDescription;

    private PermissionsChecker permissionsChecker;
    // 所需的全部权限
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Kept in the same order as PERMISSIONS: the description at index i explains permission i, and
     * both arrays are passed to PermissionsActivity together.
     */
    static final String[] PERMISSION_DESCRIPTIONS = new String[] {
            "读取设备上的照片及文件，方便您自主上传相册内证件照片",
            "拨打电话和管理通话，用于保障您的账户安全",
            "访问您的确切位置，以便推荐附近的门店"
    };

    @Override
    protected BaseMvpPresenter createPresenter() {
        // Other methods cast presenter to StartupPresenter, so this must keep returning one.
        return createStartupPresenter();
    }

    /**
     * Attaches uri as intent data only when it is non-null, so that enterMain can later forward it
     * to MainActivity.
     */
    public static void launchWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, GuideActivity.class);
        if (uri != null) {
            intent.setData(uri);
        }
        ActivityUtils.startActivity(context, intent);
    }

    public static void launchNewTask(Context context, Uri uri) {
        Intent intent = new Intent(context, GuideActivity.class);
        if (null != uri) {
            intent.setData(uri);
        }
        // Needed when context is not an Activity, because Android will not start an activity from
        // such a context without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(context, intent);
    }

    public static void launch(Context context) {
        launchWithUri(context, null);
    }

    public static Intent createIntent(Context context, boolean fromLogin) {
        Intent intent = new Intent(context, GuideActivity.class);
        // Read back in onResume. When true, LoginActivity is opened right after startup has been
        // prepared.
        intent.putExtra("arg0",fromLogin);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        permissionsChecker = new PermissionsChecker(this);
        super.onCreate(savedInstanceState);
        EventMsgHelper.register(this);
        SharedPreUtils.remove(SharedPreferencesKeyEnum.PAGE);
        SharedPreUtils.remove(SharedPreferencesKeyEnum.REFER);

        // 缺少权限时,进入权限配置页面
        if (permissionsChecker.anyDenied(PERMISSIONS)) {
            // The same check runs again in onResume, and startup only begins there once nothing is
            // denied.
            requestPermissions();
        }


    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Throwable ignored) {//无论什么问题，能进入主页面
        }
        // 权限检查通过
        if (!startupPrepared && !permissionsChecker.anyDenied(PERMISSIONS)) {
            // Set before the work starts, so every later onResume skips this block.
            startupPrepared = true;
            prepareStartup();
            checkHotfix();
            try {
                // The arg0 extra comes from createIntent; a missing extra defaults to false.
                if(getIntent().getBooleanExtra("arg0",false)){
                    LoginActivity.start(GuideActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server whether to remove or apply a patch. The call is enqueued asynchronously, and
     * failures, other result codes and completion are all ignored, so startup continues
     * regardless.
     */
    private void checkHotfix(){
        ApiServiceManager.getNormalService().checkHotfix().enqueue(
                new LfqNetworkCallback<CheckHotfixBean>(getApplicationContext()) {
                    @Override
                    public void dispatchSuccessCode(String tag, CodeDataMsg<CheckHotfixBean> codeDataMsg) {
                        // Either removes the installed patch, or fetches the patch at getUrl
                        // tagged with getPatchVersion.
                        if (codeDataMsg.getData().shouldCleanPatch())
                            PatchHelper.cleanPatch(GuideActivity.this.getApplicationContext());
                        else
                            PatchHelper.patch(GuideActivity.this.getApplicationContext(), codeDataMsg.getData().getUrl(), codeDataMsg.getData().getPatchVersion());
                    }

                    @Override
                    public void onResponseFailure(String tag, Throwable throwable) {
                    }

                    @Override
                    public void dispatchOtherCode(String tag, String code, CodeDataMsg<CheckHotfixBean> codeDataMsg) {
                    }

                    @Override
                    public void onComplete(String tag) {
                    }
                });
    }

    /**
     * Despite its name, this is the main-thread subscriber for three event types. Login success
     * enters the main screen, registration success only closes this one, and patch success
     * restarts the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(EventMsg event) {
        if (event.getType() == EventMsgType.LOGIN_SUCCESS) {
            enterMain();
        } else if(event.getType() == EventMsgType.REGISTER_SUCCESS){//注册成功直接关闭了
            finish();
        } else if (event.getType() == EventMsgType.PATCH_SUCCESS) {
            restartApp();
        }
    }

    private void restartApp() {
        try {
            // Finishes every activity in this task first. Then, after 200 ms, it starts
            // RestartAppService and kills the current process, so the app comes back in a new
            // process.
            ActivityCompat.finishAffinity(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    RestartAppService.start(GuideActivity.this);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }, 200);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before teardown so no event reaches a destroyed activity, and cancels the
        // countdown so it cannot fire afterwards.
        EventMsgHelper.unregister(this);
        ((StartupPresenter) presenter).cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    //初始化sdk或者服务器接口
    private void prepareStartup() {
        //初始化一下sdk
        initServices();
        ((StartupPresenter) presenter).loadTabConfig();
    }

    /**
     * Initializations.init runs synchronously on the main thread. The cookie sync runs on an IO
     * thread, and StartupPresenter.start is delivered back on the main thread only after the sync
     * succeeds. If syncCookies throws, the error action does nothing and start is not called.
     */
    private void initServices() {
        Initializations.init(getApplication());

        Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                AppProperties.syncCookies(Constant.serverUrl);
                singleSubscriber.onSuccess(true);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isSuc) {
                ((StartupPresenter) presenter).start();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    public void enterMain() {
        // Uses the current intent's data URI, which onNewIntent keeps up to date, or null when
        // there is no intent.
        enterMainWithUri(getIntent() == null ? null : getIntent().getData());
    }

    public void enterMainWithUri(Uri uri) {
        D.logWithTag(LOG_TAG, "初始化完成， getIntent().getData()=" + uri);
        MainActivity.launchWithUri(this, uri);
        // Finishes straight after starting MainActivity so that back from the main screen does not
        // return here; the fade replaces the default transition.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that enterMain later forwards the newest deep-link URI
        // rather than the one from the original launch.
        setIntent(intent);
        ((StartupPresenter) presenter).onNewIntent(intent);
    }

    protected StartupPresenter createStartupPresenter() {
        return new StartupPresenter(this);
    }

    /**
     * Example: a press at t=10000 ms only records the time and shows the hint. A second press at
     * t=11500 ms is 1500 ms later, which is under 2000, so every activity in the task is finished.
     */
    @Override
    public void handleBackPressed() {
        // 如果重复点击back键应直接退出应用程序
        if (System.currentTimeMillis() - lastBackPressTime < EXIT_INTERVAL_MS) {
            ActivityCompat.finishAffinity(this);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            WinToast.show(this, R.string.again_exit);
        }
    }

    /**
     * Skip action on the countdown label, wired to tvAdRemainTime by the view binding.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.tvAdRemainTime)
    void clickJump(){
        ((StartupPresenter) presenter).cancelCountDown();
        enterMain();
    }

    /**
     * Shows the skip label and fills the remaining count into startup_ad_ignore; for example, a
     * countdown of 3 is passed as "3".
     */
    public void updateAdCountdown(int countdown){
        tvAdRemainTime.setVisibility(View.VISIBLE);
        tvAdRemainTime.setText(getString(R.string.startup_ad_ignore, Integer.toString(countdown)));
    }

    /**
     * If the tapped view carries an IHomeAd tag, the click is recorded for tracking and the ad's
     * URL is opened in MainActivity as a deep link. Any other tag, or none, just enters main with
     * the launch URI; instanceof also rules out null.
     */
    public void clickAd(View view){
        ((StartupPresenter) presenter).cancelCountDown();
        Object object = view.getTag(R.id.clickList_item_tag);
        if (null != object && object instanceof IHomeAd) {
            String adUrl = ((IHomeAd) object).getAdUrl();
            clickStartupAd(adUrl);
            enterMainWithUri(DeepLinkHelper.buildDeepLink(adUrl));
        } else {
            enterMain();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拒绝时,关闭页面,缺少主要权限, 无法运行
        if (requestCode == PERMISSION_REQUEST_CODE && resultCode == PermissionsActivity.RESULT_DENIED) {
            ActivityCompat.finishAffinity(this);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
    private void requestPermissions() {
        PermissionsActivity.startForResult(this, PERMISSION_REQUEST_CODE, PERMISSIONS,PERMISSION_DESCRIPTIONS);
    }

    /**
     * Describes clickStartupAd as a method-execution join point with its name, declaring class,
     * one String parameter named url and a void return, so the tracing aspect receives a full
     * signature.
     */
    private static void initTraceJoinPoints() {
        Factory factory = new Factory("GuideActivity.java", GuideActivity.class);
        clickStartupAdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "clickStartupAd", "com.dorritro.android.dabaicar.ui.activity.GuideActivity",
                        "java.lang.String", "url", "", "void"), 347);
    }

    // 点击启动页广告的埋点
    private void clickStartupAd(@TraceParamIndex(0) String url){
        // Passes this activity as both this and target, with url as the only argument, straight to
        // the aspect's handler for the startup-ad click.
        JoinPoint point = Factory.makeJP(clickStartupAdPart, this, this, url);
        DabaicarGenTraceAspect.getInstance().afterGuideActivityClickStartupAd(point);
    }

}
