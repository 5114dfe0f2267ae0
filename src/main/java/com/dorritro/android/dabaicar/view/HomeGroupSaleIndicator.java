/*
 * Tab strip for a ViewPager of group-sale items: one weighted label per entity in a horizontal
 * container, plus an angle image that slides under the selected label. setSaleItems rebuilds the
 * labels and, after layout, marks the first one selected. Clicking a label moves the pager, and
 * the pager's onPageSelected callback moves the angle and the selection. setViewPager must be
 * called for either direction to work.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.GroupSaleEntity;

import java.util.List;

public class HomeGroupSaleIndicator extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private Context context;
    private ViewPager viewPager;

    /**
     * Filled by ButterKnife.bind in initView through HomeGroupSaleIndicator_ViewBinding.
     */
    @BindView(R.id.iv_angle) ImageView angleView;
    @BindView(R.id.ll_indicator_container) LinearLayout indicatorContainer;

    public HomeGroupSaleIndicator(Context context) {
        super(context);
        initView(context);
    }

    public HomeGroupSaleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeGroupSaleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_home_group_sale_indicator, this);
        ButterKnife.bind(this);
    }

    /**
     * Replaces all labels. items must not be null; an empty list leaves the container empty, and
     * the posted runnable then only loops over no children.
     */
    public void setSaleItems(List<GroupSaleEntity> items) {
        if (indicatorContainer.getChildCount() != 0) {
            indicatorContainer.removeAllViews();
        }

        for (GroupSaleEntity itemEntity : items) {
            IndicatorTvView tv = new IndicatorTvView(context);
            tv.bindData(itemEntity);
            // Width 0 with weight 1 splits the container's width equally among the labels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            indicatorContainer.addView(tv);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // Uses the child's index at click time, so a label with no matching page,
                        // when there are more items than pages, is ignored.
                        int pagerSize = viewPager.getAdapter().getCount();
                        if (indicatorContainer.indexOfChild(v) < pagerSize) {
                            viewPager.setCurrentItem(indicatorContainer.indexOfChild(v));
                        }
                    }
                }
            });
            tv.setLayoutParams(lp);
        }

        // Posted so it runs after the new children are laid out; before that, their getLeft and
        // getRight are still 0.
        indicatorContainer.post(new Runnable() {
            @Override
            public void run() {
                if (indicatorContainer.getChildCount() > 0) {
                    View firstChild = indicatorContainer.getChildAt(0);
                    int left = firstChild.getLeft();
                    int right = firstChild.getRight();
                    int angleWidth = angleView.getMeasuredWidth();
                    // Example: a first child spanning 0 to 200 px and an angle 20 px wide give a
                    // centre of 100 and a translationX of 90. This centres the angle under the
                    // label over 600 ms.
                    int center = (right - left) / 2 + left;
                    angleView.animate().translationX(center - angleWidth / 2)
                            .setDuration(600)
                            .start();
                }
                for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                    View child = indicatorContainer.getChildAt(i);
                    child.setSelected(i == 0);
                }
            }
        });
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A position past the last label skips the slide but still clears every label's selection.
        if (indicatorContainer.getChildCount() > position) {
            View firstChild = indicatorContainer.getChildAt(position);
            int left = firstChild.getLeft();
            int right = firstChild.getRight();
            int angleWidth = angleView.getMeasuredWidth();
            int center = (right - left) / 2 + left;
            angleView.animate().translationX(center - angleWidth / 2)
                    .setDuration(600)
                    .start();
        }
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            View child = indicatorContainer.getChildAt(i);
            child.setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
