/*
 * Opens the store map screen and forwards each activity lifecycle step, saved state included, to
 * CarShopMapView.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.view.CarShopMapView;

/**
 * The store on a map (CarShopMapView), with the device location. The map view follows the
 * activity's lifecycle.
 */
public class CarShopMapActivity extends BaseActivity {
    private CarShopMapView mapView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarShopMapActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_shop_map;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate has built the toolbar, so the title lands there;
        // setTitleText does nothing when no toolbar exists.
        setTitleText("门店地图");
        mapView = (CarShopMapView) findViewById(R.id.map_view);
        // The saved bundle is passed on so the map can restore what onSaveInstanceState stored in
        // it.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base class dismisses its dialog and releases the
        // bindings.
        mapView.onDestroy();
        super.onDestroy();
    }
}
