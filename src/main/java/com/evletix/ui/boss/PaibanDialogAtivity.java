/*
 * Shows a title-less window pinned to the top of the screen with two entries for creating
 * schedules: one opens SinglePaiBanNewActivity, the other BatchPaiBanNewActivity. Both entries
 * first check the attendance create permission. With it, the chosen screen starts and this window
 * finishes; without it, a no-permission toast appears and the window stays open.
 */
package com.evletix.ui.boss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evletix.R;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;

public class PaibanDialogAtivity extends Activity {
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_paiban_dialog);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.TOP;
        // Touching outside the window closes it, as a dialog would.
        setFinishOnTouchOutside(true);
        findViewById(R.id.last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissUtils.getAttendancePermissCreate()){
                    startActivity(new Intent(context, SinglePaiBanNewActivity.class));
                    finish();
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
        findViewById(R.id.list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissUtils.getAttendancePermissCreate()){
                    startActivity(new Intent(context, BatchPaiBanNewActivity.class));
                    finish();
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
    }
}
