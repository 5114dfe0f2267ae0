/*
 * Shows the confirmation screen after a reservation. start opens it with no extras, and initData
 * sets the title and makes submitBtn close the screen. The screen has no presenter, since
 * createPresenter returns null.
 */
package com.dorritro.android.dabaicar.goods.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;

public class ReserveCarSuccessActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReserveCarSuccessActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_car_success;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @BindView(R.id.submitBtn)
    TextView submitBtn;

    @Override
    protected void initData() {
        super.initData();
        setTitleText("预约成功");
        // The button only finishes this activity; it starts no other screen and sends no result.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
