/*
 * Shows one schedule work item, chosen by the "id" intent extra, and lets the user mark it
 * finished. initView reads the id, starts the detail request, and wires the finish button to a
 * confirmation dialog that calls schedulefinish. The detail response fills the text views and uses
 * work_status to pick one of two paths: a photo picker through SchedulePhotoActivity, or a display
 * of the stored picture. onActivityResult keeps the picked photo's text in photoStr, and
 * schedulefinish later sends it; on success the activity returns -1 and closes. Both requests
 * react to status 1011 by clearing the stored user and restarting at LoginActivity in a fresh
 * task.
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
import com.evletix.model.ImageInfo;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.photoView.PicShowDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ScheduleDetailActivity extends BaseActivity {
    /**
     * Held so anonymous listeners and response callbacks can pass the activity as a Context
     * without qualifying this.
     */
    private Context context=this;
    @BindView(R.id.work_title)TextView work_title;
    @BindView(R.id.work_date_str)TextView work_date_str;
    @BindView(R.id.work_role)TextView work_role;
    @BindView(R.id.work_remark)TextView work_remark;
    @BindView(R.id.user_name)TextView user_name;
    @BindView(R.id.user_date_str)TextView user_date_str;
    @BindView(R.id.picImg)ImageView picImg;
    /**
     * Work item id taken from the launching intent; both requests and both picture URLs use it.
     */
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_schedule_detail;
    }


    @Override
    protected void initView() {
        // The id must be read before scheduledetail runs, because the request captures it at once.
        id= getIntent().getStringExtra("id");
        scheduledetail();
        // This only wires the confirmation; whether the button is visible is decided later by the
        // detail response.
        findViewById(R.id.wc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定完成工作吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        // The dialog is dismissed before submitting; the server's answer appears
                        // in a new dialog from schedulefinish's callback.
                        schedulefinish();
                    }
                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    //获取工作信息
    private void scheduledetail(){
        Call<ResultObjectModel> call= HttpAdapter.getSerives().scheduledetail(id,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        // Only onSuccess is overridden, so any other outcome is left to OnResponseListener's own
        // handling.
        call.enqueue(new com.evletix.http.OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if(model.getStatus()==0){
                    // Gson turns the untyped data object into a LinkedTreeMap, so each field is
                    // read by its JSON key.
                    LinkedTreeMap resulttree= (LinkedTreeMap) model.getData();
                    //转成字符串
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // Appending "" converts each value to text; a missing key shows as the text
                    // "null".
                    work_title.setText(resulttree.get("work_title")+"");
                    work_date_str.setText(resulttree.get("work_date_str")+"");
                    work_role.setText(resulttree.get("work_role")+"");
                    work_remark.setText(resulttree.get("work_remark")+"");
                    user_name.setText(resulttree.get("user_name")+"");
                    user_date_str.setText(resulttree.get("user_date_str")+"");
                    // Gson stores JSON numbers as Double, so a work_pic of 0 arrives as 0.0; the
                    // pattern has no minimum fraction digits, so it formats as "0" and hides scpz,
                    // while 1.0 formats as "1" and shows it.
                    if(df.format(resulttree.get("work_pic")).equals("0")){
                        findViewById(R.id.scpz).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.scpz).setVisibility(View.VISIBLE);
                    }
                    // A zero work_status hides ywcLay, shows the finish button and makes the
                    // picture open SchedulePhotoActivity with request code 1, the code
                    // onActivityResult checks.
                    if(df.format(resulttree.get("work_status")).equals("0")){
                        findViewById(R.id.ywcLay).setVisibility(View.GONE);
                        findViewById(R.id.wc).setVisibility(View.VISIBLE);
                        picImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(context, SchedulePhotoActivity.class),1);
                            }
                        });
                    }else{
                        // Any other status reverses the two views and loads the stored picture
                        // from the server, with the id and token passed as query parameters.
                        findViewById(R.id.ywcLay).setVisibility(View.VISIBLE);
                        findViewById(R.id.wc).setVisibility(View.GONE);
                        Glide.with(context).load(HttpAdapter.HEAD_URL +"app.aspx?m=common&a=pics&upload_id="+id+"&min=1&up_sort=7&t="+ BaseApplication.getInstance().getSpUtil().getString("TOKEN")).into(picImg);
                        picImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A fresh one-entry list is built on each tap and opened at index
                                // 0; its URL differs from the inline load only by an empty min
                                // parameter.
                                list=new ArrayList<>();
                                //原图link
                                ImageInfo imageEntity=new ImageInfo(HttpAdapter.HEAD_URL +"app.aspx?m=common&a=pics&upload_id="+id+"&min=&up_sort=7&t="+BaseApplication.getInstance().getSpUtil().getString("TOKEN"),200,200);
                                list.add(imageEntity);
                                PicShowDialog dialog=new PicShowDialog(context,list,0);
                                dialog.show();

                            }
                        });
                    }
                }else  if(model.getStatus()==1011){
                    // Shows the server message, closes the socket, clears the saved user and sets
                    // is_auto_login to "2"; NEW_TASK with CLEAR_TASK then removes every activity
                    // in the task. Any status other than 0 or 1011 is ignored.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent in=new Intent(context, LoginActivity.class);
                    in.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                }

            }

        });
    }

    /**
     * Text returned by the photo picker; while it is empty, schedulefinish sends the plain
     * request.
     */
    private String photoStr="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; cancelling the picker leaves photoStr and
        // the image unchanged.
        if(requestCode==1&&resultCode==RESULT_OK){
            photoStr=data.getStringExtra("photoTxt");
            // The "photo" extra is only displayed; the "photoTxt" extra is what gets submitted.
            Glide.with(context).load(data.getStringExtra("photo")).into(picImg);
        }
    }
    /**
     * Filled only by the picture click handler for PicShowDialog.
     */
    private List<ImageInfo> list;
    private void schedulefinish(){
        Call<ResultObjectModel> call;
        // TextUtils.isEmpty treats both null and "" as empty, so a null photoTxt extra also takes
        // this branch.
        if(TextUtils.isEmpty(photoStr)) {
            call = HttpAdapter.getSerives().schedulefinish(
                    id, "",
                    BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        }else{
            // With a photo, each value is wrapped as a text/plain RequestBody for the other
            // schedulefinish overload.
            MediaType textType = MediaType.parse("text/plain");
            RequestBody workId = RequestBody.create(textType, id);
            RequestBody picturepathtextbody = RequestBody.create(textType, photoStr);
            RequestBody tokenStr = RequestBody.create(textType, BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
            call = HttpAdapter.getSerives().schedulefinish(workId,picturepathtextbody,tokenStr);
        }
        call.enqueue(new com.evletix.http.OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if(model.getStatus()==0){
                    // Shows the server message; only confirm, not cancel, closes the activity.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, model.getMsg(), 2);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // -1 equals Activity.RESULT_OK, which tells the caller the work was
                            // finished.
                            setResult(-1);
                            finish();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                }else  if(model.getStatus()==1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent in=new Intent(context, LoginActivity.class);
                    in.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                }else{
                    // Any other status shows the server message in a dialog whose two buttons only
                    // dismiss it, so the activity stays open for another try.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, model.getMsg(), 2);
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
                    });
                }
            }

        });
    }

}
