package com.dorritro.android.dabaicar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Job 2 against the server stand-in: the home tab shows the floors the server computed for the
 * stored city; and the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(app);
        Initializations.preInit(app);
        Initializations.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeTabShowsTheServersFloorsForTheStoredCity() throws Exception {
        SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_CITY_ID, "310100");
        SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_CITY_NAME, "上海");
        TabHomePageFrag home = startHomeTab();
        RecyclerView list = home.getView().findViewById(R.id.recy);
        awaitTrue(() -> list.getAdapter().getItemCount() > 10);
        System.out.println("TEXTS " + listTexts(list));
        System.out.println(texts(list));
    }

    private TabHomePageFrag startHomeTab() throws Exception {
        // the home page is the main screen's default tab
        Intent intent = new Intent(app, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TabHomePageFrag[] found = new TabHomePageFrag[1];
        awaitTrue(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TabHomePageFrag && !fragment.isHidden() && fragment.getView() != null) {
                    found[0] = (TabHomePageFrag) fragment;
                }
            }
            System.out.println("frags " + main.getSupportFragmentManager().getFragments());
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The texts of all rows of list, scrolled through from top to bottom.
     */
    private static List<String> listTexts(RecyclerView list) {
        Set<String> result = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            result.addAll(texts(list));
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(result);
    }

    /**
     * The texts of the laid-out rows, in screen order.
     */
    private static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }

    private static void awaitTrue(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
