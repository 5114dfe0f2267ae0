/*
 * A 2D AMap view that opens at zoom 18 on a fixed default coordinate and shows the user's position
 * with a custom icon. The view is its own location source: when my-location is enabled, the map
 * calls activate, which creates and starts a high-accuracy location client feeding
 * onLocationChanged; deactivate stops and releases that client. One second after each successful
 * fix, a draggable shop marker is added at the default coordinate and its info window opened. The
 * view also supplies the info-window layouts for every marker on the map.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.dorritro.android.dabaicar.R;

public class CarShopMapView extends MapView implements AMapLocationListener,
        AMap.InfoWindowAdapter,
        LocationSource {
    /**
     * The superclass's map, fetched once in initMap.
     */
    private AMap aMap;
    /**
     * The callback the map passes to activate; it is null while inactive, which makes
     * onLocationChanged ignore fixes.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * The starting camera target and the place where shop markers go; nothing here changes it.
     */
    private LatLng defaultLocation = new LatLng(40.009333, 116.400560);
    private Marker marker;
    private MarkerOptions markerOptions;

    public CarShopMapView(Context context) {
        super(context);
        initMap();
    }

    public CarShopMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initMap();
    }

    public CarShopMapView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        initMap();
    }

    // Content view of the marker's info window
    @Override
    public View getInfoContents(Marker marker) {
        // A new view is inflated on every call, and the marker argument is not read.
        View infoContent = LayoutInflater.from(getContext()).inflate(
                R.layout.custom_info_contents, null);
        return infoContent;
    }

    // Frame view of the marker's info window
    @Override
    public View getInfoWindow(Marker marker) {
        // The same pattern: a new frame view per call, independent of the marker.
        View infoWindow = LayoutInflater.from(getContext()).inflate(
                R.layout.custom_info_window, null);
        return infoWindow;
    }

    private void initMap() {
        // The guard keeps map setup to a single run per instance.
        if (aMap == null) {
            aMap = getMap();
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(defaultLocation, 18)));
            // Registers this view for info windows here and as the location source in
            // setupLocationStyle.
            aMap.setInfoWindowAdapter((AMap.InfoWindowAdapter) this);
            setupLocationStyle();
        }
    }

    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(0.0F);
        myLocationStyle.radiusFillColor(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource((LocationSource) this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Enabling my-location after setLocationSource is what makes the map call activate on this
        // view.
        aMap.setMyLocationEnabled(true);
    }


    /**
     * Pans back to defaultLocation at the current zoom, adds a draggable marker there with an
     * empty title and snippet, and opens its info window, drawn by getInfoWindow. Each call adds
     * another marker, and the field keeps only the latest one. Any exception is printed and
     * ignored.
     */
    private void addShopMarker() {
        try {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(defaultLocation, aMap.getCameraPosition().zoom)));
            markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_add_personal))
                    .position(defaultLocation)
                    .title("")
                    .snippet("").draggable(true);

            marker = aMap.addMarker(markerOptions);
            marker.showInfoWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Updates that arrive after the listener is cleared are ignored. A getErrorCode() of 0 is treated as
        // a good fix; any other value is logged along with getErrorInfo().
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // new Handler() binds to the calling thread's looper; the marker is added one
                // second after the fix.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addShopMarker();
                    }
                }, 1000);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    // Starts location updates for the given listener
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // A client is created only when none exists, so repeated activate calls just replace the
        // listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // The library's high-accuracy location mode.
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    // Stops location updates and releases the client
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Cleared so the next activate builds a new client.
        locationClient = null;
    }
}
