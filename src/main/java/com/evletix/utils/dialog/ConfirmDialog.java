/*
 * Shows a yes/no confirmation with an HTML-formatted message and two text buttons. The button
 * labels come from two string resources unless the six-argument constructor supplies them. The
 * type value decides which optional views stay visible, and constructors without a type leave it
 * at 0. init runs from onCreate, builds the view and sizes the window to 80% of the screen width.
 * Taps on the sure and cancel buttons go to doConfirm and doCancel on the callback from
 * setClicklistener, which must be set before either button is tapped.
 */
package com.evletix.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evletix.R;

/**
 * 公用Dialog
 */
public class ConfirmDialog extends Dialog {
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
     * Uses the warning image and the default button labels. Type stays 0, so init shows the title.
     */
    public ConfirmDialog(Context context, String descStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        resImgID = R.mipmap.ic_warn;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);

    }

    public ConfirmDialog(Context context, int resImgID, String descStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.resImgID = resImgID;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);
    }

    public ConfirmDialog(Context context, String descStr, int type) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.type = type;
        resImgID = R.mipmap.ic_warn;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);

    }

    /**
     * The only constructor that takes custom button labels. Every value is stored as given and
     * applied when init runs.
     */
    public ConfirmDialog(Context context, int resImgID, String descStr, String sureText, String cancelText, int type) {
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
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        setContentView(view);
        TextView desc = view.findViewById(R.id.dialogConfirm_descText);
        TextView title = view.findViewById(R.id.title);
        View line01 = view.findViewById(R.id.dialogConfirm_line01);
        TextView btn_sure = view.findViewById(R.id.dialogConfirm_sureButton);
        TextView btn_cancel = view.findViewById(R.id.dialogConfirm_cancelButton);

        // The message is parsed as HTML, so tags such as <b> are rendered and a literal '<' has to
        // be escaped as &lt;.
        desc.setText(Html.fromHtml(descStr));
        btn_sure.setText(sureText);
        btn_cancel.setText(cancelText);

        // Type 0 hides the divider and shows the title. Type 2, below, hides the divider, the
        // title and the cancel button, leaving a single confirm button. Any other type keeps the
        // visibility set in the layout.
        if (type == 0) {
            line01.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
        }

        if (type == 2) {
            line01.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
        }

        // Each button gets its own listener instance. The instances hold no state, so they behave
        // the same.
        btn_sure.setOnClickListener(new clickListener());
        btn_cancel.setOnClickListener(new clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Same 80% rule as the other dialogs: a 720-pixel-wide screen gives 576.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(params);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Both buttons use this listener class, so the view id decides which callback runs.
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
