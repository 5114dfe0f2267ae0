/*
 * Exercises UpgradeClient's offer rules and its download path under Robolectric. Each check resets
 * ShadowAlertDialog, runs checkUpgrade and takes the latest dialog, so a null result means nothing
 * was offered. The listener declines a custom dialog and only counts cancels, so the client's own
 * AlertDialog is what the tests inspect and click. The second test confirms a forced upgrade, then
 * starts by hand the FileDownloadService intent the client queued. It then waits for the installer
 * intent the service opens after fetching the apk from a local StubServer.
 */
package com.lorrora.android.toolkit.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dorritro.android.dabaicar.stubserver.StubServer;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upgrade rules: only a newer version is offered; a refused one waits out the ignore period
 * unless it is forced; confirming hands the apk url to the download service.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class) // the rule alone, without the app's start
public class UpgradeClientTest {

    /**
     * Built in the field initializer; JUnit 4 creates a new test instance, and so a new activity,
     * for every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int canceled;

    /**
     * The url and note are derived from the version only so that each provider is distinct; the
     * first test never downloads them.
     */
    private static UpgradeInfoProvider info(final String version, final boolean force) {
        return new UpgradeInfoProvider() {
            public String getNewVersionName() { return version; }
            public boolean isForceUpgrade() { return force; }
            public String getApkDownloadUrl() { return "http://localhost/app-" + version + ".apk"; }
            public String getMsg() { return "release note " + version; }
        };
    }

    private UpgradeClient client() {
        return new UpgradeClient.Builder().activity(activity).listener(new UpgradeClient.Listener() {
            // Returning false leaves showing the dialog to the client, which is what lets check
            // find it through ShadowAlertDialog.
            public boolean showCustomUpgradeDialog(UpgradeInfoProvider provider, Config config) { return false; }
            public void onUpgradeConfirmed(UpgradeInfoProvider provider) { }
            public void onUpgradeCanceled(UpgradeInfoProvider provider) { canceled++; }
        }).build();
    }

    private AlertDialog check(UpgradeClient client, UpgradeInfoProvider info) {
        // Reset first, so that a dialog left over from an earlier check can't be mistaken for one
        // this check showed.
        ShadowAlertDialog.reset();
        client.checkUpgrade(info, new Config().downloadingMsg("downloading"));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void refusedVersionWaitsOutTheIgnorePeriodUnlessForced() {
        UpgradeClient client = client();
        // the app is 2.4.4: same or older versions are never offered
        assertNull(check(client, info("2.4.4", false)));
        // Even a forced upgrade is not offered when its version is older.
        assertNull(check(client, info("2.4.3", true)));

        // The test requires 2.4.10 to count as newer than 2.4.4. Compared as text it would not,
        // since the character '1' sorts below '4', so the parts must compare as numbers.
        AlertDialog dialog = check(client, info("2.4.10", false));
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, canceled);

        assertNull("ignored for three days", check(client, info("2.4.10", false)));
        assertNotNull("another version is offered", check(client, info("2.5.0", false)));
        assertNotNull("a forced upgrade is always offered", check(client, info("2.4.10", true)));
        // An interval of 0 ends the ignore period without waiting.
        client.setNonForceUpdateTimeInterval(0);
        assertNotNull("offered again once the period is over", check(client, info("2.4.10", false)));
    }

    @Test
    public void confirmingDownloadsTheApkAndOpensTheInstaller() throws Exception {
        StubServer server = StubServer.start(activity.getApplication());
        try {
            final String url = server.url() + "files/dabaicar-3.0.0.apk";
            AlertDialog dialog = check(client(), new UpgradeInfoProvider() {
                public String getNewVersionName() { return "3.0.0"; }
                public boolean isForceUpgrade() { return true; }
                public String getApkDownloadUrl() { return url; }
                public String getMsg() { return null; }
            });
            // A forced upgrade dialog must not be dismissable by back or an outside touch.
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent service = shadowOf(activity.getApplication()).getNextStartedService();
            assertEquals(FileDownloadService.class.getName(), service.getComponent().getClassName());
            // Robolectric only records started services, so the test builds the service from the
            // recorded intent and delivers the start command itself.
            Robolectric.buildService(FileDownloadService.class, service).create().startCommand(0, 1);
            Intent install = null;
            // Polls about five seconds for the installer activity that the service starts once the
            // download ends.
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                install = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertEquals("dabaicar-3.0.0.apk", apk.getName());
            // The downloaded file must start with the StubServer's body text, which proves its
            // bytes came from the server.
            assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("dabaicar stub download"));
            assertEquals(0, canceled);
        } finally {
            server.shutdown();
        }
    }
}
