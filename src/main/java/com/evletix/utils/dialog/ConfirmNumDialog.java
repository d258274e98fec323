/*
 * Shows a confirmation whose body holds a quantity stepper: a number text between decrease and
 * increase buttons, plus a message and sure/cancel buttons. init runs from onCreate. It finds the
 * views, stores the number view and both step buttons in fields, and wires all four buttons to the
 * same listener class. The listener handles the step buttons itself by parsing the shown number,
 * changing it and writing it back. It passes sure and cancel taps on to the callback from
 * setClicklistener. Callers read the chosen quantity from the public number view.
 */
package com.evletix.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evletix.R;

/**
 * 公用Dialog
 */
public class ConfirmNumDialog extends Dialog {
    private String descStr;
    private String sureText;
    private String cancelText;
    private int resImgID;

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private int type;

    /**
     * Public so callers can set the starting quantity and read the final one. It is null until
     * init has run on the first show. Its text must stay a whole number, because every step tap
     * parses it.
     */
    public TextView orderConfirmUI_commodityLayout_numText;
    private ImageButton orderConfirmUI_commodityLayout_delButton;
    private ImageButton orderConfirmUI_commodityLayout_addButton;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public ConfirmNumDialog(Context context, String descStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        resImgID = R.mipmap.ic_warn;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);

    }

    public ConfirmNumDialog(Context context, int resImgID, String descStr) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.resImgID = resImgID;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);
    }

    public ConfirmNumDialog(Context context, String descStr, int type) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.descStr = descStr;
        this.type = type;
        resImgID = R.mipmap.ic_warn;
        sureText = context.getResources().getString(R.string.confirmDialogUI_submitText01);
        cancelText = context.getResources().getString(R.string.confirmDialogUI_submitText02);

    }

    public ConfirmNumDialog(Context context, int resImgID, String descStr, String sureText, String cancelText, int type) {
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
        View view = inflater.inflate(R.layout.dialog_num_confirm, null);
        setContentView(view);
        TextView desc = view.findViewById(R.id.dialogConfirm_descText);
        View line01 = view.findViewById(R.id.dialogConfirm_line01);
        TextView btn_sure = view.findViewById(R.id.dialogConfirm_sureButton);
        TextView btn_cancel = view.findViewById(R.id.dialogConfirm_cancelButton);

        orderConfirmUI_commodityLayout_numText = view.findViewById(R.id.orderConfirmUI_commodityLayout_numText);
        orderConfirmUI_commodityLayout_delButton = view.findViewById(R.id.orderConfirmUI_commodityLayout_delButton);
        orderConfirmUI_commodityLayout_addButton = view.findViewById(R.id.orderConfirmUI_commodityLayout_addButton);

        // Unlike the plain confirm dialog, the message here is set as plain text, not HTML.
        desc.setText(descStr);
        btn_sure.setText(sureText);
        btn_cancel.setText(cancelText);

        // Type 0 is the default left by the constructors that take no type. It hides the divider
        // and the cancel button, so only the confirm button remains. Other types keep both.
        if (type == 0) {
            line01.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
        }

        btn_sure.setOnClickListener(new clickListener());
        btn_cancel.setOnClickListener(new clickListener());
        orderConfirmUI_commodityLayout_delButton.setOnClickListener(new clickListener());
        orderConfirmUI_commodityLayout_addButton.setOnClickListener(new clickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The window width is 80% of the screen width, truncated to int.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialogWindow.setAttributes(params);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Sure and cancel go to the callback, which must be set before they are tapped. The
            // step buttons never touch the callback.
            switch (v.getId()) {
                case R.id.dialogConfirm_cancelButton:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.dialogConfirm_sureButton:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.orderConfirmUI_commodityLayout_delButton: {
                    // Integer.parseInt throws NumberFormatException if the shown text is not a
                    // whole number.
                    int num = Integer.parseInt(orderConfirmUI_commodityLayout_numText.getText().toString());
                    //数量最小为1
                    if (num == 1) {
                        orderConfirmUI_commodityLayout_delButton.setClickable(false);
                    } else {
                        num--;
                        orderConfirmUI_commodityLayout_delButton.setClickable(true);
                    }
                    orderConfirmUI_commodityLayout_numText.setText(String.valueOf(num));
                    break;
                }
                case R.id.orderConfirmUI_commodityLayout_addButton: {
                    // Increasing adds one with no upper limit and re-enables the decrease button.
                    // So after going from 1 to 2, the count can be lowered again.
                    int num = Integer.parseInt(orderConfirmUI_commodityLayout_numText.getText().toString()) + 1;
                    orderConfirmUI_commodityLayout_delButton.setClickable(true);
                    orderConfirmUI_commodityLayout_numText.setText(String.valueOf(num));
                    break;
                }
            }
        }
    }

}
