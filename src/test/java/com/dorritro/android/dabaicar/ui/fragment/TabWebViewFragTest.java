/*
 * Starts a stub server, logs a user in, caches the server's tab configuration, then opens
 * MainActivity directly on its web tab. It checks that the tab's WebView loaded the server's
 * activity page and that the cookie manager holds that user's token for the page's url. The token
 * and tab configuration are stored before the activity is built, so the screen starts with both.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;

import com.dorritro.android.dabaicar.WebTestSupport;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The server's web tab loads its page with the logged-in user's cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class TabWebViewFragTest {

    private StubServer server;

    @After
    public void tearDown() throws Exception {
        // Static state is reset so the cached tab configuration and the hot-search flag do not
        // carry over into later tests in the same JVM.
        TabConfigEntity.mConfigEntity = null;
        MainActivity.isHotSearchLoaded = false;
        server.shutdown();
    }

    @Test
    public void theWebTabLoadsItsPageWithTheUsersCookie() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StubServer.start(app);
        AppProperties.setServerUrl(app);
        Initializations.init(app);
        String token = WebTestSupport.logIn(server, "13800004444");
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, token);
        // the tab config as the start screen loads it (StartupPresenter.loadTabConfig)
        TabConfigEntity.cacheEntity(app, ApiServiceManager.getShortService().getTabConfig().execute().body().getData());

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(MainActivity.TAB_TAG_KEY, "web")).setup().get();
        TabWebViewFrag[] tab = new TabWebViewFrag[1];
        WebTestSupport.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Waits for a visible web tab whose urlLoaded flag is set, not just for the tab's
                // creation.
                if (fragment instanceof TabWebViewFrag && !fragment.isHidden() && ((TabWebViewFrag) fragment).urlLoaded) {
                    tab[0] = (TabWebViewFrag) fragment;
                }
            }
            return tab[0] != null;
        });

        String url = server.url() + "h5/activity";
        // The shadow WebView records the last url passed to loadUrl.
        assertEquals(url, shadowOf(tab[0].mWebView).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        // The cookie string is passed as the failure message, so a mismatch shows what was
        // actually stored.
        assertTrue(cookies, cookies.contains("auto_token=" + token));
    }
}
