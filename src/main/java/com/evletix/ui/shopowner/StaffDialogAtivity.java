/*
 * A full-width dialog-style activity pinned to the top of the screen, with actions on the staff
 * member stored in BaseApplication's LinkedTreeMap. Each button checks a PermissUtils flag when
 * clicked and shows a no-permission toast if the flag is off. The resignation and password-reset
 * actions first ask for confirmation, then send the member's formatted id and the saved TOKEN to
 * the server. Result code 2 is the signal passed back to the caller: it is set after a successful
 * resignation and passed on when the edit or transfer screen returns 2. A status of 1011 from
 * either request logs the user out.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.EditMemberActivity;
import com.evletix.ui.mine.TransferMemberActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

public class StaffDialogAtivity extends Activity {
    private Context context=this;
    private DecimalFormat decimalFormat;
    private LinkedTreeMap linkedTreeMaps;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉安卓自带标题栏
        setContentView(R.layout.ui_staff_dialog);
        // Full width and top gravity make the activity sit along the top edge like a drop-down
        // panel.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity =  Gravity.TOP;
        // Read once here. The id used by the resignation and reset requests comes from this map.
        linkedTreeMaps = BaseApplication.getInstance().getLinkedTreeMap();
        // Formats ids the same way as the detail screen formats the level. A parsed 15.0 is sent
        // as "15".
        decimalFormat=new DecimalFormat("###################.###########");
        // Touching outside closes the activity without result 2, so the detail screen stays open.
        setFinishOnTouchOutside(true);
        findViewById(R.id.change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getYgPermissModify()){
                    // Request code 1. The edit screen can close this dialog and the detail screen
                    // by returning 2, which onActivityResult passes on.
                    startActivityForResult(new Intent(context,EditMemberActivity.class),1);
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getYgPermissDelete()){
                    final ConfirmDialog confirmDialog01 = new ConfirmDialog(context,"确定员工离职吗",1);
                    confirmDialog01.show();
                    // Touching outside does not close the confirmation, so only confirm or cancel
                    // can close it.
                    confirmDialog01.setCanceledOnTouchOutside(false);
                    confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog01.dismiss();
                            // The confirmation is dismissed before the request starts, and the
                            // reply is handled in lockUser.
                            lockUser(decimalFormat.format(linkedTreeMaps.get("id")));
                        }
                        @Override
                        public void doCancel() {
                            confirmDialog01.dismiss();
                        }
                    });
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
        findViewById(R.id.dz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getYgPermissModify()){
                    // Transfer is guarded by the same modify permission as edit.
                    startActivityForResult(new Intent(context,TransferMemberActivity.class),1);
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
        findViewById(R.id.cz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getYgPermissModify()){
                    final ConfirmDialog confirmDialog01 = new ConfirmDialog(context,"确定重置密码吗?",1);
                    confirmDialog01.show();
                    confirmDialog01.setCanceledOnTouchOutside(false);
                    confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog01.dismiss();
                            password(decimalFormat.format(linkedTreeMaps.get("id")));
                        }
                        @Override
                        public void doCancel() {
                            confirmDialog01.dismiss();
                        }
                    });
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
    }

    /**
     * Asks the server to reset the member's password. On status 0 the reply message is passed to
     * ResetPassActivity as the "pass" extra and this dialog closes without setting a result, so
     * the detail screen stays open.
     */
    private void password(String user_id){
        HttpAdapter.getSerives().password(user_id,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(context) {
                    @Override
                    protected void onSuccess(ResultModel data) {
                        if (data.getStatus()==0){
                            finish();
                            startActivity(new Intent(context,ResetPassActivity.class).putExtra("pass",data.getMsg()));
                        }else if(data.getStatus()==1011){
                            ToastUtils.toastShort(data.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            ToastUtils.toastShort(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Marks the member as resigned. On status 0 it sets result 2 so this dialog and the detail
     * screen behind it both close.
     */
    private void lockUser(String user_id){
        HttpAdapter.getSerives().lockUser(user_id,"1",BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(context) {
                    @Override
                    protected void onSuccess(ResultModel data) {
                        if (data.getStatus()==0){
                            ToastUtils.toastShort(data.getMsg());
                            // setResult must come before finish so the detail screen receives 2.
                            setResult(2);
                            finish();
                        }else if(data.getStatus()==1011){
                            ToastUtils.toastShort(data.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            ToastUtils.toastShort(data.getMsg());
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a 2 from the edit or transfer screen up to the detail screen, so the whole chain
        // closes.
        if (resultCode==2){
            setResult(2);
            finish();
        }
    }
}
