/*
 * Opens two screens from two buttons, each behind its own permission check made at click time. pb
 * leads to PaiBanActivity and tb to MoveClassActivity; without the permission, only a short toast
 * is shown.
 */
package com.evletix.ui.boss;

import android.view.View;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.ui.shopowner.MoveClassActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;

/**
 * 更多：老板"我的"页之外的功能（排班、调班），权限判断与店长"我的"页相同。
 */
public class MineBossMoreActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_mine_boss_more;
    }

    @Override
    protected void initView() {
        // Looked up with findViewById because no field holds these buttons; the listener is the
        // only thing that refers to them.
        findViewById(R.id.pb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getAttendancePermissDetail()) {
                    launch(PaiBanActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
        findViewById(R.id.tb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getMoveShiftPermissDetail()) {
                    launch(MoveClassActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
    }
}
