/*
 * Finds ModifyPwdActivity's fields by id and attaches click listeners to the send-code and submit
 * buttons, both of which call onBtnClick. The two button views are also kept in this class's own
 * fields, so unbind can detach their listeners after it has nulled the activity's fields.
 * super.unbind runs last.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

public class ModifyPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyPwdActivity target;

    /**
     * Kept apart from the activity's fields, which unbind sets to null, so the listeners can still
     * be removed afterward.
     */
    private View sendCodeBtnView;
    private View submitBtnView;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", EditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
        // The description names both the field and the method, so the error thrown for a missing
        // view reports both.
        view = Utils.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn' and method 'onBtnClick'");
        // castView checks the type in a separate step because the found view is also kept untyped
        // for the listener.
        target.sendCodeBtn = Utils.castView(view, R.id.sendCodeBtn, "field 'sendCodeBtn'", TextView.class);
        sendCodeBtnView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not start the countdown or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onBtnClick'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", LoadingBtnView.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnClick(clicked);
            }
        });
        target.view = Utils.findRequiredView(source, R.id.view_mask, "field 'view'");
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        // Clears target first, so a second unbind throws instead of running the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordEdt = null;
        target.codeEdt = null;
        target.sendCodeBtn = null;
        target.submitBtn = null;
        target.view = null;

        // Removes the listeners, which hold the activity, before dropping the references to the
        // views.
        sendCodeBtnView.setOnClickListener(null);
        sendCodeBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;

        super.unbind();
    }
}
