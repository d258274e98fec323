// Stand-in for lib_zxing's CodeUtils: the scan callback type and the flash switch (no camera here, so the switch does nothing).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static void isLightEnable(boolean isEnable) {
    }
}
