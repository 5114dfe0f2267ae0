package com.dorritro.android.dabaicar.presenter;

import com.dorritro.android.dabaicar.ui.dialog.ZsInviteCodeDialog;

/**
 * Holds the invite-code dialog it was created for.
 */
public class InvitePresenter {

    private ZsInviteCodeDialog dialog;

    public InvitePresenter(ZsInviteCodeDialog dialog) {
        this.dialog = dialog;
    }

    public void sendInvite(String userId, String citycode) {
    }
}
