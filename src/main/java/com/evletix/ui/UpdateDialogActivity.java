/*
 * Shows an update prompt as a dialog-style activity: the intent's "content" extra fills the text,
 * the update-now button opens the "url" extra with ACTION_VIEW and closes, and the later button
 * just closes.
 */
package com.evletix.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evletix.R;

/**
 * 版本更新提示：立即更新 / 以后再说
 */
public class UpdateDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_update_dialog);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the screen width, truncated to an int: a 1080 px wide screen gives 864
        // px.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        // Touches outside the window don't close it, so only the two buttons dismiss the prompt.
        setFinishOnTouchOutside(false);

        final String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.update_content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }
        });
        findViewById(R.id.update_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
