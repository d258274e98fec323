/*
 * Lets the user type a reply and, after a confirm dialog, posts it with an id from the launching
 * Intent plus the stored user name and token. initView stores that id and wires the top-right
 * button, which leads through the dialog to bookadd. A reply with status 0 closes the screen with
 * RESULT_OK. Status 1011 shuts the socket, clears the stored login and restarts at the login
 * screen. Any other status only shows the server message.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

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

public class AddMessageActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText edit;
    private Context context = this;
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_wyly;
    }

    @Override
    protected void initView() {
        // The id is read once here and sent unchanged by bookadd; if the caller gave no "id" extra
        // it is null.
        id = getIntent().getStringExtra("id");
        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input stops here, before any dialog is built, so an empty reply never
                // reaches the server.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    ToastUtils.toastLong("请输入回复内容!");
                    return;
                }
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定提交吗？", 1);
                confirmDialog.show();
                // The dialog can then only be closed by its two buttons, and only the confirm
                // button leads to a request.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        bookadd();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    private void bookadd() {
        // The text is read from the field at send time, and the name and token are read from
        // preference storage on every send.
        HttpAdapter.getSerives().bookadd(edit.getText().toString(), id, BaseApplication.getInstance().getSpUtil().getString("USER_NAME"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel dataModel) {
                if (dataModel.getStatus() == 0) {
                    ToastUtils.toastShort(dataModel.getMsg());
                    // This signals success to an activity that started this one for a result,
                    // before this screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else if (dataModel.getStatus() == 1011) {
                    ToastUtils.toastShort(dataModel.getMsg());
                    WsManager.getInstance().disconnect();
                    // 跳转到登录页面
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the whole task, so Back cannot return to
                    // this screen after the stored user was cleared.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(dataModel.getMsg());
                }
            }
        });
    }
}
