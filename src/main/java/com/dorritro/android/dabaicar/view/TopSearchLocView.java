/*
 * Compound bar that inflates R.layout.view_top_search_loc into itself, reads the user's city from
 * SharedPreUtils once at construction, and forwards taps on the right image to an optional
 * listener. The shown city changes only when updateCityName is called again, and the right image
 * stays as laid out until setRightIconImageUrl is called.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

/**
 * The bar at the top of the home and choose-car tabs: the user's city, the search box and an
 * optional icon on the right (the home page's phone button).
 */
public class TopSearchLocView extends LinearLayout {

    public interface OnRightIconClick {
        void onClick();
    }

    private TextView cityTv;
    private ImageView rightIv;
    private OnRightIconClick onRightIconClick;

    public TopSearchLocView(Context context) {
        this(context, null);
    }

    public TopSearchLocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's views directly to this
        // LinearLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_top_search_loc, this);
        cityTv = (TextView) findViewById(R.id.cityTv);
        rightIv = (ImageView) findViewById(R.id.rightIv);
        rightIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (onRightIconClick != null) {
                    onRightIconClick.onClick();
                }
            }
        });
        // The city is read once here; after the stored city changes, the owner must call
        // updateCityName.
        updateCityName();
    }

    /**
     * Shows the stored user city; none stored shows the default city text.
     */
    public void updateCityName() {
        // An empty stored name is treated the same as a missing one.
        String cityName = SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_CITY_NAME, "");
        cityTv.setText(TextUtils.isEmpty(cityName) ? getResources().getString(R.string.top_search_default_city) : cityName);
    }

    /**
     * An empty url hides the right icon.
     */
    public void setRightIconImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            rightIv.setVisibility(GONE);
        } else {
            rightIv.setVisibility(VISIBLE);
            // The image is made visible before loading, and R.drawable.icon_top_phone goes to the
            // loader together with the url.
            ImageLoadHelper.loadImage(getContext(), url, rightIv, R.drawable.icon_top_phone);
        }
    }

    public void setOnRightIconClick(OnRightIconClick onRightIconClick) {
        this.onRightIconClick = onRightIconClick;
    }
}
