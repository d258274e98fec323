/*
 * Shows the version screen: getLayoutResId supplies the ui_bbjs layout, and initView sets the
 * title, makes the back button finish the activity, and writes the app's versionName after "V "
 * into bbjs_version.
 */
package com.evletix.ui.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.evletix.R;
import com.evletix.base.BaseActivity;

/**
 * 版本介绍
 */
public class BbjsActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_bbjs;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_topTitle)).setText("版本介绍");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.bbjs_version)).setText("V " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure only the stack trace is printed, and bbjs_version keeps the text the
            // layout gave it.
            e.printStackTrace();
        }
    }
}
