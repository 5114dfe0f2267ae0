/*
 * Finds MessageSubListActivity's recycler layout by id, adding to BaseActivity_ViewBinding, and
 * sets the field to null on unbind. After that, the activity's hideLoading skips the view.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.mvp.vlayout.QuickRecyclerLayout;

public class MessageSubListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageSubListActivity target;

    @UiThread
    public MessageSubListActivity_ViewBinding(MessageSubListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageSubListActivity_ViewBinding(MessageSubListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id, or if that view is
        // not a QuickRecyclerLayout.
        target.mQuickRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.qRLayout, "field 'mQuickRecyclerLayout'", QuickRecyclerLayout.class);
    }

    @Override
    public void unbind() {
        MessageSubListActivity target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuickRecyclerLayout = null;

        super.unbind();
    }
}
