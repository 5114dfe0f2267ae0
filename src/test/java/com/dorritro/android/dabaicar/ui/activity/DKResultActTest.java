package com.dorritro.android.dabaicar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Alipay's return link reaches the auth result screen, which posts the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DKResultActTest {

    /**
     * Stays null unless a DK_RESULT message arrives while the test is registered.
     */
    private EventMsg result;

    @Subscribe
    public void onEvent(EventMsg msg) {
        // Messages of other types posted on the same bus are ignored, so only the result event
        // fills the field.
        if (msg.getType() == EventMsgType.DK_RESULT) {
            result = msg;
        }
    }

    @Test
    public void theReturnLinkPostsASuccessfulAuth() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("laifenqi://auth_dk_suc?is_success=T&sign_no=9"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DKResultAct.class.getName(), target.activityInfo.name);
        // Registration must come before the build because the event is posted during setup, and
        // the default subscriber mode delivers it on the posting thread before setup returns.
        EventBus.getDefault().register(this);

        DKResultAct act = Robolectric.buildActivity(DKResultAct.class, link).setup().get();

        EventBus.getDefault().unregister(this);
        assertTrue(result.getExtras().getBoolean(DKResultAct.RESULT_SUCCESS_KEY));
        // The return parameter carries the link's whole query string, unparsed.
        assertEquals("is_success=T&sign_no=9", result.getExtras().getString(DKResultAct.RETURN_PARAM_KEY));
        assertTrue(act.isFinishing());
    }
}
