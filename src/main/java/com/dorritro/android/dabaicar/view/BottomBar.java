/*
 * A bottom tab strip: a 1-pixel divider line sits dividerTopMargin below the top, and a horizontal
 * LinearLayout on top of it holds equal-width tabs added through addTab. Each tab's click listener
 * first reports the click to the trace aspect, then fires OnTabSelectedListener callbacks and
 * moves the selected flag and currentPosition. setCurrentItem selects a tab by posting a
 * performClick on it, after tagging the tab so that click is not traced. currentPosition is kept
 * across recreation through SavedState. hide and show slide the whole bar down by its own height
 * or back to zero, waiting for the first layout while the height is still 0.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.BottomTabType;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 调用该类时请注意 addTab 顺序和index保持一致
 */

public class BottomBar extends RelativeLayout {

    /**
     * Length in milliseconds of the hide/show slide.
     */
    private static final int ANIMATION_DURATION = 200;
    /**
     * Static join-point description shared by every traceTabClick call; the static initializer
     * fills it once through initTracePoint.
     */
    private static JoinPoint.StaticPart tracePoint = null;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private OnTabSelectedListener tabSelectedListener;
    private boolean visible = true;
    /**
     * Index in tabContainer of the tab treated as selected; it starts at 0, so the first added tab
     * counts as current before any click.
     */
    private int currentPosition = 0;
    private LinearLayout tabContainer;
    /**
     * Pixel offset from the top of the bar, used for the divider line and for ordinary tabs; tabs
     * given tabLayoutParams start at the very top instead, so they reach above the divider.
     */
    private int dividerTopMargin;
    /**
     * One shared weight-1 params object with no top margin, reused by every live-type tab.
     */
    private LinearLayout.LayoutParams tabLayoutParams;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

///////////////////////////////////////////////////////////////////////////
// Class methods
///////////////////////////////////////////////////////////////////////////

    private void initViews(Context context, AttributeSet attrs) {
        // 30dp in pixels; kept in a field because addTab reuses it for each non-live tab.
        dividerTopMargin = Utils.dpToPx(30.0F);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setBackgroundColor(getResources().getColor(R.color.bg_transparent));
        View divideLine = new View(getContext());
        divideLine.setBackgroundColor(getResources().getColor(R.color.divider));
        // The divider is full width and one pixel tall.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        layoutParams.topMargin = dividerTopMargin;
        addView(divideLine, layoutParams);
        // The container is added after the divider, so it draws over it; its transparent
        // background lets the line show through.
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 splits the container width evenly among all tabs.
        tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        tabLayoutParams.weight = 1;
    }

