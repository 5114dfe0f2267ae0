package com.dorritro.android.dabaicar.helper;

import android.app.Application;

import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Constant;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyHelper {

    public static void initCrashReport(Application application) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppChannel(AppProperties.channel);  //设置渠道
        strategy.setAppVersion(String.format("%1$s.%2$d", "2.4.4", 1));      //app版本信息
        // false turns off Bugly debug mode.
        CrashReport.initCrashReport(application.getApplicationContext(), Constant.getAppKey(), false, strategy);
    }
}
