/*
 * Shows a confirmation with an editable text field and sure/cancel buttons, using the password
 * layout. init runs from onCreate. It stores the field in the public tvDesc so callers can read
 * what was typed, sets the button labels and sizes the window to 80% of the screen width. Sure and
 * cancel taps go to doConfirm and doCancel on the callback from setClicklistener, which has to be
 * set before either button is tapped.
 */
package com.evletix.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evletix.R;

/**
 * 公用Dialog
 */
public class ConfirmPasswordDialog extends Dialog {
    private String descStr;
    private String sureText;
    private String cancelText;
    private int resImgID;

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private int type;

    /**
     * Null until init runs on the first show. Callers read its text after that, for example when
     * doConfirm fires.
     */
    public EditText tvDesc;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    /**
     * Loads the default sure and cancel labels from string resources. Type is left at 0.
     */
    public ConfirmPasswordDialog(Context context, String descStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        resImgID = R.mipmap.ic_warn;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);

    }

    public ConfirmPasswordDialog(Context context, int resImgID, String descStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.resImgID = resImgID;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);
    }

    public ConfirmPasswordDialog(Context context, String descStr, int type) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.type = type;
        resImgID = R.mipmap.ic_warn;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);

    }

    /**
     * Takes custom button labels, which init applies as given.
     */
    public ConfirmPasswordDialog(Context context, int resImgID, String descStr, String sureText, String cancelText, int type) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.type = type;
        this.resImgID = resImgID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        //获取自定义布局
        View view = inflater.inflate(R.layout.dialog_password_confirm, null);
        setContentView(view);
        // init sets no text on the field, so its starting text comes from the layout alone.
        tvDesc = view.findViewById(R.id.dialogConfirm_descText);

        View line01 = view.findViewById(R.id.dialogConfirm_line01);
        TextView btn_sure = view.findViewById(R.id.dialogConfirm_sureButton);
        TextView btn_cancel = view.findViewById(R.id.dialogConfirm_cancelButton);

        btn_sure.setText(sureText);
        btn_cancel.setText(cancelText);

        // Type 0, the value left by the constructors without a type, hides the divider and the
        // cancel button. Any other type shows both.
        if (type == 0) {
            line01.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
        }

        btn_sure.setOnClickListener(new clickListener());
        btn_cancel.setOnClickListener(new clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 80% of the screen width, truncated to int: a 1440-pixel screen gives 1152.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(params);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both buttons use this listener class, so the view id picks the callback. Other ids
            // are ignored.
            switch (v.getId()) {
                case R.id.dialogConfirm_cancelButton:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.dialogConfirm_sureButton:
                    clickListenerInterface.doConfirm();
                    break;
            }
        }
    }

}
