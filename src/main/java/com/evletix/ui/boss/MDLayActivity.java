/*
 * Builds a settings menu screen. initView attaches a click listener to each of the seven rows in
 * ui_md_lay, and each click starts one settings activity through the inherited launch. Nothing is
 * passed to the started screens, and this activity keeps no state of its own.
 */
package com.evletix.ui.boss;

import android.view.View;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.ui.setting.AssetsSettingsActivity;
import com.evletix.ui.setting.BasicSettingsActivity;
import com.evletix.ui.setting.ClientSettingsActivity;
import com.evletix.ui.setting.NetfeeSettingsActivity;
import com.evletix.ui.setting.QrcodeSettingsActivity;

public class MDLayActivity extends BaseActivity{

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_md_lay;
    }

    @Override
    protected void initView() {

        // The row ids setLay01 to setLay07 must exist in ui_md_lay, because findViewById returns
        // null for a missing id and the setOnClickListener call would then throw.
        findViewById(R.id.setLay01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(BasicSettingsActivity.class);
            }
        });
        findViewById(R.id.setLay02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo and info screens are in this package; the rest come from
                // com.evletix.ui.setting.
                launch(MdLogoActivity.class);
            }
        });
        findViewById(R.id.setLay03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(MdInfoActivity.class);
            }
        });
        findViewById(R.id.setLay04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(ClientSettingsActivity.class);
            }
        });
        findViewById(R.id.setLay05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(NetfeeSettingsActivity.class);
            }
        });

        findViewById(R.id.setLay06).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(QrcodeSettingsActivity.class);
            }
        });

        findViewById(R.id.setLay07).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(AssetsSettingsActivity.class);
            }
        });

    }


}
