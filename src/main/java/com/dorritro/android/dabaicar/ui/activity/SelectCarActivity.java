/*
 * Hosts a TabSelectCarFragment in the activity's frame layout and runs without a presenter.
 * Activity results delivered to this activity are passed on to that fragment, so a picker started
 * through this activity still reports back to the fragment.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment;

public class SelectCarActivity extends BaseActivity {
    TabSelectCarFragment tabFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectCarActivity.class));
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    protected boolean isPresenterEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        tabFragment = new TabSelectCarFragment();
        getSupportFragmentManager().beginTransaction()
           .replace(R.id.framelayout, tabFragment)
           .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment exists only after initData has run, so a result arriving earlier is not
        // forwarded.
        if (tabFragment != null) {
            tabFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car;
    }
}
