/*
 * Lets a permitted user replace any of four branch logo images and shows the current ones.
 * onCreate wires the four image slots and the back button, then loads the profile, whose image
 * names Glide draws into the slots. Tapping a slot records its number in isLogo and opens a
 * camera-or-gallery sheet. The picture library then calls takeSuccess, which reads the compressed
 * file, Base64-encodes it, uploads it as that slot's part with the other three empty, and reloads
 * the profile. isLogo is the only link between the tap and the upload, so it must be set before
 * the sheet is shown.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.socket.WsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 更换机构logo  最多4张
 */
public class MdLogoActivity extends TakePhotoActivity implements View.OnClickListener {


    private Context context = this;
    private ImageView logo01;
    private ImageView logo02;
    private ImageView logo03;
    private ImageView logo04;
    private TakePhoto takePhoto;
    /**
     * Holds the slot chosen by the last tap, 1 to 4. It is 0 until a slot is tapped and keeps its
     * value if the sheet is cancelled.
     */
    private int isLogo = 0;
    /**
     * Each upload resets all four and sets only the chosen slot's value to the payload sent for
     * it.
     */
    private String logoTxt01;
    private String logoTxt02;
    private String logoTxt03;
    private String logoTxt04;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_md_logo);

        findViewById(R.id.logo01).setOnClickListener(this);
        findViewById(R.id.logo02).setOnClickListener(this);
        findViewById(R.id.logo03).setOnClickListener(this);
        findViewById(R.id.logo04).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        logo01 = (ImageView) findViewById(R.id.logo01);
        logo02 = (ImageView) findViewById(R.id.logo02);
        logo03 = (ImageView) findViewById(R.id.logo03);
        logo04 = (ImageView) findViewById(R.id.logo04);


        // The TakePhoto instance comes from the base activity, which delivers its results back to
        // takeSuccess and takeFail.
        takePhoto = this.getTakePhoto();
        branchgetProfile();
    }

    //点击按钮
    @Override
    public void onClick(View v) {

        // A fresh temp file path is built on every click, the back button included. It sits in a
        // "/temp/" folder under external storage, is named by the current millisecond, and only
        // the camera uses it.
        Uri imageUri;
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        //创建目录
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        //为这个图片创建一个Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0之后生成文件提供者
            imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        //底部对话框
        List<TieBean> sheetItems = new ArrayList<TieBean>();
        // The item id decides the source: id 1 opens the camera, and any other id opens the
        // gallery.
        sheetItems.add(new TieBean("相机", 1));
        sheetItems.add(new TieBean("相册", 2));


        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            //修改logo1
            case R.id.logo01:

                // Each slot checks the stored "user_permiss" before anything else. Only "0" goes
                // on; any other value gets a toast and no sheet.
                if (!BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
                    ToastUtils.toastShort("暂无权限");
                    return;
                }

                // Set before the sheet appears, because takeSuccess reads it later to choose the
                // upload part.
                isLogo = 1;
                DialogUIUtils.showSheet(context, sheetItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {

                        if (sheetItems.get(position).getId() == 1) {
                            //相机
                            takePhoto.onPickFromCapture(imageUri);
                            // Every pick turns on compression with the default settings, and true
                            // shows the library's compress dialog. takeSuccess reads the
                            // compressed path, not the original file.
                            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);

                        } else {
                            //相册
                            takePhoto.onPickFromGallery();
                            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                        }
                    }

                    // Cancelling needs no action, and isLogo keeps the slot number.
                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();

                break;
            //修改logo2
            case R.id.logo02:

                if (!BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
                    ToastUtils.toastShort("暂无权限");
                    return;
                }

                // Slot 2 follows the same steps as slot 1, with isLogo 2 so the image goes into
                // the second upload part.
                isLogo = 2;
                DialogUIUtils.showSheet(context, sheetItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {

                        if (sheetItems.get(position).getId() == 1) {
                            //相机
                            takePhoto.onPickFromCapture(imageUri);
                            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);

                        } else {
                            //相册
                            takePhoto.onPickFromGallery();
                            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();

                break;
            //修改logo3
            case R.id.logo03:

                if (!BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
                    ToastUtils.toastShort("暂无权限");
                    return;
                }

                // Slot 3 follows the same steps, with isLogo 3 for the third part.
                isLogo = 3;
                DialogUIUtils.showSheet(context, sheetItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {

                        if (sheetItems.get(position).getId() == 1) {
                            //相机
                            takePhoto.onPickFromCapture(imageUri);
                            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);

                        } else {
                            //相册
                            takePhoto.onPickFromGallery();
                            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();

                break;
            //修改logo4
            case R.id.logo04:

                if (!BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
                    ToastUtils.toastShort("暂无权限");
                    return;
                }

                // Slot 4 follows the same steps, with isLogo 4 for the fourth part.
                isLogo = 4;
                DialogUIUtils.showSheet(context, sheetItems, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {

                        if (sheetItems.get(position).getId() == 1) {
                            //相机
                            takePhoto.onPickFromCapture(imageUri);
                            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);

                        } else {
                            //相册
                            takePhoto.onPickFromGallery();
                            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();

                break;
        }
    }

    //成功路径返回
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Clears all four payloads so the log lines below show only this upload's slot.
        logoTxt01 = null;
        logoTxt02 = null;
        logoTxt03 = null;
        logoTxt04 = null;
        // Only the first returned image is used.
        String imageStr = getImageStr(result.getImages().get(0).getCompressPath().toString());
        // getImageStr returns null when the file cannot be read, and nothing is uploaded then.
        if (imageStr == null) {
            ToastUtils.toastShort("拍照失败，请重新拍照！");
            return;
        }

        RequestBody reqLogo01;
        RequestBody reqLogo02;
        RequestBody reqLogo03;
        RequestBody reqLogo04;
        // Builds one text part per slot. The chosen slot carries "zp," followed by the Base64
        // image, and the others carry an empty string: for isLogo 3, parts 1, 2 and 4 are "" and
        // part 3 holds the image.
        if (isLogo == 1) {
            logoTxt01 = "zp,"+imageStr;
             // MediaType.parse("text") has no subtype, so it returns null and each part is created
             // without a content type.
             reqLogo01 = RequestBody.create(MediaType.parse("text"), logoTxt01);
             reqLogo02 = RequestBody.create(MediaType.parse("text"), "");
             reqLogo03 = RequestBody.create(MediaType.parse("text"), "");
             reqLogo04 = RequestBody.create(MediaType.parse("text"), "");

        } else if (isLogo == 2) {
            logoTxt02 = "zp,"+imageStr;
             reqLogo01 = RequestBody.create(MediaType.parse("text"), "");
             reqLogo02 = RequestBody.create(MediaType.parse("text"), logoTxt02);
             reqLogo03 = RequestBody.create(MediaType.parse("text"), "");
             reqLogo04 = RequestBody.create(MediaType.parse("text"), "");

        } else if (isLogo == 3) {
            logoTxt03 = "zp,"+imageStr;
             reqLogo01 = RequestBody.create(MediaType.parse("text"), "");
             reqLogo02 = RequestBody.create(MediaType.parse("text"), "");
             reqLogo03 = RequestBody.create(MediaType.parse("text"), logoTxt03);
             reqLogo04 = RequestBody.create(MediaType.parse("text"), "");

        } else if (isLogo == 4) {
            logoTxt04 ="zp,"+imageStr;
             reqLogo01 = RequestBody.create(MediaType.parse("text"), "");
             reqLogo02 = RequestBody.create(MediaType.parse("text"), "");
             reqLogo03 =  RequestBody.create(MediaType.parse("text"), "");
             reqLogo04 =  RequestBody.create(MediaType.parse("text"), logoTxt04);

        }else {
            // Reached when isLogo is not 1 to 4, such as 0 when no slot has been tapped; all four
            // parts are null then.
            reqLogo01 = null;
             reqLogo02 = null;
             reqLogo03 = null;
             reqLogo04 = null;
        }
        Log.e("zp","logo01="+logoTxt01);
        Log.e("zp","logo02="+logoTxt02);
        Log.e("zp","logo03="+logoTxt03);
        Log.e("zp","logo04="+logoTxt04);

        // The token is sent as a fifth text part after the four slots.
        RequestBody requestBody02 =
                RequestBody.create(
                        MediaType.parse("text"),
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"));

        HttpAdapter.getSerives().setLogo(reqLogo01, reqLogo02, reqLogo03, reqLogo04,requestBody02)
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        if (result.getStatus() == 0) {
                            ToastUtils.toastShort(result.getMsg());
                            // Reloads the profile so the slots show the server's new images.
                            branchgetProfile();

                        } else if (result.getStatus() == 1011) {
                            // Status 1011 ends the session: it disconnects the socket manager,
                            // clears the stored user, sets "is_auto_login" to "2" and opens login
                            // in a new task that clears the back stack.
                            ToastUtils.toastShort(result.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(result.getMsg());
                        }
                    }
                });
    }

    //拍照失败
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // A failed pick only shows a toast, and nothing is sent.
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    /**
     * Reads the whole file and returns it Base64-encoded. On IOException the trace is printed and
     * null is returned.
     */
    public static String getImageStr(String imgFile) {
        byte[] data = null;
        // 读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFile);
            // On a file stream, available() gives the bytes left in the file, so the buffer is
            // sized to the whole file before one read.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64Encoder.encode(data);
    }

    /**
     * Loads the profile and draws its four image names into the four slots, replacing whatever
     * they showed.
     */
    public void branchgetProfile() {

        HttpAdapter.getSerives().branchgetProfile(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        if (result.getStatus() == 0) {
                            LinkedTreeMap resultBean = (LinkedTreeMap) result.getData();

                            // Each URL joins the server base, "Images/branch_pic/", the name from
                            // the profile, and "?version=" with the current millis. Every load
                            // therefore has a new URL, and Glide's cache cannot show an old image
                            // under a reused name. A missing name becomes "null" in the URL, and
                            // any failed load shows logo_mr_bg.
                            Glide.with(context).load(HttpAdapter.HEAD_URL +"Images/branch_pic/"+ resultBean.get("img_url_one")+"?version="+new Date().getTime()).error(R.mipmap.logo_mr_bg).into(logo01);
                            Glide.with(context).load(HttpAdapter.HEAD_URL +"Images/branch_pic/"+ resultBean.get("img_url_two")+"?version="+new Date().getTime()).error(R.mipmap.logo_mr_bg).into(logo02);
                            Glide.with(context).load(HttpAdapter.HEAD_URL +"Images/branch_pic/"+ resultBean.get("img_url_three")+"?version="+new Date().getTime()).error(R.mipmap.logo_mr_bg).into(logo03);
                            Glide.with(context).load(HttpAdapter.HEAD_URL +"Images/branch_pic/"+ resultBean.get("img_url_four")+"?version="+new Date().getTime()).error(R.mipmap.logo_mr_bg).into(logo04);

                        } else if (result.getStatus() == 1011) {
                            ToastUtils.toastShort(result.getMsg());
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(result.getMsg());
                        }
                    }
                });
    }

}
