/*
 * Draws thin vertical dividers between cells of two- and three-column vlayout grids on the home
 * page. onDrawOver walks the visible positions and looks up each one's layout helper. For grid
 * helpers it converts the global position to one inside the helper's range, and draws a divider to
 * the right of any cell that is neither last in its row nor the helper's final item. Each divider
 * is a gray_f0 strip 0.5dp wide, inset 15dp from the cell's top and bottom.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorritro.android.dabaicar.R;
import com.lorrora.android.uitoolkit.util.DensityUtils;

public class HomePageItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int verticalInset;
    private int dividerWidth;

    public HomePageItemDecoration(Context context) {
        divider = new ColorDrawable(context.getResources().getColor(R.color.gray_f0));
        verticalInset = DensityUtils.dp2px(context, 15.0F);
        dividerWidth = DensityUtils.dp2px(context, 0.5f);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only VirtualLayoutManager can map a position to its LayoutHelper; under any other
        // manager nothing is drawn.
        if (parent.getLayoutManager() instanceof VirtualLayoutManager) {
            VirtualLayoutManager manager = (VirtualLayoutManager) parent.getLayoutManager();
            int firstPosition = manager.findFirstVisibleItemPosition();
            int lastPosition = manager.findLastVisibleItemPosition();
            for (int i = firstPosition; i < lastPosition; i++) {
                LayoutHelper helper = manager.findLayoutHelperByPosition(i);
                if (helper instanceof GridLayoutHelper) {
                    int spanCount = ((GridLayoutHelper) helper).getSpanCount();
                    // Grids with other column counts, such as the five-column brand grid, get no
                    // dividers.
                    if (spanCount == 2 || spanCount == 3) {
                        // Example: a helper whose range starts at 10 with three columns and seven
                        // items. Global position 14 becomes local 4, and (4+1)%3 is not 0 and 4 is
                        // not 6, so a divider is drawn. Local 5 ends its row and local 6 is the
                        // final item, so neither gets one.
                        if (!isLastInSpan(i - helper.getRange().getLower(), ((GridLayoutHelper) helper).getSpanCount(), helper.getItemCount())) {
                            View target = manager.findViewByPosition(i);
                            drawDivider(c, target);
                        }
                    }
                }
            }
        }
    }

    public void drawDivider(Canvas canvas, View target) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) target.getLayoutParams();
        // Example with a 30px inset: a view from top 100 to bottom 300 with no margins gets a
        // strip running from 130 to 270, starting at its right edge plus its right margin.
        int top = target.getTop() - layoutParams.topMargin + verticalInset;
        int bottom = target.getBottom() + layoutParams.bottomMargin - verticalInset;
        int left = target.getRight() + layoutParams.rightMargin;
        int right = target.getRight() + layoutParams.rightMargin + dividerWidth;
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    private boolean isLastInSpan(int position, int spanCount, int total) {
        // True when the cell fills the last column of its row, or when it is the final item even
        // if its row is short.
        return (position + 1) % spanCount == 0 || position == total - 1;
    }
}
