/*
 * Robolectric tests drive the app's car-choosing screens against a StubServer that setUp starts
 * and tearDown shuts down for each test. Screens are opened through a scheme link (openAndNext,
 * then start) or through MainActivity's tab, and every asynchronous result is polled with waitFor
 * before any assertion. Activity results are handed back by hand: the request intent is taken from
 * the host's shadow and passed with the picker's result intent to receiveResult. Helpers build
 * touch events from view coordinates, walk view trees for a text or a RecyclerView, and read
 * WaveSideBar's private index list by reflection.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import com.dorritro.android.dabaicar.FreshProcess;
import static com.dorritro.android.dabaicar.WebTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectBrandsActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCarActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCarFilterActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCityActivity;
import com.dorritro.android.dabaicar.api.model.SearchListResultEntity;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.lorrora.android.mallplugin.SearchActivity;
import com.lorrora.android.mallplugin.helper.SearchRecordManager;
import com.lorrora.android.mallplugin.adapter.SearchHistoryAdapter;
import android.support.v4.app.Fragment;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import java.util.ArrayList;
import com.dorritro.android.dabaicar.view.WaveSideBar;
import com.dorritro.android.dabaicar.util.SharedPreUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Against the server stand-in: the car list opened by its link, the brand picker,
 * keyword search with hot words and history, the city choice; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    /**
     * Used by logIn both to ask for a code and to register, and by server.smsCode to read back the
     * code the server issued for it.
     */
    private static final String PHONE = "13600136000";

    /**
     * Both are set again in setUp, so no test sees another test's application or server.
     */
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test talks to the StubServer returned here; its request count and issued codes are
        // read later through this field.
        server = FreshProcess.startWithServer(app);
        // A static field can keep its value from an earlier test, so it is cleared before each
        // test.
        MainActivity.isHotSearchLoaded = false;
    }

    @After
    public void tearDown() throws Exception {
        // Pairs with setUp; without it the server would keep running once the test ends.
        server.shutdown();
    }

    @Test
    public void carListPagesOnAndItsDrawerShowsTheModelsOfARowsSeries() throws Exception {
        TabSelectCarFragment list = openList("dabaicar://choose_car");
        RecyclerView cars = list.getView().findViewById(R.id.rv_car_list);
        // The first page the server returns holds five cars.
        waitFor(() -> list.carAdapter.getData().size() == 5);
        // scrolled to its end, the list asks for the second and last page
        waitFor(() -> {
            // The scroll sits inside the polled condition because the second page arrives later:
            // each poll scrolls to the newest last row until there are eight cars (five plus
            // three).
            cars.scrollToPosition(cars.getAdapter().getItemCount() - 1);
            return list.carAdapter.getData().size() == 8;
        });
        // the second page said has_more "0": the end of the list asks for nothing more
        scrollToEnd(cars);   // its pictures load
        // Counting starts only after one pass at the end, so requests for the pictures of newly
        // shown rows are not counted; the second pass must then add no request at all.
        int served = server.requestCount();
        scrollToEnd(cars);
        assertEquals(served, server.requestCount());

        cars.scrollToPosition(0);
        // After jumping back to the top the rows are laid out again, so wait for a child before
        // reading row 0.
        waitFor(() -> cars.getChildCount() > 0);
        tap(cars, cars.getChildAt(0).findViewById(R.id.allTyeTv));

        // The drawer's list gets its adapter only after the tap, so the wait checks the adapter
        // for null first.
        RecyclerView models = list.getView().findViewById(R.id.more_car_list);
        waitFor(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 2);
        assertEquals("大众朗逸", text(list.getView(), R.id.more_car__brand_name));
    }

    @Test
    public void aBrandLinkFiltersTheListAndAnEmptyListTakesAWish() throws Exception {
        // Registers and stores a token first; the logged-out test below differs from this one in
        // this call alone.
        logIn();
        // The city is stored before the list opens.
        SharedPreUtils.put(SharedPreferencesKeyEnum.USER_CITY_ID, "110100");
        TabSelectCarFragment list = openList("dabaicar://choose_car?brand=3");
        View tab = list.getView();
        // With brand 3 the server has no cars, so the empty layout with the wish form appears.
        waitFor(() -> tab.findViewById(R.id.rl_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("本田", text(tab, R.id.tv_brand_name));
        // The brand from the link shows as the one selected-condition chip.
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.frg_selected_conditions)).getChildCount());

        ((TextView) tab.findViewById(R.id.et_wish_content)).setText("思域");
        tab.findViewById(R.id.btn_confirm_wish).performClick();

        // the wish is registered and the list searches again without conditions
        waitFor(() -> list.carAdapter.getData().size() == 5);
        // Read straight from the server after the wish: an unread count of 2 shows the wish was
        // registered.
        assertEquals(2, ApiServiceManager.getNormalService().getNotificationInfo().execute().body().getData().getUnread_num());
    }

    @Test
    public void aWishThatNeedsALogInIsNotConfirmedAndKeepsTheFilter() throws Exception {
        // No logIn here, so the wish request goes out without a token.
        SharedPreUtils.put(SharedPreferencesKeyEnum.USER_CITY_ID, "110100");
        TabSelectCarFragment list = openList("dabaicar://choose_car?brand=3");
        View tab = list.getView();
        waitFor(() -> tab.findViewById(R.id.rl_empty_layout).getVisibility() == View.VISIBLE);
        ((TextView) tab.findViewById(R.id.et_wish_content)).setText("思域");
        tab.findViewById(R.id.btn_confirm_wish).performClick();

        // logged out: the server asks for a log-in, and the app opens its log-in screen
        waitFor(() -> {
            // getNextStartedActivity removes each intent as it is read, so the poll moves past any
            // other started screen until LoginActivity appears.
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Running the queued main-thread work lets any toast post before the latest toast is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("我们会在上架该车型后第一时间通知您", ShadowToast.getTextOfLatestToast());
        // The brand chip is still the only condition: the failed wish did not clear the filter.
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.frg_selected_conditions)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h260dp")   // a screen short enough for the brands to scroll
    public void brandPickerByLetterThenSeriesFiltersTheList() throws Exception {
        TabSelectCarFragment list = openList("dabaicar://choose_car");
        waitFor(() -> list.carAdapter.getData().size() == 5);
        // The brand screen is started for a result; the request intent is kept in pick so the
        // result can be returned to it later.
        list.getView().findViewById(R.id.ll_brand).performClick();
        Intent pick = shadowOf(list.getActivity()).getNextStartedActivityForResult().intent;
        SelectBrandsActivity brands = start(SelectBrandsActivity.class, pick);

        // the index bar: hot brands first, then each initial once, in order; a touch on a letter
        // scrolls the brands to its section's header (D, 大众's initial, also heads the hot grid)
        WaveSideBar bar = brands.findViewById(R.id.sideBar);
        // Read through reflection from the bar's private list; index 0 is the hot-brand entry.
        assertEquals(Arrays.asList("热", "B", "D", "F", "J"), indexItems(bar));
        // The brands' RecyclerView sits somewhere inside qRLayout, so it is found by a depth-first
        // search.
        RecyclerView brandRows = findRecycler(brands.findViewById(R.id.qRLayout));
        // Index 2 is "D" in the list above; the wait then checks that the first visible row is D's
        // header.
        touchIndex(bar, 2);
        waitFor(() -> "D".equals(text(brandRows.getChildAt(0), R.id.titleTv)));
        touchIndex(bar, 1);
        waitFor(() -> "B".equals(text(brandRows.getChildAt(0), R.id.titleTv)));

        // 大众 has series: they open in the drawer, and a series is the result
        View dazhong = withText(brands.getWindow().getDecorView(), "大众");
        // The matched TextView is a child of the row; climbing up to the view tagged with
        // item_entity_tag reaches the row whose click opens the series.
        while (dazhong.getTag(R.id.item_entity_tag) == null) {
            dazhong = (View) dazhong.getParent();
        }
        dazhong.performClick();
        RecyclerView series = brands.findViewById(R.id.rv_brand_list);
        waitFor(() -> series.getAdapter() != null && series.getChildCount() == 2);
        // The drawer has to finish sliding in before the tap, or the computed screen position of
        // the series row would be off.
        slide(brands);
        tap(series, series.getChildAt(0).findViewById(R.id.root_view));
        // Choosing a series ends the brand screen with a result.
        assertTrue(brands.isFinishing());

        // Hands the brand screen's result to the list's host activity under the same request
        // intent.
        shadowOf((Activity) list.getActivity()).receiveResult(pick, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        // The series filter leaves two cars, shown as one condition chip.
        waitFor(() -> list.carAdapter.getData().size() == 2);
        assertEquals(1, ((ViewGroup) list.getView().findViewById(R.id.frg_selected_conditions)).getChildCount());
    }

    @Test
    public void filterScreenResultNarrowsTheListAndAnExclusiveOptionDropsItsKey() throws Exception {
        TabSelectCarFragment list = openList("dabaicar://choose_car");
        waitFor(() -> list.carAdapter.getData().size() == 5);

        SelectCarFilterActivity filter = openFilter(list);
        // Grid index is the group's row in the filter list, child index the option inside it.
        grid(filter, 0).getChildAt(2).performClick();   // 首付 1-2万
        grid(filter, 3).getChildAt(2).performClick();   // 能源 混动
        confirmFilter(list, filter);
        waitFor(() -> list.carAdapter.getData().size() == 1);
        // Each of the two chosen groups adds one chip.
        assertEquals(2, ((ViewGroup) list.getView().findViewById(R.id.frg_selected_conditions)).getChildCount());

        filter = openFilter(list);
        // Option 0 is the group's exclusive choice; it removes the energy key from the conditions
        // instead of storing a value.
        grid(filter, 3).getChildAt(0).performClick();   // 能源 不限
        confirmFilter(list, filter);
        waitFor(() -> list.carAdapter.getData().size() == 5);
        assertEquals(1, ((ViewGroup) list.getView().findViewById(R.id.frg_selected_conditions)).getChildCount());
        assertEquals(null, list.selectedConditions.get("energy"));

        // reset gives each group its exclusive option back: no filter stays
        filter = openFilter(list);
        filter.findViewById(R.id.tv_select_car_filter_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        confirmFilter(list, filter);
        // After reset and confirm no condition is left, so the list shows no chips.
        waitFor(() -> list.selectedConditions.isEmpty());
        assertEquals(0, ((ViewGroup) list.getView().findViewById(R.id.frg_selected_conditions)).getChildCount());
    }

    @Test
    public void keywordSearchShowsHotWordsRunsOnTheListAndKeepsTheWord() throws Exception {
        // History is kept across tests, so it is emptied to make the hidden history view and the
        // single row checked later hold.
        SearchRecordManager.getInstance(app).clear(app);
        TabSelectCarFragment list = startChooseCarTab();
        // MainActivity loads the hot words; the search dialog shows them only once hotSearchEntity
        // is set.
        waitFor(() -> MainActivity.hotSearchEntity != null && list.carAdapter.getData().size() >= 5);

        SearchActivity search = openSearch(list);
        assertEquals(4, ((GridView) search.findViewById(R.id.hotSearchLayout)).getAdapter().getCount());
        // With no saved words the history list is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.rv_search_history).getVisibility());
        EditText box = search.findViewById(R.id.etKeyword);
        box.setText("卡罗拉");
        // Sends the keyboard's search action, the same path as pressing search on the keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> list.carAdapter.getData().size() == 2);
        // The keyword is held in selectedConditions under KEYWORD_KEY, like any other filter.
        assertEquals("卡罗拉", list.selectedConditions.get(TabSelectCarFragment.KEYWORD_KEY).getQueryParamValue());
        // A newly opened dialog reads the history again, so the word just searched is its one row.
        RecyclerView history = openSearch(list).findViewById(R.id.rv_search_history);
        waitFor(() -> history.getChildCount() == 1);
        assertEquals("卡罗拉", ((TextView) withText(history, "卡罗拉")).getText().toString());
    }

    @Test
    public void aKeywordSearchAlsoRunsOnTheStandaloneList() throws Exception {
        // The search link opens the same list fragment in SelectCarActivity.
        TabSelectCarFragment list = openList("dabaicar://search");
        waitFor(() -> list.carAdapter.getData().size() == 5);

        EditText box = openSearch(list).findViewById(R.id.etKeyword);
        box.setText("卡罗拉");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> list.carAdapter.getData().size() == 2);
    }

    @Test
    public void aChosenCityIsStoredAndTheListReloadsForIt() throws Exception {
        TabSelectCarFragment list = startChooseCarTab();
        // the tab's list fills the screen, so both pages load
        waitFor(() -> ids(list).size() == 8);

        SelectCityActivity.start(list.getActivity(), false);
        // start checks that the intent SelectCityActivity.start sent targets that activity.
        SelectCityActivity cities = start(SelectCityActivity.class, shadowOf(app).getNextStartedActivity());
        // A one-element array lets the polled lambda hand back the view it found.
        View[] guangzhou = new View[1];
        // The city list fills asynchronously, so the lookup is polled until 广州 is shown.
        waitFor(() -> (guangzhou[0] = withText(cities.getWindow().getDecorView(), "广州")) != null);
        View row = guangzhou[0];
        // Climbs from the text to the tagged row, whose click chooses the city.
        while (row.getTag(R.id.item_entity_tag) == null) {
            row = (View) row.getParent();
        }
        row.performClick();

        assertTrue(cities.isFinishing());
        // The chosen city's id replaces the stored one.
        assertEquals("440100", SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID, ""));
        // page 1 again, without the car not sold in 广州
        waitFor(() -> ids(list).equals(Arrays.asList("1001", "1002", "2001", "2002", "3001")));
        // The city label in the search bar follows the choice.
        assertEquals("广州", text(list.getView().findViewById(R.id.top_search), R.id.cityTv));
    }

    @Test
    public void searchHistoryKeepsTheTwentyLatestWordsLatestFirst() {
        SearchRecordManager records = SearchRecordManager.getInstance(app);
        records.clear(app);
        for (int i = 1; i <= 21; i++) {
            // Twenty-one distinct words with rising times 1001 to 1021; past twenty, 词1, the
            // oldest, is dropped.
            records.addRecord(new SearchHistoryAdapter.SearchWord("词" + i, 1000L + i));
        }
        // Adding 词5 again with a later time moves it to the front without a second copy, so the
        // list stays at twenty.
        records.addRecord(new SearchHistoryAdapter.SearchWord("词5", 2000L));
        // A blank word is not kept: had it been, it would be first instead of 词5.
        records.addRecord(new SearchHistoryAdapter.SearchWord("  ", 3000L));

        List<SearchHistoryAdapter.SearchWord> words = records.getSearchWordsList();
        assertEquals(20, words.size());
        assertEquals("词5", words.get(0).getKeyword());
        assertEquals("词21", words.get(1).getKeyword());
        // Trace: 词5 at 0, then 词21 down to 词2 without 词5, which is nineteen words at indexes 1 to
        // 19.
        assertEquals("词2", words.get(19).getKeyword());
    }

    // ---- helpers

    /**
     * The main screen opened on its choose-car tab, as the bottom bar selects it.
     */
    private TabSelectCarFragment startChooseCarTab() throws Exception {
        // the server's tab configuration, as the app keeps it (nothing in the app stores it yet)
        TabConfigEntity.cacheEntity(app, ApiServiceManager.getNormalService().getTabConfig().execute().body().getData());
        // TAB_TAG_KEY picks the tab the main screen opens on.
        Intent intent = new Intent(app, MainActivity.class).putExtra(MainActivity.TAB_TAG_KEY, "choose_car");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        TabSelectCarFragment[] found = new TabSelectCarFragment[1];
        waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                // Other tabs' fragments are hidden, and a fragment without a view is not ready
                // yet; only the shown choose-car tab is taken.
                if (fragment instanceof TabSelectCarFragment && !fragment.isHidden() && fragment.getView() != null) {
                    found[0] = (TabSelectCarFragment) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static SearchActivity openSearch(TabSelectCarFragment list) {
        list.getView().findViewById(R.id.top_search).performClick();
        // The click shows the search dialog in a posted step, so the looper runs before the dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // SearchActivity is a Dialog here, so it is found as the latest dialog, not as a started
        // activity.
        assertTrue(dialog instanceof SearchActivity && dialog.isShowing());
        return (SearchActivity) dialog;
    }

    private static List<String> ids(TabSelectCarFragment list) {
        List<String> ids = new ArrayList<>();
        for (Object car : list.carAdapter.getData()) {
            // The adapter's data is typed as Object, so each entry is cast to its list bean to
            // read its id.
            ids.add(((SearchListResultEntity.DataBean.ListBean) car).getId());
        }
        return ids;
    }

    private SelectCarFilterActivity openFilter(TabSelectCarFragment list) {
        list.getView().findViewById(R.id.ll_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Peeks without removing, so confirmFilter can later take the same request intent and
        // answer it.
        Intent intent = shadowOf(list.getActivity()).peekNextStartedActivityForResult().intent;
        SelectCarFilterActivity filter = start(SelectCarFilterActivity.class, intent);
        // Lets the filter rows lay out, so grid() finds the group's child views.
        shadowOf(Looper.getMainLooper()).idle();
        return filter;
    }

    private void confirmFilter(TabSelectCarFragment list, SelectCarFilterActivity filter) {
        filter.findViewById(R.id.tv_select_car_filter_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filter.isFinishing());
        // Removes the request peeked in openFilter and returns the filter screen's result to it.
        Intent request = shadowOf(list.getActivity()).getNextStartedActivityForResult().intent;
        shadowOf((Activity) list.getActivity()).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    private static void scrollToEnd(RecyclerView list) throws Exception {
        // Ten rounds of about 80 ms each give the page request and picture loads time to finish
        // and the list time to grow.
        for (int i = 0; i < 10; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Advances the main looper's clock so posted work runs; the sleep below gives
            // background threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
    }

    /**
     * Lets a drawer of screen slide in: its slide moves on in each frame's drawing.
     */
    private static void slide(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // A bitmap as large as the window gives each draw a surface; a zero width or height would
        // make createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Forty frames of 16 ms give the slide about 640 ms.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    private static GridView grid(SelectCarFilterActivity filter, int index) {
        RecyclerView rows = filter.findViewById(R.id.rv_car_filter_list);
        // Each row of the filter list holds one group's options in its own GridView.
        return rows.getChildAt(index).findViewById(R.id.gv_filter_items);
    }

    @SuppressWarnings("unchecked")
    private static List<String> indexItems(WaveSideBar bar) throws Exception {
        // The letters are not exposed, so the private field is read directly.
        Field items = WaveSideBar.class.getDeclaredField("indexItems");
        items.setAccessible(true);
        return (List<String>) items.get(bar);
    }

    /**
     * A touch on the index-th letter of bar (18 dp rows, the block centred).
     */
    private static void touchIndex(WaveSideBar bar, int index) throws Exception {
        // Worked example: at density 2 a row is 36 px; with 5 letters the block is 180 px, so on a
        // 400 px bar it starts at 110, and index 2 lands at 110 + 36 × 2.5 = 200.
        float row = 18 * bar.getResources().getDisplayMetrics().density;
        float y = (bar.getHeight() - row * indexItems(bar).size()) / 2 + row * (index + 0.5f);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, read as a tap at the bar's horizontal
        // centre.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }

    private static RecyclerView findRecycler(View view) {
        // Depth-first: the first RecyclerView met, in child order, is returned.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // Only shown views match, so a hidden view with the same text is skipped; the first match
        // in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void logIn() throws Exception {
        // register lives on this service's type, so the shared encrypt service is cast to it.
        LaiFenQiApiService service = (LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService();
        service.sendVerifyCode(PHONE, 1).execute();
        // The code is read back from the server for the same phone and type 1 used in the request
        // above.
        LoginEntity login = service.register(PHONE, "", server.smsCode(PHONE, 1), "d").execute().body().getData();
        // The stored token is what the later requests in the calling test rely on for a log-in.
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, login.getToken());
    }

    private TabSelectCarFragment openList(String url) throws Exception {
        SelectCarActivity host = start(SelectCarActivity.class, openAndNext(url));
        TabSelectCarFragment[] found = new TabSelectCarFragment[1];
        // The host puts the list fragment in framelayout; the wait also needs its view, which is
        // created after the fragment is added.
        waitFor(() -> (found[0] = (TabSelectCarFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.framelayout)) != null && found[0].getView() != null);
        return found[0];
    }

    private Intent openAndNext(String url) {
        // A bare activity opens the link; the screen it starts is then read from the application's
        // shadow.
        UrlJumpSchemer.openUrl(Robolectric.buildActivity(Activity.class).setup().get(), url);
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // Fails fast when the link or click opened a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * A tap on view, a child of list's rows, as the list's touch listeners see it.
     */
    private static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        // Touch coordinates are relative to the list, so the list's screen position is subtracted
        // and the view's centre added.
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(View parent, int id) {
        // Returns null rather than throwing when a row is not laid out yet, so polled checks such
        // as the header text simply retry.
        TextView view = parent == null ? null : (TextView) parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
