/*
 * Lets a user view, add and delete the pictures attached to a duty record whose id comes from the
 * launching intent. dutydetail fetches the record and fills the grid from its "lst_pic" list.
 * Tapping a picture opens a full-size viewer, long-pressing one deletes it after confirmation, and
 * the sub button takes a photo with the camera or picks up to nine from the album through
 * TakePhoto. takeSuccess Base64-encodes each compressed image and uploads it separately, and each
 * successful upload or delete calls dutydetail again to rebuild the grid. The create and modify
 * permissions gate adding and deleting, and status 1011 from any request sends the user back to
 * login.
 */
package com.evletix.ui.shopowner;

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
import com.jph.takephoto.model.TImage;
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
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.Tools;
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

public class DutyUploadActivity extends TakePhotoActivity {

    /**
     * id identifies the duty record in the detail and upload requests; photoTxt holds the Base64
     * text of the image currently being uploaded in takeSuccess.
     */
    private String type,id,photoTxt;
    private GridView ui_upload_gridview;
    private PhotoAdapter photoAdapter;
    /**
     * Picture entries from the last dutydetail response; null until that response arrives and
     * replaced as a whole on each reload.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Viewer entries, rebuilt from linkedTreeMapList on every tap.
     */
    private List<ImageInfo> list;
    /**
     * Formats Gson numbers, which arrive as doubles, without grouping or trailing zeros: an id
     * parsed as 42.0 becomes "42", so it can go into URLs and requests as an integer string.
     */
    private DecimalFormat decimalFormat;
    private TakePhoto takePhoto;
    TextView sub;
    private Context context;
    public DutyUploadActivity() {
        // Set to the activity itself at construction, before onCreate, so the anonymous listeners
        // can use it.
        context=DutyUploadActivity.this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_upload);
        decimalFormat= new DecimalFormat("###################.###########");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        sub= (TextView) findViewById(R.id.sub);
        ui_upload_gridview = (GridView) findViewById(R.id.ui_upload_gridview);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView needs sub, which is found above, and dutydetail starts the first load of the
        // grid.
        initView();
        dutydetail();
        ui_upload_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list is skipped; otherwise the dialog gets one URL per picture, so it
                // can page through all of them starting at the tapped position.
                if (linkedTreeMapList.size() != 0) {
                    list = new ArrayList<ImageInfo>();
                    for (int i = 0; i < linkedTreeMapList.size(); i++) {
                        // The URL carries the picture id and the stored token as query parameters,
                        // and min is left empty.
                        list.add(new ImageInfo(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id=" + decimalFormat.format(linkedTreeMapList.get(i).get("id")) + "&min=&t=" + BaseApplication.getInstance().getSpUtil().getString("TOKEN"), 200, 200));
                    }
                    PicShowDialog mDialog = new PicShowDialog(context, list, position);
                    mDialog.show();
                }
            }
        });
        ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Deleting needs the modify permission; without it only a toast appears. The
                // listener returns true in both cases, so the long press is consumed and no click
                // follows.
                if (PermissUtils.getJbPermissModify()) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // position is final so this callback can read it; the id is formatted
                            // the same way as in the viewer URLs.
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
                return true;
            }
        });
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Created once and cached; the TakePhotoImpl is wrapped by
        // TakePhotoInvocationHandler.of(this).bind, so calls go through that proxy.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    protected void initView() {
        // Fetched before any sheet opens, so both branches below use the same cached instance.
        takePhoto = getTakePhoto();

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getJbPermissCreate()) {
                    final List<TieBean> stringBczd = new ArrayList<>();
                    stringBczd.add(new TieBean("相机", 1));
                    stringBczd.add(new TieBean("相册", 2));
                    DialogUIUtils.showSheet(context, stringBczd, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {

                            // Sheet ids: 1 is the camera and 2 the album; any id other than 1 goes
                            // to the album.
                            if (stringBczd.get(position).getId() == 1) {
                                // Camera output goes to a new file under temp on external storage,
                                // named by the current millisecond; the folder is created if it is
                                // missing.
                                File file=new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists())file.getParentFile().mkdirs();
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= 24) {
                                    // android 7.0系统解决拍照的问题
                                    imageUri = FileProvider.getUriForFile(context,
                                            "com.evletix.fileprovider", file);
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                takePhoto.onPickFromCapture(imageUri);
                                // Compression is switched on with the default config here;
                                // takeSuccess reads getCompressPath, so the compressed file is
                                // what gets uploaded.
                                takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(),true);
                            } else {
                                // The album picks at most 9 images at once.
                                takePhoto.onPickMultiple(9);//多选
                                takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(),true);
                            }

                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                }else
                {
                    ToastUtils.toastShort("暂无权限");
                }

            }
        });

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        LogUtils.loge("选择了多少张:" + result.getImages().size());
        // One upload per image: three picked images send three requests and, if all succeed,
        // reload the grid three times.
        for(int i = 0; i < result.getImages().size(); i++) {
            // The rotation degree is only logged; the image is not rotated here.
            Log.e("zp","旋转角度="+ Tools.readPictureDegree(result.getImages().get(i).getCompressPath().toString()));
            photoTxt= getImageStr(result.getImages().get(i).getCompressPath().toString());
            // An unreadable file is reported and skipped, and the remaining images still upload.
            if (photoTxt == null) {
                ToastUtils.toastShort("图片读取失败");
                continue;
            }
            // Every part, including the Base64 image, is sent as a text body; the order passed is
            // image, "1", record id, token.
            RequestBody brandIdRE = RequestBody.create(MediaType.parse("text"), id);
            RequestBody unionpayRealnameRE = RequestBody.create(MediaType.parse("text"), photoTxt);
            RequestBody unionpaypicRe = RequestBody.create(MediaType.parse("text"), "1");
            RequestBody tokenRE = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
            HttpAdapter.getSerives().commonupload(unionpayRealnameRE,unionpaypicRe,brandIdRE,tokenRE).enqueue(new OnResponseListener<ResultStrModel>(context) {
                @Override
                protected void onSuccess(ResultStrModel resultModel) {
                    if (resultModel.getStatus() == 0) {
                        ToastUtils.toastShort(resultModel.getMsg());
                        // Success reloads the record so the new picture appears in the grid.
                        dutydetail();
                    } else if (resultModel.getStatus() == 1011) {
                        ToastUtils.toastShort(resultModel.getMsg());
                        WsManager.getInstance().disconnect();
                        BaseApplication.getInstance().getSpUtil().putObject("user", null);
                        BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                        Intent intent = new Intent(DutyUploadActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // Any other status only shows the server's message.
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

    /**
     * Reads the whole file into an array sized by available(), then Base64-encodes it with
     * Base64Encoder; an IOException is printed and yields null, which takeSuccess treats as a read
     * failure.
     */
    public static String getImageStr(String imgFile) {// 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        // 读取图片字节数组　
        try {
            InputStream in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 对字节数组Base64编码
        return Base64Encoder.encode(data);

    }

    private void dutydetail() {
        // On status 0 the data is a map whose "lst_pic" list becomes linkedTreeMapList and a new
        // PhotoAdapter, replacing the grid contents; statuses other than 0 and 1011 leave the grid
        // unchanged.
        HttpAdapter.getSerives().dutydetail(id,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel >(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    LinkedTreeMap linkedTreeMap= (LinkedTreeMap) resultModel.getData();
                    linkedTreeMapList= (ArrayList<LinkedTreeMap>) linkedTreeMap.get("lst_pic");
                    photoAdapter = new PhotoAdapter(context, linkedTreeMapList);
                    ui_upload_gridview.setAdapter(photoAdapter);
                } else if (resultModel.getStatus() == 1011) {
                    // Same logout flow as the upload handler: socket disconnected, user cleared,
                    // is_auto_login set to "2", and login started as a fresh task.
                    ToastUtils.toastShort(resultModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(DutyUploadActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Deletes one picture by its formatted id; success shows the server message and reloads the
     * grid through dutydetail, and any status other than 0 and 1011 just shows the message.
     */
    private void costdeletepic(String id) {
        HttpAdapter.getSerives().costdeletepic(id,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel >(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    dutydetail();
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(DutyUploadActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else {
                    ToastUtils.toastShort(resultModel.getMsg());
                }
            }
        });
    }

    /**
     * Builds a compress config capped at 409600 bytes and at the longer of width and height (both
     * 800, so setMaxPixel gets 800), with the raw file not kept, and enables it with false as the
     * second flag.
     */
    private void configCompress(TakePhoto takePhoto) {

        int maxSize = Integer.parseInt("409600");
        int width = Integer.parseInt("800");
        int height = Integer.parseInt("800");
        CompressConfig config;

        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, false);
    }
}
