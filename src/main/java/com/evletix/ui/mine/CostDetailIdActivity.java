/*
 * Shows one expense claim fetched by the "id" intent extra and manages its receipt images. On
 * creation, initView reads the id and requests the claim fields; onCreate then requests the image
 * list. The user adds an image from the camera or the gallery, and takeSuccess Base64-encodes the
 * file and uploads it. A long press deletes an image. After each successful upload or delete,
 * costzcticket reloads the list, which replaces linkedTreeMapList and the grid adapter. Every
 * response handler treats status 1011 the same way: it drops the socket and the stored user, then
 * restarts at the login screen.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.MyGridView;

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
 * 报销详情界面
 */
public class CostDetailIdActivity extends TakePhotoActivity {
    /**
     * Kept as a field so the anonymous listeners and request callbacks below can use the activity
     * as their Context.
     */
    private Context context = this;
    TextView tvTopTitle;

    //门店名称
    EditText ui_add_cost_edit01;
    //报销人
    EditText ui_add_cost_edit02;
    //报销类型
    EditText ui_add_cost_edit03;
    //报销日期
    EditText ui_add_cost_edit04;
    //报销金额
    EditText ui_add_cost_edit05;
    //备注
    EditText ui_add_cost_edit06;
    //自定义类型
    EditText zdylx;

    /**
     * Replaced, not updated, on every image list reload.
     */
    private PhotoAdapter photoAdapter;


    /**
     * Grid of receipt images, filled by costzcticket.
     */
    private MyGridView ui_upload_gridview;

    /**
     * Created lazily by getTakePhoto; initView caches it here for the picker sheet.
     */
    private TakePhoto takePhoto;
    //上传图片
    private String type = "1";
    /**
     * Base64 text of the last picked image, or null when the file could not be read.
     */
    private String photoTxt;
    //报销id
    private String id;

    /**
     * Turns numeric ids from the parsed JSON into plain strings, e.g. 12.0 becomes "12", before
     * they are sent or passed on.
     */
    private DecimalFormat decimalFormat;

