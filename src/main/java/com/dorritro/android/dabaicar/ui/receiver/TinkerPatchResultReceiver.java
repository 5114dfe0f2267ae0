/*
 * Listens for broadcasts and, when the intent's action equals the patch-success action that
 * PatchHelper returns for this context, posts a PATCH_SUCCESS event through EventMsgHelper; any
 * other action is ignored.
 */
package com.dorritro.android.dabaicar.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.lorrora.android.tinkerhelper.util.PatchHelper;

public class TinkerPatchResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(TextUtils.equals(intent.getAction(), PatchHelper.getPatchSuccessAction(context))) {
            EventMsgHelper.postType(EventMsgType.PATCH_SUCCESS);
        }
    }
}
