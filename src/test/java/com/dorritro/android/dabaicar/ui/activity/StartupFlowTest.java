/*
 * Runs the app's start from the launcher intent against a StubServer. startFromLauncher builds
 * GuideActivity, grants the three permissions and passes the PermissionsActivity result back;
 * enterMain accepts the StatementDialog, lets the ad count down and builds the MainActivity the
 * guide started. setUp clears the static TabConfigEntity.mConfigEntity so each test begins without
 * a tab configuration an earlier one loaded. ExitTrap is installed only around clicks that end in
 * System.exit, and tearDown always removes it. The tests check the tabs, back handling, located
 * city, upgrade offer, patch download and debug environment switch.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;
import com.dorritro.android.dabaicar.LFQApplicationLike;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.helper.lbs.LocationServiceManager;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.dialog.StatementDialog;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.util.permission.PermissionsActivity;
import com.dorritro.android.dabaicar.view.BaseBottomBar;
import com.lorrora.android.toolkit.service.RestartAppService;
import com.lorrora.android.toolkit.update.FileDownloadService;
import com.lorrora.android.toolkit.util.StdFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start against the server stand-in: launcher → permissions → statement and ad → main
 * screen with the server's tabs, and what the main and guide screens run around it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupFlowTest {

    private Application app;
    private StubServer server;

    /** Records System.exit instead of ending the test JVM. */
    static class ExitTrap extends SecurityManager {
        /**
         * Null until an exit is attempted; afterwards it holds the exit status.
         */
        Integer status;

        /**
         * The empty override lets every other permission check pass, so installing the trap
         * changes only what exit does.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing keeps System.exit from ending the JVM; the status is recorded first so the
            // test can still assert it.
            throw new SecurityException("exit " + status);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(app);
        // as on the next start: the app reads the stored environment
        AppProperties.setServerUrl(app);
        // A static left from another test would otherwise decide the tabs.
        TabConfigEntity.mConfigEntity = null;
    }

    @After
    public void tearDown() throws Exception {
        // Removed even when a test fails, so no later test runs with the trap installed.
        System.setSecurityManager(null);
        server.shutdown();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds of idling the main looper and sleeping 25 ms, about ten seconds of real
        // time, before failing with "timed out".
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** Launcher intent → GuideActivity → PermissionsActivity granted → back in the guide screen. */
    private ActivityController<GuideActivity> startFromLauncher() {
        // The launcher intent resolves through the manifest, so this also checks that
        // GuideActivity is the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, launch).setup();
        Intent ask = shadowOf(guide.get()).getNextStartedActivityForResult().intent;
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        // Granted before PermissionsActivity is built, so it finds every permission granted and
        // finishes at once.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        assertTrue(permissions.isFinishing());
        // The guide receives the permissions screen's own result code.
        shadowOf(guide.get()).receiveResult(ask, shadowOf(permissions).getResultCode(), null);
        // Pausing and resuming lets the guide carry on with the permissions in place.
        guide.pause().resume();
        return guide;
    }

    private StatementDialog statement() throws Exception {
        // The dialog must be both the latest one and showing, since it is created before it is
        // shown.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StatementDialog && ShadowDialog.getLatestDialog().isShowing());
        return (StatementDialog) ShadowDialog.getLatestDialog();
    }

    /** Accepts the statement and lets the ad count down; returns the main screen it opens. */
    private MainActivity enterMain(final GuideActivity guide) throws Exception {
        statement().findViewById(R.id.btn_ok).performClick();
        // Either the guide has already finished or its ad countdown is visible.
        waitFor(() -> guide.isFinishing() || guide.tvAdRemainTime.getVisibility() == View.VISIBLE);
        // Four seconds of looper time let the countdown elapse, after which the guide finishes and
        // starts the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(guide.isFinishing());
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Gives the main screen's posted work 500 ms of looper time before the screen is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static ViewGroup tabs(MainActivity main) {
        // The tab buttons sit in the bottom bar's second child; each of them is a BaseBottomBar.
        return (ViewGroup) main.mBottomBar.getChildAt(1);
    }

    @Test
    public void launcherGoesThroughPermissionsAndStatementToTheServersTabs() throws Exception {
        MainActivity main = enterMain(startFromLauncher().get());

        ViewGroup tabs = tabs(main);
        assertEquals(4, tabs.getChildCount());
        String[] titles = {"首页", "选车", "活动", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((BaseBottomBar) tabs.getChildAt(i)).getTvTitle().getText().toString());
        }
        // Accepting stores a non-empty value under STATEMENT_SHOWED; refusing leaves it empty, as
        // the refusal test checks.
        assertEquals("2.4.4", SharedPreUtils.getString(SharedPreferencesKeyEnum.STATEMENT_SHOWED));
        // hot words for the search box
        assertFalse(MainActivity.hotSearchEntity.getWords().isEmpty());

        // each tab shows its own screen: home, choose-car, the web tab, user centre
        String[] screens = {"TabHomePageFrag", "TabSelectCarFragment", "TabWebViewFrag", "TabMineFrag"};
        for (int i = screens.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(screens[i], main.basePager.getCurrentItem().getClass().getSimpleName());
            // isShown confirms the fragment's view is actually displayed, not only selected in the
            // pager.
            assertTrue(main.basePager.getCurrentItem().getView().isShown());
        }

        // the choose-car tab asks for a second back press before leaving
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the choose-car tab the first back press leaves the screen open and only the second
        // one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusingTheStatementExits() throws Exception {
        // The trap is installed only around the cancel click, so the start-up steps run under
        // normal security.
        ExitTrap trap = new ExitTrap();
        GuideActivity guide = startFromLauncher().get();
        StatementDialog dialog = statement();
        System.setSecurityManager(trap);
        dialog.findViewById(R.id.btn_cancel).performClick();
        System.setSecurityManager(null);
        // Refusing exits with status 1 and finishes the guide.
        assertEquals(Integer.valueOf(1), trap.status);
        assertTrue(guide.isFinishing());
        assertEquals("", SharedPreUtils.getString(SharedPreferencesKeyEnum.STATEMENT_SHOWED));
    }

    @Test
    public void withoutTabConfigTheMainScreenHasThreeDefaultTabs() {
        // Without a server tab configuration the main screen falls back to three built-in tabs.
        com.dorritro.android.dabaicar.config.Initializations.init(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = tabs(main);
        assertEquals(3, tabs.getChildCount());
        assertEquals("首页", ((BaseBottomBar) tabs.getChildAt(0)).getTvTitle().getText().toString());
        // The middle tab is identified by its fun type "2" rather than by a title.
        assertEquals("2", ((BaseBottomBar) tabs.getChildAt(1)).getFunType());
        assertEquals("我的", ((BaseBottomBar) tabs.getChildAt(2)).getTvTitle().getText().toString());
        // the special tab opens its link (the WeChat login of the live part) and leaves the tab
        tabs.getChildAt(1).performClick();
        assertEquals(WxZSLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the special tab starts its activity, the next tab click still selects the user
        // centre.
        tabs.getChildAt(2).performClick();
        assertEquals("TabMineFrag", main.basePager.getCurrentItem().getClass().getSimpleName());
    }

    @Test
    public void theLocatedCityIsSentAndKept() throws Exception {
        // as AMap reports a fix near Shanghai
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setLongitude(121.5);
        location.setLatitude(31.2);
        location.setLocationQualityReport(new AMapLocationQualityReport());
        // The app's LocationServiceManager keeps its listener in a private field, so it is read by
        // reflection and fed the fix directly.
        Field listener = LocationServiceManager.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(LFQApplicationLike.locationServiceManager)).onLocationChanged(location);

        enterMain(startFromLauncher().get());
        // The server's answer for these coordinates is expected as 310100 and 上海, stored both as
        // the user city and as the real city.
        waitFor(() -> "310100".equals(SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_ID)));
        assertEquals("上海", SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_NAME));
        assertEquals("310100", SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_REAL_CITY_ID));
    }

    @Test
    public void mainScreenOffersTheUpgradeAndDownloadsIt() throws Exception {
        enterMain(startFromLauncher().get());
        // The upgrade offer is an AlertDialog whose message holds the new version's feature text.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增车型对比"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(app).getNextStartedService();
        // Other services started during start-up are skipped until the FileDownloadService start
        // is found.
        while (download != null && !FileDownloadService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        // The download URL points at the apk file the server publishes.
        assertTrue(download.getStringExtra("url").endsWith("files/dabaicar-2.5.0.apk"));
    }

    @Test
    public void guideScreenDownloadsTheNewerPatch() throws Exception {
        startFromLauncher();
        // The guide writes the patch into the tinkerPatch directory; the test waits until the file
        // is non-empty.
        final File patch = new File(StdFileUtils.getSdCardDir(app, "tinkerPatch"), "tinkerPatchSigned7ZipApk.qd");
        waitFor(() -> patch.length() > 0);
    }

    @Test
    public void shakingADebugBuildSwitchesTheEnvironment() throws Exception {
        // Marks the app debuggable, since only a debug build offers the environment switch.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SensorManager sensors = (SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the main screen is built, so it is present when the
        // screen registers its listener.
        shadowOf(sensors).addSensor(accelerometer);
        enterMain(startFromLauncher().get());
        // Waiting for the upgrade offer first keeps it from appearing later and becoming the
        // latest dialog in place of the ones opened below.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null); // the upgrade offer

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{25f, 9.8f, 3f}).build());
        // The first item of the shake menu opens the environment switcher.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog switcher = ShadowDialog.getLatestDialog();
        switcher.findViewById(R.id.add).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((CheckBox) input.findViewById(R.id.radioBt)).setChecked(true);
        // The new environment is the server's own URL followed by v2/.
        String newHost = server.url() + "v2/";
        ((EditText) input.findViewById(R.id.input_environment)).setText(newHost);
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        // Confirming stores the environment, kills the process and calls System.exit, which the
        // trap turns into this caught exception.
        try {
            input.findViewById(R.id.confirm_switch).performClick();
        } catch (SecurityException expected) {
        }
        System.setSecurityManager(null);

        assertEquals(newHost, SharedPreUtils.getString(SharedPreferencesKeyEnum.TEST_ENV));
        assertEquals(Integer.valueOf(1), trap.status);
        // Besides the exit, the process is killed and a RestartAppService start is queued; the
        // loop skips other started services until it finds that one.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent restart = shadowOf(app).getNextStartedService();
        while (!RestartAppService.class.getName().equals(restart.getComponent().getClassName())) {
            restart = shadowOf(app).getNextStartedService();
        }
    }
}
