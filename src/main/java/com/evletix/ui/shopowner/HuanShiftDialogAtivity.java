/*
 * A dialog-styled activity that sends a change request for the task in the "task_id" extra toward
 * the one in "totask_id", together with a remark typed by the user. The confirm button opens a
 * ConfirmDialog, and only that dialog's confirm sends taskreqchange with both ids, the remark and
 * the stored token. On status 0 the server message is shown and the activity closes, 1011 signs
 * the user out and opens the login screen, and any other status only shows the message and leaves
 * the form open. The cancel button or a touch outside the window closes it without sending.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

public class HuanShiftDialogAtivity extends Activity {
    private Context context = this;
    private EditText remark;
    private String task_id;
    private String totask_id;
    @Override
    protected void onCreate(@Nullable Bundle bundel) {
        super.onCreate(bundel);
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题
        setContentView(R.layout.ui_huan_shift_dialog);
        // A touch outside the window finishes the activity and the typed remark is lost.
        setFinishOnTouchOutside(true);
        // Either id is null when its extra is missing; both are sent exactly as read.
        task_id = getIntent().getStringExtra("task_id");
        totask_id = getIntent().getStringExtra("totask_id");
     remark =    (EditText) findViewById(R.id.remark);
        findViewById(R.id.dialogConfirm_sureButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second step: nothing is sent until the confirm of this dialog is pressed, and
                // its cancel just closes it while keeping the form.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定申请吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);// 点击外部不能关闭dialog
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // The dialog is closed before the request is enqueued, so the outcome
                            // appears only as a toast or a finished activity.
                            confirmDialog.dismiss();
                            taskreqchange();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                });
            }
        });

        findViewById(R.id.dialogConfirm_cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void taskreqchange() {
        // The remark is read when the request is built, so an untouched field is sent as an empty
        // string.
        HttpAdapter.getSerives().taskreqchange(task_id,totask_id,remark.getText().toString(),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if(resultObjectModel.getStatus()==0){
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    // Only a status of 0 closes the activity.
                    finish();
                }else if(resultObjectModel.getStatus()==1011){
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else{
                    // Other statuses show the server message and keep the form open, so the user
                    // can edit the remark and send again.
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                }
            }
        });
    }
}
