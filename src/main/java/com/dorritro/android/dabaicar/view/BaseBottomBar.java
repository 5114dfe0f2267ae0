/*
 * A FrameLayout base class for bottom tab items that holds a tab's position, type and function
 * names, link and title view for subclasses to fill in. Its one piece of behaviour is selecting
 * the tab when it is given position 0.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 底部tab基类
 */
public class BaseBottomBar extends FrameLayout {
    /**
     * Stays -1 until setTabPosition is called.
     */
    public int mTabPosition = -1;
    /**
     * These and tvTitle are only read here; they stay null unless a subclass assigns them.
     */
    protected String typeName;
    protected String funType;
    protected String tabUrl;
    protected TextView tvTitle;


    public BaseBottomBar(@NonNull Context context) {
        super(context);
    }

    public BaseBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getTypeName() {
        return typeName;
    }

    public String getFunType() {
        return funType;
    }

    public String getTabURL() {
        return tabUrl;
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.mTabPosition = tabPosition;
        // Only position 0 selects the tab. Other positions leave the selection state as it was and
        // never deselect.
        if (tabPosition == 0) {
            setSelected(true);
        }
    }

    public TextView getTvTitle() {
        return tvTitle;
    }


}
