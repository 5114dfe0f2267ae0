/*
 * Wraps an inflated title and GoodsFlowLayout pair rather than being a View itself. Callers add
 * getView() to their hierarchy, set a title and a BaseAdapter, and receive tag selections through
 * a listener. The inner layout's listener is installed once in initView and forwards to whichever
 * listener is set later, so setOnTagSelectListener can be called before or after setAdapter.
 */
package com.dorritro.android.dabaicar.goods.view;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;

public class GoodsFloatTitleView {

    private Context context;
    private View rootView;
    private TextView titleText;
    private GoodsFlowLayout flowLayout;
    private OnTagSelectListener tagSelectListener;
    /**
     * Top margin in pixels for the title. By default it is the common_margin dimension, which
     * getDimension returns in pixels; the int cast truncates it.
     */
    private int margin;

    public GoodsFloatTitleView(Context context) {
        this.context = context;
        margin = (int) context.getResources().getDimension(R.dimen.common_margin);
        initView();
    }

    public GoodsFloatTitleView(Context context, int margin) {
        this.context = context;
        this.margin = margin;
        initView();
    }

    private void initView() {
        rootView = View.inflate(context, R.layout.goods_float_title_view, null);
        titleText = (TextView) rootView.findViewById(R.id.goodsFlowTitle);
        // The cast requires the title's layout params to be LinearLayout params. The margin only
        // applies once the params are written back.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        lp.topMargin = margin;
        titleText.setLayoutParams(lp);
        flowLayout = (GoodsFlowLayout) rootView.findViewById(R.id.goodsFlowLayout);
        flowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onTagSelect(GoodsFlowLayout parent, Object data, int position) {
                // Selections made while no listener is set are dropped without error.
                if (tagSelectListener != null) {
                    tagSelectListener.onTagSelect(parent, data, position);
                }
            }
        });
    }

    public View getView() {
        return rootView;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }


    public void setAdapter(BaseAdapter adapter) {
        flowLayout.setAdapter(adapter);
        // The checked mode is set again after every adapter assignment.
        flowLayout.setTagCheckedMode(1);
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        tagSelectListener = listener;
    }

}
