/*
 * Shows the "pass" intent extra in the new_pass view, rendered through Html.fromHtml so that
 * markup in the text is formatted rather than shown literally.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;

/**
 * 重置密码
 */

public class ResetPassActivity extends BaseActivity {

    private Context context = ResetPassActivity.this;
    @BindView(R.id.new_pass)
    TextView newPas;

    private String pass;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_reset_pass;
    }

    @Override
    protected void initView() {
        // The extra is read each time initView runs.
        pass = getIntent().getStringExtra("pass");
        newPas.setText(Html.fromHtml(pass));

    }


}
