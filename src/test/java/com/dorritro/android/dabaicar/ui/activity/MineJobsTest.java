/*
 * Drives the user-centre screens end to end against a StubServer obtained from FreshProcess for
 * each test. A test logs in through the API services, which stores a token, then opens screens
 * with Robolectric or through UrlJumpSchemer links and polls the views with waitFor until the
 * server's answers are rendered. Screens opened by a click are not built automatically:
 * nextStarted takes the intent from the application's start queue, and start checks its target
 * before building the activity. Rows are found by their displayed text among the laid-out
 * RecyclerView children, not by adapter position.
 */
package com.dorritro.android.dabaicar.ui.activity;

import com.dorritro.android.dabaicar.FreshProcess;
import static com.dorritro.android.dabaicar.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.dialog.CouponDialog;
import com.dorritro.android.dabaicar.ui.fragment.MainFragmentFactory;
import com.dorritro.android.dabaicar.ui.fragment.TabMineFrag;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Against the server stand-in: the user-centre tab and its More screen, message
 * categories with their paged lists and read marks, the daily sign-in with its coupon, and the
 * coupon list; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone's screen: the user centre's rows all in view
public class MineJobsTest {

    /**
     * Every login uses this number, and the server's per-user setup (overdue orders, spent
     * coupons, SMS codes) is keyed by it; the sign-in broadcast shows it masked.
     */
    private static final String PHONE = "13700137000";

