/*
 * Dialog that shows the check-out time given at construction, with confirm and cancel buttons.
 * onCreate builds the view the first time the dialog is shown and sizes the window to 80% of the
 * screen width. Taps are passed to a ClickListenerInterface that the caller supplies through
 * setClicklistener.
 */
package com.evletix.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evletix.R;

/**
 * 签退成功提示Dialog，显示签退时间
 */
public class AttendQtDialog extends Dialog {
    private String timeStr;

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    /**
     * Only stores the context and time text. Nothing is inflated until onCreate.
     */
    public AttendQtDialog(Context context, String timeStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.timeStr = timeStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Public, so a second call rebuilds the content view and resets the width again.
     */
    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.attend_qt_dialog, null);
        setContentView(view);
        TextView time = view.findViewById(R.id.attend_qt_dialog_time);
        TextView btn_sure = view.findViewById(R.id.attend_qt_dialog_sureButton);
        TextView btn_cancel = view.findViewById(R.id.attend_qt_dialog_cancelButton);

        time.setText("签退时间：" + timeStr);

        // Both buttons share one listener type, which routes taps by view id.
        btn_sure.setOnClickListener(new clickListener());
        btn_cancel.setOnClickListener(new clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 80% of the display width in pixels, cut down to an int. A 720 px screen gives 576 px.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(params);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Neither case closes the dialog, so the callback owner decides whether to dismiss it.
            // A listener must be set before the first tap.
            switch (v.getId()) {
                case R.id.attend_qt_dialog_cancelButton:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.attend_qt_dialog_sureButton:
                    clickListenerInterface.doConfirm();
                    break;
            }
        }
    }

}
