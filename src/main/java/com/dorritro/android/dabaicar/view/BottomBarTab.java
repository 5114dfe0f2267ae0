/*
 * A standard bottom tab: an icon stacked over a small title, centred in the tab. Icons come from
 * explicit resource ids, from remote normal/selected image URLs, or from bundled icons chosen by
 * tab type. setSelected then switches both the icon state and the title colour. Only the
 * resource-id and ListBean constructors build the child views; they set typeName, funType and
 * tabUrl first, because initViews calls bindData, which reads them.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity.ListBean;

public class BottomBarTab extends BaseBottomBar {

    /**
     * Holds both the normal and the selected image; the view's selected flag picks which one is
     * shown.
     */
    private BigIconImage iconView;
    /**
     * 0 means no resource was given; bindData uses the pair only when both ids are non-zero.
     */
    private @DrawableRes int selectedDrawableRes = 0;
    private @DrawableRes int normalDrawableRes = 0;
    public ListBean config;
    private Context context;

    public BottomBarTab(Context context) {
        super(context);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBarTab(Context context, @DrawableRes int normalIconResId, @DrawableRes int selectedIconResId, CharSequence title, String tabType) {
        super(context);
        this.selectedDrawableRes = selectedIconResId;
        this.normalDrawableRes = normalIconResId;
        this.typeName = tabType;
        initViews(context, title, null);
    }

    public BottomBarTab(Context context, ListBean listBean) {
        super(context);
        this.config = listBean;
        if (listBean != null) {
            typeName = listBean.getTabType();
            funType = listBean.getFunType();
            tabUrl = listBean.getTabUrl();
        } else {
            // Without a config only funType is set, and typeName is not assigned here.
            funType = "1";

        }
        initViews(context, listBean != null ? listBean.getTabTitle() : null, listBean);
    }

    /**
     * Maps a tab type to its bundled unselected icon. "home_page" and "user_center" have their own
     * icons; "choose_car", "web", null and any other type keep the car icon.
     */
    int getNormalIconRes(String tabType) {
        int resId = R.drawable.icon_car_tab_normal;
        if (TextUtils.equals(tabType, "home_page")) {
            resId = R.drawable.icon_home_tab_normal;
        } else if (TextUtils.equals(tabType, "choose_car")) {

        } else if (TextUtils.equals(tabType, "web")) {

        } else if (TextUtils.equals(tabType, "user_center")) {
            resId = R.drawable.icon_personal_tab_normal;
        }
        return resId;
    }

    /**
     * Same mapping as getNormalIconRes, for the highlighted icons.
     */
    int getSelectedIconRes(String tabType) {
        int resId = R.drawable.icon_car_tab_hl;
        if (TextUtils.equals(tabType, "home_page")) {
            resId = R.drawable.icon_home_tab_hl;
        } else if (TextUtils.equals(tabType, "choose_car")) {

        } else if (TextUtils.equals(tabType, "web")) {

        } else if (TextUtils.equals(tabType, "user_center")) {
            resId = R.drawable.icon_personal_tab_hl;
        }
        return resId;
    }

    /**
     * Chooses the icon source in this order: both explicit resource ids; else, with no config,
     * bundled icons by typeName; else, if both image URLs are empty, bundled icons by the config's
     * tab type; otherwise both URLs are loaded at 22dp, each passed with the matching bundled icon
     * id. A config with only one URL set still takes the loading path.
     */
    public void bindData(ListBean listBean)   {
        if (selectedDrawableRes != 0 && normalDrawableRes != 0) {
            iconView.setNormalDrawable(normalDrawableRes);
            iconView.setSelectedDrawable(selectedDrawableRes);
        } else {
            if (listBean == null) {
                iconView.setSelectedDrawable(getSelectedIconRes(typeName));
                iconView.setNormalDrawable(getNormalIconRes(typeName));
            } else if (TextUtils.isEmpty(listBean.getTabNormalImageURL()) && TextUtils.isEmpty(listBean.getTabSelectedImageURL())) {
                iconView.setSelectedDrawable(getSelectedIconRes(listBean.getTabType()));
                iconView.setNormalDrawable(getNormalIconRes(listBean.getTabType()));
            } else {
                int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
                // -state_selected puts this image in the not-selected state and state_selected
                // puts the next one in the selected state, as in Android state lists.
                DrawableCreateHelper.loadBigIcon(getContext(), listBean.getTabNormalImageURL(), getNormalIconRes(listBean.getTabType()), -android.R.attr.state_selected, iconView, imageSize, imageSize);
                DrawableCreateHelper.loadBigIcon(getContext(), listBean.getTabSelectedImageURL(), getSelectedIconRes(listBean.getTabType()), android.R.attr.state_selected, iconView, imageSize, imageSize);
            }

        }
    }

    private void initViews(Context context, CharSequence title, ListBean listBean) {
        this.context = context;
        // Reads the theme's borderless selectable background; the typed array is recycled right
        // after use.
        int[] attrs = new int[]{R.attr.selectableItemBackgroundBorderless};
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        setBackgroundDrawable(typedArray.getDrawable(0));
        typedArray.recycle();

        setBackgroundColor(getResources().getColor(R.color.bg_transparent));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);

        iconView = new BigIconImage(context);
        // 22dp in pixels, the same size bindData uses for loaded images.
        int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
        // Icons are bound before the icon view gets its layout params and is added to the layout.
        bindData(listBean);
        iconView.setLayoutParams(lp);
        linearLayout.addView(iconView);

        tvTitle = new TextView(context);
        tvTitle.setText(title);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A 2dp gap between the icon and the title.
        tp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // 10sp, because setTextSize(float) uses scaled pixels.
        tvTitle.setTextSize(10);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.tab_text_color));
        tvTitle.setLayoutParams(tp);
        linearLayout.addView(tvTitle);

        addView(linearLayout);
    }

    @Override
    public void setSelected(boolean selected) {
        // The icon state and title colour follow the tab's selected flag, for example when
        // BottomBar calls setSelected(true) after a click; the colour is resolved with the context
        // saved in initViews.
        super.setSelected(selected);
        if (selected) {
            iconView.setSelected(selected);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.tab_txt_pressed));
        } else {
            iconView.setSelected(selected);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.tab_txt_normal));
        }
    }
}
