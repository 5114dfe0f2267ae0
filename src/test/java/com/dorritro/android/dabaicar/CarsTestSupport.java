package com.dorritro.android.dabaicar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Constant;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The car area's tests: the server stand-in behind the app's services, links opened as the app
 * opens them, and waiting on the main looper for answers that arrive from OkHttp's threads.
 */
public final class CarsTestSupport {

    private CarsTestSupport() {
    }

    public static StubServer startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start(app);
        AppProperties.setServerUrl(app);
        ApiServiceControl.getInstance().init(app, Constant.serverUrl, LaiFenQiApiService.class);
        return server;
    }

    /**
     * The intent of the screen that the app's router starts for url.
     */
    public static Intent open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        UrlJumpSchemer.openUrl(app, url);
        return shadowOf(app).getNextStartedActivity();
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