    private Application app;
    private StubServer server;
    /**
     * Set only by startMineTab, so it is null in tests that never open the tab.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test gets its own server, and tearDown shuts it down.
        server = FreshProcess.startWithServer(app);
    }

    @After
    public void tearDown() throws Exception {
        // the images still on their way arrive before the server stops
        settle();
        server.shutdown();
    }

    @Test
    public void userCentreTabShowsTheUserBookingMenuUnreadCountAndMoreScreen() throws Exception {
        logIn();
        TabMineFrag mine = startMineTab();
        View tab = mine.getView();

        // Both fields are filled asynchronously from the server, so the synchronous checks below
        // wait until the two agree with the logged-in user with one unread message.
        waitFor(() -> PHONE.equals(text(tab, R.id.phoneTv)) && "1".equals(text(tab, R.id.msgCountTv)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.msgBtn).getVisibility());
        // This booking title is what a logged-in user with no booking sees.
        assertEquals("您还没有预约车辆", text(tab, R.id.bookTitleTv));
        // the user row, the booking card and the server's four menu rows
        assertEquals(6, ((RecyclerView) tab.findViewById(R.id.recy)).getAdapter().getItemCount());

        tab.findViewById(R.id.msgBtn).performClick();
        // nextStarted removes the intent from the queue, so later calls only see activities
        // started after this click.
        assertEquals(MessageIndexActivity.class.getName(), nextStarted().getComponent().getClassName());

        MineMoreItemActivity more = start(MineMoreItemActivity.class, clickMoreRow(mine));
        // Logged in, the More screen has three rows and a visible logout; the logged-out test
        // expects the logout to be GONE.
        assertEquals(3, ((RecyclerView) more.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void theUnreadCountFollowsTheServerEachTimeTheTabLoads() throws Exception {
        logIn();
        View tab = startMineTab().getView();
        waitFor(() -> "1".equals(text(tab, R.id.msgCountTv)));
        // a sign-in adds a message
        ApiServiceManager.getNormalService().sign().execute();

        // Pausing and resuming makes the tab load again, which moves the unread count from 1 to 2.
        main.pause().resume();

        waitFor(() -> "2".equals(text(tab, R.id.msgCountTv)));
    }

    @Test
    public void anOverdueOrderIsNoticedAndTheAuditBarAsksForTheAudit() throws Exception {
        logIn();
        // The returned order id reappears in the renewal link the notice opens.
        int orderId = server.overdue(PHONE, 2);
        View tab = startMineTab().getView();

        Dialog[] notice = new Dialog[1];
        // The one-element array lets the lambda hand back the dialog it found, since a lambda can
        // only capture effectively final locals.
        waitFor(() -> (notice[0] = ShadowDialog.getLatestDialog()) != null
                && app.getString(R.string.overdue_title).equals(text(notice[0].getWindow().getDecorView(), R.id.tv_title)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.auditStatusLayout).getVisibility());
        assertEquals("去审核", text(tab, R.id.auditButtonTextTv));
        notice[0].findViewById(R.id.btn_ok).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // With order id 7, for instance, the expected extra is the server URL followed by
        // v2/insurance_renewal?id=7.
        assertEquals(server.url() + "v2/insurance_renewal?id=" + orderId, web.getStringExtra("arg0"));
    }

    @Test
    public void loggedOutTheUserCentreOffersLoginAndNoLogout() throws Exception {
        // No logIn, so no token is stored and the tab renders its logged-out state.
        TabMineFrag mine = startMineTab();
        View tab = mine.getView();
        waitFor(() -> "立即登录".equals(text(tab, R.id.phoneTv)));
        // assertNotEquals accepts either GONE or INVISIBLE for the hidden button.
        assertNotEquals(View.VISIBLE, tab.findViewById(R.id.msgBtn).getVisibility());

        tab.findViewById(R.id.phoneTv).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        MineMoreItemActivity more = start(MineMoreItemActivity.class, clickMoreRow(mine));
        assertEquals(View.GONE, more.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void messagesByCategoryInPagesMarkedReadOnReturn() throws Exception {
        logIn();
        // eleven order messages (two pages of ten) besides the welcome message of the other category
        for (int i = 1; i <= 11; i++) {
            ApiServiceManager.getNormalService().subscribeSku("车型" + i).execute();
        }
        // The category counts below are 11 for the order category and 1 for the promotional one,
        // which holds the welcome message.
        MessageIndexActivity index = start(MessageIndexActivity.class, openAndNext("dabaicar://message_center"));
        RecyclerView categories = index.findViewById(R.id.recy);
        waitFor(() -> row(categories, R.id.titleTv, "优惠活动") != null);
        assertEquals("11", text(row(categories, R.id.titleTv, "订单消息"), R.id.msgCountTv));
        assertEquals("1", text(row(categories, R.id.titleTv, "优惠活动"), R.id.msgCountTv));

        row(categories, R.id.titleTv, "订单消息").performClick();
        Intent subListIntent = nextStarted();
        MessageSubListActivity subList = start(MessageSubListActivity.class, subListIntent);
        RecyclerView messages = subList.findViewById(R.id.recy);
        waitFor(() -> row(messages, R.id.descTv, "有“车型11”的车源时会第一时间通知您") != null);
        // scrolled to its end, the list asks for the second page
        waitFor(() -> {
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return row(messages, R.id.descTv, "有“车型1”的车源时会第一时间通知您") != null;
        });

        // The sub-list's result is handed to the index screen by hand with the same intent, which
        // makes the index reload its categories.
        subList.finish();
        shadowOf(index).receiveResult(subListIntent, Activity.RESULT_OK, null);

        waitFor(() -> row(categories, R.id.titleTv, "订单消息").findViewById(R.id.msgCountTv).getVisibility() != View.VISIBLE);
        // Twelve messages were unread and the eleven order messages are now read, leaving 12 − 11
        // = 1, the welcome message.
        assertEquals(1, ApiServiceManager.getNormalService().getNotificationInfo().execute().body().getData().getUnread_num());
    }

    @Test
    public void signInShowsItsCouponAndASecondSignInTheSameDayChangesNothing() throws Exception {
        logIn();
        SignActivity sign = start(SignActivity.class, openAndNext("dabaicar://checkIn_detail"));
        // The button reads 签到 until today's sign-in is done.
        waitFor(() -> "签到".equals(sign.tvTodayCreditLimit.getText().toString()));
        assertEquals(5, sign.layoutSignIndays.getChildCount());
        assertEquals("每日签到得购车券，连续7天券额翻倍。", sign.tvSignRule.getText().toString());

        sign.layoutHasSignIn.performClick();

        waitFor(() -> "+2元".equals(sign.tvTodayCreditLimit.getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CouponDialog);
        assertEquals("￥2", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("1", sign.tvHasSignIndays.getText().toString());
        // After a successful sign-in the button is made unclickable.
        assertFalse(sign.layoutHasSignIn.isClickable());

        int before = server.requestCount();
        // Calling sign directly gets past the unclickable view, so a second request really reaches
        // the server.
        sign.sign(sign.layoutHasSignIn);

        // The rising request count shows the second request was sent; settle then lets its answer
        // be handled before the checks.
        waitFor(() -> server.requestCount() > before);
        settle();
        // No new coupon dialog was shown, and the coupon list still has three entries: the two
        // new-user coupons plus the single sign-in coupon.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("+2元", sign.tvTodayCreditLimit.getText().toString());
        assertEquals(View.VISIBLE, sign.layoutSign.getVisibility());
        assertEquals(3, ApiServiceManager.getNormalService().getCoupons().execute().body().getData().getList().size());
    }

    @Test
    public void signInOpenedLoggedOutLoadsOnRetryAfterTheLogin() throws Exception {
        // Opened without a token, the screen starts the login screen instead of showing its
        // content.
        SignActivity sign = start(SignActivity.class, openAndNext("dabaicar://checkIn_detail"));
        // The login intent may appear only after the screen's first request is answered, so the
        // start queue is polled.
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        logIn();

        // The retry loads again, now with the token logIn just stored.
        sign.networkTipView.findViewById(R.id.view_retry).performClick();

        waitFor(() -> sign.layoutSign.getVisibility() == View.VISIBLE && sign.layoutSignIndays.getChildCount() == 5);
    }

    @Test
    public void theBroadcastTellsOfTheLatestSignIns() throws Exception {
        logIn();
        ApiServiceManager.getNormalService().sign().execute();

        SignActivity sign = start(SignActivity.class, openAndNext("dabaicar://checkIn_detail"));

        // The broadcast masks the phone number's middle four digits.
        waitFor(() -> "137****7000 签到获得2元购车券".equals(text(sign.autoViewSwitcher.getCurrentView(), R.id.tv_content)));
        waitFor(() -> "+2元".equals(sign.tvTodayCreditLimit.getText().toString()));
    }

    @Test
    public void couponListShowsEachStatus() throws Exception {
        logIn();
        ApiServiceManager.getNormalService().sign().execute();
        // These two calls leave coupons in the used and expired states checked below; the sign-in
        // coupon stays usable.
        server.spendCoupon(PHONE, "1", true);
        server.spendCoupon(PHONE, "2", false);

        CouponActivity coupons = start(CouponActivity.class, openAndNext("dabaicar://coupon_list"));
        RecyclerView list = coupons.findViewById(R.id.recy);
        waitFor(() -> row(list, R.id.titleTv, "签到购车券") != null);

        assertEquals(3, list.getAdapter().getItemCount());
        // Expired coupons are greyed out, and the title colour is compared exactly against this
        // resource colour.
        int disabled = app.getResources().getColor(R.color.gray_aa);
        View used = row(list, R.id.titleTv, "新人购车券");
        View overdue = row(list, R.id.titleTv, "新人保险券");
        View usable = row(list, R.id.titleTv, "签到购车券");
        assertEquals(View.VISIBLE, used.findViewById(R.id.labelIv).getVisibility());
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.labelIv).getVisibility());
        assertNotEquals(View.VISIBLE, usable.findViewById(R.id.labelIv).getVisibility());
        assertEquals(disabled, ((TextView) overdue.findViewById(R.id.titleTv)).getCurrentTextColor());
        assertNotEquals(disabled, ((TextView) usable.findViewById(R.id.titleTv)).getCurrentTextColor());
        assertEquals("￥2", text(usable, R.id.discountTv));
    }

    @Test
    public void couponListNeedsALogin() throws Exception {
        // No login, so the coupon link leads to the login screen.
        start(CouponActivity.class, openAndNext("dabaicar://coupon_list"));

        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    // ---- helpers

    private void logIn() throws Exception {
        // The encrypted service is cast to LaiFenQiApiService for the login calls.
        LaiFenQiApiService service = (LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService();
        service.sendVerifyCode(PHONE, 1).execute();
        // The same second argument, 1, goes to both calls, so the code read back from the server
        // matches the one just sent.
        LoginEntity login = service.register(PHONE, "", server.smsCode(PHONE, 1), "d").execute().body().getData();
        // Storing the token is what makes later requests and screens count as logged in.
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, login.getToken());
    }

    /**
     * The main screen opened on its user-centre tab, as the bottom bar selects it.
     */
    private TabMineFrag startMineTab() throws Exception {
        // TAB_TAG_KEY makes the main screen open on the user-centre tab rather than its default.
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.TAB_TAG_KEY,
                MainFragmentFactory.USER_CENTER_TYPE);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        TabMineFrag[] found = new TabMineFrag[1];
        waitFor(() -> {
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                // Only a shown fragment with a view counts, since the fragment manager can also
                // hold hidden tabs.
                if (fragment instanceof TabMineFrag && !fragment.isHidden() && fragment.getView() != null) {
                    found[0] = (TabMineFrag) fragment;
                }
            }
            // The 更多 row appears only after the menu rows have been rendered, so the tab is fully
            // loaded when this returns.
            return found[0] != null && row(found[0].getView().findViewById(R.id.recy), R.id.titleTv, "更多") != null;
        });
        return found[0];
    }

    private Intent clickMoreRow(TabMineFrag mine) {
        row(mine.getView().findViewById(R.id.recy), R.id.titleTv, "更多").performClick();
        return nextStarted();
    }

    private Intent openAndNext(String url) {
        // A bare activity serves as the context for the link, and the activity the link starts is
        // taken from the same start queue.
        UrlJumpSchemer.openUrl(Robolectric.buildActivity(Activity.class).setup().get(), url);
        return nextStarted();
    }

    private Intent nextStarted() {
        // Returns and removes the oldest start not yet taken, or null if there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // Failing here names the wrong target instead of building an unrelated screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The laid-out row of list whose view id shows text.
     */
    private static View row(View list, int id, String text) {
        // Only laid-out children are searched, so rows scrolled out of view are not found and the
        // result is null.
        RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (text.equals(text(child, id))) {
                return child;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        // A missing parent or view gives null rather than throwing, so polled conditions stay
        // false until the view exists.
        TextView view = parent == null ? null : (TextView) parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Lets an answer already on its way arrive and be handled.
     */
    private static void settle() throws Exception {
        // Fifteen rounds of 20 ms come to about 300 ms of main-looper time and 300 ms of real
        // time: the sleeps let network threads deliver answers, and idleFor runs what they post.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
