/*
 * Handles the current shift's attendance: shows today's date, gets a single location fix from
 * AMap, and loads the current attendance record. Sign-in and sign-out each take a camera photo;
 * the result is uploaded as a PNG along with the coordinates and address. Leaving the shift (退班)
 * asks for confirmation first. signId decides which actions are allowed: empty allows only
 * sign-in, and non-empty allows sign-out and leaving. Each action's reply goes through
 * onSignResult, which reloads the record on success.
 */
package com.evletix.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的考勤：当前定位，签到、签退（拍照），退班
 */
public class SignFragment01 extends BaseFragment implements AMapLocationListener {
    @BindView(R.id.ui_checkwork_view1_txt1)
    TextView signTxt01;
    @BindView(R.id.ui_checkwork_view1_txt2)
    TextView signTxt02;
    @BindView(R.id.ui_checkwork_view1_txt3)
    TextView signTxt03;
    @BindView(R.id.ui_checkwork_view1_txt4)
    TextView signTxt04;

    private Context context;
    private AMapLocationClient locationClient;
    /**
     * Latitude and longitude as text; empty until a fix succeeds and emptied again when one fails,
     * which blocks the photo upload.
     */
    private String latitude = "";
    private String lontitude = "";
    /**
     * Address from the last fix, or "定位失败" after a failure; sent as addr.
     */
    private String loactionTxt = "";
    /**
     * Id of the current attendance record, formatted as a whole number; empty means no sign-in
     * record was found.
     */
    private String signId = "";
    /**
     * 1 签到，2 签退
     */
    private int photoType;

    @Override
    protected int getLayout() {
        return R.layout.ui_sign_layout01;
    }

