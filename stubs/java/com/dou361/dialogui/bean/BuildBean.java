// Stand-in for dialogui's BuildBean: the built dialog that DialogUIUtils returns for the caller to show (the library is not served here).
package com.dou361.dialogui.bean;

import android.app.Dialog;

public class BuildBean {
    private final Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }
}
