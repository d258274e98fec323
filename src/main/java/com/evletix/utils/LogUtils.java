/*
 * Sends messages to the Android log at info or error level, all under the fixed tag "evletix".
 */
package com.evletix.utils;

import android.util.Log;

/**
 * Log lines under one tag.
 */
public class LogUtils {

    private static final String TAG = "evletix";

    public static void logi(String msg) {
        Log.i(TAG, msg);
    }

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }
}
