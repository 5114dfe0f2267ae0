/*
 * Footer view for the adapter's load-more row. It uses its own layout and view ids and sets the
 * visibility of the loading, failure and end views for each status the base LoadMoreView reports.
 * The loading view may hold a Lottie animation that is started or stopped with it, and the end
 * view can show custom text.
 */
package com.dorritro.android.dabaicar.ui.recycler;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dorritro.android.dabaicar.R;

public class CustomLoadMoreView extends LoadMoreView {

    /**
     * Null until set; while empty, the end view keeps the text from its layout.
     */
    private String emptyText;

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The base class renders first, then the switch below sets the visibility of all three
        // views for the current status.
        super.convert(holder);
        switch (getLoadMoreStatus()){
            // Status 1 hides all three views, and statuses 2, 3 and 4 show only the loading,
            // failure and end view, one each; any other status keeps what the base class set.
            case 1:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case 2:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case 3:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case 4:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                // Applied on every render in the end state, overriding the layout's text only when
                // a custom one was given.
                if(!TextUtils.isEmpty(emptyText)) {
                    holder.setText(getLoadEndViewId(), emptyText);
                }
                break;
            default:
                break;
        }
    }

    private void setLoadingVisible(BaseViewHolder holder, boolean visible){
        View view = holder.getView(getLoadingViewId());
        // When the loading container is a ConstraintLayout whose first child is a Lottie view,
        // that child loops its animation while shown and has it cancelled and is hidden otherwise.
        if (view instanceof ConstraintLayout) {
            View loadingView = ((ConstraintLayout) view).getChildAt(0);
            if (loadingView instanceof LottieAnimationView && visible) {
                loadingView.setVisibility(View.VISIBLE);
                ((LottieAnimationView) loadingView).loop(true);
                ((LottieAnimationView) loadingView).playAnimation();
            } else if (loadingView instanceof LottieAnimationView) {
                loadingView.clearAnimation();
                ((LottieAnimationView) loadingView).cancelAnimation();
                loadingView.setVisibility(View.GONE);
            }
        }
        // The container's own visibility is set in every case, whatever its type.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setLoadFailVisible(BaseViewHolder holder, boolean visible){
        holder.setVisible(getLoadFailViewId(), visible);
    }

    private void setLoadEndVisible(BaseViewHolder holder, boolean visible){
        int loadEndViewId = getLoadEndViewId();
        // An id of 0 means there is no end view, so nothing is toggled.
        if(loadEndViewId != 0){
            holder.setVisible(loadEndViewId, visible);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.quick_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.cl_loading_more;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
