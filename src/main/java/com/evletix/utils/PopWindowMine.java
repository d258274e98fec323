/*
 * A PopupWindow subclass whose single constructor passes the context straight to PopupWindow.
 */
package com.evletix.utils;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * “我的”页面的弹出窗口
 */
public class PopWindowMine extends PopupWindow {

    public PopWindowMine(Context context) {
        super(context);
    }
}
