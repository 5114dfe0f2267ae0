/*
 * Looks up the four views a LoanComboAdAdapter grid cell holder uses inside its row view, assigns
 * them to the holder's fields, and clears them again on unbind. Each lookup is a required one, so
 * the row passed in must contain every listed id.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class LoanComboAdAdapter$HomeGridViewHolder_ViewBinding implements Unbinder {
    private LoanComboAdAdapter.HomeGridViewHolder target;

    public LoanComboAdAdapter$HomeGridViewHolder_ViewBinding(LoanComboAdAdapter.HomeGridViewHolder target, View source) {
        this.target = target;
        target.gridImg = Utils.findRequiredViewAsType(source, R.id.gridImg, "field 'gridImg'", ImageView.class);
        target.gridTitle = Utils.findRequiredViewAsType(source, R.id.gridTitle, "field 'gridTitle'", TextView.class);
        target.gridContent = Utils.findRequiredViewAsType(source, R.id.gridContent, "field 'gridContent'", TextView.class);
        target.spiteView = Utils.findRequiredView(source, R.id.view_grid_split, "field 'spiteView'");
    }

    @Override
    public void unbind() {
        LoanComboAdAdapter.HomeGridViewHolder target = this.target;
        // A repeated unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.gridImg = null;
            target.gridTitle = null;
            target.gridContent = null;
            target.spiteView = null;
        }
    }
}
