/*
 * Sets the spacing around grid or list items. Every item gets `space` pixels at the bottom. With
 * includeEdge, position 0 gets no offset at all, and the other positions split space/2 on the left
 * or right by whether the position is even or odd.
 */
package com.dorritro.android.dabaicar.ui.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    boolean includeEdge;
    private int startParity;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
        //第一个 item 不设间距，从第二个 item 开始按奇偶计算左右间距
        if (includeEdge) {
            startParity = 1;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 returns with outRect untouched, so it has no bottom gap either.
        if (includeEdge && parent.getChildLayoutPosition(view) == 0) {
            return;
        }
        //设置 bottom，includeEdge 时再按奇偶设置 left 和 right
        outRect.bottom = space;


        if (includeEdge) {
            // For example, with space 15 (so 7 after truncating 7.5), position 1 gets left 0 and
            // right 7, and position 2 gets left 7 and right 0.
            outRect.left = parent.getChildLayoutPosition(view) % 2 == startParity ? 0 : (int) (space / 2.0f);
            outRect.right = parent.getChildLayoutPosition(view) % 2 == 0 ? 0 : (int) (space / 2.0f);
        }
    }
}
