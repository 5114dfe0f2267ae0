/*
 * Wraps the home page banner carousel as a single row. Binding wires a ViewPager to a fresh
 * HomeBannerPagerAdapter built from all banner entries and links a BannerIndicatorLayout to it. A
 * page-change listener keeps the indicator in step. Together with the pager adapter's extra
 * trailing page, it also makes the carousel wrap from last to first. Placeholder and banner size
 * come from overridable hooks.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.lorrora.android.mallplugin.data.ITitleImageAd;
import com.lorrora.android.mallplugin.view.BannerIndicatorLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends SingleDelegateAdapter<IconLinkEntity, BaseViewHolder> {
    /**
     * The ViewPager keeps up to 20 pages on each side of the current page attached instead of
     * destroying them.
     */
    private static final int offscreenPageLimit = 20;
    ViewPager viewPager;
    BannerIndicatorLayout indicatorLayout;

    public HomeBannerAdapter(Context context, List<IconLinkEntity> list) {
        super(context, new LinearLayoutHelper(), R.layout.item_home_page_topic_banner, list);

        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, IconLinkEntity entity) {

        viewPager = (ViewPager) holder.getView(R.id.viewPager);
        viewPager.setOffscreenPageLimit(offscreenPageLimit);
        indicatorLayout = (BannerIndicatorLayout) holder.getView(R.id.bannerIndicatorLayout);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorLayout != null) {
                    indicatorLayout.notifyPageChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:// 闲置状态。没有在滑动。
                        // With two or more banners, HomeBannerPagerAdapter counts one page past
                        // the real ones, and that page shows the first banner again. Once
                        // scrolling settles on it (for example page 3 with 3 banners), the pager
                        // jumps without animation to page 0, which looks identical, so swiping on
                        // appears endless.
                        if (viewPager.getAdapter() instanceof HomeBannerPagerAdapter) {
                            int currentItem = viewPager.getCurrentItem();
                            int realCount = ((HomeBannerPagerAdapter) viewPager.getAdapter()).getRealCount();
                            if (realCount > 1) {
                                if (currentItem == realCount) {
                                    viewPager.setCurrentItem(0, false);
                                }
                            }
                        }
                        break;
                }
            }
        });

        List<ITitleImageAd> banners = new ArrayList<>();
        // IconLinkEntity items are copied into a List<ITitleImageAd> because the pager adapter
        // takes that type.
        banners.addAll(data);


        HomeBannerPagerAdapter adapter = new HomeBannerPagerAdapter(
                context,
                banners,
                getPlaceholderRes(),
                getBannerWidth(),
                getBannerHeight());

        viewPager.setAdapter(adapter);
        indicatorLayout.setViewPager(viewPager);
    }

    protected int getPlaceholderRes() {
        return R.drawable.placeholder_banner;
    }

    /**
     * Width and height passed to the pager adapter; subclasses can override these and
     * getPlaceholderRes.
     */
    protected int getBannerWidth() {
        return 375;
    }

    protected int getBannerHeight() {
        return 120;
    }

}
