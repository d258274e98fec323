/*
 * Lets the user pick a check-in point on an AMap map and return it to the caller. initView centres
 * the camera on the incoming "attend_coords" when that text splits into two numbers. onMapClick
 * records the tapped point in picked and redraws a single marker. The right title button returns
 * picked under "value". The MapView needs the activity lifecycle calls forwarded to it, which
 * onResume, onPause and onDestroy do.
 */
package com.evletix.ui.boss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.utils.CoodinateCovertor;
import com.evletix.utils.LngLat;
import com.evletix.utils.ToastUtils;

/**
 * 选择签到位置：地图定位到当前签到坐标，点地图选点，确定后以高德坐标 "纬度,经度" 放在 "value" 里返回
 * （调用方按此顺序读取并转成百度坐标 "经度,纬度" 保存）。
 */
public class SearchLoactionActivity extends BaseActivity implements AMap.OnMapClickListener {

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.coordTxt)
    TextView coordTxt;
    private AMap aMap;
    /**
     * Stays null until the first map tap, and the confirm button refuses to finish while it is
     * null.
     */
    private LatLng picked;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_search_location;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("选择签到位置");
        mapView.onCreate(new Bundle());
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMapClickListener(this);
        // 设置页传来的是百度坐标 "经度,纬度"（可能为空），有值时转回高德坐标并把地图移到那里
        String[] coords = (getIntent().getExtras().get("attend_coords") + "").split(",");
        if (coords.length == 2) {
            LngLat gd = CoodinateCovertor.bd_decrypt(new LngLat(Double.valueOf(coords[0]), Double.valueOf(coords[1])));
            LatLng latLng = new LatLng(gd.getLantitude(), gd.getLongitude());
            // Jumps without animation to zoom level 18, centred on the converted point.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 30)));
        }
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picked == null) {
                    ToastUtils.toastShort("请在地图上点选签到位置");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("value", picked.latitude + "," + picked.longitude));
                finish();
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        picked = latLng;
        // Clearing first removes the previous marker, so at most one marker is on the map at a
        // time.
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        markerOptions.title("签到位置");
        markerOptions.position(latLng);
        aMap.addMarker(markerOptions).showInfoWindow();
        coordTxt.setText("已选位置：" + latLng.latitude + "," + latLng.longitude);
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
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
