/*
 * Exception report screen. The user attaches one photo, either captured through a FileProvider Uri
 * or picked from the gallery, and can type a description of at most 1000 characters. After
 * confirming, the report is sent with the "id" extra, the Base64 photo, the text and the stored
 * token. takeSuccess stores the encoded photo in photoTxt, and the submit handler reads it and
 * refuses while it is empty. A status of 0 sets result code 2 and finishes; 1011 forces a new
 * login; other statuses only show the server message.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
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
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.socket.WsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 异常上报
 */

public class ReportActivity extends TakePhotoActivity {
    private Context context = ReportActivity.this;

    /**
     * These views are looked up in onCreate and must be set before initView attaches listeners to
     * them.
     */
    EditText editContent;
    TextView contentNum;
    TextView sub;

    ImageView img;
    ImageView imgBg;

    /**
     * Intent extra "id", sent as the first part of the report.
     */
    private String id;
    /**
     * Base64 text of the most recent picked image. It is replaced on each successful pick and is
     * null after a failed read.
     */
    private String photoTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_report);

        id = getIntent().getStringExtra("id");

        editContent = (EditText) findViewById(R.id.content);
        contentNum = (TextView) findViewById(R.id.contentNum);
        sub = (TextView) findViewById(R.id.sub);
        img = (ImageView) findViewById(R.id.img);
        imgBg = (ImageView) findViewById(R.id.imgBg);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run after the findViewById calls above, because it uses editContent, sub and img.
        initView();
    }

    private TakePhoto takePhoto;

    // 获取 TakePhoto实例
    @Override
    public TakePhoto getTakePhoto() {
        // Created once and reused, wrapped by TakePhotoInvocationHandler.of(this).
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    protected void initView() {
        // Fills the field before any click handler uses takePhoto.
        takePhoto = getTakePhoto();

        editContent.addTextChangedListener(contentTextWatcher);

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty treats null as empty, so a failed read also blocks submission.
                if (TextUtils.isEmpty(photoTxt)) {
                    ToastUtils.toastShort("请选择照片！");
                } else {
                    // Touching outside the dialog does not close it, so the user must choose
                    // confirm or cancel.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定提交吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            //执行调用接口自己的操作
                            //参数
                            RequestBody idBody = RequestBody.create(MediaType.parse("text"), id);
                            RequestBody photoBody = RequestBody.create(MediaType.parse("text"), photoTxt);
                            // The description is sent as typed, and it may be empty.
                            RequestBody contentBody = RequestBody.create(MediaType.parse("text"), editContent.getText().toString());
                            RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
                            HttpAdapter.getSerives().except(idBody, photoBody, contentBody, token).enqueue(new OnResponseListener<ResultObjectModel>(context) {
                                @Override
                                protected void onSuccess(ResultObjectModel body) {
                                    if (body.getStatus() == 0) {
                                        ToastUtils.toastShort(body.getMsg());
                                        // Result code 2 tells the calling screen that the report
                                        // was accepted.
                                        setResult(2);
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

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();

                        }
                    });
                }
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final List<TieBean> items = new ArrayList<>();
                // The sheet items carry ids 1 for the camera and 2 for the gallery. The handler
                // tests the id, not the position.
                items.add(new TieBean("相机", 1));
                items.add(new TieBean("相册", 2));
                DialogUIUtils.showSheet(ReportActivity.this.context, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if (items.get(position).getId() == 1) {//调取相机
                            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                            if (!file.getParentFile().exists())
                                file.getParentFile().mkdirs();
                            // The authority "com.evletix.fileprovider" must match a FileProvider
                            // declared for the app, or getUriForFile throws.
                            Uri imageUri = FileProvider.getUriForFile(ReportActivity.this.context, "com.evletix.fileprovider", file);
                            LogUtils.loge("imageUri" + imageUri);
                            takePhoto.onPickFromCapture(imageUri);
                            CompressConfig config = CompressConfig.ofDefaultConfig();
                            takePhoto.onEnableCompress(config, true);
                        } else {//调取相册
                            takePhoto.onPickFromGallery();
                            CompressConfig config = CompressConfig.ofDefaultConfig();
                            takePhoto.onEnableCompress(config, true);
                        }

                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
            }
        });
    }

    // 拍照或者从相册选取 成功后回调
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Reads the original path, not the compressed one, for logging, the preview and the
        // upload.
        LogUtils.loge("打开成功" + result.getImages().get(0).getOriginalPath().toString());
        LogUtils.loge("zp=" + getImageStr(result.getImages().get(0).getOriginalPath().toString()));
        imgBg.setImageURI(Uri.fromFile(new File(result.getImages().get(0).getOriginalPath().toString())));
        photoTxt = getImageStr(result.getImages().get(0).getOriginalPath().toString());
        // On a failed read the preview may still show the image, but photoTxt is null, so
        // submission stays blocked.
        if (photoTxt == null) {
            ToastUtils.toastShort("拍照失败，请重新拍照！");
        }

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

    // EditText 监听器
    TextWatcher contentTextWatcher = new TextWatcher() {
        // Holds the newest text from onTextChanged so that afterTextChanged can measure it.
        private CharSequence temp;// 监听前的文本
        private int editStart; //光标开始位置
        private int editEnd;  //光标结束位置


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = editContent.getSelectionStart();
            editEnd = editContent.getSelectionEnd();

            // The counter shows the raw length. For example, it can show "1001/1000字" until the
            // trim below runs.
            contentNum.setText(temp.length() + "/1000字");

            // Over the limit, one character just before the cursor is removed. Typing a 1001st
            // character at the end gives editStart 1001, delete(1000, 1001), and the cursor moves
            // back to 1000. setText runs the watcher again, and this time the length is 1000, so
            // nothing more is deleted.
            if (temp.length() > 1000) {
                ToastUtils.toastShort("你输入的字数已经超过了限制！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart - 1;
                editContent.setText(s);
                editContent.setSelection(tempSelection);
            }
        }
    };

    /**
     * 获取图片的base64编码
     *
     * @param imgFile 图片地址
     * @return
     */
    public static String getImageStr(String imgFile) {
        // Same as in PhotoActivity: reads the whole file in one read and returns Base64 text, or
        // null if reading fails.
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
