/*
 * Shift management screen: initView sets the title, makes the top-right text visible and labels it
 * "添加交班", and the screen uses ui_shift_management as its layout.
 */
package com.evletix.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;

public class ShiftManagementActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.text_top_right)
    TextView text_top_right;

    @Override
    protected void initView() {
        tvTopTitle.setText("交班管理");
        text_top_right.setVisibility(View.VISIBLE);
        text_top_right.setText("添加交班");

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_shift_management;
    }
}
