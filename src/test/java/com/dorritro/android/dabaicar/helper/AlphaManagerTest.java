/*
 * Checks AlphaManager's tag and its URL gate: the tag is read twice to show it stays the same,
 * then a saved tag of 45 is tried against URLs with and without an alphaOnly limit.
 */
package com.dorritro.android.dabaicar.helper;

import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Alpha gating of an upgrade url: "alphaOnly<N>_" lets only devices whose saved tag is at most N
 * through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the rule alone, without the app's start
public class AlphaManagerTest {

    @Test
    public void alphaUrlLetsOnlyLowTagsThrough() {
        int tag = AlphaManager.getAlphaTag();
        assertTrue(tag >= 0 && tag < 100);
        assertTrue("the tag is kept", tag == AlphaManager.getAlphaTag());

        // Overwrites the saved tag so the gate is tested against a known value.
        SharedPreUtils.putInt(SharedPreferencesKeyEnum.ALPHA_TAG_INT, 45);
        // 45 is above the limit of 30, so this URL is refused, while a limit of 50 lets 45 through
        // and a URL with no alphaOnly part is allowed for any tag.
        assertFalse(AlphaManager.isAlphaAllowed("http://h/app_alphaOnly30_2.5.0.apk"));
        assertTrue(AlphaManager.isAlphaAllowed("http://h/app_alphaOnly50_2.5.0.apk"));
        assertTrue(AlphaManager.isAlphaAllowed("http://h/app_2.5.0.apk"));
        assertFalse("no url, no upgrade", AlphaManager.isAlphaAllowed(""));
    }
}
