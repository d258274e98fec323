/*
 * Shows one cost record read-only and manages the pictures attached to it. onCreate binds the
 * views, and initView fills them from the CostModel held by BaseApplication and sets id. Only then
 * does costzcticket load the picture list for that id, so this order must be kept. Pictures come
 * from the camera or gallery through TakePhoto. takeSuccess Base64-encodes each compressed image
 * and uploads it, and each successful upload or delete reloads the grid through costzcticket,
 * which replaces the list the grid handlers index into. Status 1011 on any request logs the user
 * out.
 */
package com.evletix.ui.mine;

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
import com.evletix.model.CostModel;
import com.evletix.model.ImageInfo;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.MyGridView;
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
 * 报销明细
 */
public class CostDetailActivity extends TakePhotoActivity {

    TextView tvTopTitle;
    EditText ui_add_cost_edit01, ui_add_cost_edit02, ui_add_cost_edit03, ui_add_cost_edit05, ui_add_cost_edit04, ui_add_cost_edit06, zdylx;
    private Context context = this;
    private CostModel costModel;
    /**
     * Sent as the type part of every upload.
     */
    private String type = "2";
    /**
     * String form of the record's id, set in initView and used to load, upload and reload
     * pictures.
     */
    private String id;
    /**
     * Base64 text of the image currently being uploaded, overwritten for each image in a batch.
     */
    private String photoTxt;
    private MyGridView ui_upload_gridview;
    private List<ImageInfo> list;
    /**
     * Picture entries from the last successful load; each is a Gson map read by its "id" key, and
     * grid positions index into this list.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private TakePhoto takePhoto;
    private PhotoAdapter photoAdapter;
    /**
     * Formats picture ids for requests and image URLs; see its pattern in onCreate.
     */
    private DecimalFormat decimalFormat;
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
        // Gson stores JSON numbers in untyped maps as Double, so an id arrives as 57.0. This
        // pattern prints it as "57" with no grouping and keeps up to eleven decimals if there are
        // any.
        decimalFormat = new DecimalFormat("###################.###########");
        ui_upload_gridview = (MyGridView) findViewById(R.id.ui_upload_gridview);
        initView();
        // Runs after initView because id is only set there.
        costzcticket(id);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取TakePhoto实例
     */
    @Override
    public TakePhoto getTakePhoto() {
        // Created once on first call and reused; the TakePhotoImpl is bound to this activity as
        // both activity and result listener.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    protected void initView() {
        tvTopTitle.setText("报销详情");
        // Depends on CostActivity having stored the tapped row in BaseApplication.
        costModel = BaseApplication.getInstance().getCostModel();
        id = "" + costModel.getId();
        ui_add_cost_edit01.setText(costModel.getBranch_name());
        ui_add_cost_edit02.setText(costModel.getUser_name());
        // "" + null yields the text "null", and isNull turns that into an empty field.
        ui_add_cost_edit03.setText(isNull("" + costModel.getCost_type_str()));
        zdylx.setText(costModel.getCost_title());
        ui_add_cost_edit04.setText(costModel.getCost_day_str());
        ui_add_cost_edit05.setText("" + costModel.getCost_money());
        ui_add_cost_edit06.setText(costModel.getCost_remark());
        findViewById(R.id.shop_bottom).setVisibility(View.GONE);
        takePhoto = getTakePhoto();

        findViewById(R.id.addImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding pictures uses the create permission, the same check as adding a record.
                if (PermissUtils.getBxPermissCreate()) {
                    final List<TieBean> stringBczd = new ArrayList<>();
                    stringBczd.add(new TieBean("相机", 1));
                    stringBczd.add(new TieBean("相册", 2));
                    DialogUIUtils.showSheet(context, stringBczd, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, final int position) {
                            // Sheet item id 1 is the camera; the other item opens the
                            // multi-picker.
                            if (stringBczd.get(position).getId() == 1) {
                                // Each photo gets a new file under external storage /temp, named
                                // by the current time in milliseconds, and the folder is created
                                // on first use.
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    //通过FileProvider创建一个content类型的Uri
                                    imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                takePhoto.onPickFromCapture(imageUri);//相机
                                takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                            } else {
                                // Up to nine images can be picked at once, and each is uploaded in
                                // takeSuccess.
                                takePhoto.onPickMultiple(9);//选择图片张数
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
        //点击图片里面的点击事件
        ui_upload_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing opens while the list is empty.
                if (linkedTreeMapList.size() != 0) {
                    list = new ArrayList<>();
                    for (int i = 0; i < linkedTreeMapList.size(); i++) {
                        // Each image URL is built from HttpAdapter.HEAD_URL, the upload id
                        // formatted as in onCreate, and the session token, and is sized 200 by
                        // 200.
                        list.add(new ImageInfo(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id=" + decimalFormat.format(linkedTreeMapList.get(i).get("id")) + "&min=&t="+ BaseApplication.getInstance().getSpUtil().getString("TOKEN"), 200, 200));
                    }
                    // The viewer opens at the tapped position, which is also the index into
                    // linkedTreeMapList.
                    new PicShowDialog(context, list, position).show();
                }
            }
        });
        //点击图片长点击事件  删除图片
        ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int i, long id) {
                // Deleting needs the modify permission, not the create one.
                if (PermissUtils.getBxPermissModify()) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // The id is formatted the same way as for viewing before it is sent
                            // for deletion.
                            costdeletepic(decimalFormat.format(linkedTreeMapList.get(i).get("id")));
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                }else{
                    ToastUtils.toastShort("暂无权限");
                }

                // Returning true consumes the long press so the click viewer does not also open,
                // whether or not permission was granted.
                return true;
            }
        });
    }

    /**
     * Deletes one picture by upload id. On status 0 the grid is reloaded, so positions match the
     * server's current list.
     */
    private void costdeletepic(final String upload_id) {
        HttpAdapter.getSerives().costdeletepic(upload_id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus() == 0) {

                    ToastUtils.toastShort(response.getMsg());
                    costzcticket(id);
                }else if (response.getStatus()==1011){
                    // Same logout sequence as the other requests in this screen.
                    ToastUtils.toastShort(response.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any other status only shows the server message.
                    ToastUtils.toastShort(response.getMsg());
                }
            }
        });
    }

    /**
     * Loads the picture list for a record id. On status 0 it builds a new PhotoAdapter over the
     * returned maps and sets it on the grid.
     */
    private void costzcticket(String id) {
        HttpAdapter.getSerives().costbxticket(id, BaseApplication.getInstance().getSpUtil().
                getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus() == 0) {

                    // Unchecked cast: the data is untyped, so Gson delivers the JSON array as a
                    // list of LinkedTreeMap.
                    linkedTreeMapList = (List<LinkedTreeMap>) response.getData();
                    photoAdapter = new PhotoAdapter(context, linkedTreeMapList);
                    ui_upload_gridview.setAdapter(photoAdapter);
                }  else if (response.getStatus()==1011){
                    ToastUtils.toastShort(response.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    ToastUtils.toastShort(response.getMsg());

                }
            }
        });
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Each image is uploaded with its own request, and each successful upload reloads the grid
        // on its own.
        for (int i = 0; i < result.getImages().size(); i++) {
            // Reads the compressed copy's path; getImageStr returns null if reading fails.
            photoTxt = getImageStr(((TImage) result.getImages().get(i)).getCompressPath().toString());
            // A failed read shows the retry toast and skips only this image, so the rest of the
            // batch still uploads.
            if (photoTxt == null) {
                ToastUtils.toastShort("拍照失败，请重新拍照！");
                continue;
            }
            // All four parts are plain text: the record id, the Base64 image, type and token.
            RequestBody function = RequestBody.create(MediaType.parse("text"), id);
            RequestBody file = RequestBody.create(MediaType.parse("text"), photoTxt);
            RequestBody Type = RequestBody.create(MediaType.parse("text"), type);
            RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
            Log.e("zp", "photoTxt=" + photoTxt);
            // commonupload receives them as the file, type, function and token parts, in that
            // order.
            HttpAdapter.getSerives().commonupload(file, Type, function, token).enqueue(new OnResponseListener<ResultStrModel>(context) {
                @Override
                protected void onSuccess(ResultStrModel response) {
                    if (response.getStatus() == 0) {
                        ToastUtils.toastShort(response.getMsg());
                        costzcticket(id);
                    } else if (response.getStatus()==1011){
                        ToastUtils.toastShort(response.getMsg());
                        WsManager.getInstance().disconnect();
                        BaseApplication.getInstance().getSpUtil().putObject("user",null);
                        BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else {
                        ToastUtils.toastShort(response.getMsg());

                    }
                }
            });
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Any capture or pick failure shows the same retry toast.
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    /**
     * Reads the whole file into memory and returns it Base64 encoded, or null if reading fails.
     */
    public static String getImageStr(String imgFile) {
        //将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        InputStream in = null;
        byte[] data = null;
        //读取图片字节数组
        try {
            in = new FileInputStream(imgFile);
            // The buffer is sized from available(), and a single read call fills it before the
            // stream is closed.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            // Any IOException is printed and turned into null, which takeSuccess checks before
            // uploading.
            e.printStackTrace();
            return null;
        }
        //返回Base64编码过的字节数组字符串
        return Base64Encoder.encode(data);
    }


    /**
     * Only the exact text "null" becomes empty. Other strings pass through, e.g. "Travel" stays
     * "Travel", and a null argument is returned as null.
     */
    public static String isNull(String value) {
        return "null".equals(value) ? "" : value;
    }
}
