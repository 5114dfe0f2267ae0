/*
 * Shows one of several placeholder states over a page: empty, error, loading, or a message with a
 * retry button, all inside the layout inflated from view_net_tip. Each show method makes this view
 * visible and then toggles its icon, title, content, retry button, loading and empty sections, so
 * the last call decides what is on screen. Default titles and images live in fields that showEmpty
 * and showError read at call time, so their setters must run before those calls. The retry button
 * forwards to the ClickTry callback after switching to loading, unless a caller-supplied listener
 * has replaced that handler.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.uitoolkit.util.DensityUtils;

public class NetworkTipView extends LinearLayout {

    /**
     * Callback for the default retry handler; while it is null, tapping retry does nothing, not
     * even the switch to loading.
     */
    private ClickTry clickTry;
    private View loadingView;
    private TextView retryButton;
    private View emptyView;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private View containerView;

    /**
     * Texts and images read by showEmpty and showError each time they run; the empty and error
     * images start as the same drawable.
     */
    private String defaultErrorTitle = "发生错误";
    private String defaultSecondTitle = "我的天呐,到底发生了什么...";
    private String defaultEmptyTitle = "啊哦,当前页面没有任何内容~";
    private int defaultErrorImageId = R.drawable.icon_empty_default;
    private int defaultEmptyImageId = R.drawable.icon_empty_default;

    public interface ClickTry {
        void onClickTry();
    }

    public NetworkTipView(Context context) {
        super(context);
        initViews(context);
    }

    public NetworkTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups below search the inflated children.
        View view = inflater.inflate(R.layout.view_net_tip, this);
        containerView = view.findViewById(R.id.container_view);
        iconView = view.findViewById(R.id.imageView);
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        retryButton = view.findViewById(R.id.view_retry);
        loadingView = findViewById(R.id.recycler_loading_image);
        emptyView = findViewById(R.id.recycler_empty);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickTry != null) {
                    // Switching to loading before invoking the callback lets the callback move to
                    // another state without being overwritten afterwards.
                    showLoading();
                    clickTry.onClickTry();
                }
            }
        });
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
        emptyView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        iconView.setImageResource(defaultEmptyImageId);
        titleView.setText(defaultEmptyTitle);
    }

    /**
     * A null or empty retryStr keeps whatever label the button had before, and a null listener
     * keeps the previous click handler, which may be the default ClickTry one or one passed in an
     * earlier call. The title is hidden here, so only the icon, content and button show.
     */
    public void showContentWithRetry(String content, String retryStr, OnClickListener listener) {
        setVisibility(VISIBLE);
        emptyView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);

        contentView.setVisibility(VISIBLE);
        contentView.setText(content);

        retryButton.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(retryStr)) {
            retryButton.setText(retryStr);
        }
        if (listener != null) {
            retryButton.setOnClickListener(listener);
        }

        iconView.setVisibility(VISIBLE);
        titleView.setVisibility(GONE);
        iconView.setImageResource(defaultEmptyImageId);
        titleView.setText(defaultEmptyTitle);
    }

    /**
     * Same as showContentWithRetry, but also shows the caller's title above the content.
     */
    public void showTitleContentRetry(String title, String content, String retryStr, OnClickListener listener) {
        setVisibility(VISIBLE);
        emptyView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);

        contentView.setVisibility(VISIBLE);
        contentView.setText(content);

        retryButton.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(retryStr)) {
            retryButton.setText(retryStr);
        }
        if (listener != null) {
            retryButton.setOnClickListener(listener);
        }

        iconView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        iconView.setImageResource(defaultEmptyImageId);
        titleView.setText(title);
    }

    /**
     * Shows the icon, the caller's title and the retry button with the content line hidden; label
     * and listener follow the same keep-if-null rule.
     */
    public void showTitleWithRetry(String title, String retryStr, OnClickListener listener) {
        setVisibility(VISIBLE);
        emptyView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);

        contentView.setVisibility(GONE);

        retryButton.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(retryStr)) {
            retryButton.setText(retryStr);
        }
        if (listener != null) {
            retryButton.setOnClickListener(listener);
        }

        iconView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        iconView.setImageResource(defaultEmptyImageId);
        titleView.setText(title);
    }

    public void showError() {
        setVisibility(VISIBLE);
        emptyView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);

        contentView.setVisibility(VISIBLE);

        retryButton.setVisibility(VISIBLE);
        // Reinstalls the ClickTry handler, replacing any listener passed to the showContent or
        // showTitle methods.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickTry != null) {
                    showLoading();
                    clickTry.onClickTry();
                }
            }
        });

        iconView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);

        iconView.setImageResource(defaultErrorImageId);
        titleView.setText(defaultErrorTitle);
        contentView.setText(defaultSecondTitle);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        // Only the empty and loading sections change; the other children keep their last
        // visibility.
        emptyView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public void showLoadingQuietly() {
        setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the empty section's space in the layout; each change is
        // made only when the current visibility differs.
        if (emptyView.getVisibility() == VISIBLE) {
            emptyView.setVisibility(INVISIBLE);
        }
        if (loadingView.getVisibility() != VISIBLE) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setClickTry(ClickTry clickTry) {
        this.clickTry = clickTry;
    }

    public void setMarginTop(int marginTop) {
        // The empty section's layout params must be RelativeLayout.LayoutParams or this cast
        // throws; marginTop is taken in dp and converted to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(getContext(), marginTop);
        emptyView.setLayoutParams(layoutParams);
    }

    /**
     * 设置空页面默认图片id
     *
     * @param imageId 图片res id
     */
    public void setDefaultEmptyImageId(int imageId) {
        // Takes effect on the next showEmpty or show-with-retry call; the image already on screen
        // is not changed.
        this.defaultEmptyImageId = imageId;
    }

    public void setDefaultErrorImageId(int imageId) {
        this.defaultErrorImageId = imageId;
    }

    public void setDefaultEmptyTitleContent(String content) {
        this.defaultEmptyTitle = content;
    }

    public void setDefaultErrorTitleContent(String content) {
        this.defaultErrorTitle = content;
    }

    public void setDefaultSecondTitleContent(String content) {
        this.defaultSecondTitle = content;
    }

    public void setContainerViewClickable(boolean clickable) {
        // Guards against a layout without container_view, where the lookup returned null.
        if (containerView != null) {
            containerView.setClickable(clickable);
        }
    }

}
