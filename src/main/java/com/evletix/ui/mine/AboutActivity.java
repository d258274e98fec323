/*
 * Shows the about screen: the base activity inflates the ui_about layout, and initView wires
 * nothing.
 */
package com.evletix.ui.mine;

import com.evletix.R;
import com.evletix.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_about;
    }

    @Override
    protected void initView() {

    }
}
