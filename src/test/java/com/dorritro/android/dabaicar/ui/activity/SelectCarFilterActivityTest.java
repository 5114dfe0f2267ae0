/*
 * Opens SelectCarFilterActivity the way a list screen would. setUp fetches the filter options from
 * a StubServer with a plain OkHttpClient and parses them with Gson, then calls
 * SelectCarFilterActivity.start from a bare activity with an empty selection and builds the screen
 * from the intent it started for result. Each test clicks cells in the per-filter grids, presses
 * confirm, and reads the paramMap the screen put into the "extra" bundle of its result intent.
 */
package com.dorritro.android.dabaicar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.ICarListSearchParamEntity;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The filter screen, opened from the list with the server's filters, returns the chosen
 * options per condition key; an exclusive option ("不限") stands for its whole key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectCarFilterActivityTest {

    private StubServer server;
    private SelectCarFilterActivity screen;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(RuntimeEnvironment.getApplication());
        // The request is synchronous, so the options are ready before the screen is started.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "app/v1/skus/search/option").build()).execute().body().string();
        // The anonymous TypeToken subclass keeps the generic type that Gson needs to build
        // CodeDataMsg<CarListFilterEntity>.
        CodeDataMsg<CarListFilterEntity> options = new Gson().fromJson(body,
                new TypeToken<CodeDataMsg<CarListFilterEntity>>() { }.getType());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty map means no option has been chosen yet.
        SelectCarFilterActivity.start(list, options.getData().getFilter(), new HashMap<String, ICarListSearchParamEntity>());
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityController<SelectCarFilterActivity> controller = Robolectric.buildActivity(SelectCarFilterActivity.class, started);
        // visible() lets the RecyclerView lay out its rows, which grid depends on.
        screen = controller.setup().visible().get();
        // Runs the layout and binding work posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private GridView grid(int filterIndex) {
        RecyclerView rows = screen.findViewById(R.id.rv_car_filter_list);
        // The index counts laid-out children, so it works only while every filter row is on
        // screen.
        return rows.getChildAt(filterIndex).findViewById(R.id.gv_filter_items);
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, ICarListSearchParamEntity> confirm() {
        screen.findViewById(R.id.tv_select_car_filter_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming finishes the screen, and the result intent is read only after that.
        assertTrue(screen.isFinishing());
        // The cast is unchecked because getSerializable returns a plain Serializable.
        return (HashMap<String, ICarListSearchParamEntity>) shadowOf(screen).getResultIntent()
                .getBundleExtra("extra").getSerializable("paramMap");
    }

    @Test
    public void theChosenOptionsGoBackUnderTheirConditionKeys() {
        grid(0).getChildAt(2).performClick();   // 首付 1-2万
        grid(3).getChildAt(2).performClick();   // 能源 混动

        HashMap<String, ICarListSearchParamEntity> chosen = confirm();

        // the groups left alone give back their exclusive option
        assertEquals(4, chosen.size());
        // level is one of the untouched groups, so its exclusive option is what comes back.
        assertTrue(((CarListFilterEntity.FilterBean.ListsBean) chosen.get("level")).getIs_exclusive());
        assertEquals("1-2", chosen.get("down_payment").getQueryParamValue());
        assertEquals("hybrid", chosen.get("energy").getQueryParamValue());
    }

    @Test
    public void resetLeavesOnlyTheExclusiveOptions() {
        grid(0).getChildAt(2).performClick();
        grid(3).getChildAt(2).performClick();

        screen.findViewById(R.id.tv_select_car_filter_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        HashMap<String, ICarListSearchParamEntity> chosen = confirm();

        // After reset each of the four keys maps to its exclusive 不限 option, even though two
        // groups had been changed before.
        assertEquals(4, chosen.size());
        for (ICarListSearchParamEntity option : chosen.values()) {
            assertTrue(((CarListFilterEntity.FilterBean.ListsBean) option).getIs_exclusive());
            assertEquals("不限", option.getDisplayName());
        }
    }
}
