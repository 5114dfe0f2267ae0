/*
 * Tests the app's network layer after a full start-up against a stub server started fresh for each
 * test. Each test reaches the services through ApiServiceManager, then reads what the server
 * recorded with takeRequest or drives a callback through the main looper. setUp order matters:
 * preInit must see the stored environment before init builds the services. tearDown shuts the
 * server so the next test gets a new one.
 */
package com.dorritro.android.dabaicar.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorritro.android.dabaicar.api.model.CouponEntity;
import com.dorritro.android.dabaicar.api.model.LiveInfoEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Constant;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The network layer's rules against the server stand-in: the address from the stored environment
 * (the live host too), the app headers and the synced cookies on every call, and a 401 answer
 * turning into logout and the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(app);
        // the app's start: preInit reads the stored environment (TEST_ENV), init builds the services
        Initializations.preInit(app);
        Initializations.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theServerAddressIsTheStoredEnvironmentElseTheLiveOne() {
        // The stored environment is the stub server's URL, so the address must equal it exactly.
        assertEquals(server.url(), Constant.serverUrl);

        // Removing the stored environment and reading it again makes setServerUrl fall back to the
        // fixed live address.
        SharedPreUtils.remove(SharedPreferencesKeyEnum.TEST_ENV);
        AppProperties.setServerUrl(app);

        assertEquals("https://autoshop.installment.example/", Constant.serverUrl);
    }

    @Test
    public void theLiveCallsGoToTheStoredServerToo() throws Exception {
        // An unknown token still gets a parsed body whose code is 401, which shows the live
        // service's call reached the stub server.
        CodeDataMsg<LiveInfoEntity> info = ApiServiceManager.getLiveService().getLiveInfo("no-such-token").execute().body();

        assertEquals("401", info.getCode());
    }

    @Test
    public void everyCallCarriesTheAppHeadersAndTheSyncedCookies() throws Exception {
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, "token-1");
        SharedPreUtils.put(SharedPreferencesKeyEnum.USER_CITY_ID, "310100");
        // The token stored just above must be in place before syncCookies, since the Cookie header
        // is checked for it.
        AppProperties.syncCookies(Constant.serverUrl);

        // Makes one call through the normal service and one through the short service, since both
        // clients must add the same headers.
        ApiServiceManager.getNormalService().getHotWords().execute();
        ApiServiceManager.getShortService().getTabConfig().execute();

        // takeRequest returns the two recorded requests in arrival order, and both are checked the
        // same way.
        for (int i = 0; i < 2; i++) {
            RecordedRequest request = server.takeRequest();
            assertEquals("token-1", request.getHeader("DBC-Token"));
            assertEquals("2.4.4", request.getHeader("DBC-AppVersion"));
            assertEquals("Android", request.getHeader("DBC-Device"));
            assertEquals("310100", request.getHeader("DBC-CityId"));
            assertTrue(request.getHeader("Cookie"), request.getHeader("Cookie").contains("auto_token=token-1"));
        }
    }

    @Test
    public void aStaleTokenIsAnsweredWith401AndLeadsToLogin() throws Exception {
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, "stale-token");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous callback write a result that the test thread reads.
        final String[] code = new String[1];

        ApiServiceManager.getNormalService().getCoupons().enqueue(new LfqNetworkCallback<CouponEntity>(activity) {
            @Override
            public void dispatchSuccessCode(String url, CodeDataMsg<CouponEntity> response) {
                code[0] = response.getCode();
            }

            @Override
            public void onComplete(String url) {
                // "done" is kept only if dispatchSuccessCode never set a code, so the assertion
                // below proves a 401 is not passed on as a success.
                code[0] = code[0] == null ? "done" : code[0];
            }
        });
        // Allows up to 250 rounds of idle plus a 20 ms sleep, about 5 s, for the answer to reach
        // the main looper.
        for (int i = 0; i < 250 && code[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("done", code[0]);
        // After the 401 the stored token is cleared to an empty string, and the login screen is
        // started from the calling activity.
        assertEquals("", SharedPreUtils.getString(SharedPreferencesKeyEnum.TOKEN));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
