/*
 * Read-only view of a schedule item chosen by the "id" intent extra. initView loads the stored
 * picture at once, requests the details, and makes the picture open a full-size viewer; there is
 * no finish action or photo picker. The detail callback fills the text fields and toggles the scpz
 * section. Status 1011 clears the saved user and restarts at LoginActivity in a fresh task.
 */
package com.evletix.ui.schedule;

import android.content.Context;
import android.content.Intent;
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
import com.evletix.utils.socket.WsManager;
import com.evletix.views.photoView.PicShowDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ScheduleDetailCompleteActivity extends BaseActivity {
    private Context context=this;
    @BindView(R.id.work_title)
    TextView work_title;
    @BindView(R.id.work_date_str)TextView work_date_str;
    @BindView(R.id.work_role)TextView work_role;
    @BindView(R.id.work_remark)TextView work_remark;
    @BindView(R.id.user_name)TextView user_name;
    @BindView(R.id.user_date_str)TextView user_date_str;
    @BindView(R.id.picImg)ImageView picImg;
    private String id;
    /**
     * Rebuilt on every picture tap and passed to PicShowDialog.
     */
    private List<ImageInfo> list;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_schedule_detail_complete;
    }


    @Override
    protected void initView() {
        id= getIntent().getStringExtra("id");
        // The picture loads apart from the detail request, since its URL needs only the id and the
        // stored token.
        Glide.with(context).load(HttpAdapter.HEAD_URL +"app.aspx?m=common&a=pics&upload_id="+id+"&min=1&up_sort=7&t="+BaseApplication.getInstance().getSpUtil().getString("TOKEN")).into(picImg);
        scheduledetail();
        picImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One entry per tap, opened at index 0; this URL differs from the inline load only
                // by an empty min parameter.
                list=new ArrayList<>();
                //原图link
                ImageInfo imageEntity=new ImageInfo(HttpAdapter.HEAD_URL +"app.aspx?m=common&a=pics&upload_id="+id+"&min=&up_sort=7&t="+BaseApplication.getInstance().getSpUtil().getString("TOKEN"),200,200);
                list.add(imageEntity);
                PicShowDialog dialog=new PicShowDialog(context,list,0);
                dialog.show();

            }
        });
    }

    //获取工作信息
    private void scheduledetail(){
        Call<ResultObjectModel> call= HttpAdapter.getSerives().scheduledetail(id,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        call.enqueue(new com.evletix.http.OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if(model.getStatus()==0){
                    // Gson maps the untyped data object to a LinkedTreeMap, so fields are read by
                    // JSON key.
                    LinkedTreeMap resulttree= (LinkedTreeMap) model.getData();
                    //转成字符串
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // Appending "" turns each value into text, and a missing key shows as "null".
                    work_title.setText(resulttree.get("work_title")+"");
                    work_date_str.setText(resulttree.get("work_date_str")+"");
                    work_role.setText(resulttree.get("work_role")+"");
                    work_remark.setText(resulttree.get("work_remark")+"");
                    user_name.setText(resulttree.get("user_name")+"");
                    user_date_str.setText(resulttree.get("user_date_str")+"");
                    // Gson stores numbers as Double, so 0.0 formats as "0" and hides scpz, while
                    // 1.0 formats as "1" and shows it.
                    if(df.format(resulttree.get("work_pic")).equals("0")){
                        findViewById(R.id.scpz).setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.scpz).setVisibility(View.VISIBLE);
                    }

                }else  if(model.getStatus()==1011){
                    // Shows the message, closes the socket, clears the saved user and sets
                    // is_auto_login to "2"; other non-zero statuses are ignored.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent in=new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this activity and every other one in the
                    // task before login starts.
                    in.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                }

            }

        });
    }

}
