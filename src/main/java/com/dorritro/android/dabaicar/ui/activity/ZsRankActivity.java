/*
 * Screen that inflates activity_zs_rank with the toolbar hidden; it creates no presenter
 * (createPresenter returns null) and loads nothing in initData.
 */
package com.dorritro.android.dabaicar.ui.activity;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;

public class ZsRankActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zs_rank;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }


    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }


}
