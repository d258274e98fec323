/*
 * Shows version information: a message, a fixed update-time label and a single confirm button.
 * Whatever type is passed in, init hides the divider and the cancel button. The cancel listener is
 * still attached, but its button cannot be tapped. init runs from onCreate, fills the texts and
 * sizes the window to 80% of the screen width. The confirm tap reaches doConfirm on the callback
 * from setClicklistener, which must be set first.
 */
package com.evletix.utils.dialog;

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
 * 公用Dialog
 */
public class ConfirmVersionDialog extends Dialog {
    private String descStr;
    private String sureText;
    private String cancelText;
    private int resImgID;

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private int type;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    /**
     * Loads the default button labels. The cancel label is set even though init hides that button.
     */
    public ConfirmVersionDialog(Context context, String descStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);

    }

    /**
     * Stores the given image id and the default labels. Type stays 0, and this dialog does not
     * branch on type.
     */
    public ConfirmVersionDialog(Context context, int resImgID, String descStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.resImgID = resImgID;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);
    }

    public ConfirmVersionDialog(Context context, String descStr, int type) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.type = type;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);

    }

    /**
     * Takes custom labels and a type. init hides the cancel button whatever type is given.
     */
    public ConfirmVersionDialog(Context context, int resImgID, String descStr, String sureText, String cancelText, int type) {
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
        View view = inflater.inflate(R.layout.dialog_version_confirm, null);
        setContentView(view);
        TextView desc = view.findViewById(R.id.dialogConfirm_descText);
        TextView title = view.findViewById(R.id.title);
        TextView tvTime = view.findViewById(R.id.dialogConfirm_timeText);

        View line01 = view.findViewById(R.id.dialogConfirm_line01);
        TextView btn_sure = view.findViewById(R.id.dialogConfirm_sureButton);
        TextView btn_cancel = view.findViewById(R.id.dialogConfirm_cancelButton);

        // The message is set as plain text, not parsed as HTML.
        desc.setText(descStr);
        btn_sure.setText(sureText);
        btn_cancel.setText(cancelText);

        // The time label is a fixed string, not taken from descStr or any constructor argument.
        tvTime.setText("更新时间：2020-01-07 11:20");

        // These are hidden unconditionally, unlike the type-based branches in the other confirm
        // dialogs. The cancel listener below stays attached to a view that is gone.
        line01.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);

        btn_sure.setOnClickListener(new clickListener());
        btn_cancel.setOnClickListener(new clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        // 80% of the screen width, truncated to int: a 1080-pixel screen gives 864.
        dialogWindow.setAttributes(params);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the sure case can fire while the cancel button stays hidden.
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
