/*
 * Downloads and applies Tinker patches and announces patch changes by broadcast. config must run
 * first: it stores the application context and the current patch version in static fields, and
 * patch compares against that version. patch wraps FileDownloadHelper in an Rx Single that
 * downloads on the io scheduler, then hands the file to TinkerInstaller.onReceiveUpgradePatch on
 * the main thread. cleanPatch removes a loaded patch and sends the same success broadcast as
 * reportPatchSuccess.
 */
package com.lorrora.android.tinkerhelper.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorrora.android.toolkit.helper.AppInfoHelper;
import com.lorrora.android.toolkit.helper.DiskLogHelper;
import com.lorrora.android.toolkit.helper.FileDownloadHelper;
import com.lorrora.android.toolkit.util.StdFileUtils;
import com.lorrora.android.toolkit.util.VersionUtils;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;

import java.io.File;

import okhttp3.OkHttpClient;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PatchHelper {

    /**
     * 补丁成功广播Action的后缀，完整Action见 {@link #getPatchSuccessAction(Context)}
     */
    public static final String ACTION_PATCH_SUCCESS = "ACTION_PATCH_SUCCESS";

    /**
     * 空补丁默认版本号
     */
    public static final String PATCH_VERSION_NONE = "0.0.0";

    private static final String TAG = PatchHelper.class.getSimpleName();

    /**
     * This field is set only by config and is also handed to DiskLogHelper.
     */
    public static Context sGlobalContext;

    /**
     * 当前补丁版本号
     * 格式 0.0.0
     */
    public static String sCurrentPatchVersion = PATCH_VERSION_NONE;

    /**
     * 在Application中调用
     *
     */
    public static void config(Context context,String currentPatchVersion) {
        sCurrentPatchVersion = currentPatchVersion;
        // Storing the application context keeps this static reference from holding a short-lived
        // Activity or Service.
        sGlobalContext = context.getApplicationContext();
        DiskLogHelper.setGlobalContext(sGlobalContext);
    }

    /**
     * 下载并补全接口入口，仅当下发版本高于当前补丁版本时下载
     *
     * @param patchVersion 版本号 . 分隔
     * @param patchFileUrl 补丁文件url
     */
    public static void patch(final Context context, final String patchFileUrl, final String patchVersion) {


        // If either the URL or the version is empty, nothing happens.
        if (!TextUtils.isEmpty(patchFileUrl) && !TextUtils.isEmpty(patchVersion)) {
            String currentVersion = sCurrentPatchVersion;
            TinkerLog.d(TAG, "当前补丁版本：" + currentVersion);
            // The download starts only when compareVersion returns a negative value, which the log
            // reads as the current version being below the issued one. Equal or older issued
            // versions are skipped.
            if (VersionUtils.compareVersion(currentVersion, patchVersion) < 0 ) {
                TinkerLog.d(TAG, "当前补丁版本小于下发的" + patchVersion + ",准备下载补丁");

                Single
                        .create(new Single.OnSubscribe<File>() {
                            @Override
                            public void call(final SingleSubscriber<? super File> singleSubscriber) {

                                // Every download goes to the same directory and file name, so a
                                // new patch takes the place of the previous file at that path.
                                File file = StdFileUtils.getSdCardDir(context, "tinkerPatch");
                                FileDownloadHelper.Req req = new FileDownloadHelper.Req(patchFileUrl,
                                        file, "tinkerPatchSigned7ZipApk.qd");

                                // The callback bridges to the Single: success emits the file and
                                // failure becomes an error. onStart is ignored.
                                FileDownloadHelper.getDefault().download(req, new FileDownloadHelper.Callback() {
                                    @Override
                                    public void onStart(FileDownloadHelper.Req req) {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        singleSubscriber.onSuccess(file);
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        singleSubscriber.onError(throwable);
                                    }
                                },new OkHttpClient());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                TinkerLog.d(TAG, "补丁文件下载成功，文件大小：" + file.length());
                                // Handing the file to Tinker uses the application context, so the
                                // passed context may be an Activity.
                                TinkerInstaller.onReceiveUpgradePatch(context.getApplicationContext(), file
                                        .getAbsolutePath());
                            }
                        }, new Action1<Throwable>() {
                            // Supplying an error action keeps RxJava 1 from throwing
                            // OnErrorNotImplementedException when a download fails. The failure
                            // then ends here with no retry.
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });

            }

        }
    }

    public static void cleanPatch(Context context){
        boolean patchExist = hasPatch(context);

        // Cleaning and the broadcast happen only when a patch is loaded in this process. Otherwise
        // only a log line is written.
        if(patchExist){
            Tinker.with(context).cleanPatch();
            // sCurrentPatchVersion is not reset by cleaning, so the log shows the version that was
            // active before removal.
            TinkerLog.d(TAG,"清除补丁成功，补丁版本号：" +sCurrentPatchVersion);
            reportPatchSuccess(context);
        }else{
            TinkerLog.d(TAG,"当前无补丁，补丁版本号：" + sCurrentPatchVersion);
        }

    }

    public static boolean hasPatch(Context context){
        return Tinker.with(context).isTinkerLoaded();
    }

    /**
     * 发送补丁成功广播
     *
     * @param context 如果在app进程内，可用applicationContext
     */
    public static void reportPatchSuccess(Context context) {
        String action = getPatchSuccessAction(context);
        TinkerLog.d(TAG, "reportPatchSuccess , sendBroadcast , action="+action);
        // The broadcast is sent to any receiver registered for the package-prefixed action.
        context.sendBroadcast(new Intent(action));
    }

    public static String getPatchSuccessAction(Context context) {
        // For example, package com.example.app gives the action
        // com.example.app.ACTION_PATCH_SUCCESS.
        return AppInfoHelper.getPackageName(context) + "." + ACTION_PATCH_SUCCESS;
    }
}
