/*
 * Shows an upgrade prompt whose title wraps the given version text in a fixed question and whose
 * body shows the update notes. Building the view happens in init, which onCreate runs when the
 * dialog is first shown. One click listener class handles both tappable views: the OK button goes
 * to doConfirm and the close icon goes to doCancel on the callback set through setClicklistener.
 * That callback therefore has to be set before the user can tap either view, because onClick calls
 * it without a null check.
 */
package com.evletix.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.R;

public class AppUpdateDialog extends Dialog {

    private Context context;
    private String titleTxt;
    private ClickListenerInterface clickListenerInterface;
    private String contentTxt;

    private int type;

    public interface ClickListenerInterface {
        void doConfirm();
        void doCancel();
    }

    /**
     * The transparentFrameWindowStyle theme is applied to the window here. The two strings are
     * only read later, when init builds the views.
     */
    public AppUpdateDialog(Context context, String titleTxt, String contentTxt) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.titleTxt = titleTxt;
        this.contentTxt = contentTxt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        //获取自定义布局
        View view = inflater.inflate(R.layout.ui_update_app_dialog, null);
        setContentView(view);
        TextView title = view.findViewById(R.id.tv_title);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_update_info = view.findViewById(R.id.tv_update_info);
        title.setText("是否升级到" + titleTxt + "版本？");
        tv_update_info.setText(contentTxt);
        btn_ok.setOnClickListener(new clickListener());
        iv_close.setOnClickListener(new clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The window width is 80% of the screen width, truncated to int. A 1080-pixel screen gives
        // 864, and a 1081-pixel screen also gives 864, since 864.8 is cut down.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(params);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Any other id is ignored. Only these two views get this listener.
            switch (v.getId()) {
                case R.id.iv_close:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.btn_ok:
                    clickListenerInterface.doConfirm();
                    break;
            }
        }
    }

}
