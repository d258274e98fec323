/*
 * Loading dialog that outside touches cannot cancel and that uses the application context when
 * given null. It shows itself only after unwrapping its context to an Activity that is not
 * finishing.
 */
package com.evletix.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.evletix.R;
import com.evletix.base.BaseApplication;

/**
 * 加载中Dialog，每个网络请求都会创建并显示
 */
public class LoadingDialog extends Dialog {
    private Context context;

    /**
     * Any context works, the application one too: show() only shows the dialog over a running
     * Activity.
     */
    public LoadingDialog(Context context) {
        super(context != null ? context : BaseApplication.getInstance(), R.style.transparentFrameWindowStyle);
        this.context = context;
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        Context c = context;
        // Unwraps wrapper contexts until an Activity or a non-wrapper is reached; with an
        // application context or null, nothing is shown and show() simply returns.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && !((Activity) c).isFinishing()) {
            super.show();
        }
    }
}
