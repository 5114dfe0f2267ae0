/*
 * Checks that PatchHelper downloads from a local StubServer only when the version passed to patch
 * is above the one given to config, by counting server requests and watching the patch file. The
 * first calls pass an equal and then a lower version and must leave the server untouched. The last
 * pair passes a higher version and waits for both the request and the written file.
 */
package com.lorrora.android.tinkerhelper.util;

import android.app.Application;

import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.lorrora.android.toolkit.util.StdFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A served patch is downloaded only when its version is above the patch the app runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the rule alone, without the app's start
public class PatchHelperTest {

    @Test
    public void onlyANewerPatchIsDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start(app);
        try {
            String url = server.url() + "files/patch-2.4.4.10.apk";
            File patch = new File(StdFileUtils.getSdCardDir(app, "tinkerPatch"), "tinkerPatchSigned7ZipApk.qd");

            PatchHelper.config(app, "2.4.4.10");
            PatchHelper.patch(app, url, "2.4.4.10");
            PatchHelper.config(app, "2.4.4.10");
            PatchHelper.patch(app, url, "2.4.4.9");
            // The check runs off the calling thread, so a short pause gives any request time to
            // reach the server before the count is read.
            Thread.sleep(300);
            assertEquals(0, server.requestCount());
            assertFalse(patch.exists());

            PatchHelper.config(app, "2.4.4.9");
            PatchHelper.patch(app, url, "2.4.4.10");
            // Polls up to 100 times at 50ms, about five seconds, for the download's first request.
            for (int i = 0; i < 100 && server.requestCount() == 0; i++) {
                Thread.sleep(50);
            }
            assertEquals("files/patch-2.4.4.10.apk", server.takeRequest().getPath().substring(1));
            // The file can appear before its bytes are written, so the test waits on a nonzero
            // length rather than on exists().
            for (int i = 0; i < 100 && patch.length() == 0; i++) {
                Thread.sleep(50);
            }
            assertTrue(patch.length() > 0);
        } finally {
            server.shutdown();
        }
    }
}
