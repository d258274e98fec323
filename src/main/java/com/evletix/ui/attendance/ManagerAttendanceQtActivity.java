/*
 * Runs a photo-and-location sign-out screen. The AMap client sends a fix every two seconds into
 * latitude, lontitude and loactionTxt, and the address view shows it. A background thread ticks a
 * Handler once a second to write the current time on the submit button. Tapping the photo view
 * takes a compressed picture through TakePhoto, and takeSuccess stores its path in filePhoto.
 * Submitting needs that photo, which is Base64-encoded and posted through mquit with the remark,
 * coordinates, address, signId and stored session values. onDestroy stops the thread, the queued
 * ticks, the map and the location client.
 */
package com.evletix.ui.attendance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.socket.WsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Serves as its own map LocationSource and click handler; the separate locationListener field
 * fills the address fields, while this class's onLocationChanged only passes fixes on to the map's
 * callback.
 */
public class ManagerAttendanceQtActivity extends TakePhotoActivity implements AMapLocationListener, LocationSource, View.OnClickListener {

    private Context context=this;
    private TakePhoto takePhoto;
    private MapView mMapView;
    private TextView address;
    private Button qddkBtn;
    private EditText bzEdit;
    /**
     * Comes from the launching screen as the "signId" extra and is sent as the first argument of
     * mquit.
     */
    private String signId;
    /**
     * Set as text from each successful fix; both stay null until the first success and keep their
     * last values after a failed fix.
     */
    private String latitude;
    private String lontitude;
    /**
     * Address of the latest fix, or a failure text when a fix fails; it is sent as clockin_site.
     */
    private String loactionTxt;
    /**
     * Path of the compressed photo, set only by takeSuccess; while it is empty, submitting is
     * refused.
     */
    private String filePhoto;

