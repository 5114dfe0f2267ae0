/*
 * Shows page dots for a ViewPager, rebuilt from scratch by notifyPageChanged. It keeps only the
 * pager reference and does not listen to it, so callers must call notifyPageChanged after a page
 * change or a new adapter.
 */
package com.lorrora.android.mallplugin.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.mallplugin.data.IInfinitePagerAdapter;

/**
 * A row of dots under a banner pager, one per ad, the current one highlighted. A looping pager
 * (IInfinitePagerAdapter) has extra pages; its dots count the real ads only.
 */
public class BannerIndicatorLayout extends LinearLayout {

    private ViewPager viewPager;

    public BannerIndicatorLayout(Context context) {
        this(context, null);
    }

    public BannerIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        notifyPageChanged();
    }

    /**
     * Rebuilds the dots for the pager's current adapter and page. A single ad shows no dots.
     */
    public void notifyPageChanged() {
        // The old dots go first, so a pager with no adapter, or with one ad, ends with an empty
        // row.
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter instanceof IInfinitePagerAdapter
                ? ((IInfinitePagerAdapter) adapter).getRealCount() : adapter.getCount();
        if (count <= 1) {
            return;
        }
        // Maps a looping pager's page to its ad: with 3 ads, current item 7 selects dot 1. For a
        // plain adapter the item is already below count.
        int selected = viewPager.getCurrentItem() % count;
        int size = getResources().getDimensionPixelSize(R.dimen.banner_indicator_size);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(i == selected ? R.drawable.shape_banner_indicator_selected
                    : R.drawable.shape_banner_indicator_normal);
            LayoutParams params = new LayoutParams(size, size);
            // Half the dot size on each side puts one dot size between neighbouring dots.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
    }
}
