/*
 * Shows a dialog-style screen that hands one task over to another. It reads the source and target
 * task IDs from the launching intent, collects a remark, and after a second confirmation sends all
 * three with the stored TOKEN to the tasksubstituting service. A status of 0 closes the screen,
 * and 1011 logs the user out to the login screen. Any other status only shows the server message,
 * so the user can retry.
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

// 移交任务班次

public class DingShiftDialogAtivity extends Activity {
	private Context context = this;
	private String task_id;// 任务ID
	private String totask_id;// 目标任务ID
	private EditText remark;// 备注
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_ding_shift_dialog);
		// Touching outside the window finishes the activity, just as the cancel button does.
		setFinishOnTouchOutside(true);

		// Both IDs go into the request unchanged; if the caller leaves out an extra, null is sent.
		task_id = getIntent().getStringExtra("task_id");
		totask_id = getIntent().getStringExtra("totask_id");
		
		remark = findViewById(R.id.remark);
		
		// 确定
		findViewById(R.id.dialogConfirm_sureButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final ConfirmDialog confirmDialog =
								new ConfirmDialog(context, "确定申请吗？", 1);
						// The confirmation cannot be dismissed by touching outside, so only its
						// two buttons close it; choosing cancel leaves this screen open.
						confirmDialog.show();
						confirmDialog.setCanceledOnTouchOutside(false);
						confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
							@Override
							public void doConfirm() {
								confirmDialog.dismiss();
								tasksubstituting();
							}
							
							@Override
							public void doCancel() {
								confirmDialog.dismiss();
							}
						});
					}
				});
		
		findViewById(R.id.dialogConfirm_cancelButton).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
	
	// 任务交接
	private void tasksubstituting() {
		// The remark is read at send time, so an empty field sends an empty string.
		HttpAdapter.getSerives().tasksubstituting(task_id, totask_id, remark.getText().toString(),
				BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(
				new OnResponseListener<ResultObjectModel>(context) {
					@Override
					protected void onSuccess(ResultObjectModel resultObjectModel) {
						if (resultObjectModel.getStatus() == 0) {
							ToastUtils.toastShort(resultObjectModel.getMsg());
							finish();
						} else if (resultObjectModel.getStatus() == 1011) {
							ToastUtils.toastShort(resultObjectModel.getMsg());
							
							WsManager.getInstance().disconnect();
							BaseApplication.getInstance().getSpUtil().putObject("user", null);
							BaseApplication.getInstance().getSpUtil()
									.putString("is_auto_login", "2");
							Intent intent = new Intent(context, LoginActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
									.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} else {
							ToastUtils.toastShort(resultObjectModel.getMsg());
						}
					}
				});
	}
}
