/*
 * Takes a camera photo with the TakePhoto library and returns it to the caller as Base64 text plus
 * a file path. The pz button creates a timestamped temp file, hands its Uri to capture and turns
 * on compression; takeSuccess reads the compressed file via getImageStr and finishes with
 * RESULT_OK. The gallery button is hidden, and qx closes the screen without a result.
 */
package com.evletix.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.evletix.R;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.encoder.Base64Encoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SchedulePhotoActivity extends TakePhotoActivity {
    private Context context=this;

    private TakePhoto takePhoto;

    /**
     * Creates the proxied TakePhoto lazily; the click handlers use the field directly, so it must
     * have been created here before they run.
     */
    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private String photoTxt;
    private String id;
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image of the result is used.
        LogUtils.loge("打开成功" + result.getImages().get(0).getCompressPath().toString());

        photoTxt=getImageStr(result.getImages().get(0).getCompressPath().toString());
        Log.e("zp", "photo=" + photoTxt);
        // Null means the compressed file could not be read; the screen stays open so the user can
        // take the photo again.
        if (photoTxt == null) {
            ToastUtils.toastShort("拍照失败，请重新拍照！");
            return;
        }

        // The launching intent itself carries the result extras back to the caller.
        Intent intentNext=getIntent();
        intentNext.putExtra("photoTxt",photoTxt);
        intentNext.putExtra("photo",result.getImages().get(0).getCompressPath().toString());
        setResult(RESULT_OK,intentNext);
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_photo);
        id = getIntent().getStringExtra("id");

        // Sets the window's layout width to match parent.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        findViewById(R.id.xc).setVisibility(View.GONE);

        findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.pz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A millisecond timestamp gives each capture its own file under a temp folder on
                // external storage.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri=null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);//通过FileProvider创建一个content类型的Uri
                } else {
                    imageUri = Uri.fromFile(file);
                }
                takePhoto.onPickFromCapture(imageUri);
                CompressConfig config = CompressConfig.ofDefaultConfig();
                takePhoto.onEnableCompress(config, true);
            }
        });
        findViewById(R.id.xc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto.onPickFromGallery();
                CompressConfig config = CompressConfig.ofDefaultConfig();
                takePhoto.onEnableCompress(config, true);
            }
        });
    }



    /**
     * Sizes a buffer from available(), reads the file once, and returns the Base64 text, or null
     * when any IOException occurs.
     */
    public static String getImageStr(String imgFile) {//将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        //读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        //Base64编码
        return Base64Encoder.encode(data);
    }
}
