/*
 * A tab for the live slot that shows a single inflated image with no title. It always reports the
 * live type name, so BottomBar.addTab lays it out without the divider's top margin. With a
 * ListBean, the fun type, tab URL and a remotely loaded image come from that config; with none, it
 * uses fun type "2", a fixed in-app URL and a bundled drawable.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity.ListBean;
import com.dorritro.android.dabaicar.helper.BottomTabType;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

public class BottomBarSpecialTab extends BaseBottomBar {
    /**
     * Read by initView to choose the image source; null selects the bundled drawable.
     */
    private ListBean tabConfig;

    public BottomBarSpecialTab(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The fields are set before initView because initView reads tabConfig.
     */
    public BottomBarSpecialTab(@NonNull Context context, ListBean listBean) {
        super(context);
        this.tabConfig = listBean;
        if (listBean != null) {
            funType = listBean.getFunType();
            tabUrl = listBean.getTabUrl();
        } else {
            funType = "2";
            tabUrl = "dabaicar://live_main";
        }
        initView();
    }

    private void initView() {
        // Assigned whatever the config says, so BottomBar treats every instance as a live tab.
        typeName = BottomTabType.LIVE.getName();

        setBackgroundColor(getResources().getColor(R.color.bg_transparent));
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // The image container fills the whole tab.
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View liveView = View.inflate(getContext(), R.layout.layout_tab_live_image, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps the inflated image centred horizontally inside the container.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ImageView imageView = ((ImageView) liveView.findViewById(R.id.image));
        if (tabConfig != null) {
            ImageLoadHelper.loadImage(getContext(), tabConfig.getTabNormalImageURL(), imageView);
        } else {
            imageView.setImageResource(R.drawable.icn_tab_live);
        }
        relativeLayout.addView(liveView, layoutParams);
        addView(relativeLayout);
    }

}
