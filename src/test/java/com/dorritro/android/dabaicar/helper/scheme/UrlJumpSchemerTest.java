/*
 * Starts a StubServer and a WebViewActivity showing the server's h5/activity page, then sends
 * links either straight to UrlJumpSchemer.openUrl or through the page's WebViewClient. Each test
 * reads the outcome from Robolectric shadows: the page's next started intent, the latest dialog,
 * the last WeChat request, the web view's reload count or last loaded URL.
 * MainActivity.isHotSearchLoaded is static state that the routing test flips and puts back.
 */
package com.dorritro.android.dabaicar.helper.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.WebTestSupport;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.goods.activity.CarDetailActivity;
import com.dorritro.android.dabaicar.goods.activity.ReserveCarActivity;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.AliPayActivity;
import com.dorritro.android.dabaicar.ui.activity.CouponActivity;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageIndexActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageSubListActivity;
import com.dorritro.android.dabaicar.ui.activity.ModifyPwdActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectBrandsActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCarActivity;
import com.dorritro.android.dabaicar.ui.activity.SignActivity;
import com.dorritro.android.dabaicar.ui.activity.WebViewActivity;
import com.dorritro.android.dabaicar.ui.activity.WxZSLoginActivity;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each dabaicar:// host, http(s) and tel: links reach their screens from a web page; the
 * pay-parameter link opens the server's pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlJumpSchemerTest {

    private StubServer server;
    /**
     * The web page every test drives; links reach UrlJumpSchemer from it, and shadowOf(page)
     * reports the activities it started.
     */
    private WebViewActivity page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(RuntimeEnvironment.getApplication());
        AppProperties.setServerUrl(RuntimeEnvironment.getApplication());
        Initializations.init(RuntimeEnvironment.getApplication());
        page = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("arg0", server.url() + "h5/activity")).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachHostOpensItsScreen() {
        // no select-car tab in the main screen
        MainActivity.isHotSearchLoaded = false;
        // Each row pairs a link with the activity class it must start; the agency row carries a
        // server URL inside its query, and the last row is a plain http URL of the server.
        Object[][] routes = {
                {"dabaicar://car_detail?sku_id=1", CarDetailActivity.class},
                {"dabaicar://home_page", MainActivity.class},
                {"dabaicar://user_center", MainActivity.class},
                {"dabaicar://choose_car", SelectCarActivity.class},
                {"dabaicar://search", SelectCarActivity.class},
                {"dabaicar://web", MainActivity.class},
                {"dabaicar://set_password", ModifyPwdActivity.class},
                {"dabaicar://login", LoginActivity.class},
                {"dabaicar://message_detail?type=1&title=t", MessageSubListActivity.class},
                {"dabaicar://message_center", MessageIndexActivity.class},
                {"dabaicar://coupon_list", CouponActivity.class},
                {"dabaicar://live_main", WxZSLoginActivity.class},
                {"dabaicar://live_relogin_wx", WxZSLoginActivity.class},
                {"dabaicar://alipay?payment_id=P1&payment_type=1", AliPayActivity.class},
                {"dabaicar://go_appointment?sku_id=1", ReserveCarActivity.class},
                {"dabaicar://choose_brand?action=a", SelectBrandsActivity.class},
                {"dabaicar://checkIn_detail", SignActivity.class},
                {"dabaicar://agency?dk_auth_jump=x&dk_auth_pc_jump=" + server.url() + "h5/agreement", WebViewActivity.class},
                {server.url() + "h5/ad", WebViewActivity.class},
        };
        for (Object[] route : routes) {
            assertTrue((String) route[0], UrlJumpSchemer.openUrl(page, (String) route[0]));
            // getNextStartedActivity removes the intent from the queue, so each row checks only
            // what its own link started; a link that starts nothing leaves null here and fails on
            // getComponent.
            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
        }
        // with the server's select-car tab, choosing a car is that tab
        MainActivity.isHotSearchLoaded = true;
        assertTrue(UrlJumpSchemer.openUrl(page, "dabaicar://search"));
        // With the flag set, search is routed to MainActivity with the "choose_car" tab extra
        // rather than to SelectCarActivity.
        assertEquals("choose_car", shadowOf(page).getNextStartedActivity().getStringExtra(MainActivity.TAB_TAG_KEY));
        // The flag is static, so it is put back to keep later links and tests on the
        // SelectCarActivity route.
        MainActivity.isHotSearchLoaded = false;
        // the page's close link closes it
        assertTrue(UrlJumpSchemer.openUrl(page, "dabaicar://web_close"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPagesTelLinkAsksBeforeCalling() {
        // Goes through the WebViewClient the page installed, as the page's own navigation would;
        // true means the web view itself does not load the tel link.
        boolean handled = shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "tel:4000000000");

        assertTrue(handled);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Nothing is dialed until the dialog's btn_ok is clicked; only then does the page start
        // the ACTION_CALL intent with the same tel URI.
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void aPagesShareLinkSharesThePageToWeChat() {
        String shared = server.url() + "h5/activity";
        // Each parameter is encoded with Uri.encode so that the URLs' own ':', '/' and '?' and the
        // Chinese title stay inside one query value and come back unchanged.
        assertTrue(UrlJumpSchemer.openUrl(page, "dabaicar://share?shareTitle=" + Uri.encode("本月活动") + "&shareDesc=d&shareImage="
                + Uri.encode(server.url() + "img/share.png") + "&shareUrl=" + Uri.encode(shared)));

        // The request last handed to the WeChat API; its title and web page URL must equal the
        // decoded parameters.
        SendMessageToWX.Req req = WXAPIFactory.getLastRequest();
        assertEquals("本月活动", req.message.title);
        assertEquals(shared, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void aPagesReloadLinkReloadsThePageInsteadOfLoadingTheLink() {
        boolean handled = shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, "dabaicar://reloadTabWeb");

        assertTrue(handled);
        // Exactly one reload: the link is turned into a reload of the current page while the web
        // view does not load the link itself.
        assertEquals(1, shadowOf(page.mWebView).getReloadInvocations());
    }

    @Test
    public void identityVerificationLinksLoadTheirCallbackInThePage() {
        String zhima = server.url() + "h5/activity?from=zm";
        UrlJumpSchemer.openUrl(page, "dabaicar://zmVerify?bizNO=B1&merchantID=M1&callback=" + Uri.encode(zhima));
        // The page loads the decoded callback; the two callbacks differ in their from value, so
        // the second check cannot pass on the first URL.
        assertEquals(zhima, shadowOf(page.mWebView).getLastLoadedUrl());

        String aliyun = server.url() + "h5/activity?from=oss";
        UrlJumpSchemer.openUrl(page, "dabaicar://aliyunOSS?verifyToken=T1&callback=" + Uri.encode(aliyun));
        assertEquals(aliyun, shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void payParamsOpenTheServersPayPage() throws Exception {
        // Stores a token from WebTestSupport.logIn so the pay-parameter link is followed as a
        // logged-in user.
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, WebTestSupport.logIn(server, "13800002222"));
        UrlJumpSchemer.openUrl(page, "dabaicar://get_alipay_param?payment_id=P9&payment_type=2");

        // The page opens only after the link's server round trip, so the test polls rather than
        // reading the queue once.
        Intent started = waitForStart();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The opened page is the server's h5/pay URL carrying the link's payment_id and
        // payment_type unchanged.
        assertEquals(server.url() + "h5/pay?payment_id=P9&payment_type=2", started.getStringExtra("arg0"));
    }

    private Intent waitForStart() throws Exception {
        // A one-element array lets the lambda store the intent it found; since
        // getNextStartedActivity removes what it returns, the intent that ends the wait would
        // otherwise be lost.
        final Intent[] started = new Intent[1];
        WebTestSupport.waitFor(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        return started[0];
    }
}
