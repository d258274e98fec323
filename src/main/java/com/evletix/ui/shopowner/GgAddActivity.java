/*
 * Form for creating a note from a title, a content and a type picked from a two-item sheet. The
 * save button checks the fields in order, asks for confirmation, and then branchsetNote posts them
 * together with branch id, user id and token from shared preferences. On status 0 the screen
 * finishes with RESULT_OK, so the list that started it refetches.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 添加公告信息
 */
public class GgAddActivity extends BaseActivity {
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.content)
    EditText content;
    private Context context = this;
    /**
     * Type code sent to the server: "0" or "1" from the sheet, and null until one is picked, which
     * blocks saving.
     */
    private String statusTxt;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_gg_add;
    }

    @Override
    protected void initView() {
        findViewById(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TieBean> mlist = new ArrayList<>();
                mlist.add(new TieBean("一般", 0));
                mlist.add(new TieBean("置顶", 1));

                DialogUIUtils.showSheet(context, mlist, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Position 0 maps to "0" and position 1 to "1"; the label shows the tapped
                        // item's text, so the code and the visible label are set together.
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
                // Checks stop at the first failure with its own toast: title, then type, then
                // content; whitespace-only text counts as filled, since TextUtils.isEmpty only
                // tests for null or zero length.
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
                // The request is sent only from doConfirm; cancelling leaves the form as it is,
                // and taps outside the dialog do not close it.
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
        // The first argument is empty here, while the detail screen passes the record id to the
        // same call; the remaining fields come straight from the form and statusTxt.
        HttpAdapter.getSerives().branchsetNote("", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("USER_ID"),
                title.getText().toString(), content.getText().toString(),statusTxt,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if(model.getStatus()==0){
                    ToastUtils.toastShort(model.getMsg());
                    // Setting RESULT_OK before finish is what makes the list screen's
                    // onActivityResult reload.
                    setResult(RESULT_OK);
                    finish();
                }else if(model.getStatus()==1011){
                    // Status 1011 performs the same logout as the list screen: socket off, stored
                    // user cleared, login opened on a cleared task.
                    ToastUtils.toastShort(model.getMsg());
                    // 退出登录
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent=new Intent(context,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else{
                    // Any other status shows the server message and keeps the form open for
                    // another try.
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }

}
