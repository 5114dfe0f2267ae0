/*
 * Pull-to-refresh container around one list child: the list and the refresh view are shifted down
 * by a shared offset, which setOffset stores and onLayout reads, and every change requests a new
 * layout. onInterceptTouchEvent takes over a gesture only when the list is already at its top and
 * the finger has moved down past the touch slop; onTouchEvent then turns the finger distance into
 * that offset. On release, an offset of at least the refresh view's height calls
 * setRefreshing(true) and then the listener; anything less resets. Touches are ignored until
 * setRefreshView has been called, and state changes reach the refresh view only if it implements
 * IRefreshStatus.
 */
package com.dorritro.android.dabaicar.ui.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull to refresh around one list: dragging the list down while it is at its top pulls the
 * refresh view into sight; letting go once the whole refresh view shows starts a refresh.
 */
public class RecyclerRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View refreshView;
    /**
     * Filled lazily by target() with the first child that is not the refresh view, and then kept.
     */
    private View target;
    private IDragDistanceConverter dragDistanceConverter;
    private OnRefreshListener onRefreshListener;
    /**
     * While true, both touch handlers return false at once, so no new pull can start during a
     * refresh.
     */
    private boolean refreshing;
    private boolean dragging;
    /**
     * Y of the last ACTION_DOWN, recorded by whichever handler saw it; moves are measured from
     * here.
     */
    private float downY;
    /**
     * Pixels by which the list and the refresh view are pushed down; 0 at rest.
     */
    private int offset;
    private final int touchSlop;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshView(View view, ViewGroup.LayoutParams params) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        addView(view, params);
    }

    public void setDragDistanceConverter(IDragDistanceConverter converter) {
        dragDistanceConverter = converter;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the refreshing state. Like a finished pull, true does not call the listener.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            // An offset equal to the refresh height lays the refresh view out fully in sight, just
            // above the list.
            setOffset(refreshHeight());
            status().refreshing();
        } else {
            setOffset(0);
            status().reset();
        }
    }

    /**
     * An exact layout height wins over the measured one: a height of 120 gives 120, while
     * wrap_content (negative) falls back to the measured height; with no refresh view the result
     * is 0.
     */
    private int refreshHeight() {
        return refreshView == null ? 0 : refreshView.getLayoutParams().height > 0
                ? refreshView.getLayoutParams().height : refreshView.getMeasuredHeight();
    }

    private IRefreshStatus status() {
        if (refreshView instanceof IRefreshStatus) {
            return (IRefreshStatus) refreshView;
        }
        // A do-nothing status, so callers never need a null check.
        return NO_STATUS;
    }

    private View target() {
        // Once found, the child is cached and never looked up again, even if children change
        // later; while only the refresh view exists the lookup repeats on each call.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshView) {
                    target = getChildAt(i);
                    break;
                }
            }
        }
        return target;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || refreshView == null || target() == null
                || target().canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts: with a slop of 16 and a down at 100, y 117 gives
                // 17 > 16 and starts dragging, while moving up never does.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the list and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || refreshView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down keeps the later moves coming here when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // A finger above its start point is clamped to 0. Without a converter the offset
                // follows the finger 1:1: with a refresh height of 120, a pull of 150 gives an
                // offset of 150, which is at least 120 and so reports releaseToRefresh. The status
                // is sent again on every move, not only when it changes.
                float pulled = Math.max(0, ev.getY() - downY);
                int total = refreshHeight();
                setOffset((int) (dragDistanceConverter == null ? pulled
                        : dragDistanceConverter.convertDistance(pulled, total)));
                if (offset >= total) {
                    status().releaseToRefresh();
                } else {
                    status().pullToRefresh();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Cancel always collapses the view, however far it was pulled; only an up past the
                // full height refreshes.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= refreshHeight()) {
                    // The refresh state is set before the listener runs, so the listener already
                    // sees isRefreshing() as true.
                    setRefreshing(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    setRefreshing(false);
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (target() != null) {
            // The list exactly fills the padded area.
            target().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (refreshView != null) {
            int refreshViewHeight = refreshView.getLayoutParams().height;
            // Width matches the list. A positive layout height is used exactly; any other value
            // (wrap_content, match_parent) is measured unbounded so the view takes its natural
            // height.
            refreshView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    refreshViewHeight > 0
                            ? MeasureSpec.makeMeasureSpec(refreshViewHeight, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The list's top is moved down by offset, and the refresh view's bottom edge sits on the
        // list's top. At offset 0 the refresh view lies above the padding, and at an offset equal
        // to its height it shows whole. No child other than these two is laid out.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (target() != null) {
            target().layout(left, top + offset, left + target().getMeasuredWidth(),
                    top + offset + target().getMeasuredHeight());
        }
        if (refreshView != null) {
            refreshView.layout(left, top + offset - refreshView.getMeasuredHeight(),
                    left + refreshView.getMeasuredWidth(), top + offset);
        }
    }

    private static final IRefreshStatus NO_STATUS = new IRefreshStatus() {
        @Override
        public void reset() {
        }

        @Override
        public void pullToRefresh() {
        }

        @Override
        public void releaseToRefresh() {
        }

        @Override
        public void refreshing() {
        }
    };
}
