// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not on Maven Central): a RecyclerView touch
// listener that reports taps on the child views a BaseViewHolder registered with
// addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    /**
     * A tap on the item outside its registered child views.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetectorCompat(rv.getContext(), new TapListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (itemView == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                return false;
            }
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(itemView);
            if (!(vh instanceof BaseViewHolder)) {
                return false;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            BaseViewHolder holder = (BaseViewHolder) vh;
            int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            if (position < 0 || position >= adapter.getData().size()) {
                return false;
            }
            for (int id : holder.getChildClickViewIds()) {
                View child = holder.getView(id);
                if (child != null && child.isShown() && isTouchIn(child, e)) {
                    onSimpleItemChildClick(adapter, child, position);
                    return true;
                }
            }
            onItemClick(adapter, itemView, position);
            return true;
        }

        private boolean isTouchIn(View child, MotionEvent e) {
            int[] rvLocation = new int[2];
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(rvLocation);
            child.getLocationOnScreen(location);
            float x = e.getX() + rvLocation[0];
            float y = e.getY() + rvLocation[1];
            return x >= location[0] && x <= location[0] + child.getWidth()
                    && y >= location[1] && y <= location[1] + child.getHeight();
        }
    }
}
