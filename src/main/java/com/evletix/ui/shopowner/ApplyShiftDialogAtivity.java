package com.evletix.ui.shopowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * Dialog-styled screen that collects an optional remark and sends an approval (type "1") or a
 * rejection (type "2") for the application named by the "id" extra.
 */
public class ApplyShiftDialogAtivity extends Activity {
    private Context context = this;
    private TextView title;
    private EditText remark;
    private String id, type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android throws if a window feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_apply_shift_dialog);
        // A tap outside closes the screen without setting a result, so the caller stays open.
        setFinishOnTouchOutside(true);
        remark = (EditText) findViewById(R.id.remark);
        title = (TextView) findViewById(R.id.title);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // The "type" extra must be present, because equals is called on it directly. Any value
        // other than "1" or "2" keeps the default title and makes the confirm button do nothing.
        if (type.equals("1")) {
            title.setText("审核通过确认");
            remark.setHint("请填写审核通过备注（选填）");
        } else if (type.equals("2")) {
            title.setText("审核拒绝确认");
            remark.setHint("请填写拒绝审核备注（选填）");
        }
        findViewById(R.id.dialogConfirm_sureButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("1")) {
                    taskverify();
                } else if (type.equals("2")) {
                    taskrefuseapply();
                }
            }
        });
        findViewById(R.id.dialogConfirm_cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void taskverify() {
        HttpAdapter.getSerives().taskverify(id, remark.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus().intValue() == 0) {
                    ToastUtils.toastShort(response.getMsg());
                    // Result code 2 tells ApplyShiftActivity to close too, since the application
                    // it shows has changed. On failure this screen stays open so the remark can be
                    // sent again.
                    setResult(2);
                    finish();
                } else if (response.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager wsManager = WsManager.getInstance();
                    wsManager.disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }

    private void taskrefuseapply() {
        HttpAdapter.getSerives().taskrefuseapply(id, remark.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                // Same contract as taskverify: result 2 on success, and no result with the screen
                // kept open otherwise.
                if (response.getStatus().intValue() == 0) {
                    ToastUtils.toastShort(response.getMsg());
                    setResult(2);
                    finish();
                } else if (response.getStatus().intValue() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager wsManager = WsManager.getInstance();
                    wsManager.disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }
}
