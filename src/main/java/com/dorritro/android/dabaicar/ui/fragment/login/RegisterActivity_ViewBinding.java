/*
 * Wires RegisterActivity's views and click handlers to the inflated layout and tears them down
 * again. The constructor looks up each required view by id and stores it in the activity's public
 * fields. It also attaches a debounced click listener to five of those views, and every one of
 * them is routed to the single onSendBtnClick method. unbind reverses this: it clears the
 * activity's fields, detaches the listeners through views held here, then lets the base binding
 * clean up its own part. It must be built after the layout is set and unbound at most once.
 */
package com.dorritro.android.dabaicar.ui.fragment.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity_ViewBinding;
import com.dorritro.android.dabaicar.view.LoadingBtnView;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Raw views kept only so unbind can remove their listeners after the activity's fields have
   * already been nulled.
   */
  private View sendCodeBtnView;

  private View protocolTvView;

  private View submitBtnView;

  private View forgetPwdBtnView;

  private View goLoginBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at once if the id is missing or the view has another type; the quoted text only feeds
    // that error message.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phoneEdt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.codeEdt, "field 'codeEdt'", EditText.class);
    // Looked up untyped first because the same view is both cast into the field and kept here for
    // its listener.
    view = Utils.findRequiredView(source, R.id.sendCodeBtn, "field 'sendCodeBtn' and method 'onSendBtnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.sendCodeBtn, "field 'sendCodeBtn'", TextView.class);
    sendCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClick(v);
      }
    });
    // Every listener calls onSendBtnClick with the clicked view, so that method has to tell the
    // five buttons apart by their id.
    view = Utils.findRequiredView(source, R.id.protocolTv, "field 'protocolTv' and method 'onSendBtnClick'");
    target.protocolTv = Utils.castView(view, R.id.protocolTv, "field 'protocolTv'", TextView.class);
    protocolTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClick(v);
      }
    });
    target.protocolLayout = Utils.findRequiredViewAsType(source, R.id.protocolLayout, "field 'protocolLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSendBtnClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", LoadingBtnView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwdBtn, "field 'forgetPwdBtn' and method 'onSendBtnClick'");
    target.forgetPwdBtn = Utils.castView(view, R.id.forgetPwdBtn, "field 'forgetPwdBtn'", TextView.class);
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goLoginBtn, "field 'goLoginBtn' and method 'onSendBtnClick'");
    target.goLoginBtn = Utils.castView(view, R.id.goLoginBtn, "field 'goLoginBtn'", TextView.class);
    goLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnClick(v);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view_mask, "field 'view'");
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws here; target is nulled before any other clearing, so every later call
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.sendCodeBtn = null;
    target.protocolTv = null;
    target.protocolLayout = null;
    target.submitBtn = null;
    target.forgetPwdBtn = null;
    target.goLoginBtn = null;
    target.view = null;

    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    protocolTvView.setOnClickListener(null);
    protocolTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
    goLoginBtnView.setOnClickListener(null);
    goLoginBtnView = null;

    // Base bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
