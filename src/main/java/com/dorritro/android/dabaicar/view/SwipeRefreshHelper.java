/*
 * A plain SwipeRefreshLayout subclass whose constructors pass straight through, so layouts can
 * inflate it by this name; all refresh behaviour is SwipeRefreshLayout's.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container (R.id.refresh_layout) of the plain recycler lists.
 */
public class SwipeRefreshHelper extends SwipeRefreshLayout {

    public SwipeRefreshHelper(Context context) {
        super(context);
    }

    public SwipeRefreshHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
