/*
 * A banner strip that shows an auto-flipping ViewPager with a page indicator pinned to its bottom
 * centre. It stays GONE and takes no space until setData supplies a list. setData then makes it
 * visible and either builds a new BannerPagerAdapter (for a new list instance) or notifies the
 * existing one (for the same instance). Subclasses can override the placeholder drawable and the
 * 360×135 dp size given to the adapter. A page listener keeps the indicator in sync and, once
 * scrolling settles on the position just past the real pages, jumps back to the first page.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.mallplugin.adapter.BannerPagerAdapter;
import com.lorrora.android.mallplugin.data.ITitleImageAd;
import com.lorrora.android.mallplugin.view.BannerIndicatorLayout;
import com.lorrora.android.mallplugin.view.RatioFrameLayout;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.android.uitoolkit.view.AutoFlipViewPager;

import java.util.List;

public class LfqBottomBannerLayout extends RatioFrameLayout {

    BannerIndicatorLayout indicatorLayout;
    ViewPager viewPager;
    BannerPagerAdapter adapter = null;

    List<ITitleImageAd> data;

    /**
     * Passed to the adapter only when a new adapter is built, so setPageFrom must come before
     * setData with a new list to take effect.
     */
    String pageFrom;

    public LfqBottomBannerLayout(Context context) {
        super(context);
        init();
    }

    public LfqBottomBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager = new AutoFlipViewPager(getContext());
        addView(viewPager, layoutParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                if (indicatorLayout != null) {
                    indicatorLayout.notifyPageChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (adapter != null) {
                            int cur = viewPager.getCurrentItem();
                            int realCount = adapter.getRealCount();
                            // For example, with 3 real items, coming to rest on position 3 snaps
                            // to 0 without animation; nothing snaps when there is a single item.
                            if (realCount > 1 && cur == realCount) {
                                viewPager.setCurrentItem(0, false);
                            }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        indicatorLayout = new BannerIndicatorLayout(getContext());
        layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // A 5 dp gap below the indicator, converted to pixels for the current screen density.
        layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 5);
        addView(indicatorLayout, layoutParams);
        /**
         * 数据默认为空 不占位 设置可见性为gone
         */
        setVisibility(View.GONE);
    }

    /**
     * 设置数据来源
     */
    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    private void refreshAdapter() {
        // Only a call with a new list builds the adapter, reading the placeholder and size and
        // binding the indicator. Calls with the same list only notify the existing adapter.
        if (adapter == null) {
            adapter = new BannerPagerAdapter(getContext(), data, getPlaceHolderRes(), getWidthDp(), getHeightDp());
            adapter.setPageFrom(pageFrom);
            viewPager.setAdapter(adapter);
            // The indicator is bound again each time a new adapter is built.
            indicatorLayout.setViewPager(viewPager);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * These three hooks are read only when a new adapter is built, so a subclass override affects
     * only adapters created after it.
     */
    protected int getPlaceHolderRes() {
        return R.drawable.bg_fcous;
    }

    protected int getWidthDp() {
        return 360;
    }

    protected int getHeightDp() {
        return 135;
    }

    public void setData(List data) {
        // Compares identity, not contents: the same list instance, even after being changed, keeps
        // the adapter, while an equal but different list builds a new one.
        if (data != this.data) {
            adapter = null;
        }
        this.data = data;
        // Shown on every call, whatever the list's size.
        setVisibility(View.VISIBLE);
        refreshAdapter();
    }

    /**
     * Maps each banner type to a string, with USER mapped to "User" through getValue.
     */
    public enum BannerType{
        USER("User");

        private String value;

        BannerType(String value) { this.value = value; }

        public String getValue() {
            return value;
        }
    }
}
