/*
 * Connects SelectStoreDialog to its content view. Six dialog fields get their views. Three views
 * get debounced click listeners that forward to the dialog's single onClick, which switches on the
 * view id. The clickable views are also kept here because the close button has no field on the
 * dialog, and unbind must detach all three listeners. The lookups are required ones, so a layout
 * missing any of these ids fails at binding time.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.NetworkTipView;

public class SelectStoreDialog_ViewBinding implements Unbinder {
    private SelectStoreDialog target;
    private View viewTabLayout;
    private View viewConfirm;
    private View viewClose;

    public SelectStoreDialog_ViewBinding(final SelectStoreDialog target, View source) {
        this.target = target;
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_provice, "field 'tvProvince'", TextView.class);
        target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'recyclerView'", RecyclerView.class);
        // The description names both the field and the method, so a missing view reports both of
        // its uses.
        View view = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout' and method 'onClick'");
        target.tabLayout = view;
        this.viewTabLayout = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.networkTipView = Utils.findRequiredViewAsType(source, R.id.view_net_tip, "field 'networkTipView'", NetworkTipView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_store, "field 'btnConfirm' and method 'onClick'");
        // The same view is cast for the field, since it was first fetched untyped to attach the
        // listener.
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm_store, "field 'btnConfirm'", TextView.class);
        this.viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close view is only a click target, so nothing is stored on the dialog for it.
        view = Utils.findRequiredView(source, R.id.iv_close_pw, "method 'onClick'");
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectStoreDialog target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvProvince = null;
            target.tvStage = null;
            target.recyclerView = null;
            target.tabLayout = null;
            target.networkTipView = null;
            target.btnConfirm = null;
            // Listeners are removed as well as fields cleared, so the views no longer hold a path
            // back to the dialog.
            this.viewTabLayout.setOnClickListener(null);
            this.viewTabLayout = null;
            this.viewConfirm.setOnClickListener(null);
            this.viewConfirm = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
        }
    }
}
