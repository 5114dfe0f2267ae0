/*
 * A row-style LinearLayout that inflates a title and time pair into itself and binds both text
 * views on construction. bindData fills them from a GroupSaleEntity's slide title and subtitle.
 * setSelected passes the selection on to both labels so their styling follows the row. Every
 * constructor runs initView, so the fields are set before bindData can run.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.GroupSaleEntity;

public class IndicatorTvView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_time)
    TextView tvTime;

    public IndicatorTvView(Context context) {
        super(context);
        initView(context);
    }

    public IndicatorTvView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndicatorTvView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context){
        // Inflating with this as root attaches the children directly, and the binding below must
        // follow because it searches those children by id.
        inflate(context, R.layout.item_indicator_tv, this);
        ButterKnife.bind(this);
    }

    public void bindData(GroupSaleEntity data){
        tvTitle.setText(data.getSlide_title());
        tvTime.setText(data.getSlide_sub_title());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Children do not pick up selection from their parent here, so each label is set
        // explicitly.
        tvTime.setSelected(selected);
        tvTitle.setSelected(selected);
    }
}
