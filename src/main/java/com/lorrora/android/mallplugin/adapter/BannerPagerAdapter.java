/*
 * Supplies ad images to a ViewPager as rounded, center-cropped image views, and opens an ad's URL
 * when its page is tapped. With more than one ad it reports one extra page, and `instantiateItem`
 * maps positions back with a modulo, so a looping pager wraps from the last ad to the first. Each
 * page's view carries its ad in a tag, which `onClick` reads and hands to `clickSkip` together
 * with the strings given to `setTraceType` and `setPageFrom`. `setData` swaps the list, and
 * because `getItemPosition` returns `POSITION_NONE`, every page is rebuilt.
 */
package com.lorrora.android.mallplugin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.mallplugin.data.IInfinitePagerAdapter;
import com.lorrora.android.mallplugin.data.ITitleImageAd;
import com.lorrora.android.mallplugin.view.roundedimageview.QdRoundedImageView;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

/**
 * 首页广告栏
 */
public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener,IInfinitePagerAdapter{
    private static final String TAG = BannerPagerAdapter.class.getSimpleName();
    private List<ITitleImageAd> list;
    private Context context;
    String traceType;
    String pageFrom;
    int mPlaceHolder;
    int widthDp;
    int heightDp;


    public BannerPagerAdapter(Context context, List<ITitleImageAd> list, int placeHolder, int widthDp, int heightDp) {
        this.list = list;
        this.context = context;
        this.mPlaceHolder = placeHolder;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }


    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    @Override
    public int getCount() {
        // With 3 ads this returns 4, and page 3 shows ad 0 through the modulo in
        // `instantiateItem`; with 0 or 1 ads no extra page is added.
        return (getRealCount() <= 1) ? (getRealCount()) : (getRealCount() + 1);
    }

    @Override
    public int getRealCount() {
        return list == null ? 0 : list.size();

    }

    public ITitleImageAd getItem(int position) {
        return list == null ? null : list.get(position);
    }



    @SuppressLint("InflateParams")
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        QdRoundedImageView view = new QdRoundedImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Below API 21 the corner radius is set here from a dimension resource; on newer versions
        // this call does not set it.
        if (Build.VERSION.SDK_INT < 21) {
            view.setCornerRadius(context.getResources().getDimension(R.dimen.home_banner_cardview_radius));
        }
        // With no ads the bare view is returned before it is added to the container or given a tag
        // or listener.
        if(list == null || list.size() == 0){
            return view;
        }
        ITitleImageAd adEntity = getItem(position%list.size());
        if(adEntity != null){
            // The placeholder resource shows until the image loads; the size arguments are the
            // fixed 360 and 72, not `widthDp` and `heightDp`.
            ImageLoadHelper.loadImage(context, adEntity.getImageUrl(), view, mPlaceHolder, 360, 72);
        }
        container.addView(view);
        // The ad is stored on the view so a click can find it without knowing which pager position
        // the view holds.
        view.setTag(R.id.clickList_item_tag, adEntity);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // `POSITION_NONE` makes `notifyDataSetChanged` drop and recreate every page instead of
        // keeping stale views.
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        ITitleImageAd data = (ITitleImageAd) v.getTag(R.id.clickList_item_tag);
        // `indexOf` gives the first index of an equal ad, or -1 when the tag is null or the ad is
        // no longer in the current list.
        clickSkip(list.indexOf(data), traceType, data, pageFrom);
    }

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    /**
     * Only a non-null ad opens a URL; the annotation indexes label each parameter by position.
     */
    public void clickSkip(@TraceParamIndex(0) int position, @TraceParamIndex(1) String pageFrom, @TraceParamIndex(2) ITitleImageAd data, @TraceParamIndex(3) String fromType) {
        if (data != null) {
            UrlJumpSchemer.openUrl(context, data.getAdUrl());
        }
    }

    /**
     * Replacing the list and notifying rebuilds all pages through `getItemPosition`.
     */
    public void setData(List<ITitleImageAd> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }


}
