/*
 * Base ApplicationLike that sets up Tinker once the base context is attached. It installs
 * MultiDex, registers itself with TinkerManager, turns on crash protection and upgrade retry, and
 * swaps in DiskTinkerLogImp as Tinker's logger before installing Tinker. Subclasses build on this,
 * and registerActivityLifecycleCallbacks forwards callbacks to the real Application.
 */
package com.lorrora.android.tinkerhelper.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.lorrora.android.tinkerhelper.Log.DiskTinkerLogImp;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.entry.DefaultApplicationLike;

import tinker.sample.android.util.TinkerManager;

/**
 * 包含tinker相关操作的基类
 * 需要继承BaseTinkerApplicationLike 建立自己的ApplicationLike实现类
 *
 * 继承 BaseTinkerApplicationLike 时不能再其他地方初始化MultiDex
 */
public class BaseTinkerApplicationLike extends DefaultApplicationLike {


    private static final String TAG = "BaseTinkerApplicationLike";

    public BaseTinkerApplicationLike(final Application application, final int tinkerFlags,
                                     final boolean tinkerLoadVerifyFlag,
                                     final long applicationStartElapsedTime,
                                     final long applicationStartMillisTime,
                                     final Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    @Override
    @TargetApi(14)
    public void onBaseContextAttached(Context base) {
        // The parent's attach logic runs first, before any Tinker setup below.
        super.onBaseContextAttached(base);

        // install multiDex before install tinker
        MultiDex.install(base);
        TinkerManager.setTinkerApplicationLike(this);
        TinkerManager.initFastCrashProtect();
        TinkerManager.setUpgradeRetryEnable(true);
        // The disk logger is set before installTinker, so messages produced during installation
        // already pass through DiskTinkerLogImp.
        TinkerInstaller.setLogIml(new DiskTinkerLogImp());
        TinkerManager.installTinker(this);
    }

    /**
     * 将回调注册到实际的Application上
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks
                                                           activityLifecycleCallbacks) {
        // getApplication is the real Application this ApplicationLike wraps, so the callbacks are
        // registered there.
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
}
