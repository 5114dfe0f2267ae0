/*
 * Opens the server's pay page as a logged-in user, follows its Alipay link through the page's
 * WebViewClient and keeps the intent that link started. Each test then builds AliPayActivity from
 * that intent, waits for it to finish, and checks the toast and whether the page reloaded;
 * PayTask.setPaid decides the payment's outcome and is reset after each test.
 */
package com.dorritro.android.dabaicar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.dorritro.android.dabaicar.WebTestSupport;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay page's Alipay link; Alipay's stand-in answers unpaid unless the test pays.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPayActivityTest {

    private StubServer server;
    private WebViewActivity page;
    /**
     * The intent the page started for the Alipay link, reused so AliPayActivity gets the same data
     * the page would pass.
     */
    private Intent payLink;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(RuntimeEnvironment.getApplication());
        AppProperties.setServerUrl(RuntimeEnvironment.getApplication());
        Initializations.init(RuntimeEnvironment.getApplication());
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, WebTestSupport.logIn(server, "13800003333"));
        page = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("arg0", server.url() + "h5/pay?payment_id=P5&payment_type=1")).setup().get();
        // the page's "支付宝支付" link
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView,
                "dabaicar://alipay?payment_id=P5&payment_type=1");
        Intent started = shadowOf(page).getNextStartedActivity();
        // The started intent must carry the link itself as its data URI.
        assertEquals(Uri.parse("dabaicar://alipay?payment_id=P5&payment_type=1"), started.getData());
        payLink = started;
    }

    @After
    public void tearDown() throws Exception {
        // setPaid is set on the class, so it is reset before the next test to restore the unpaid
        // answer.
        PayTask.setPaid(false);
        server.shutdown();
    }

    @Test
    public void aPaymentStaysUnpaid() throws Exception {
        pay();

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // An unpaid result leaves the page as it was: no reload.
        assertEquals(0, shadowOf(page.mWebView).getReloadInvocations());
    }

    @Test
    public void aPaymentTheTestPaysReloadsThePage() throws Exception {
        PayTask.setPaid(true);

        pay();

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(page.mWebView).getReloadInvocations());
    }

    private void pay() throws Exception {
        AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class, payLink).setup().get();
        // The outcome is checked only once AliPayActivity has finished, polled through waitFor
        // because it does not finish within setup().
        WebTestSupport.waitFor(() -> pay.isFinishing());
    }
}
