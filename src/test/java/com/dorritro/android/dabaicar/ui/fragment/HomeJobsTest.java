/*
 * Drives the main screen's home tab under Robolectric against a local StubServer. It checks which
 * floors the tab lays out, where its taps lead, and how it handles pull-to-refresh, a city change
 * and a failed load. Each test starts from setUp's fresh server and stored city, then opens the
 * tab through startHomeTab. It then inspects either the fragment's adapters list or the
 * RecyclerView's rows. Rows are reached by scrolling position by position and idling the main
 * looper, because only laid-out children exist as views. tearDown takes the activity down before
 * shutting the server.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import com.dorritro.android.dabaicar.FreshProcess;
import static com.dorritro.android.dabaicar.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.model.SearchListResultEntity;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.dorritro.android.dabaicar.api.model.home.HomeEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.goods.activity.CarDetailActivity;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.adapter.homepage.ActivityBlockAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeMoreAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeSkuTitleAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeStepAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeTipsAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.RollFloorsAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.SkuItemAdapter;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.view.HomeTopGroupItemView;
import com.google.gson.Gson;
import com.lorrora.android.mallplugin.SearchActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Against the server stand-in: the home tab shows the floors the server computed for the
 * stored city, opens their links and the search, sets group-sale reminders; and the rules it
 * rests on (floor types, refresh, load failure).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private Application app;
    private StubServer server;
    /**
     * Set by startHomeTab and left null when a test never opens the screen, which tearDown checks
     * before tearing the activity down.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = FreshProcess.startWithServer(app);
        // City id and name are written before any screen starts, so the first floor request and
        // the city label both read this Shanghai pair, as the first test asserts.
        SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_CITY_ID, "310100");
        SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_CITY_NAME, "上海");
    }

    @After
    public void tearDown() throws Exception {
        // the tab leaves the event bus (a later test's city change must not reach it)
        if (main != null) {
            // Pause, stop and destroy are run in lifecycle order, the way a real activity goes
            // down.
            main.pause().stop().destroy();
        }
        // The retry test replaces this field with a new server, so whichever server is current at
        // the end is the one shut.
        server.shutdown();
    }

    @Test
    public void homeTabShowsTheServersFloorsForTheStoredCityAndOpensTheirLinks() throws Exception {
        TabHomePageFrag home = startHomeTab();
        RecyclerView list = home.getView().findViewById(R.id.recy);
        // Collected once by scrolling through the whole list; the clicks further down find their
        // rows anew with row().
        List<String> texts = listTexts(list);

        // tips, group sale, brands, pre-sale, the SKU floors of Shanghai (its one SUV), the more button
        assertEquals("上海", text(home.getView(), R.id.cityTv));
        // containsAll ignores order and any extra texts, so this holds as long as each expected
        // floor shows at least one of these strings somewhere in the list.
        assertTrue(texts.containsAll(java.util.Arrays.asList("全国6家门店，上海有1家", "朗逸团购", "大众", "热门品牌",
                "本周", "热销车型", "SUV专区", "大众2019款 330TSI 两驱豪华版", "首付3.9万", "查看更多车型")));
        // five cars of low down payment: a block of three images and one of two
        assertEquals(2, count(home, ActivityBlockAdapter.class));
        // Counts read the fragment's adapters list rather than the rows, so they also cover floors
        // scrolled out of view.
        assertEquals(1, count(home, RollFloorsAdapter.class));

        // a car of a floor opens its detail screen through the app's router
        row(list, "大众2019款 330TSI 两驱豪华版").performClick();
        // getNextStartedActivity pops the oldest recorded start, so this is the intent from the
        // click just above; the sku_id extra ties it to that row's car.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1003", detail.getStringExtra("sku_id"));

        // the search box opens the keyword search
        home.getView().findViewById(R.id.searchLayout).performClick();
        // The search opens as a dialog, so it is checked through ShadowDialog rather than the
        // started-activity queue.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchActivity);
    }

    @Test
    public void aFloorOfTwoActivityBlocksShowsThemInOneBlock() throws Exception {
        // Configured before startHomeTab, so the very first load already returns the changed
        // floor.
        server.floorCount(2, 2);
        TabHomePageFrag home = startHomeTab();
        assertEquals(1, count(home, ActivityBlockAdapter.class));
        assertEquals(1, count(home, RollFloorsAdapter.class));
    }

    @Test
    public void aKeywordSearchFromTheSearchBoxShowsOnlyTheMatchingCarsOnTheRunningMainScreen() throws Exception {
        // the server's tab configuration, as the app keeps it: the list is the choose-car tab
        TabConfigEntity.cacheEntity(app, ApiServiceManager.getNormalService().getTabConfig().execute().body().getData());
        TabHomePageFrag home = startHomeTab();
        main.visible();
        TabSelectCarFragment list = (TabSelectCarFragment) tab(TabSelectCarFragment.class);
        // The unfiltered list must finish loading first, so the final assertion sees the search
        // results replacing those five cars and not a late first page.
        waitFor(() -> list.carAdapter.getData().size() == 5);
        home.getView().findViewById(R.id.searchLayout).performClick();
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.etKeyword);
        box.setText("卡罗拉");
        // The search action is sent straight to the EditText, as the keyboard's search key would
        // send it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // the search link reaches the running main screen, a single task, as Android delivers it
        Intent link = shadowOf(app).getNextStartedActivity();
        // Because the manifest declares singleTask, the link is handed to the running activity
        // through newIntent instead of building a second MainActivity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(link.getComponent(), 0).launchMode);
        main.newIntent(link);
        // the list's tab comes up 200 ms later; its answers come in
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of 50 ms move the looper clock 1.5 s, well past the 200 ms delay; the
            // short real sleeps give network threads time to post their answers between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue(list.getView().isShown());
        List<String> ids = new ArrayList<>();
        for (Object car : list.carAdapter.getData()) {
            ids.add(((SearchListResultEntity.DataBean.ListBean) car).getId());
        }
        // Only the two matching cars must remain, in the order the server returned them.
        assertEquals(java.util.Arrays.asList("2001", "2002"), ids);
    }

    @Test
    public void aGroupSaleNotYetOpenSetsAReminderForTheLoggedInUser() throws Exception {
        // The user is registered through the encrypted service instead of the screens, and the
        // token is stored before the tab starts, so the tab loads as logged in.
        LaiFenQiApiService service = (LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService();
        service.sendVerifyCode("13700137000", 1).execute();
        LoginEntity login = service.register("13700137000", "", server.smsCode("13700137000", 1), "d").execute().body().getData();
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, login.getToken());
        TabHomePageFrag home = startHomeTab();
        RecyclerView list = home.getView().findViewById(R.id.recy);
        // The group-sale row is found by the text of its not-yet-open item; the already-open item
        // sits in the same row.
        View groupSales = row(list, "开抢提醒");

        find(groupSales, HomeTopGroupItemView.class, "开抢提醒").findViewById(R.id.ll_btn).performClick();
        // The toast appears only once the server's answer is handled, hence the wait instead of a
        // direct assertion.
        waitFor(() -> "订阅成功，开团时提醒您".equals(ShadowToast.getTextOfLatestToast()));
        // the group sale already open goes to its car instead
        find(groupSales, HomeTopGroupItemView.class, "立即抢购").findViewById(R.id.ll_btn).performClick();
        assertEquals(CarDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshAndACityChangeReloadTheFloors() throws Exception {
        TabHomePageFrag home = startHomeTab();
        RecyclerView list = home.getView().findViewById(R.id.recy);
        // The count taken before the gesture lets the wait below recognise the refresh's own new
        // request.
        int before = server.requestCount();
        View refresh = home.getView().findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // y takes 100, 350, 600, 850 and 1100: a DOWN at 100, then four MOVEs, giving a 1000 px
        // pull downward with event times t+100 to t+1100, ended by the UP at t+1200.
        for (int y = 100; y <= 1100; y += 250) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, 100, 1100, 0));
        // Both conditions are needed: a new request reached the server and the spinner stopped, so
        // the refresh finished rather than merely started.
        waitFor(() -> server.requestCount() > before && !home.mRecyclerRefreshLayout.isRefreshing());

        // another city chosen, after Shanghai's floors were seen down to the rolling one: the floors
        // of Guangzhou, where no SUV is sold (nor in the rolling floor)
        listTexts(list);
        SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_CITY_ID, "440100");
        SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_CITY_NAME, "广州");
        // Posted after both preferences are written, so the reload it leads to reads the Guangzhou
        // id and name together.
        EventMsgHelper.postType(EventMsgType.REFRESH_USER_CITY_POP);
        // Waits on the tips text, which names the city, because the request count alone would not
        // show which city's floors arrived.
        waitFor(() -> texts(list).contains("全国6家门店，广州有1家"));
        assertEquals("广州", text(home.getView(), R.id.cityTv));
        List<String> texts = listTexts(list);
        assertFalse(texts.contains("SUV专区"));
        assertFalse(texts.contains("大众途观L 2019款 330TSI 两驱豪华版"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsTheFloors() throws Exception {
        // Shut before the screen starts, so the first load fails; startHomeTab accepts a visible
        // network tip as a finished start.
        server.shutdown();
        TabHomePageFrag home = startHomeTab();
        View tip = home.getView().findViewById(R.id.networkTipView);
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.getView().findViewById(R.id.recy).getVisibility());

        // the server is back (at a new address, which the app takes up as on its next start)
        server = StubServer.start(app);
        // The new server's address is written into the app properties and the app is initialised
        // again, so the retry's request reaches the new port.
        AppProperties.setServerUrl(app);
        Initializations.init(app);
        tip.findViewById(R.id.view_retry).performClick();
        RecyclerView list = home.getView().findViewById(R.id.recy);
        // Requires the list to be visible and to show Shanghai's tips text, so a list that is
        // shown but still empty does not pass.
        waitFor(() -> list.getVisibility() == View.VISIBLE && texts(list).contains("全国6家门店，上海有1家"));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void floorsOfUnknownTypeOrWithoutBlocksAreSkipped() throws Exception {
        TabHomePageFrag home = startHomeTab();
        // Gson's fromJson(String) parses leniently, which accepts these unquoted keys and
        // single-quoted values. The three floors are a type '2' floor without skus, a type '9'
        // floor, and a type '1' floor with one sku.
        HomeEntity data = new Gson().fromJson("{tel: {telephone: '400'}, floors: ["
                + "{floor_type: '2'}, {floor_type: '9', skus: [{sku_id: '1'}]},"
                + "{floor_type: '1', title: 'A', per_row_count: 2, skus: [{sku_id: '1', wname: 'X'}]}]}", HomeEntity.class);
        // Called directly on the started tab, so its adapters are rebuilt from this data alone.
        home.setHomeData(data);
        List<Class<?>> types = new ArrayList<>();
        for (DelegateAdapter.Adapter adapter : home.adapters) {
            types.add(adapter.getClass());
        }
        // Only the type '1' floor adds adapters (title, item, more) after the leading tips and
        // step adapters; the floor without skus and the type '9' floor add none.
        assertEquals(java.util.Arrays.asList(HomeTipsAdapter.class, HomeStepAdapter.class, HomeSkuTitleAdapter.class,
                SkuItemAdapter.class, HomeMoreAdapter.class), types);
    }

    /**
     * The main screen opened on its default tab, the home page, once its floors are shown.
     */
    private TabHomePageFrag startHomeTab() throws Exception {
        // Robolectric's setup() takes the activity through create, start, postCreate, resume and
        // visible.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // A one-element array, because the lambda may only capture effectively final locals but
        // still has to hand the fragment out.
        TabHomePageFrag[] found = new TabHomePageFrag[1];
        waitFor(() -> {
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                // Hidden fragments and those without a view are skipped, so only the home tab
                // actually on screen is taken.
                if (fragment instanceof TabHomePageFrag && !fragment.isHidden() && fragment.getView() != null) {
                    found[0] = (TabHomePageFrag) fragment;
                }
            }
            // Done when either the network tip is visible or the list has a laid-out child, which
            // covers both a failed first load and a normal one.
            return found[0] != null && (found[0].getView().findViewById(R.id.networkTipView).getVisibility() == View.VISIBLE
                    || ((RecyclerView) found[0].getView().findViewById(R.id.recy)).getChildCount() > 0);
        });
        return found[0];
    }

    /**
     * The main screen's tab fragment of type.
     */
    private Fragment tab(Class<?> type) {
        // Returns the first added fragment of that type, or null when none is in the fragment
        // manager.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static int count(TabHomePageFrag home, Class<?> type) {
        int n = 0;
        for (DelegateAdapter.Adapter adapter : home.adapters) {
            // isInstance also counts subclasses of the given adapter type.
            n += type.isInstance(adapter) ? 1 : 0;
        }
        return n;
    }

    /**
     * The texts of all rows of list, scrolled through from top to bottom.
     */
    private static List<String> listTexts(RecyclerView list) {
        // A LinkedHashSet drops texts repeated across overlapping scroll positions while keeping
        // the order in which they were first seen.
        Set<String> result = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Idling runs the pending layout, so the rows for this scroll position exist as
            // children before their texts are read.
            shadowOf(Looper.getMainLooper()).idle();
            result.addAll(texts(list));
        }
        // Scrolled back to the top, so later lookups and clicks start from the same place.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(result);
    }

    /**
     * The laid-out row of list (scrolled to) that shows text.
     */
    private static View row(RecyclerView list, String text) {
        // Returns the first child showing the text, at the earliest scroll position where it
        // appears, or null if no position shows it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (texts(list.getChildAt(c)).contains(text)) {
                    return list.getChildAt(c);
                }
            }
        }
        return null;
    }

    /**
     * The laid-out view of type under view that shows text.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Depth-first search: the view itself is checked before its children, and the first match
        // in child order wins.
        if (type.isInstance(view) && texts(view).contains(text)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        // Only TextView leaves contribute, and subclasses such as buttons and edit fields count
        // too; a ViewGroup adds the texts of all its descendants.
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }

    private static String text(View parent, int id) {
        // Fails with a cast or null-pointer exception when the id is missing or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