    private AMap mAMap;
    private final int SDK_PERMISSION_REQUEST = 127;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_staff_attendance_qt);
        initView();
        // The MapView must receive onCreate with the saved state before initData calls getMap.
        mMapView.onCreate(savedInstanceState);
        initData();
        // initLocation must run before startLocation, which uses locationClient directly.
        initLocation();
        startLocation();
        // This thread is interrupted in onDestroy. It only drives the clock text on the submit button.
        timeThread = new TimeThread();
        timeThread.start();
    }

    private void initView() {
        mMapView = findViewById(R.id.mapView);
        address = findViewById(R.id.address);
        qddkBtn = findViewById(R.id.qddkBtn);
        bzEdit = findViewById(R.id.bzEdit);
        pz = findViewById(R.id.pz);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.cxdw).setOnClickListener(this);
        findViewById(R.id.pz).setOnClickListener(this);
        findViewById(R.id.qddkBtn).setOnClickListener(this);

        // Both checks ask with request code 10, the same code onClick uses when it asks again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ManagerAttendanceQtActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ManagerAttendanceQtActivity.this, new String[]{Manifest.permission.CAMERA}, 10);
        }
    }

    private void initData() {
        // Null when the launching Intent has no "signId" extra.
        signId=getIntent().getStringExtra("signId");
        //初始化地图控制器对象
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            //禁止地图旋转手势 旋转手势移动后不能复原
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            // 设置地图缩放级别,数字越大地图越详细
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            // setUpMap runs only when the controller is first obtained.
            setUpMap();
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Applies the locationOption field to the client and starts it again; the relocate button
        // also calls this, so locationClient must already exist, as it does after initLocation.
        getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void setUpMap() {
        // Sends the map's location layer through this activity's activate and deactivate.
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮是否显示，非必需设置。
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        //自定义定位小图标，默认是蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.gps_point));
        // The transparent stroke and fill hide the accuracy circle, so only the gps_point icon
        // marks the position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
    }

    private void initLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(context);
        // 设置定位参数
        locationOption = getDefaultOption();
        // The option from getDefaultOption is kept in locationOption so that startLocation can
        // apply it again, and fixes go to locationListener.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption getDefaultOption(){
        // Continuous mode with address lookup is what keeps the address view updating about every
        // 2000 ms.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so it sets the protocol for every option object, not only
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    /**
     * Registered on the client by initLocation; it updates the address view and the values the
     * submit request sends.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                if (location.getErrorCode() == 0) {
                    // Coordinates are turned into decimal strings here and later joined as
                    // "lat,lng" in the submit request.
                    latitude=location.getLatitude()+"";
                    lontitude=location.getLongitude()+"";

                    address.setText(location.getAddress());
                    loactionTxt=location.getAddress();

                } else {
                    //定位失败
                    address.setText("定位失败：" + location.getLocationDetail());
                    // Only the text is reset on failure; latitude and lontitude keep their last
                    // good values.
                    loactionTxt="定位失败";
                }
                sb.toString();
            } else {
                // A null location is also shown as a failure.
                address.setText("定位失败，请重新定位！");
                loactionTxt="定位失败";
            }
        }
    };

    /**
     * Callback the map passes in through activate; it is null after deactivate, and then fixes no
     * longer reach the map layer.
     */
    private OnLocationChangedListener mListener;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only successful fixes are passed on to the map's position icon; failures are logged with
        // their error code and info.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // A one-shot client that reports to this class is built only when locationClient is null;
        // otherwise the existing client is left alone and only the map's callback is stored.
        mListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 只是为了获取当前位置，所以设置为单次定位
            locationOption.setOnceLocation(true);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and releases the shared client, then clears the field so a later activate can
        // build a new one.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    private TimeThread timeThread;

    /**
     * Runs off the UI thread, so it only posts what=1 to mHandler once a second and never touches
     * views itself.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            // An interruption is printed, and the loop ends.
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            } while (true);
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * update qddkBtn; each tick writes text such as "09:15:30   签到打卡".
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CharSequence sysTimeStr = DateFormat.format("HH:mm:ss",System.currentTimeMillis());
                qddkBtn.setText(sysTimeStr+"   签到打卡");
            }
        }
    };

    @Override
    public TakePhoto getTakePhoto() {
        // Creates the TakePhotoImpl once, bound through TakePhotoInvocationHandler to this
        // activity, and returns the same cached instance on later calls.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The relocate button restarts updates on the existing client.
            case R.id.cxdw:
                startLocation();
                break;
            case R.id.pz:
                // Camera permission is asked first, then storage; each tap asks for at most one
                // missing permission, and only a tap with both permissions granted opens the
                // camera.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ManagerAttendanceQtActivity.this, new String[]{Manifest.permission.CAMERA}, 10);
                } else {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ManagerAttendanceQtActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                    } else {
                        // The photo is written to temp/<current millis>.jpg under external
                        // storage, and the folder is created on first use.
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        Uri imageUri = null;
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        takePhoto.onPickFromCapture(imageUri);
                        takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.qddkBtn:
                // A photo is required first; filePhoto is set only by takeSuccess.
                if(TextUtils.isEmpty(filePhoto)){
                    ToastUtils.toastShort("请先拍照！");
                    return;
                }
                // Null here means the photo file could not be read.
                String imageStr = getImageStr(filePhoto);
                if (imageStr == null) {
                    ToastUtils.toastShort("拍照失败，请重新拍照！");
                    return;
                }
                RequestBody remark = RequestBody.create(MediaType.parse("text"), bzEdit.getText().toString());
                RequestBody branchId = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"));
                // Joined as "lat,lng"; before any successful fix both halves are still null, so
                // the text becomes "null,null".
                RequestBody clockin_gps2 = RequestBody.create(MediaType.parse("text"), latitude+","+lontitude);
                RequestBody clockin_site = RequestBody.create(MediaType.parse("text"), loactionTxt);
                RequestBody clockin_img = RequestBody.create(MediaType.parse("text"), imageStr);
                // Token and user id come from the stored session and travel as body parts
                // alongside the form fields.
                RequestBody tokenPart = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
                RequestBody userIdPart = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("USER_ID"));
                HttpAdapter.getSerives()
                        .mquit(signId,remark,branchId,clockin_gps2,clockin_site,clockin_img,userIdPart,tokenPart)
                        .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                            @Override
                            protected void onSuccess(ResultObjectModel objectModel) {
                                // Status 0 closes the screen with result code -2 for the caller;
                                // 1011 disconnects the socket, clears the stored user and opens
                                // login on a cleared task; any other status only shows the server
                                // message.
                                if(objectModel.getStatus().intValue()==0){
                                    ToastUtils.toastShort(objectModel.getMsg());
                                    setResult(-2);
                                    finish();
                                }else if(objectModel.getStatus().intValue()==1011){
                                    ToastUtils.toastShort(objectModel.getMsg());
                                    WsManager.getInstance().disconnect();
                                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                                    Intent intent=new Intent(context,LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }else{
                                    ToastUtils.toastShort(objectModel.getMsg());
                                }
                            }
                        });
                break;

        }
    }

    /**
     * Reads the whole file into one array sized by available() and Base64-encodes it; any
     * IOException is printed and turns into null. Being static, it uses no activity state.
     */
    public static String getImageStr(String path) {
        InputStream inputStream = null;
        byte[] data = null;
        try {
            inputStream = new FileInputStream(path);
            data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64Encoder.encode(data);
    }

    /**
     * Shows the taken photo as a thumbnail and also serves as the button that starts a capture.
     */
    private ImageView pz;

    /**
     * 获取图片 及路径
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Keeps the compressed file's path, so the upload carries the compressed image.
        filePhoto = result.getImage().getCompressPath().toString();
        Glide.with(context).load(new File(filePhoto)).into(pz);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeThread != null) {
            // Interrupting wakes TimeThread from its sleep and ends its loop.
            timeThread.interrupt();
        }
        // Dropping queued ticks stops them from updating qddkBtn after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        // Releases whatever client the field holds and clears it, so deactivate finds null and
        // does not release it again.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

}
