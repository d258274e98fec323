/*
 * Shows a full-width menu dialog pinned to the top of the screen with two choices. The previous
 * shift opens LastDutyActivity, and all shifts opens DutyListActivity with type "1". Either choice
 * finishes this dialog after starting the next screen, and a touch outside closes it.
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

// 当班提示

public class DutyDialogAtivity extends Activity {
    private Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_duty_dialog);
        // Widens the dialog window to the screen width and anchors it to the top edge.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.TOP;
        setFinishOnTouchOutside(true);

        // 上个班次
        findViewById(R.id.last).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LastDutyActivity.class));
                finish();
            }
        });

        // 全部班次
        findViewById(R.id.list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DutyListActivity.class).putExtra("type", "1"));
                finish();
            }
        });
    }
}
