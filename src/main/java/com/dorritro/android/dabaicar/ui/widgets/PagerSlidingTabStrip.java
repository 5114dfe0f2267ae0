/*
 * Builds one equal-width TextView tab per adapter page inside a horizontal LinearLayout and draws
 * the indicator itself in onDraw. setViewPager must be called once the pager has its adapter. It
 * registers a page listener that records the selected page, restyles the tabs and redraws, then
 * forwards every event to the delegate. The style setters store a value and rerun updateTabStyles,
 * so they apply both to tabs already built and to tabs built later.
 */
package com.dorritro.android.dabaicar.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of page titles for a ViewPager, with an indicator of indicatorWidth centred under the
 * current title. A tap on a title selects its page; page changes are passed on to the listener
 * set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Read at each event, so it may be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Index of the tab drawn in the selected colour and under the indicator; a tap changes it only
     * through the pager's onPageSelected.
     */
    private int currentPosition;
    /**
     * Zero or less means the indicator spans the whole tab.
     */
    private int indicatorWidth;
    private int indicatorHeight;
    private int dividerPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF333333;
    private int selectedTabTextColor = 0xFFFA6C41;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.NORMAL;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this flag is cleared, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are kept in pixels: at density 3 the indicator is 6 px high and the text 42 px.
        indicatorHeight = (int) (2 * density);
        tabTextSize = (int) (14 * density);
        // The indicator keeps this default selected colour; none of the setters here change it.
        indicatorPaint.setColor(selectedTabTextColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator moves only here, on selection, not while a swipe is in progress.
                currentPosition = position;
                updateTabStyles();
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab, so call it after the adapter's page count or titles change.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dividerPadding, 0, dividerPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share, and fillViewport stretches the
            // row to this view's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Taken from the pager so the highlighted tab matches the page already shown.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTypeface(tabTypeface, tabTypefaceStyle);
            tab.setPadding(dividerPadding, 0, dividerPadding, 0);
            tab.setTextColor(i == currentPosition ? selectedTabTextColor : tabTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before tabs exist, or when the recorded position is past the last tab.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        int width = indicatorWidth > 0 ? indicatorWidth : tab.getWidth();
        // Centred under the tab: a tab at left 200 and 180 px wide, with a 40 px indicator, gives
        // left 200 + 70 = 270.
        int left = tab.getLeft() + (tab.getWidth() - width) / 2;
        int bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, left + width, bottom, indicatorPaint);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setTextColorResource(int resId) {
        // Only the unselected colour changes; the selected tab keeps selectedTabTextColor.
        tabTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        tabTypeface = typeface;
        tabTypefaceStyle = style;
        updateTabStyles();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(int textSizePx) {
        tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        dividerPadding = dividerPaddingPx;
        updateTabStyles();
    }
}
