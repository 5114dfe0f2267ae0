/*
 * Supplies banner pages for a ViewPager, one CENTER_CROP ImageView per page. When there are at
 * least two ads it adds one extra page after the real ones so a caller can wrap round. Each page
 * carries its ad as a view tag; a tap reads it back, and clickSkip opens its link through
 * UrlJumpSchemer, then reports index and ad to DabaicarGenTraceAspect. Replacing the list through
 * setAds redraws every page.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.mallplugin.data.IInfinitePagerAdapter;
import com.lorrora.android.mallplugin.data.ITitleImageAd;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HomeBannerPagerAdapter extends PagerAdapter implements View.OnClickListener, IInfinitePagerAdapter {
    private static final String TAG = "BannerPagerAdapter";
    private static JoinPoint.StaticPart clickSkipJoinPoint = null;
    private List<ITitleImageAd> ads;
    private Context context;
    int placeholderRes;
    int imageWidth;
    int imageHeight;
    String sourceTag;
    String sourceName;

    static {
        initJoinPoints();
    }

    // Describes clickSkip for the trace aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("HomeBannerPagerAdapter.java", HomeBannerPagerAdapter.class);
        clickSkipJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickSkip",
                        "com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBannerPagerAdapter",
                        "int:com.lorrora.android.mallplugin.data.ITitleImageAd", "index:titleImageAd", "", "void"),
                116);
    }


    public HomeBannerPagerAdapter(Context context, List<ITitleImageAd> ads, int resId, int width, int height) {
        this.ads = ads;
        this.context = context;
        placeholderRes = resId;
        imageWidth = width;
        imageHeight = height;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public int getCount() {
        // Zero or one ad gives that many pages; with n of 2 or more the count is n + 1, so 3 ads
        // yield pages 0 to 3.
        return getRealCount() <= 1 ? getRealCount() : getRealCount() + 1;
    }

    @Override
    public int getRealCount() {
        return ads == null ? 0 : ads.size();
    }

    public ITitleImageAd getAd(int position) {
        // Throws for an index outside the list; createPageView keeps the index in range with a
        // modulo.
        return ads == null ? null : ads.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = createPageView(container, position);
        return pageView;
    }

    @SuppressLint("InflateParams")
    public View createPageView(ViewGroup container, int position) {
        View view = null;
        ImageView ivAd = new ImageView(context);
        ivAd.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view = ivAd;

        if (ads != null && ads.size() != 0) {
            // The page index modulo the ad count picks the ad, so the trailing extra page (index
            // n) shows ad 0: with 3 ads, page 3 maps to 3 % 3 = 0.
            ITitleImageAd ad = getAd(position % ads.size());
            if (ad != null) {
                ImageLoadHelper.loadImage(context, ad.getImageUrl(), ivAd, placeholderRes, 375, 120);
            }

            container.addView(view);
            // The ad is kept on the view under clickList_item_tag for onClick to read back.
            view.setTag(R.id.clickList_item_tag, ad);
            view.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return object == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page after
        // notifyDataSetChanged, which lets setAds show the new ads.
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        ITitleImageAd ad = (ITitleImageAd) v.getTag(R.id.clickList_item_tag);
        // indexOf returns the first match, so the extra trailing page, which carries ad 0, also
        // reports index 0. An ad not in the list gives -1.
        clickSkip(ads.indexOf(ad), ad);
    }

    public void setSourceTag(String source) {
        sourceTag = source;
    }

    public void clickSkip(@TraceParamIndex(0) int i, @TraceParamIndex(1) ITitleImageAd ad) {
        JoinPoint point = Factory.makeJP(clickSkipJoinPoint, this, this, Conversions.intObject(i), ad);
        // The finally block sends the trace even when opening the link throws; a null ad skips the
        // jump but is still traced.
        try {
            if (ad != null) {
                UrlJumpSchemer.openUrl(context, ad.getAdUrl());
            }
        } finally {
            DabaicarGenTraceAspect.getInstance().afterHomeBannerPagerAdapterClickSkip(point);
        }
    }

    public void setAds(List<ITitleImageAd> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }
}