    /**
     * Appends the tab at the end, so a tab's position is its insertion order: the first tab is 0,
     * the second 1, and so on. Returns this so calls can be chained.
     */
    public BottomBar addTab(final BaseBottomBar tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks change nothing until a listener is set: neither the selected flag nor
                // currentPosition moves before setOnTabSelectedListener.
                if (tabSelectedListener != null) {
                    int position = tab.getTabPosition();
                    // Only setCurrentItem sets this tag, just before performClick; clearing it
                    // here means a later real tap on the same tab is traced again.
                    if (v.getTag(R.id.tag_click_use_perform) != null) {
                        v.setTag(R.id.tag_click_use_perform, null);
                    } else {
                        traceTabClick(position, tab);
                    }
                    // Example: with tab 0 current, tapping tab 2 calls onTabSelected(2, 0, tab),
                    // marks tab 2 selected, calls onTabUnselected(0), clears tab 0 and sets
                    // currentPosition to 2; tapping tab 2 again only calls onTabReselected.
                    if (currentPosition == position) {
                        tabSelectedListener.onTabReselected(position, tab);
                    } else {
                        tabSelectedListener.onTabSelected(position, currentPosition, tab);
                        tab.setSelected(true);
                        tabSelectedListener.onTabUnselected(currentPosition);
                        // For a tab whose fun type is "2", the old tab keeps its selected state
                        // and currentPosition stays put, although both listener callbacks have
                        // already run and this tab has been marked selected.
                        if (!TextUtils.equals(tab.getFunType(),"2")){
                            tabContainer.getChildAt(currentPosition).setSelected(false);
                            currentPosition = position;
                        }
                    }
                }
            }
        });

        // Read before addView, so the position equals the index the tab is about to get in the
        // container.
        tab.setTabPosition(tabContainer.getChildCount());
        // Live-type tabs share tabLayoutParams without a top margin; every other tab gets its own
        // params pushed down by dividerTopMargin.
        if (TextUtils.equals(tab.getTypeName(), BottomTabType.LIVE.getName())) {
            tab.setLayoutParams(tabLayoutParams);
        } else {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.topMargin = dividerTopMargin;
            tab.setLayoutParams(layoutParams);
        }

        tabContainer.addView(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    /**
     * 点击埋点
     */
    private void traceTabClick(@TraceParamIndex(0) int position, @TraceParamIndex(1) BaseBottomBar bar) {
        // Builds a join point from tracePoint holding this bar, the position boxed as an Integer
        // and the tab, and hands it to the shared trace aspect instance.
        JoinPoint point = Factory.makeJP(tracePoint, this, this, Conversions.intObject(position), bar);
        DabaicarGenTraceAspect.getInstance().afterBottomBarTraceTabClick(point);
    }

    static {
        // Runs once when the class loads, before any instance can call traceTabClick.
        initTracePoint();
    }

    private static void initTracePoint() {
        Factory factory = new Factory("BottomBar.java", BottomBar.class);
        // Describes traceTabClick's signature (an int and a BaseBottomBar parameter named position
        // and tab, void return) for the join points built in traceTabClick.
        tracePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceTabClick", "com.dorritro.android.dabaicar.view.BottomBar", "int:com.dorritro.android.dabaicar.view.BaseBottomBar", "position:tab", "", "void"), 127);
    }

    /**
     * Selects a tab by index as a tap would, listener callbacks included, but tags it so the click
     * is not traced. The click is posted and runs later on the UI thread; an index with no child
     * throws inside run, and the exception is only printed.
     */
    public void setCurrentItem(final int position) {

        if (tabContainer != null) {
            tabContainer.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        tabContainer.getChildAt(position).setTag(R.id.tag_click_use_perform, new Object());
                        tabContainer.getChildAt(position).performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Selects the first tab whose type name equals typeName through a posted, untraced click; if
     * no tab matches, nothing happens. Every child is cast to BaseBottomBar, so a child of another
     * type throws, and the exception is only printed.
     */
    public void setCurrentItem(final String typeName) {
        tabContainer.post(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < tabContainer.getChildCount(); i++) {
                        if (TextUtils.equals(((BaseBottomBar) tabContainer.getChildAt(i)).getTypeName(), typeName)) {

                            try {
                                tabContainer.getChildAt(i).setTag(R.id.tag_click_use_perform, new Object());
                                tabContainer.getChildAt(i).performClick();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only currentPosition is saved on top of the superclass state.
        return new SavedState(superState, currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // Expects the state built by onSaveInstanceState above; any other Parcelable type throws
        // ClassCastException here.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Moves the selected flag from the current tab to the saved one without calling the
        // listener. If either index has no child, the exception is swallowed before the
        // assignment, so currentPosition keeps its old value.
        try {
            if (currentPosition != savedState.position) {
                tabContainer.getChildAt(currentPosition).setSelected(false);
                tabContainer.getChildAt(savedState.position).setSelected(true);
            }
            currentPosition = savedState.position;
        } catch (Throwable e) {

        }
    }

    /**
     * The no-argument hide and show animate.
     */
    public void hide() {
        hide(true);
    }

    public void show() {
        show(true);
    }

    public void hide(boolean animate) {
        updateVisibility(false, animate, false);
    }

    public void show(boolean animate) {
        updateVisibility(true, animate, false);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Does nothing when the bar is already in the requested state, unless force is set. Hidden
     * means translated down by the bar's own height; shown means translation 0.
     */
    private void updateVisibility(final boolean newVisibility, final boolean animate, final boolean force) {
        if (visible != newVisibility || force) {
            // Set at once even when the move is deferred, so isVisible reports the requested state
            // right away.
            visible = newVisibility;
            int height = getHeight();
            // A height of 0 means the bar has not been laid out, so translating by it would not
            // move the bar; the call is repeated with force on the next pre-draw, once the height
            // is known.
            if (height == 0 && !force) {
                final ViewTreeObserver vto = getViewTreeObserver();
                // If the observer is no longer alive, no listener is added and the code falls
                // through to translate by the current height of 0.
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                // Removed before re-running so the listener fires only once.
                                currentVto.removeOnPreDrawListener(this);
                            }
                            // force skips the same-state check, which would otherwise stop the
                            // call because visible already holds newVisibility, and it also skips
                            // the height check, so the call cannot loop.
                            updateVisibility(newVisibility, animate, true);
                            return true;
                        }
                    });
                    return;
                }
            }
            // Example: a 150px-high bar hides by moving to translationY 150 and shows again at 0.
            int translationY = newVisibility ? 0 : height;
            if (animate) {
                animate().setInterpolator(interpolator).setDuration(ANIMATION_DURATION).translationY(translationY);
            } else {
                ViewCompat.setTranslationY(this, translationY);
            }
        }
    }

///////////////////////////////////////////////////////////////////////////
// Inner classes
///////////////////////////////////////////////////////////////////////////

    public interface OnTabSelectedListener {

        /**
         * For a change of tab, the order is onTabSelected first, then this call with the old
         * index.
         */
        void onTabUnselected(int position);

        /**
         * oldPosition is currentPosition as it was before the click.
         */
        void onTabSelected(int position, int oldPosition, Object tab);

        /**
         * Called when the current tab is clicked again, including through setCurrentItem.
         */
        void onTabReselected(int position, Object tab);
    }

    /**
     * Parcelable holder for the superclass view state plus the selected tab index.
     */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private int position;

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then position.
         */
        public SavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }
    }

}
