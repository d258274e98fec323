/*
 * Shows the ui_scan layout and wires its scan button to open PayCreatActivity. fetchData is empty,
 * so this screen loads no data of its own.
 */
package com.evletix.ui.shopowner;

import android.view.View;

import com.evletix.R;
import com.evletix.base.BaseFragment;

/**
 * 扫码收款
 */
public class ScanFragment extends BaseFragment {

    @Override
    protected int getLayout() {
        return R.layout.ui_scan;
    }

    @Override
    protected void onInit() {
        findViewById(R.id.scanBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到发起结账界面
                launch(PayCreatActivity.class);
            }
        });
    }

    @Override
    public void fetchData() {

    }
}
