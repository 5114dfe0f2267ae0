/*
 * Records which page is shown by storing the current page and moving the previous one into the
 * refer slot. It is also an activity lifecycle callback whose only active hook is resume. On each
 * resume it wraps the call in an AspectJ join point and hands it to the app's trace aspect; the
 * other callbacks do nothing.
 */
package com.dorritro.android.dabaicar.helper.trace;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PageBrowseManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Built once in the static block and shared by all instances, so each resume only creates the
     * per-call join point.
     */
    private static JoinPoint.StaticPart resumeJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PageBrowseManager.java", PageBrowseManager.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResumed",
                        "com.dorritro.android.dabaicar.helper.trace.PageBrowseManager",
                        "android.app.Activity", "activity", "", "void"), 51);
    }

    public static String getCurrentPage() {
        return SharedPreUtils.getString(SharedPreferencesKeyEnum.PAGE);
    }

    public static void setCurrentPage(String page) {
        String _currentPage = getCurrentPage();
        // An empty page is ignored, leaving both stored values unchanged.
        if (TextUtils.isEmpty(page)) {
            return;
        }

        if (!TextUtils.isEmpty(_currentPage)) {
            // The old page becomes the refer before it is replaced: with "home" stored, setting
            // "goods" stores refer "home" and page "goods". With nothing stored, refer keeps its
            // earlier value.
            SharedPreUtils.putString(SharedPreferencesKeyEnum.REFER, _currentPage);
        }
        SharedPreUtils.putString(SharedPreferencesKeyEnum.PAGE, page);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }


    @Override
    public void onActivityResumed(@TraceParamIndex(0) Activity activity) {
        // This instance serves as both this and target, and the resumed activity is the single
        // argument.
        JoinPoint joinPoint = Factory.makeJP(resumeJoinPoint, this, this, activity);

        DabaicarGenTraceAspect.getInstance().afterPageBrowseManagerOnActivityResumed(joinPoint);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