    /**
     * Starts the location fix and the attendance query together; their replies can come back in
     * either order.
     */
    @Override
    protected void onInit() {
        context = getActivity();
        // Today's date from the device clock, in year-month-day form, followed by "考勤".
        signTxt01.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()) + "  考勤");
        signTxt04.setText("定位中...");
        startLocation();
        attendcurrentAttend();
    }

    @Override
    public void fetchData() {

    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // The client is created once and then reused; if the constructor throws, locationClient
        // stays null and the next call tries again.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(context);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            // Once mode: each startLocation call yields a single fix, which is why tapping the
            // location text starts it again.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    /**
     * An error code of 0 marks a usable fix; anything else, or a null location, clears the
     * coordinates.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            latitude = location.getLatitude() + "";
            lontitude = location.getLongitude() + "";
            loactionTxt = location.getAddress();
            signTxt04.setText("当前位置：" + loactionTxt);
        } else {
            latitude = "";
            lontitude = "";
            loactionTxt = "定位失败";
            signTxt04.setText("定位失败，请重新定位！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the client only if it was created; startLocation may have failed to
        // build it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * One handler for the sign-in, sign-out and leave buttons and for tapping the location text to
     * locate again.
     */
    @OnClick({R.id.ui_checkwork_view1_btn1, R.id.ui_checkwork_view1_btn2, R.id.ui_checkwork_view1_btn3, R.id.ui_checkwork_view1_txt4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_checkwork_view1_btn1:
                //签到
                if (!TextUtils.isEmpty(signId)) {
                    // A non-empty signId means a sign-in record already exists, so a second
                    // sign-in is refused before the camera opens.
                    ToastUtils.toastShort("已签到");
                    return;
                }
                photoType = 1;
                // With no output uri, the camera returns only a small bitmap in the "data" extra,
                // which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                break;
            case R.id.ui_checkwork_view1_btn2:
                //签退
                if (TextUtils.isEmpty(signId)) {
                    ToastUtils.toastShort("没有签到记录，暂不能签退哦！");
                    return;
                }
                // Sign-out needs a sign-in record; it uses the same camera request code, and
                // photoType marks it as sign-out.
                photoType = 2;
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                break;
            case R.id.ui_checkwork_view1_btn3:
                //退班
                if (TextUtils.isEmpty(signId)) {
                    ToastUtils.toastShort("没有签到记录，暂不能退班哦！");
                    return;
                }
                // Leaving needs a record too, since attendquit sends signId; the request is sent
                // only from doConfirm.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定退班吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        attendquit();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case R.id.ui_checkwork_view1_txt4:
                //重新定位
                signTxt04.setText("定位中...");
                // Shows "定位中..." again and asks for a new single fix.
                startLocation();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a completed capture from request code 1 that carries extras; a cancelled
        // capture does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            // The coordinates are checked after the photo is taken, so a missing fix discards the
            // photo and asks the user to locate again.
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(lontitude)) {
                ToastUtils.toastShort("未获取到定位，请重新定位！");
                return;
            }
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the bytes become an
            // image/png request part.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            RequestBody file = RequestBody.create(MediaType.parse("image/png"), out.toByteArray());
            // photoType 1 uploads a sign-in; any other value uploads a sign-out.
            if (photoType == 1) {
                sign(file);
            } else {
                attenddissign(file);
            }
        }
    }

    //查询当班考勤
    private void attendcurrentAttend() {
        // Loads the attendance of the current shift; status 0 means a record exists and fills
        // signId and both status lines.
        HttpAdapter.getSerives().attendcurrentAttend(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    LinkedTreeMap map = (LinkedTreeMap) model.getData();
                    DecimalFormat format = new DecimalFormat("###################.###########");
                    // The id arrives as a Double, so formatting gives "15" for 15.0, the form
                    // later sent by attendquit.
                    signId = format.format(map.get("id"));
                    signTxt02.setText("已签到");
                    signTxt03.setText("打卡时间：" + map.get("sign_in") + "\n" + map.get("sign_place"));
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any other status except 1011 is treated as no record: signId is emptied and
                    // the screen shows "未签到".
                    signId = "";
                    signTxt02.setText("未签到");
                    signTxt03.setText("");
                }
            }
        });
    }

    //签到
    private void sign(RequestBody file) {
        // Sign-in sends the stored USER_ID as the id part, while sign-out sends BRANCH_ID; both
        // send coords as "latitude,longitude".
        RequestBody id = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("USER_ID"));
        RequestBody coords = RequestBody.create(MediaType.parse("text"), latitude + "," + lontitude);
        RequestBody addr = RequestBody.create(MediaType.parse("text"), loactionTxt);
        RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        HttpAdapter.getSerives().sign(id, coords, addr, file, token).enqueue(new OnResponseListener<ResultModel>(context) {
            @Override
            protected void onSuccess(ResultModel model) {
                onSignResult(model);
            }
        });
    }

    //签退
    private void attenddissign(RequestBody file) {
        // Sign-out sends the stored BRANCH_ID rather than the user or record id, with the same
        // coords, address, photo and token parts as sign-in.
        RequestBody branchId = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"));
        RequestBody coords = RequestBody.create(MediaType.parse("text"), latitude + "," + lontitude);
        RequestBody addr = RequestBody.create(MediaType.parse("text"), loactionTxt);
        RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        HttpAdapter.getSerives().attenddissign(branchId, coords, addr, file, token).enqueue(new OnResponseListener<ResultModel>(context) {
            @Override
            protected void onSuccess(ResultModel model) {
                onSignResult(model);
            }
        });
    }

    //退班
    private void attendquit() {
        // Leaving sends only the record id from the last attendance query and the token, with no
        // photo or location.
        RequestBody id = RequestBody.create(MediaType.parse("text"), signId);
        RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        HttpAdapter.getSerives().attendquit(id, token).enqueue(new OnResponseListener<ResultModel>(context) {
            @Override
            protected void onSuccess(ResultModel model) {
                onSignResult(model);
            }
        });
    }

    /**
     * Shared by sign-in, sign-out and leave; on success it calls attendcurrentAttend again, so
     * signId and the status lines follow the server rather than being set locally.
     */
    private void onSignResult(ResultModel model) {
        if (model.getStatus() == 0) {
            ToastUtils.toastShort(model.getMsg());
            attendcurrentAttend();
        } else if (model.getStatus() == 1011) {
            // Status 1011 disconnects the socket, nulls the saved user, sets is_auto_login to "2"
            // and opens LoginActivity with NEW_TASK|CLEAR_TASK.
            ToastUtils.toastShort(model.getMsg());
            WsManager.getInstance().disconnect();
            BaseApplication.getInstance().getSpUtil().putObject("user", null);
            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            ToastUtils.toastShort(model.getMsg());
        }
    }
}
