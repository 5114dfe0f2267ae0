/*
 * Supplies the pages of a ViewPager image banner, one page per URL in imageUrls. Each page is a
 * FrameLayout holding a centre-cropped image that ImageLoadHelper loads from its URL, and page 0
 * can also carry an overlay image. getCount and the IInfinitePagerAdapter getRealCount both give
 * the list size. Because getItemPosition returns POSITION_NONE, a data-set change after
 * setImageUrls rebuilds every page. The overlay settings are read only when a page is
 * instantiated, so they take effect on pages built after they are set.
 */
package com.dorritro.android.dabaicar.goods.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorritro.android.dabaicar.ui.adapter.IInfinitePagerAdapter;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;
import com.lorrora.imageloadhelper.image.ImageParam;

import java.util.List;

public class GoodsDetailBannerAdapter extends PagerAdapter implements IInfinitePagerAdapter {
    private Context context;
    private List<String> imageUrls;
    /**
     * Off by default; overlayUrl is loaded only while this is true.
     */
    private boolean overlayEnabled = false;
    private String overlayUrl;

    public GoodsDetailBannerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public void setOverlayEnabled(boolean overlayEnabled) {
        this.overlayEnabled = overlayEnabled;
    }

    public void setOverlayUrl(String overlayUrl) {
        this.overlayUrl = overlayUrl;
    }

    /**
     * Swaps the list without notifying the pager; the caller has to trigger the data-set change
     * itself.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout frameLayout = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (imageUrls != null && imageUrls.size() != 0) {
            // The modulo keeps the index inside the list for any position, for example position 7
            // with 3 URLs reads index 1; with the count equal to the size it reads the same index
            // as the position.
            String imageUrl = imageUrls.get(position % imageUrls.size());
            ImageParam param = new ImageParam();
            param.setUrl(imageUrl);
            ImageLoadHelper.displayImage(context, imageView, param);

            frameLayout.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Only the first page gets the overlay, inset 15dp from the left and 20dp from the
            // top, 152dp wide, and added after the main image so it is drawn on top.
            if (overlayEnabled && position == 0) {
                ImageView overlay = new ImageView(context);
                overlay.setPadding(Utils.dpToPx(15.0F), Utils.dpToPx(20.0F), 0, 0);
                ImageLoadHelper.loadImage(context, overlayUrl, overlay);
                frameLayout.addView(overlay, Utils.dpToPx(152.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            container.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return frameLayout;
        } else {
            return imageView;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the FrameLayout that instantiateItem added to the container, so removing
        // it takes the image and any overlay with it.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no page keeps its place, so notifyDataSetChanged destroys and
        // re-creates every page instead of leaving stale images.
        return POSITION_NONE;
    }

    @Override
    public int getRealCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }
}
