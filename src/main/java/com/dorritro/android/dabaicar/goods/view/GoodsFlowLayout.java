/*
 * Rebuilds every tag view from the adapter whenever the adapter is set or reports a change through
 * the registered DataSetObserver. Each tag gets a click handler. In single mode the handler marks
 * its own index selected and clears the rest, then reports the adapter item at that position.
 */
package com.dorritro.android.dabaicar.goods.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.dorritro.android.dabaicar.ui.widgets.flowlayout.FlowLayout;

/**
 * Wrapping rows of tags taken from a list adapter. A tap reports the tag's item; in checked mode 1
 * only the tapped tag is marked selected.
 */
public class GoodsFlowLayout extends FlowLayout {
    public static final int CHECKED_MODE_NONE = 0;
    public static final int CHECKED_MODE_SINGLE = 1;

    private BaseAdapter adapter;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Read at tap time, so a change takes effect on the next tap without a rebuild. The listener
     * may likewise be set after the adapter.
     */
    private int tagCheckedMode = CHECKED_MODE_NONE;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshTags();
        }
    };

    public GoodsFlowLayout(Context context) {
        super(context);
    }

    public GoodsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setTagCheckedMode(int mode) {
        tagCheckedMode = mode;
    }

    public void setAdapter(BaseAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this
        // layout. Setting null clears all tags.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refreshTags();
    }

    private void refreshTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView makes the adapter build a fresh view each time, so a rebuild
            // drops any selected state.
            View tagView = adapter.getView(i, null, this);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagCheckedMode == CHECKED_MODE_SINGLE) {
                        for (int j = 0; j < getChildCount(); j++) {
                            // Child indices equal adapter positions because refreshTags removes
                            // all views and then adds them in order. With three tags, tapping
                            // position 1 sets children 0, 1 and 2 to false, true and false, and a
                            // second tap keeps it selected.
                            getChildAt(j).setSelected(j == position);
                        }
                    }
                    if (onTagSelectListener != null) {
                        onTagSelectListener.onTagSelect(GoodsFlowLayout.this, adapter.getItem(position), position);
                    }
                }
            });
            addView(tagView);
        }
    }
}
