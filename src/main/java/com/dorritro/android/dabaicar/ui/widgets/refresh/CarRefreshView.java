/*
 * Builds its icon and text in code and changes only the text line as the refresh state moves
 * through IRefreshStatus's calls.
 */
package com.dorritro.android.dabaicar.ui.widgets.refresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;

/**
 * The pull-to-refresh header of the tab lists: a car icon and a line telling what a release does.
 */
public class CarRefreshView extends LinearLayout implements IRefreshStatus {

    private final TextView textView;

    public CarRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_refresh_car);
        addView(imageView);
        textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.refresh_text));
        // setTextSize without a unit reads the value as sp.
        textView.setTextSize(12);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.refresh_text_padding), 0, 0, 0);
        addView(textView);
        // Called once so the prompt text is there before the first pull.
        reset();
    }

    @Override
    public void reset() {
        textView.setText(R.string.refresh_pull);
    }

    @Override
    public void pullToRefresh() {
        // Same text as reset, so the idle and pulling states look alike.
        textView.setText(R.string.refresh_pull);
    }

    @Override
    public void releaseToRefresh() {
        textView.setText(R.string.refresh_release);
    }

    @Override
    public void refreshing() {
        textView.setText(R.string.refresh_refreshing);
    }

    /**
     * Returns whatever the last state call set, such as the refreshing text.
     */
    public CharSequence getStatusText() {
        return textView.getText();
    }
}
