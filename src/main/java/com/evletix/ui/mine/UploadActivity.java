/*
 * Lists, uploads and deletes the pictures attached to the record whose id and upload type arrive
 * as intent extras. onCreate reads the extras, wires the views and calls costbxticket. Its
 * response replaces linkedTreeMapList and the grid's adapter, and the tap and long-press handlers
 * index into that list. The sub button lets the user take or pick pictures. takeSuccess
 * Base64-encodes each compressed image and posts it, and a successful upload or delete sets result
 * code 2 and reloads the list. Status 1011 in any response logs the user out and restarts at
 * LoginActivity.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.evletix.R;
import com.evletix.adapter.PhotoAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ImageInfo;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.photoView.PicShowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 查看单据：报销单 "id" 的单据图片，可上传、删除（"type" 为上传分类）
 */
public class UploadActivity extends TakePhotoActivity {

    /**
     * type and id come from the intent and are sent with every upload; id also selects which list
     * costbxticket loads. photoTxt holds the Base64 text of the picture currently being uploaded.
     */
    private String type, id, photoTxt;
    private GridView ui_upload_gridview;
    private PhotoAdapter photoAdapter;
    /**
     * These are the raw records from the last successful list load. Each entry's "id" builds the
     * viewer URL and is the value sent for deletion.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private List<ImageInfo> list;
    private DecimalFormat decimalFormat;
    private TakePhoto takePhoto;
    private TextView sub;
    /**
     * The activity itself, kept in a field so the anonymous listeners can pass it as a Context.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mine_upload);
        // Gson turns numbers in untyped maps into doubles. This pattern prints them as plain
        // digits with no grouping or trailing ".0", so 57.0 becomes "57".
        decimalFormat = new DecimalFormat("###################.###########");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_topTitle)).setText("查看单据");
        sub = (TextView) findViewById(R.id.sub);
        ui_upload_gridview = (GridView) findViewById(R.id.ui_upload_gridview);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        costbxticket();
        //点击查看大图
        ui_upload_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The URL list is rebuilt from the current records on every tap, so it matches the
                // grid after any reload. position then opens the tapped picture in the viewer.
                if (linkedTreeMapList.size() != 0) {
                    list = new ArrayList<ImageInfo>();
                    for (int i = 0; i < linkedTreeMapList.size(); i++) {
                        // For example, an id parsed as 57.0 gives upload_id=57, min is left empty,
                        // and the stored TOKEN is appended as t.
                        list.add(new ImageInfo(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id=" + decimalFormat.format(linkedTreeMapList.get(i).get("id")) + "&min=&t=" + BaseApplication.getInstance().getSpUtil().getString("TOKEN"), 200, 200));
                    }
                    new PicShowDialog(context, list, position).show();
                }
            }
        });
        //长按删除
        ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long l) {
                // Deleting needs the modify permission flag; without it a toast is shown and
                // nothing is sent.
                if (PermissUtils.getBxPermissModify()) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // The id is read from the list as it stands when the user confirms,
                            // using the position that was long-pressed.
                            costdeletepic(decimalFormat.format(linkedTreeMapList.get(position).get("id")));
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
    }

    @Override
    public TakePhoto getTakePhoto() {
        // The instance is created lazily and cached, so every caller gets the same TakePhoto.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    protected void initView() {
        // This must run after sub is found in onCreate, because the listener is attached to sub.
        takePhoto = getTakePhoto();
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding pictures needs the create permission flag.
                if (PermissUtils.getBxPermissCreate()) {
                    final List<TieBean> stringBczd = new ArrayList<>();
                    stringBczd.add(new TieBean("相机", 1));
                    stringBczd.add(new TieBean("相册", 2));
                    DialogUIUtils.showSheet(context, stringBczd, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Choice id 1 is the camera; any other choice opens the gallery for up
                            // to 9 pictures.
                            if (stringBczd.get(position).getId() == 1) {
                                // Each capture gets a new file under temp on external storage,
                                // named by the current time in milliseconds, and the folder is
                                // created if it is missing.
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= 24) {
                                    imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                takePhoto.onPickFromCapture(imageUri);
                                // Compression with the default config is enabled for both sources,
                                // and takeSuccess uploads from the compressed path.
                                takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                            } else {
                                takePhoto.onPickMultiple(9);
                                takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        //每张图片单独上传
        for (int i = 0; i < result.getImages().size(); i++) {
            photoTxt = getImageStr(result.getImages().get(i).getCompressPath().toString());
            // A file that cannot be read is skipped with a toast, and the remaining pictures still
            // upload.
            if (photoTxt == null) {
                ToastUtils.toastShort("图片读取失败");
                continue;
            }
            // All four parts are sent as text: the Base64 image, the upload type, the parent
            // record id and the token.
            RequestBody photo = RequestBody.create(MediaType.parse("text"), photoTxt);
            RequestBody upSort = RequestBody.create(MediaType.parse("text"), type);
            RequestBody parentId = RequestBody.create(MediaType.parse("text"), id);
            RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
            HttpAdapter.getSerives().commonupload(photo, upSort, parentId, token).enqueue(new OnResponseListener<ResultStrModel>(context) {
                @Override
                protected void onSuccess(ResultStrModel resultModel) {
                    if (resultModel.getStatus() == 0) {
                        ToastUtils.toastShort(resultModel.getMsg());
                        //返回列表时刷新
                        setResult(2);
                        costbxticket();
                    } else if (resultModel.getStatus() == 1011) {
                        ToastUtils.toastShort(resultModel.getMsg());
                        WsManager.getInstance().disconnect();
                        BaseApplication.getInstance().getSpUtil().putObject("user", null);
                        BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        ToastUtils.toastShort(resultModel.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    public static String getImageStr(String imgFile) {// 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning null tells takeSuccess to skip this picture.
            return null;
        }
        return Base64Encoder.encode(data);
    }

    /**
     * 单据列表
     */
    private void costbxticket() {
        // Sends the record id and the token. A success replaces both the list and the adapter, so
        // upload and delete can simply call this method again to refresh the grid.
        HttpAdapter.getSerives().costbxticket(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus() == 0) {
                    // The data is cast to a list of maps, and the tap and delete handlers rely on
                    // each map having an "id" key.
                    linkedTreeMapList = (List<LinkedTreeMap>) response.getData();
                    photoAdapter = new PhotoAdapter(context, linkedTreeMapList);
                    ui_upload_gridview.setAdapter(photoAdapter);
                } else if (response.getStatus() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }

    private void costdeletepic(String upload_id) {
        // Deletes one picture by its formatted upload id. On success it sets result 2 and reloads,
        // just as an upload does, and status 1011 is handled the same way.
        HttpAdapter.getSerives().costdeletepic(upload_id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus() == 0) {
                    ToastUtils.toastShort(response.getMsg());
                    setResult(2);
                    costbxticket();
                } else if (response.getStatus() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }
}
