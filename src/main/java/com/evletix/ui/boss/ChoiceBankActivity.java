/*
 * Activity that only supplies the ui_change_bank layout to BaseActivity; its initView does no
 * setup.
 */
package com.evletix.ui.boss;

import com.evletix.R;
import com.evletix.base.BaseActivity;

public class ChoiceBankActivity extends BaseActivity{

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_change_bank;
    }

    @Override
    protected void initView() {

    }
}
