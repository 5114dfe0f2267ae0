/*
 * Drives the guide, permission and main screens under Robolectric and reads back what
 * SensorsDataAPI recorded. Each test starts a StubServer and clears the shared SDK's recorded
 * events, so only its own events are counted; events() then filters them by name in recorded
 * order. The guide test checks the page sequence with refers and the permission event; the
 * main-screen test checks one home page event and a tab click.
 */
package com.dorritro.android.dabaicar.helper.trace;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.GuideActivity;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.util.permission.PermissionsActivity;
import com.dorritro.android.dabaicar.view.BaseBottomBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page views and clicks on the app's screens reach the analytics SDK (its stand-in in
 * stubs/sensorsdata) through the trace aspect, LaiFenQiClickData and EventTraceAgent.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTracingTest {

    private Application app;
    private StubServer server;
    private SensorsDataAPI sensors;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(app);
        AppProperties.setServerUrl(app);
        sensors = SensorsDataAPI.sharedInstance(app);
        // sharedInstance returns one shared SensorsDataAPI, so events left by earlier tests are
        // cleared before each test counts its own.
        sensors.clearTrackedEvents();
    }

    @After
    public void tearDown() throws Exception {
        // lets the screens' last requests finish: a request arriving during shutdown waits on it
        int count;
        // Repeats until a pass of idling the main looper and waiting 300 ms adds no request:
        // counts of 3 then 4 loop again, 4 then 4 stop.
        do {
            count = server.requestCount();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
        } while (count != server.requestCount());
        server.shutdown();
    }

    /** The properties of each event of that name, in the order they were sent. */
    private List<JSONObject> events(String name) {
        // Returns an empty list, not null, when no event has that name; only the properties of
        // each event are kept.
        List<JSONObject> found = new ArrayList<>();
        for (SensorsDataAPI.TrackedEvent event : sensors.getTrackedEvents()) {
            if (event.name.equals(name)) {
                found.add(event.properties);
            }
        }
        return found;
    }

    @Test
    public void launcherScreensReportEachPageChangeWithItsRefer() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, launch).setup();
        // GuideActivity asks for permissions by starting an activity for result; that intent
        // builds the PermissionsActivity below.
        Intent ask = shadowOf(guide.get()).getNextStartedActivityForResult().intent;
        // Granting all three first lets PermissionsActivity finish with everything granted, which
        // yields the single allGrant event checked below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        // Hands PermissionsActivity's result code back to the guide screen, as the framework would
        // after that screen finishes.
        shadowOf(guide.get()).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
        // resumed again on the same page: no second event for it
        guide.pause().resume().pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> pages = new ArrayList<>();
        for (JSONObject page : events("page")) {
            pages.add(page.getString("page") + "<" + page.optString("refer"));
        }
        // Each entry is page<refer, with optString giving an empty refer when none was sent: the
        // guide and permission pages start with none, PermissionsActivity's refer is bootScreen,
        // and the return to bootScreen names PermissionsActivity; the extra pause and resume add
        // no entry.
        assertEquals("[bootScreen<, grantPermission<, PermissionsActivity<bootScreen, bootScreen<PermissionsActivity]",
                pages.toString());
        JSONObject boot = events("page").get(0);
        assertEquals("bootScreen", boot.getString("url"));
        assertEquals("auto-android", boot.getString("client_type"));
        // The first event also carries url equal to its page name, the client type and a non-empty
        // device id.
        assertFalse(boot.getString("device_id").isEmpty());

        List<JSONObject> granted = events("grantPermission");
        assertEquals(1, granted.size());
        assertEquals("allGrant", granted.get(0).getString("type"));
        // The permissions value is compared as the string form of a list of the three names.
        assertEquals("[android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_PHONE_STATE, "
                + "android.permission.ACCESS_COARSE_LOCATION]", granted.get(0).getString("permissions"));
    }

    @Test
    public void mainScreenReportsHomeOnceAndATabClickWithoutRefer() throws Exception {
        // as the guide screen leaves it
        PageBrowseManager.setCurrentPage("bootScreen");
        Initializations.init(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-looper work delayed up to 500 ms so the screen's posted tasks finish before
        // events are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        List<JSONObject> pages = events("page");
        // Setup goes through create, start and resume, yet only one home page event is sent, its
        // refer taken from the current page set above.
        assertEquals(1, pages.size());
        assertEquals("home", pages.get(0).getString("page"));
        assertEquals("bootScreen", pages.get(0).getString("refer"));

        // Child 1 of mBottomBar holds the tabs; child 2 of that is the third tab, reported below
        // as index "2".
        BaseBottomBar third = (BaseBottomBar) ((ViewGroup) main.mBottomBar.getChildAt(1)).getChildAt(2);
        third.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<JSONObject> clicks = events("click");
        assertEquals(1, clicks.size());
        JSONObject tab = clicks.get(0);
        assertEquals("tab", tab.getString("ad"));
        assertEquals("2", tab.getString("index"));
        assertEquals(third.getTvTitle().getText().toString(), tab.getString("title"));
        assertEquals("home", tab.getString("page"));
        // A click carries the page it happened on but no refer key at all.
        assertFalse(tab.has("refer"));
    }
}
