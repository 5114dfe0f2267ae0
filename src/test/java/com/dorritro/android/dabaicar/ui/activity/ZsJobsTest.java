package com.dorritro.android.dabaicar.ui.activity;

import com.dorritro.android.dabaicar.FreshProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.dialog.ZsInviteCodeDialog;
import com.dorritro.android.dabaicar.ui.dialog.ZsShareDialog;
import com.dorritro.android.dabaicar.ui.dialog.ZsWithdrawNotEnoughDialog;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;


/**
 * Against the server stand-in: dabaicar://live_main, WeChat login through the sign-in
 * stand-in, the main screen from the live info, withdraw each way, share, a stale token, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class ZsJobsTest {

    /** A WeChat user the server stand-in knows with 36.50 won (data.json). */
    private static final String WINNER_OPEN_ID = "oWx_seed_winner";

    /**
     * The Robolectric application; its shadow records activity starts from any context, and
     * nextStarted reads them from there.
     */
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new server with its data for every test; it is shut down in tearDown.
        server = FreshProcess.startWithServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void linkLogsInWithWeChatThenMainScreenRefusesWithdrawWithNothingWon() throws Exception {
        // start asserts that the link led to the login screen, which is where it goes while no
        // WX_TOKEN is stored.
        WxZSLoginActivity login = start(WxZSLoginActivity.class, openAndNext("dabaicar://live_main"));

        tap(login.loginBtn);

        // The login finishes only after the server answers, so this waits until the screen
        // finishes itself before the stored token is checked.
        awaitTrue(login::isFinishing);
        assertFalse(TextUtils.isEmpty(SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN)));
        ZSMainActivity main = awaitMainScreen(start(ZSMainActivity.class, nextStarted()));
        // The rank is the value the server returns for this user.
        assertEquals("2", main.tvMineRank.getText().toString());
        // With nothing won, the award area opens an explanatory dialog instead of a screen; the
        // final null from nextStarted proves nothing was started.
        tap(main.findViewById(R.id.ll_mine_award));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZsWithdrawNotEnoughDialog);
        assertEquals("提现说明", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("佣金满10元可提现", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertNull(nextStarted());
    }

    @Test
    public void creditedEarningsAreWithdrawnOnTheWithdrawPageUnderTheRoundsPrize() throws Exception {
        WxZSLoginActivity login = start(WxZSLoginActivity.class, openAndNext("dabaicar://live_main"));
        tap(login.loginBtn);
        awaitTrue(login::isFinishing);
        // Credited on the server after login and before the main screen is built, so the screen's
        // first load already sees 12.5, shown with two decimals as 12.50.
        server.creditEarnings(UMShareAPI.OPEN_ID, 12.5);

        ZSMainActivity main = awaitMainScreen(start(ZSMainActivity.class, nextStarted()));
        assertTrue(main.tvMineMoney.getText().toString().endsWith("12.50"));
        assertEquals("10万", main.tvNextMoney.getText().toString());

        // With earnings over the threshold in the dialog's text, the same tap opens the withdraw
        // page in WebViewActivity, its URL passed as arg0.
        tap(main.findViewById(R.id.ll_mine_award));

        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "h5/withdraw", web.getStringExtra("arg0"));
    }

    @Test
    public void shareSendsTheInvitePageToWeChat() throws Exception {
        // This open id's invite code on the server is DBC888, which the share dialog and the
        // shared link both carry.
        ZSMainActivity main = openMainScreenAs(WINNER_OPEN_ID);

        tap(main.findViewById(R.id.shareTv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZsShareDialog);
        assertEquals("DBC888", ((TextView) dialog.findViewById(R.id.inviteCodeTv)).getText().toString());
        tap(dialog.findViewById(R.id.tv_friend_circle));

        // The last request sent to the WeChat API is read back to check its scene and the invite
        // link it shares.
        SendMessageToWX.Req req = WXAPIFactory.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals(server.url() + "h5/live_rule?invite=DBC888", req.message.mediaObject.webpageUrl);
        // Sending the share also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anotherUsersInviteCodeIsTakenNotTheUsersOwn() throws Exception {
        // Logged in as the same open id the login button uses, so ZSMainActivity.inviteCode,
        // filled by the main screen, holds this user's own code.
        ZSMainActivity main = openMainScreenAs(UMShareAPI.OPEN_ID);
        tap(main.enterCodeBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ZsInviteCodeDialog);
        TextView code = dialog.findViewById(R.id.codeEdt);
        code.setText(ZSMainActivity.inviteCode);

        tap(dialog.findViewById(R.id.submitBtn));

        // The refusal comes back as a toast once the server answers, so the test waits for its
        // text instead of checking at once.
        awaitTrue(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        // Another user's code in the same dialog is accepted, which rightIv turning visible shows.
        code.setText("DBC888");
        tap(dialog.findViewById(R.id.submitBtn));
        awaitTrue(() -> dialog.findViewById(R.id.rightIv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void staleTokenIsSentBackToLogin() throws Exception {
        // A token the server does not know is stored before the link opens, so the link goes
        // straight to the main screen, and the first request made with that token is refused.
        SharedPreUtils.putString(SharedPreferencesKeyEnum.WX_TOKEN, "expired-token");
        ZSMainActivity main = start(ZSMainActivity.class, openAndNext("dabaicar://live_main"));

        // On the refusal, the main screen finishes, starts the login screen and clears the stored
        // token; the three checks below cover each of these.
        awaitTrue(main::isFinishing);

        assertEquals(WxZSLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN)));
    }

    @Test
    public void logoutFromTheMineScreenEndsTheWeChatLogin() throws Exception {
        ZSMainActivity main = openMainScreenAs(WINNER_OPEN_ID);
        // Kept so the server can be asked about this token after logout.
        String token = SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN);
        tap(main.imageView);
        WxZsMineActivity mine = start(WxZsMineActivity.class, nextStarted());
        assertEquals("昵称:答题达人", mine.tvWxName.getText().toString());

        tap(mine.tvLogoutWx);

        awaitTrue(mine::isFinishing);
        assertEquals(WxZSLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(SharedPreUtils.getString(SharedPreferencesKeyEnum.WX_TOKEN)));
        // The old token is sent to the server directly; code 404 shows the logout ended the login
        // on the server, not only on the device.
        assertEquals("404", ApiServiceManager.getLiveService().getUserInfo(token).execute().body().getCode());
    }

    /**
     * Logs openId in through the app's service (as the login screen does), then opens the link.
     */
    private ZSMainActivity openMainScreenAs(String openId) throws Exception {
        // Goes through the same encrypt service the login screen uses; the token taken from the
        // response body is stored, so the link below skips the login screen.
        String token = ApiServiceManager.getLiveEncryptService().loginWx(openId, "wx-access").execute().body().getData().getToken();
        SharedPreUtils.putString(SharedPreferencesKeyEnum.WX_TOKEN, token);
        return awaitMainScreen(start(ZSMainActivity.class, openAndNext("dabaicar://live_main")));
    }

    /**
     * Both conditions are required, so a load that ends with the network tip showing does not
     * count as ready.
     */
    private static ZSMainActivity awaitMainScreen(ZSMainActivity main) throws Exception {
        awaitTrue(() -> main.contentContainer.getVisibility() == View.VISIBLE && main.networkTipView.getVisibility() == View.GONE);
        return main;
    }

    private Intent nextStarted() {
        // Removes and returns the oldest recorded start, or null when none is left; the tests use
        // null to prove that nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent openAndNext(String url) {
        // A set-up throwaway activity gives UrlJumpSchemer a context; the start it makes lands in
        // the application's record that is read right after.
        UrlJumpSchemer.openUrl(Robolectric.buildActivity(Activity.class).setup().get(), url);
        return nextStarted();
    }

    /**
     * Idles first: the bindings' debouncing click listeners take one click per main-loop pass.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener ran, so a view without a handler
        // fails here.
        assertTrue(view.performClick());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checks that the recorded Intent exists and targets the expected class before building
        // it, so a wrong jump fails with a clear assertion instead of inside setup().
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void awaitTrue(Callable<Boolean> condition) throws Exception {
        // 250 passes, each with one idle and at most a 20 ms sleep, give the 5 s in the message.
        // The sleep lets network threads answer and post back, and the idle runs what they posted.
        // A condition that is already true returns before any sleep.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
