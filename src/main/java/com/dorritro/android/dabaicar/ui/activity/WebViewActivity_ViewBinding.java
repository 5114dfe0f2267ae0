/*
 * Connects WebViewActivity's annotated fields and its click handler to views found under a source
 * view, and undoes this in unbind. Each of the four buttons gets a DebouncingOnClickListener that
 * forwards to onBtnClick. The found views are kept so their listeners can be cleared later. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * must already be set when it runs.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.ProgressWebView;

/**
 * The superclass binds the base activity's views; super.unbind is called only after this class
 * clears its own bindings.
 */
public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  private View closeBtnView;

  private View backBtnView;

  private View shareIvView;

  private View rightBtnView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", ProgressWebView.class);
    target.networkTipView = Utils.findRequiredViewAsType(source, R.id.networktip_bottom, "field 'networkTipView'", NetworkTipView.class);
    // closeBtn is both the imageView field and a click source, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'imageView' and method 'onBtnClick'");
    target.imageView = Utils.castView(view, R.id.closeBtn, "field 'imageView'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareIv, "field 'shareIv' and method 'onBtnClick'");
    target.shareIv = Utils.castView(view, R.id.shareIv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBtnClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "method 'onBtnClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mWebView = null;
    target.networkTipView = null;
    target.imageView = null;
    target.shareIv = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
