/*
 * Submits an invite code with a token through the live service and tells the owning dialog when
 * the server reports success.
 */
package com.dorritro.android.dabaicar.presenter;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.ui.dialog.ZsInviteCodeDialog;
import com.lorrora.android.toolkit.network.CodeDataMsg;

public class InvitePresenter {

    private ZsInviteCodeDialog dialog;

    public InvitePresenter(ZsInviteCodeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog's context backs the callback, so the dialog must be non-null here; only the
     * success branch is overridden.
     */
    public void sendInvite(String token, String code) {
        // Other codes show the server's message.
        ApiServiceManager.getLiveService().sendInvite(token, code)
                .enqueue(new LfqNetworkCallback<Object>(dialog.getContext()) {
                    @Override
                    public void dispatchSuccessCode(String url, CodeDataMsg<Object> msg) {
                        dialog.showSuccess();
                    }
                });
    }
}
