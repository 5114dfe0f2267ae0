/*
 * Drives WebViewActivity under Robolectric against a StubServer that is started fresh for each
 * test. One test follows a deep link built by DeepLinkHelper into the page, then checks the loaded
 * URL, the login cookie and the title taken from the server's HTML. ShadowWebView loads nothing
 * itself, so the tests play the engine's part: they call the captured WebViewClient and
 * WebChromeClient callbacks by hand and count reload() calls. setUp must keep its order: the
 * server starts, then AppProperties and Initializations run against the application. tearDown
 * shuts the server so each test gets a new one.
 */
package com.dorritro.android.dabaicar.ui.activity;

import com.dorritro.android.dabaicar.FreshProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.WebTestSupport;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.helper.DeepLinkHelper;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.util.SharedPreUtils;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * A page opened from a dabaicar://openapp link, with the app's cookies; the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Replaced in every setUp and shut down in tearDown; tests build page addresses from its
     * url().
     */
    private StubServer server;
    /**
     * A plain HTTP client outside the app, used to fetch the page as the web engine would, since
     * the shadow WebView never sends a request.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(RuntimeEnvironment.getApplication());
        // Comes after StubServer.start, so whatever address this sets up refers to a server that
        // is already listening; Initializations.init then runs with it.
        AppProperties.setServerUrl(RuntimeEnvironment.getApplication());
        Initializations.init(RuntimeEnvironment.getApplication());
        // as in a fresh process, ButterKnife's click debouncing is open (a test before may have
        // ended between a tap and the frame that reopens it)
        FreshProcess.openClickDebouncing();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void deepLinkOpensTheServersPageWithTheUsersCookie() throws Exception {
        // The token comes from a real login on the server and is stored under TOKEN, which is
        // where the activity takes the value for the auto_token cookie checked below.
        String token = WebTestSupport.logIn(server, "13800001111");
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, token);
        // The payment query parameters travel inside the deep link; the assert on getLastLoadedUrl
        // proves they survive the round trip unchanged.
        String url = server.url() + "h5/pay?payment_id=P7&payment_type=1";
        // A bare activity that only serves as the Context whose startActivity call Robolectric
        // records.
        Activity host = Robolectric.setupActivity(Activity.class);

        // handleDeepLink starts WebViewActivity rather than loading anything, so the page is built
        // from the recorded Intent next.
        DeepLinkHelper.handleDeepLink(host, new Intent(Intent.ACTION_VIEW, DeepLinkHelper.buildDeepLink(url)));

        Intent started = shadowOf(host).getNextStartedActivity();
        // setup() runs create, start and resume, which creates the WebView and issues its first
        // load.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        ShadowWebView web = shadowOf(page.mWebView);
        assertEquals(url, web.getLastLoadedUrl());
        // The cookie string is also the assert message, so a failure shows what was actually set
        // for the URL.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("auto_token=" + token));
        // what the page's engine would fetch with those cookies, its title shown in the title bar
        Response response = http.newCall(new Request.Builder().url(url).header("Cookie", cookies).build()).execute();
        String html = response.body().string();
        assertEquals(200, response.code());
        // (?s) lets .* cross newlines, so the whole document is replaced by the group between
        // <title> and </title>. For example, '<html><title>X</title></html>' gives 'X'. Because
        // the leading .* is greedy, the last title wins. If there is no title, the HTML is passed
        // unchanged.
        web.getWebChromeClient().onReceivedTitle(page.mWebView, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        assertEquals("支付", page.titleTv.getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewUntilAReloadFinishes() {
        String url = server.url() + "h5/nothing_here";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("arg0", url)).setup().get();
        ShadowWebView web = shadowOf(page.mWebView);

        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The error comes before onPageFinished, the order
        // an engine reports them, so the error view must stay up through the finish that follows.
        web.getWebViewClient().onReceivedError(page.mWebView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        web.getWebViewClient().onPageFinished(page.mWebView, url);

        assertEquals(View.VISIBLE, page.networkTipView.getVisibility());
        assertEquals("发生错误", ((TextView) page.networkTipView.findViewById(R.id.title)).getText().toString());

        // The title bar's right button asks for a reload; the second onPageFinished, with no error
        // before it, is the one that must hide the error view.
        page.findViewById(R.id.rightBtn).performClick();
        web.getWebViewClient().onPageFinished(page.mWebView, url);

        // Exactly one reload: the finish callbacks themselves must not reload.
        assertEquals(1, web.getReloadInvocations());
        assertEquals(View.GONE, page.networkTipView.getVisibility());
    }

    @Test
    public void theErrorViewsRetryLoadsThePageAgain() {
        String url = server.url() + "h5/nothing_here";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("arg0", url)).setup().get();
        shadowOf(page.mWebView).getWebViewClient().onReceivedError(page.mWebView, -2, "net::ERR_NAME_NOT_RESOLVED", url);

        // The retry control inside the error view leads to the same reload as the title bar's
        // button.
        page.networkTipView.findViewById(R.id.view_retry).performClick();

        assertEquals(1, shadowOf(page.mWebView).getReloadInvocations());
    }

    @Test
    public void theAuthResultReloadsThePageThatAskedForIt() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("arg0", server.url() + "h5/activity")).setup().get();

        // Only DKResultAct is driven here; the reload counted below shows that the already open
        // page reacts without being touched directly.
        Robolectric.buildActivity(DKResultAct.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("laifenqi://auth_dk_suc?is_success=T&sign_no=9"))).setup();

        assertEquals(1, shadowOf(page.mWebView).getReloadInvocations());
    }
}
