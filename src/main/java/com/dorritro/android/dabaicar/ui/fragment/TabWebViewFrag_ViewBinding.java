/*
 * Binds the web tab fragment's title, web view, network tip, back, close and refresh views by id
 * and routes back-button clicks to onBtnClick; unbind clears these references once, throwing on a
 * second call.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.ProgressWebView;

public class TabWebViewFrag_ViewBinding implements Unbinder {
    private TabWebViewFrag target;

    private View viewBackBtn;


    @UiThread
    public TabWebViewFrag_ViewBinding(final TabWebViewFrag target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", ProgressWebView.class);
        target.networkTipView = Utils.findRequiredViewAsType(source, R.id.view_network, "field 'networkTipView'",NetworkTipView.class);
        // The back button is kept as a View for its listener, then cast to ImageView for
        // backImage; the click passes the clicked view so onBtnClick can switch on its id.
        viewBackBtn = Utils.findRequiredView(source, R.id.backBtn, "field 'backImage' and method 'onBtnClick'");
        target.backImage = Utils.castView(viewBackBtn, R.id.backBtn, "field 'backImage'",ImageView.class);
        viewBackBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnClick(view);
            }
        });
        target.closeImage = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeImage'",ImageView.class);
        // rightRefresh gets no listener here; the fragment sets its own in initWidgets.
        target.rightRefresh=Utils.findRequiredView(source,R.id.rightBtn,"field 'rightRefresh'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TabWebViewFrag target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mWebView = null;
        target.networkTipView=null;
        target.backImage = null;
        target.closeImage = null;
        target.rightRefresh=null;

        // Only the back button had a listener installed here, so it is the only one detached.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;

    }
}
