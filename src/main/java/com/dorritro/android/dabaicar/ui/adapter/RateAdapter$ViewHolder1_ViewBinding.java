/*
 * Finds the four TextViews a RateAdapter row holder writes to, assigns them to its fields, and
 * sets them back to null on unbind. Every lookup is required and type-checked, so the row layout
 * must hold all four ids as TextViews.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class RateAdapter$ViewHolder1_ViewBinding implements Unbinder {
    private RateAdapter.ViewHolder1 target;

    public RateAdapter$ViewHolder1_ViewBinding(RateAdapter.ViewHolder1 target, View source) {
        this.target = target;
        target.text0 = Utils.findRequiredViewAsType(source, R.id.text0, "field 'text0'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", TextView.class);
    }

    @Override
    public void unbind() {
        RateAdapter.ViewHolder1 target = this.target;
        // A repeated unbind finds target null and throws rather than clearing the fields a second
        // time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.text0 = null;
            target.text1 = null;
            target.text2 = null;
            target.insurance = null;
        }
    }
}
