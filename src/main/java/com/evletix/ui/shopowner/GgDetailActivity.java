/*
 * Shows one note record in the same layout as the add form and, when editable, saves changes
 * through the same branchsetNote call with the record's id. initView reads the "id" and "type"
 * extras, loads the record via branchnote_detail, and wires the type sheet and save button. Type
 * "0", which the list screen passes, hides the save button and ignores taps on the type label. The
 * loaded note_status fills statusTxt, so a save without reopening the sheet keeps the stored type.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 公告信息详情
 */
public class GgDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.content)
    EditText content;
    private Context context = this;
    /**
     * Record id as a plain string, already formatted by the list screen.
     */
    private String id;
    private String statusTxt;
    /**
     * "0" makes the screen read-only; any other value leaves editing on.
     */
    private String type;


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_gg_add;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // With type "0" the save button is removed, so branchsetNote cannot be reached from this
        // screen.
        if (type.equals("0")){
            findViewById(R.id.tv_rightTitle).setVisibility(View.GONE);
        }
        branchnote_detail();
        findViewById(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return keeps the type fixed in read-only mode.
                if (type.equals("0")) return;
                List<TieBean> mlist = new ArrayList<>();
                mlist.add(new TieBean("一般", 0));
                mlist.add(new TieBean("置顶", 1));

                DialogUIUtils.showSheet(context, mlist, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Same mapping as the add form: position 0 gives "0", position 1 gives
                        // "1", and the label text follows the tapped item.
                        if (position==0){
                            statusTxt = "0";
                            status.setText(text);
                        }else if (position == 1){
                            statusTxt = "1";
                            status.setText(text);
                        }

                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
            }
        });
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ordered checks as the add form; statusTxt is normally already set from the
                // loaded record.
                if (TextUtils.isEmpty(title.getText().toString())){
                    ToastUtils.toastShort("请输入标题");
                    return;
                }
                if (TextUtils.isEmpty(statusTxt)){
                    ToastUtils.toastShort("请选择类型");
                    return;
                }
                if (TextUtils.isEmpty(content.getText().toString())){
                    ToastUtils.toastShort("请输入内容");
                    return;
                }
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？",1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        branchsetNote();
                    }
                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });

            }
        });
    }
    public void branchsetNote (){
        // Sends the loaded record's id as the first argument, followed by the edited title,
        // content and type code.
        HttpAdapter.getSerives().branchsetNote(id, BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("USER_ID"),
                title.getText().toString(), content.getText().toString(),statusTxt,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
               if(model.getStatus()==0){
                    ToastUtils.toastShort(model.getMsg());
                    // RESULT_OK then finish lets the caller reload if it started this screen for a
                    // result.
                    setResult(RESULT_OK);
                    finish();
               }else if(model.getStatus()==1011){
                   ToastUtils.toastShort(model.getMsg());
                   // 退出登录
                   WsManager.getInstance().disconnect();
                   BaseApplication.getInstance().getSpUtil().putObject("user",null);
                   BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                   Intent intent=new Intent(context,LoginActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                   startActivity(intent);
               }else{
                   // Other statuses show the server message and leave the form open.
                   ToastUtils.toastShort(model.getMsg());
               }

            }
        });
    }

    public void branchnote_detail (){
        HttpAdapter.getSerives().branchnote_detail(id,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
               if (model.getStatus()==0){
                   // Gson stores JSON numbers as doubles, so note_status 1 arrives as 1.0; this
                   // pattern turns it into "1", which initStatus maps to "置顶" and statusTxt keeps
                   // for saving.
                   DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                   // Data is a list, and only its first element is read.
                   ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) model.getData();

                   // Concatenating with "" turns the map value into a string for setText.
                   title.setText(list.get(0).get("title")+"");
                   // Content is parsed as HTML, so tags in the stored text render as styling
                   // instead of appearing literally.
                   content.setText(Html.fromHtml(list.get(0).get("content")+""));
                   // Without note_status, statusTxt stays null and saving stops at the type check.
                   if (list.get(0).containsKey("note_status")){
                       status.setText(initStatus(decimalFormat.format(list.get(0).get("note_status"))));
                       statusTxt = decimalFormat.format(list.get(0).get("note_status"));
                   }


               }else if(model.getStatus()==1011){
                   // Status 1011 runs the shared logout sequence and opens the login screen on a
                   // cleared task.
                   ToastUtils.toastShort(model.getMsg());
                   // 退出登录
                   WsManager.getInstance().disconnect();
                   BaseApplication.getInstance().getSpUtil().putObject("user",null);
                   BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                   Intent intent=new Intent(context,LoginActivity.class);
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                   startActivity(intent);
               }else{
                   ToastUtils.toastShort(model.getMsg());
               }
            }
        });
    }

    private String initStatus(String status){
        // Only "1" shows as "置顶"; "0" and every other value show as "一般".
        if (status.equals("1")){
            return "置顶";
        }else {
            return "一般";
        }
    }
}