    /**
     * Image entries from the last list response; each map carries at least an "id". Null until the
     * first successful list response.
     */
    private List<LinkedTreeMap> linkedTreeMapList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_cost_detail);
        tvTopTitle = (TextView) findViewById(R.id.tv_topTitle);
        ui_add_cost_edit01 = (EditText) findViewById(R.id.ui_add_cost_edit01);
        ui_add_cost_edit02 = (EditText) findViewById(R.id.ui_add_cost_edit02);
        ui_add_cost_edit03 = (EditText) findViewById(R.id.ui_add_cost_edit03);
        ui_add_cost_edit04 = (EditText) findViewById(R.id.ui_add_cost_edit04);
        ui_add_cost_edit05 = (EditText) findViewById(R.id.ui_add_cost_edit05);
        ui_add_cost_edit06 = (EditText) findViewById(R.id.ui_add_cost_edit06);
        zdylx = (EditText) findViewById(R.id.zdylx);
        // Each "#" is an optional digit, so there is no grouping and no trailing zeros: 3.50
        // formats as "3.5" and 7.0 as "7".
        decimalFormat = new DecimalFormat("###################.###########");

        ui_upload_gridview = (MyGridView) findViewById(R.id.ui_upload_gridview);
        // Must run before costzcticket(id), because initView is what assigns id from the intent;
        // swapping the two calls would request images for a null id.
        initView();
        // The image list request runs alongside the detail request started in initView, and the
        // two responses may arrive in either order.
        costzcticket(id);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Built once and wrapped by TakePhotoInvocationHandler; later calls return the same
        // instance.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    protected void initView() {

        tvTopTitle.setText("报销详情");

        // A missing extra leaves id null, and that null is then sent with every request and
        // upload.
        id = getIntent().getStringExtra("id");

        costdetail(id);

        // Hides the shop_bottom view of this layout on this screen.
        findViewById(R.id.shop_bottom).setVisibility(View.GONE);

        takePhoto = getTakePhoto();

        findViewById(R.id.addImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped item is told apart by its TieBean id (1 = camera, 2 = album), not by
                // its position.
                final List<TieBean> items = new ArrayList<>();
                items.add(new TieBean("相机", 1));
                items.add(new TieBean("相册", 2));

                DialogUIUtils.showSheet(context, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        if (items.get(position).getId() == 1) {
                            // Capture target is <external storage>/temp/<current millis>.jpg; the
                            // temp directory is created first if it does not exist.
                            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                            // The authority must match a FileProvider declared for the app, or
                            // getUriForFile throws IllegalArgumentException.
                            Uri imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
                            LogUtils.loge("imageUri"+imageUri);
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
            }
        });

        ui_upload_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an empty list nothing opens; otherwise ImageActivity receives the tapped
                // entry's id, formatted without a trailing ".0".
                if (linkedTreeMapList.size() != 0){

                    startActivity(new Intent(context, ImageActivity.class)
                            .putExtra("id", decimalFormat.format(linkedTreeMapList.get(position).get("id"))));
                }
            }
        });
        ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // Asks for confirmation before deleting the long-pressed image.
                final ConfirmDialog dialog = new ConfirmDialog(context, "确定删除吗？", 1);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);

                //点击确定按钮事件实现
                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        // The id is read from the list entry at the pressed position when the
                        // dialog is confirmed.
                        costdeletepic(decimalFormat.format(linkedTreeMapList.get(position).get("id")));
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so the normal item click does not also
                // open ImageActivity.
                return true;
            }
        });
    }


    /**
     * /报销进行图片删除
     */

    private void costdeletepic(String pic) {
        // Deletes the image with the given id, authorised by the stored TOKEN; on status 0 it
        // shows the server message and reloads the list so the grid drops the image.
        HttpAdapter.getSerives().costdeletepic(pic, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel dataModel) {

                        if (dataModel.getStatus() == 0) {

                            ToastUtils.toastShort(dataModel.getMsg());
                            costzcticket(id);

                        } else if (dataModel.getStatus() == 1011) {
                            // For 1011, the login activity starts with NEW_TASK|CLEAR_TASK, which
                            // clears the existing task and this screen with it; is_auto_login set
                            // to "2" goes with the cleared "user".
                            ToastUtils.toastShort(dataModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(dataModel.getMsg());
                        }

                    }
                });
    }


    /**
     * /报销详情
     */

    private void costdetail(String id) {
        // Fills the form from the claim's data map. Appending "" turns a missing key into the text
        // "null", and only cost_type_str passes through isNull to become empty.
        HttpAdapter.getSerives().costdetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel dataModel) {

                        if (dataModel.getStatus() == 0) {

                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) dataModel.getData();

                            DecimalFormat df = new DecimalFormat("###################.###########");

                            ui_add_cost_edit01.setText(linkedTreeMap.get("branch_name") + "");
                            ui_add_cost_edit02.setText(linkedTreeMap.get("user_name") + "");
                            ui_add_cost_edit03.setText(isNull(linkedTreeMap.get("cost_type_str") + ""));
                            zdylx.setText(linkedTreeMap.get("cost_title") + "");
                            ui_add_cost_edit04.setText(linkedTreeMap.get("cost_day_str") + "");
                            // Money goes through the same digit pattern, e.g. 120.50 shows as
                            // "120.5".
                            ui_add_cost_edit05.setText(df.format(linkedTreeMap.get("cost_money")) + "");
                            ui_add_cost_edit06.setText(linkedTreeMap.get("cost_remark") + "");

                        } else if (dataModel.getStatus() == 1011) {
                            ToastUtils.toastShort(dataModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(dataModel.getMsg());
                        }
                    }
                });
    }

    /**
     * /报销详情票据
     */

    private void costzcticket(String id) {
        // Calls the costbxticket endpoint and rebinds the grid with a new PhotoAdapter over the
        // returned list.
        HttpAdapter.getSerives().costbxticket(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel dataModel) {

                        if (dataModel.getStatus() == 0) {

                            linkedTreeMapList = (List<LinkedTreeMap>) dataModel.getData();
                            photoAdapter = new PhotoAdapter(context, linkedTreeMapList);
                            ui_upload_gridview.setAdapter(photoAdapter);

                        } else if (dataModel.getStatus() == 1011) {
                            ToastUtils.toastShort(dataModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(dataModel.getMsg());
                        }

                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first returned image is used, taken from its original path.
        super.takeSuccess(result);
        LogUtils.loge("打开成功"+result.getImages().get(0).getOriginalPath().toString());
        //图片转换成Base64字符串
        LogUtils.loge("zp="+getImageStr(result.getImages().get(0).getOriginalPath().toString()));
        photoTxt = getImageStr(result.getImages().get(0).getOriginalPath().toString());
        // getImageStr returns null when opening or reading the file fails, so nothing is uploaded.
        if (photoTxt == null) {
            ToastUtils.toastShort("拍照失败，请重新拍照！");
            return;
        }

        //objectid
        RequestBody objectid = RequestBody.create(MediaType.parse("text"), id);
        //uploadtxt
        RequestBody uploadtxt = RequestBody.create(MediaType.parse("text"), photoTxt);
        //type
        RequestBody type2 = RequestBody.create(MediaType.parse("text"), type);
        //token
        RequestBody TOKEN = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        // On status 0, the list is reloaded so the new image shows in the grid.
        HttpAdapter.getSerives().uploadpic(uploadtxt, type2, objectid, TOKEN)
                .enqueue(new OnResponseListener<ResultStrModel>(context) {
                    @Override
                    protected void onSuccess(ResultStrModel dataModel) {
                        if (dataModel.getStatus() == 0) {
                            ToastUtils.toastShort(dataModel.getMsg());
                            costzcticket(id);
                        } else if (dataModel.getStatus() == 1011) {
                            ToastUtils.toastShort(dataModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(dataModel.getMsg());
                        }
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Covers both a cancelled and a failed capture or pick with the same message.
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String getImageStr(String path) {
        // Reads the whole file into one buffer and returns it Base64-encoded through
        // Base64Encoder.
        String imgFile = path;//待处理的图片
        InputStream in = null;
        byte[] data = null;
        //读取图片字节数组
        try {
            in = new FileInputStream(imgFile);
            // For a local file, available() is the number of bytes left, so the buffer is the file
            // size. If opening or reading throws, null is returned.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Encoding happens only after the stream is closed, once the bytes are read.
        return Base64Encoder.encode(data);
    }


    /**
     * Maps the literal text "null", which string concatenation produces for a missing value, to
     * "". For example, null + "" gives "null", which comes back as "". A real null argument throws
     * NullPointerException.
     */
    public static String isNull(String str) {
        if (str.equals("null")) {
            return "";
        } else {
            return str;
        }
    }
}
