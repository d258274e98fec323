/*
 * Shows a titleless, dialog-style screen that confirms receipt of the restock order given by the
 * "id" extra. BhDetailActivity starts it for a result. The confirm button requires a non-empty
 * remark and then sends id, remark and the stored token through repsure. Success returns RESULT_OK
 * so the caller closes too. Status 1011 sends the user to login, and any other status shows the
 * server message and leaves the dialog open.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

public class BhDialogAtivity extends Activity {

    private TextView title;
    private EditText remark;
    private String id;
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //除去系统默认标题栏
        setContentView(R.layout.ui_apply_shift_dialog);
        // Tapping outside closes the screen without setting a result, so the caller treats it as
        // cancelled.
        setFinishOnTouchOutside(true);
        remark = (EditText) findViewById(R.id.remark);
        title = (TextView) findViewById(R.id.title);
        id = getIntent().getStringExtra("id");
        title.setText("确认收货");

        findViewById(R.id.dialogConfirm_sureButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty remark is rejected here. A remark of spaces passes because the
                // text is not trimmed.
                if (TextUtils.isEmpty(remark.getText().toString())) {
                    ToastUtils.toastShort("备注不能为空!");
                } else {
                    repsure(id,remark.getText().toString());
                }
            }
        });

        findViewById(R.id.dialogConfirm_cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BhDialogAtivity.this.finish();
            }
        });
    }

    // 确认收货
    private void repsure(String id,String remark) {
        HttpAdapter.getSerives()
                .repsure(id, remark, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    // Must be set before finish so that BhDetailActivity.onActivityResult sees
                    // RESULT_OK and closes as well.
                    setResult(RESULT_OK);
                    BhDialogAtivity.this.finish();
                }else if(resultModel.getStatus() == 1011){
                    ToastUtils.toastShort(resultModel.getMsg());
                    // Same logout path as the detail screen: the socket is disconnected, the user
                    // and auto-login flag are reset, and LoginActivity replaces the whole task.
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }  else {
                    ToastUtils.toastShort(resultModel.getMsg());
                }
            }
        });
    }
}
