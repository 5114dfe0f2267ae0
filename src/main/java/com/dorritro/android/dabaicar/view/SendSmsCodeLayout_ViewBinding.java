/*
 * Wires SendSmsCodeLayout's views for ButterKnife: the constructor looks up the send button and
 * code field in source, stores them in the target's fields, and routes button clicks to
 * clickSendSmsCode; unbind clears all of that.
 */
package com.dorritro.android.dabaicar.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.widgets.QdEditText;

public class SendSmsCodeLayout_ViewBinding implements Unbinder {
    private SendSmsCodeLayout target;

    private View sendCodeBtnView;

    @UiThread
    public SendSmsCodeLayout_ViewBinding(SendSmsCodeLayout target) {
        this(target, target);
    }

    @UiThread
    public SendSmsCodeLayout_ViewBinding(final SendSmsCodeLayout target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn' and method 'clickSendSmsCode'");
        target.sendCodeBtn = Utils.castView(view, R.id.sendCodeBtn, "field 'sendCodeBtn'", TextView.class);
        sendCodeBtnView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a rapid double
        // tap reaches clickSendSmsCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSendSmsCode();
            }
        });
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", QdEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendSmsCodeLayout target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendCodeBtn = null;
        target.codeEdt = null;

        sendCodeBtnView.setOnClickListener(null);
        sendCodeBtnView = null;
    }
}
