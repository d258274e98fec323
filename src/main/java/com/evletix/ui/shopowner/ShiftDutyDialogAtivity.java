/*
 * A small dialog-styled activity offering two shift-duty actions, after which it closes. It shows
 * untitled, full-width and pinned to the top of the screen, and it closes when the user touches
 * outside it. The last button opens BhActivity. The list button opens AddShiftDutyActivity with
 * type "1", but only when PermissUtils.getJbPermissCreate allows it; otherwise it shows a short
 * no-permission toast and stays open.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evletix.R;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;

public class ShiftDutyDialogAtivity extends Activity {
    /**
     * Holds the activity itself, so the anonymous listeners can build intents without qualifying
     * this.
     */
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_shift_duty_dialog);
        // These layout attributes are changed directly on the window's parameters right after the
        // content is set, which widens the window to full width and anchors it at the top.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().gravity = Gravity.TOP;
        setFinishOnTouchOutside(true);

        findViewById(R.id.last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShiftDutyDialogAtivity.this.startActivity(new Intent(context, BhActivity.class));
                finish();
            }
        });
        findViewById(R.id.list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission the dialog is not finished, so the user can still choose
                // the other option.
                if (PermissUtils.getJbPermissCreate()) {
                    ShiftDutyDialogAtivity.this.startActivity(new Intent(context, AddShiftDutyActivity.class).putExtra("type","1"));
                    finish();
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
    }
}
