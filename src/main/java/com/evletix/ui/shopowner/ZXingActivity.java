/*
 * Hosts a QR scanning CaptureFragment in fl_zxing_container and returns the decoded text to the
 * caller. A successful decode puts the text in the "result" extra, sets result code 2 and
 * finishes; a failed decode does nothing, so scanning goes on. Button handlers go back, toggle the
 * light through CodeUtils, or open the TakePhoto picker, whose callbacks only forward to the base
 * class.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.model.TResult;
import com.evletix.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ZXingActivity extends TakePhotoFragmentActivity {
    private Context context = this;
    Camera m_Camera;
    boolean isLightOn;
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e("zp","result=" + result);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", result);
            // The code is 2, not Activity.RESULT_OK (-1), so the caller must test for 2 before
            // reading "result".
            setResult(2, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_zxing);
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }

    /**
     * Leaving this way sets no result, so the caller receives Activity.RESULT_CANCELED.
     */
    public void back(View view) {
        onBackPressed();
    }

    public void flashLight(View view) {
        // isLightOn starts false, so the first tap requests the light on and the next requests it
        // off.
        isLightOn = !isLightOn;
        CodeUtils.isLightEnable(isLightOn);
    }

    public void choosePhoto(View view) {
        getTakePhoto().onPickMultiple(1);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is stopped and released only when the field has been assigned.
        if (m_Camera != null) {
            m_Camera.stopPreview();
            m_Camera.release();
        }
    }
}
