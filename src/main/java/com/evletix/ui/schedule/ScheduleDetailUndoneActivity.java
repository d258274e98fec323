/*
 * Shows the details of one unfinished schedule entry and lets the user mark it finished, with an
 * optional photo. initView reads the "id" extra that both network calls send, starts
 * scheduledetail to fill the text views, and wires the finish button to a confirmation dialog that
 * leads to schedulefinish. Tapping the image opens SchedulePhotoActivity; onActivityResult keeps
 * its Base64 text in photoStr, which decides the request form schedulefinish sends. In both
 * responses status 0 is handled as success and 1011 logs the user out to LoginActivity.
 */
package com.evletix.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ScheduleDetailUndoneActivity extends BaseActivity {
    private Context context=this;
    @BindView(R.id.work_title)
    TextView work_title;
    @BindView(R.id.work_date_str)
    TextView work_date_str;
    @BindView(R.id.work_role)
    TextView work_role;
    @BindView(R.id.work_remark)
    TextView work_remark;
    @BindView(R.id.picImg)
    ImageView picImg;

    /**
     * Schedule id from the launching intent, or null when the "id" extra is absent; used by both
     * requests.
     */
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_schedule_detail_undone;
    }

    @Override
    protected void initView() {
        id=getIntent().getStringExtra("id");

        // Runs asynchronously, so the text views are filled only after the response arrives, after
        // the listeners below are set.
        scheduledetail();


        findViewById(R.id.wc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming dismisses the dialog and then sends the finish request; cancelling
                // only dismisses it.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定完成工作吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        schedulefinish();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });

            }
        });

        picImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the check in onActivityResult, or the returned photo
                // is ignored.
                startActivityForResult(new Intent(context,SchedulePhotoActivity.class),1);
            }
        });


    }


    /**
     * Stays null until a photo comes back, which makes schedulefinish send the plain form without
     * a photo.
     */
    private String photoStr;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: closing the photo screen without taking a photo finishes it
        // without setResult, giving RESULT_CANCELED and keeping any earlier photo.
        if (requestCode==1&&resultCode==RESULT_OK){
            photoStr=data.getStringExtra("photoTxt");
            // The "photo" extra is the compressed image file path, shown as a preview.
            Glide.with(context).load(data.getStringExtra("photo")).into(picImg);
        }
    }

    private void schedulefinish() {
        Call<ResultObjectModel> call;
        // TextUtils.isEmpty is true for both null and "", so with no photo the id, an empty photo
        // string and the token go through the plain overload; otherwise each value is wrapped as a
        // "text" RequestBody for the other overload.
        if (TextUtils.isEmpty(photoStr)){
            call = HttpAdapter.getSerives().schedulefinish(id,"", BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        }else {
            RequestBody idBody = RequestBody.create(MediaType.parse("text"), id);
            RequestBody photoBody = RequestBody.create(MediaType.parse("text"), photoStr);
            RequestBody tokenBody = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
            call = HttpAdapter.getSerives().schedulefinish(idBody,photoBody, tokenBody);
        }
        call.enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel responseData) {
                // On success the server message is shown; only confirming sets RESULT_OK for the
                // caller and closes this screen, while cancelling leaves it open.
                if (responseData.getStatus() == 0) {

                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, responseData.getMsg(), 2);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else if (responseData.getStatus() == 1011) {
                    // Token rejected: closes the socket, clears the saved user, sets is_auto_login
                    // to "2" and opens login with NEW_TASK|CLEAR_TASK, which clears the existing
                    // task, this screen included.
                    ToastUtils.toastShort(responseData.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);//登录
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    // Any other status only shows the server message; both buttons just dismiss it
                    // and the user can retry.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, responseData.getMsg(), 2);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                        }
                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });}
            }
        });
    }

    private void scheduledetail() {
        HttpAdapter.getSerives().scheduledetail(id,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel responseData) {
                        if (responseData.getStatus() == 0) {
                            // Gson maps an untyped JSON object to LinkedTreeMap, so fields are
                            // read by key.
                            LinkedTreeMap datas=(LinkedTreeMap) responseData.getData();
                            // Gson reads JSON numbers as Double, so a 0 arrives as 0.0; this
                            // pattern drops the trailing zero, giving "0" for 0.0 and "1" for 1.0,
                            // which the comparison below depends on.
                            DecimalFormat df =new DecimalFormat("###################.###########");
                            // Concatenating with "" turns any value into text; a missing key shows
                            // as "null".
                            work_title.setText(""+datas.get("work_title"));
                            work_date_str.setText(""+datas.get("work_date_str"));
                            work_role.setText(""+datas.get("work_role"));
                            work_remark.setText(""+datas.get("work_remark"));
                            // work_pic equal to 0 hides the scpz view; any other value shows it.
                            if (df.format(datas.get("work_pic")).equals("0")){
                                findViewById(R.id.scpz).setVisibility(View.GONE);
                            }else {
                                findViewById(R.id.scpz).setVisibility(View.VISIBLE);
                            }
                        } else if (responseData.getStatus() == 1011) {
                            // Same logout steps as in schedulefinish; other non-zero statuses are
                            // not reported on this screen.
                            ToastUtils.toastShort(responseData.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);//登录
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
}
