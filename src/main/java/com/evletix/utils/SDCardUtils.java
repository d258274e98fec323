package com.evletix.utils;

import android.os.Environment;

public class SDCardUtils {

    /**
     * Root of the external storage when it is mounted, otherwise the app's own files folder.
     */
    public static String getRootDirectory() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return ContextUtils.getContext().getFilesDir().getAbsolutePath();
    }
}
