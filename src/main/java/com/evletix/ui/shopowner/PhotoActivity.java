/*
 * Takes a photo with the camera or picks one from the gallery through the TakePhoto library, with
 * default compression enabled. On success, takeSuccess reads the first image's compressed file,
 * Base64-encodes it with getImageStr and passes the text to workdone. workdone uploads the "id"
 * extra, the photo text and the stored token as three text parts. A status of 0 closes the screen,
 * and 1011 sends the user back to login. The click handlers use the takePhoto field that
 * getTakePhoto() fills.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.socket.WsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 拍照页面
 */

public class PhotoActivity extends TakePhotoActivity {
    private Context context = this;


    /**
     * The "id" intent extra is sent as the first part of the upload.
     */
    private String id;
    private String photoTxt;


    private TakePhoto takePhoto;

    // 获取 TakePhoto实例
    @Override
    public TakePhoto getTakePhoto() {
        // Created once and then reused. It is wrapped by TakePhotoInvocationHandler.of(this) and
        // bound to this activity.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    // 拍照或者从相册选取 成功后回调
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is used, and it is read from its compressed path.
        LogUtils.loge("打开成功" + result.getImages().get(0).getCompressPath().toString());

        photoTxt = getImageStr(result.getImages().get(0).getCompressPath().toString());
        Log.e("zp", "photo=" + photoTxt);
        // getImageStr returns null only when reading the file throws an IOException. In that case
        // nothing is uploaded and the user is asked to retry.
        if (photoTxt == null) {
            ToastUtils.toastShort("拍照失败，请重新拍照！");
            return;
        }
        //提交照片
        workdone(photoTxt);

    }

    /**
     * 拍照或从相册选取失败 回调
     *
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        //取消或失败
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_photo);

        id = getIntent().getStringExtra("id");

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;


        findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.pz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture target is a file named by the current milliseconds under "temp" on
                // external storage, and the folder is created if missing. A plain file Uri is
                // passed to the camera.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                LogUtils.loge("imageUri" + imageUri);
                takePhoto.onPickFromCapture(imageUri);
                // The default compression config is applied to each pick, so takeSuccess can use
                // the compressed path.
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
     * 提交接口
     */
    private void workdone(String photo) {

        //拍照完成
        RequestBody idBody = RequestBody.create(MediaType.parse("text"), id);
        // All three parts use the "text" media type. The photo travels as Base64 text, not as
        // binary.
        RequestBody photoBody = RequestBody.create(MediaType.parse("text"), photo);
        RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        HttpAdapter.getSerives().workdonePhoto(idBody, photoBody, token).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel body) {
                if (body.getStatus() == 0) {
                    ToastUtils.toastShort(body.getMsg());
                    finish();
                } else if (body.getStatus() == 1011) {
                    ToastUtils.toastShort(body.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginIntent);
                } else {
                    ToastUtils.toastShort(body.getMsg());
                }
            }
        });
    }


    /**
     * 获取图片的base64编码
     *
     * @param imgFile 图片地址
     * @return
     */
    public static String getImageStr(String imgFile) {
        // The buffer is sized from available(), which for a local file is its remaining length,
        // and filled with a single read. The bytes are returned as Base64 text, or null on an
        // IOException.
        InputStream in = null;
        byte[] data = null;
        //读取图片字节数组
        try {
            in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64Encoder.encode(data);
    }
}
