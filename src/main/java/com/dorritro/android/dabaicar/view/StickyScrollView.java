/*
 * A plain ScrollView subclass: both constructors pass straight through, so it can be built in code
 * and inflated from XML with attributes.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroll view that LfqScrollview builds on (the sticky-items library is not served);
 * its scrolling is the platform's.
 */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
