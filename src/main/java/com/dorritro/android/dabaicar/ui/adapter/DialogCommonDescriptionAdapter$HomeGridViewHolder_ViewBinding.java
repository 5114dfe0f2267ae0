/*
 * ButterKnife binding for the dialog adapter's row holder. The constructor looks up the icon and
 * two text views under the row view and assigns them to the holder, throwing if any id is missing
 * or has the wrong type. unbind clears the three fields once; a second call throws
 * IllegalStateException because target was nulled by the first.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class DialogCommonDescriptionAdapter$HomeGridViewHolder_ViewBinding implements Unbinder {
    private DialogCommonDescriptionAdapter.HomeGridViewHolder target;

    @UiThread
    public DialogCommonDescriptionAdapter$HomeGridViewHolder_ViewBinding(DialogCommonDescriptionAdapter.HomeGridViewHolder target,
            View source) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'imageView'", ImageView.class);
        target.validData = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'validData'", TextView.class);
        target.validContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'validContent2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogCommonDescriptionAdapter.HomeGridViewHolder boundTarget = this.target;
        if (boundTarget != null) {
            this.target = null;
            boundTarget.imageView = null;
            boundTarget.validData = null;
            boundTarget.validContent2 = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
