/*
 * Checks that Robolectric's start of the app leaves the static application references and the
 * location service set. It also checks that the launcher intent from the manifest resolves to
 * GuideActivity and builds it with its views bound.
 */
package com.dorritro.android.dabaicar;

import android.app.Application;
import android.content.Intent;

import com.dorritro.android.dabaicar.ui.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * The app starts as Android starts it: the manifest's Application (through Tinker) runs the app's
 * start-up, then the launcher intent opens GuideActivity's first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndTheLauncherOpensTheGuideScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // assertSame checks identity, so start-up must store the very instance Robolectric created
        // in both statics.
        assertSame(app, LFQApplicationLike.sApplication);
        assertSame(app, LFQApplication.application);
        assertNotNull(LFQApplicationLike.locationServiceManager);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, resume and makes the screen visible, so views bound in
        // onCreate, such as imAd, are in place.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(guide.imAd);
    }
}
