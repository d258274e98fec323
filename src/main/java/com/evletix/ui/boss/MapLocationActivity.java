/*
 * Centers a map on the coordinate pair passed in the "task_sign_coord" extra and pins it there.
 * After that, each tap on the map replaces everything shown with one new marker at the tapped
 * point. initView parses the extra into the latitude and longitude strings, starts the map view,
 * and only then sets up the map and draws the first marker, since drawMarkers reads both those
 * strings and aMap. markerCounts lasts across taps and numbers the tap markers.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.evletix.R;
import com.evletix.base.BaseActivity;

public class MapLocationActivity extends BaseActivity implements AMap.OnMapClickListener {


    @BindView(R.id.mapView)
    MapView mapView;
    private Context context = this;
    AMap aMap;
    private CameraUpdate cameraUpdate;
    private int markerCounts;
    private String latitude, longitude;
    private String task_sign_coord;
    @Override
    protected void initView() {
        task_sign_coord = getIntent().getStringExtra("task_sign_coord");
        Log.e("zp","task_sign_coord="+task_sign_coord);
        // The extra must hold "lat,lng", and only the first two parts are read: "31.2,121.5,x"
        // gives latitude "31.2" and longitude "121.5". With a single part, longitude stays null
        // and Double.valueOf throws below.
        String[] split = task_sign_coord.split(",");
        Log.e("zp","zp="+split.length);
        for (int i = 0; i < split.length; i++) {
            if (i==0){
               latitude= split[0];
            }
            if (i==1){
                longitude= split[1];
            }
        }
        // An empty Bundle is passed, so no saved map state is restored.
        mapView.onCreate(new Bundle());
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // The camera uses zoom 18, tilt 0 and a bearing of 30 degrees around the parsed point.
            cameraUpdate = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)), 18, 0, 30));
            aMap.moveCamera(cameraUpdate);
            aMap.setOnMapClickListener(this);
            drawMarkers();
        }

    }

    private void drawMarkers() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude)));
        markerOptions.title("签到位置");
        // 210 is the marker hue in degrees.
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .defaultMarker(210.0F);
        markerOptions.icon(descriptor);
        markerOptions.draggable(false);
        markerOptions.visible(true);
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();


    }

    @Override
    public void onMapClick(LatLng latLng) {

        // clear also removes the sign-in marker, so after a tap only the new marker is left.
        aMap.clear();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(latLng, 18, 0, 30));
        aMap.moveCamera(cameraUpdate);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        // Markers are numbered from 1: the first tap gives "第1个marker" and the second "第2个marker".
        markerOptions.title("第" + (markerCounts + 1) + "个marker")
                .snippet("......");
        markerOptions.position(latLng);
        markerOptions.visible(true);
        markerOptions.draggable(false);
        Marker marker = aMap.addMarker(markerOptions);
        marker.showInfoWindow();
        markerCounts++;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_map_location;
    }
}
