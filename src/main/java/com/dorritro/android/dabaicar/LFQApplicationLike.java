/*
 * Runs once per process in onCreate. After the base class runs, it publishes the Application in
 * three statics, runs pre-initialisation, and hands the trace callback object to the aspect
 * through registerMaiDian. registerMaiDian builds the AspectJ join point itself and calls the
 * aspect's after advice directly.
 */
package com.dorritro.android.dabaicar;

import android.app.Application;
import android.content.Intent;

import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.helper.LaiFenQiClickData;
import com.dorritro.android.dabaicar.helper.lbs.LocationServiceManager;
import com.dorritro.android.dabaicar.helper.trace.PageBrowseManager;
import com.lorrora.android.tinkerhelper.app.BaseTinkerApplicationLike;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The app's start-up, run by LFQApplication through Tinker: sets the statics that the rest of the
 * app reads, pre-initialises, registers the trace callbacks and page tracking, and starts locating.
 */
public class LFQApplicationLike extends BaseTinkerApplicationLike {

    public static Application sApplication;

    public static LocationServiceManager locationServiceManager;

    // 埋点切面使用的连接点信息
    private static JoinPoint.StaticPart registerMaiDianPart;

    static {
        Factory factory = new Factory("LFQApplicationLike.java", LFQApplicationLike.class);
        // The signature strings must keep matching registerMaiDian's declaring type, name,
        // parameter type and name, and return type, because the aspect reads the join point built
        // from them.
        registerMaiDianPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "registerMaiDian", "com.dorritro.android.dabaicar.LFQApplicationLike",
                        "com.dorritro.android.dabaicar.DabaicarAspectjGenInterface", "genInterface", "", "void"), 60);
    }

    public LFQApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                              long applicationStartElapsedTime, long applicationStartMillisTime,
                              Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        // The statics are set before any other step, so code run by preInit and the later steps
        // can read them.
        sApplication = application;
        LFQApplication.application = application;
        LFQApplication.appContext = application.getApplicationContext();
        Initializations.preInit(application);
        registerMaiDian(LaiFenQiClickData.getInstance());
        registerActivityLifecycleCallbacks(new PageBrowseManager());
        locationServiceManager = new LocationServiceManager();
    }

    /**
     * Hands the trace callbacks to the trace aspect, which watches this method.
     */
    public void registerMaiDian(DabaicarAspectjGenInterface genInterface) {
        // this serves as both the executing object and the target object, and genInterface is the
        // only argument, matching the static part built above.
        JoinPoint joinPoint = Factory.makeJP(registerMaiDianPart, this, this, genInterface);
        DabaicarGenTraceAspect.getInstance().afterLFQApplicationLikeRegisterMaiDian(joinPoint);
    }
}
