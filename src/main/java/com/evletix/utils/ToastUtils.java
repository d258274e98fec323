package com.evletix.utils;

import android.widget.Toast;

import com.evletix.base.BaseApplication;

/**
 * Toasts shown through the application context, so callers need no Context of their own.
 */
public class ToastUtils {

    public static void toastShort(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
