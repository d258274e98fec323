/*
 * Shows one income record and manages the images attached to it. onCreate binds the views,
 * initView reads the record id from the launching Intent and requests the record's fields, and
 * then costzcticket loads the image list into the grid. The add button starts a camera or gallery
 * pick. takeSuccess Base64-encodes the picked file and uploads it. A long press on a grid item
 * deletes that image after confirmation. After a successful upload or delete, costzcticket runs
 * again, so the grid shows the server's current list. Every request handles status 1011 the same
 * way: it clears the saved login and opens LoginActivity in a new task.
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

public class IncomeDetailIdActivity extends TakePhotoActivity {
    private PhotoAdapter photoAdapter;
    private MyGridView ui_upload_gridview;
    /**
     * Kept as a field so the anonymous listeners below can pass the activity as a Context, since
     * "this" inside them is the listener.
     */
    private Context context = this;
    private TakePhoto takePhoto;
    /**
     * Sent unchanged as the type part of every upload in takeSuccess.
     */
    private String type = "1";
    /**
     * Set from the Intent extra "id" in initView. It keys every request in this screen, including
     * the refreshes that run after an upload or delete.
     */
    private String id;
    /**
     * The image list from the latest costzcticket response. It is indexed by grid position in the
     * click and long-click handlers, so it must match the adapter currently attached to the grid.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private DecimalFormat decimalFormat;
    /**
     * Holds the Base64 text of the most recent picked image, or null when the file could not be
     * read.
     */
    private String photoTxt;
    TextView tvTopTitle;
    EditText ui_add_cost_edit01;
    EditText ui_add_cost_edit02;
    EditText ui_add_cost_edit03;
    EditText ui_add_cost_edit04;
    EditText ui_add_cost_edit05;
    EditText ui_add_cost_edit06;
    EditText zdylx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_income_detail_id);
        tvTopTitle = findViewById(R.id.tv_topTitle);
        ui_add_cost_edit01 = findViewById(R.id.ui_add_cost_edit01);
        ui_add_cost_edit02 = findViewById(R.id.ui_add_cost_edit02);
        ui_add_cost_edit03 = findViewById(R.id.ui_add_cost_edit03);
        ui_add_cost_edit04 = findViewById(R.id.ui_add_cost_edit04);
        ui_add_cost_edit05 = findViewById(R.id.ui_add_cost_edit05);
        ui_add_cost_edit06 = findViewById(R.id.ui_add_cost_edit06);
        zdylx = findViewById(R.id.zdylx);
        // Has no grouping and drops trailing zeros. Gson gives numeric JSON values in a
        // LinkedTreeMap as doubles, so an id of 12.0 is formatted as "12" before it is sent back
        // to the server.
        decimalFormat = new DecimalFormat("###################.###########");
        ui_upload_gridview = (MyGridView) findViewById(R.id.ui_upload_gridview);
        // initView must run first because it assigns id; costzcticket(id) on the next line would
        // otherwise receive null.
        initView();
        costzcticket(id);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Built on the first call only and cached. The TakePhotoImpl is bound through
            // TakePhotoInvocationHandler to this activity, and later calls return the same
            // instance.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    protected void initView() {
        tvTopTitle.setText("收入详情");
        // The record is requested as soon as id is known. Its fields fill the read-only edit texts
        // when the response arrives.
        id = getIntent().getStringExtra("id");
        costdetail(id);
        // The bottom bar from the shared layout is hidden on this screen.
        findViewById(R.id.shop_bottom).setVisibility(View.GONE);
        takePhoto = getTakePhoto();
        findViewById(R.id.addImg).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<TieBean> stringBczd = new ArrayList<>();
                        stringBczd.add(new TieBean("相机", 1));
                        stringBczd.add(new TieBean("相册", 2));
                        // Sheet items carry ids 1 and 2. The handler branches on the id of the
                        // tapped item, not on its label.
                        DialogUIUtils.showSheet(context, stringBczd, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                            @Override
                            public void onItemClick(CharSequence text, int position) {
                                if (stringBczd.get(position).getId() == 1) {
                                    // The camera writes to a new file named by the current
                                    // milliseconds under external storage /temp/. The parent
                                    // folder is created first because the capture needs it to
                                    // exist.
                                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                                    // The file is exposed through the app's FileProvider
                                    // authority, so the camera app receives a content URI instead
                                    // of a file path.
                                    Uri imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
                                    LogUtils.loge("imageUri" + imageUri);
                                    takePhoto.onPickFromCapture(imageUri);
                                    // Both branches enable the library's default compression after
                                    // starting the pick. The image path given to takeSuccess is
                                    // the original path.
                                    takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                                } else {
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
//        点击响应图片
        ui_upload_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty or not yet filled list means there is nothing to open, so the tap is
                // ignored.
                if (linkedTreeMapList.size() != 0) {
                    // ImageActivity receives the image's server id, formatted without a decimal
                    // part (12.0 becomes "12").
                    startActivity(new Intent(context, ImageActivity.class).putExtra("id", decimalFormat.format(linkedTreeMapList.get(position).get("id"))));
                }
            }
        });
//    长按删除图片
        ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        // position is captured from the long press. The id is read only when the
                        // user confirms, from whichever list is current at that moment.
                        costdeletepic(decimalFormat.format(linkedTreeMapList.get(position).get("id")));
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so the item click that opens
                // ImageActivity does not also fire.
                return true;
            }
        });
    }

    private void costdeletepic(String id) {
        // Deletes the image with the given id using the stored TOKEN. On status 0 it reloads the
        // grid.
        HttpAdapter.getSerives().costdeletepic(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>((context)) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    // The outer field is used explicitly because the parameter id here is the
                    // image id, not the record id.
                    costzcticket(IncomeDetailIdActivity.this.id);
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    WsManager.getInstance().disconnect();
                    // For status 1011 the socket is disconnected, the saved user is cleared and
                    // auto-login is set to "2". Login then opens with NEW_TASK and CLEAR_TASK, so
                    // this screen and the rest of the back stack are removed.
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

    private void costdetail(String id) {
        HttpAdapter.getSerives().costdetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>((context)) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    // The data is a Gson LinkedTreeMap keyed by the server's field names. Values
                    // are joined with "" so that each one is shown as text.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) resultModel.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    ui_add_cost_edit01.setText(linkedTreeMap.get("branch_name") + "");
                    ui_add_cost_edit02.setText(linkedTreeMap.get("user_name") + "");
                    String s = linkedTreeMap.get("cost_type_str") + "";
                    // Only the type field is passed through isNull. A missing value, joined as
                    // "null", is shown as an empty field.
                    ui_add_cost_edit03.setText(isNull((s)));
                    zdylx.setText(linkedTreeMap.get("cost_title") + "");
                    ui_add_cost_edit04.setText(linkedTreeMap.get("cost_day_str") + "");
                    // cost_money is formatted like the ids, so 150.5 shows as "150.5" and 200.0 as
                    // "200".
                    ui_add_cost_edit05.setText(decimalFormat.format(linkedTreeMap.get("cost_money")) + "");
                    ui_add_cost_edit06.setText(linkedTreeMap.get("cost_remark") + "");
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

    private void costzcticket(String id) {
        // Loads the image list for record id into the grid. On every success it builds a new
        // PhotoAdapter and replaces linkedTreeMapList, which keeps the list the click handlers
        // read in step with what is shown.
        HttpAdapter.getSerives().costbxticket(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>((context)) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    linkedTreeMapList = (List<LinkedTreeMap>) resultModel.getData();
                    photoAdapter = new PhotoAdapter(context, linkedTreeMapList);
                    ui_upload_gridview.setAdapter(photoAdapter);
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

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first picked image is used.
        LogUtils.loge("打开成功" + result.getImages().get(0).getOriginalPath().toString());
        LogUtils.loge("zp=" + getImageStr(result.getImages().get(0).getOriginalPath().toString()));
        // The file is read again here to get the value that is kept. The two log lines above also
        // read it.
        photoTxt = getImageStr(result.getImages().get(0).getOriginalPath().toString());
        // A null result means getImageStr could not read the file. No request is sent.
        if (photoTxt == null) {
            ToastUtils.toastShort("拍照失败，请重新拍照！");
            return;
        }

        // Each value goes out as its own "text" request body: record id, Base64 image, type and
        // TOKEN. uploadpic takes them in the order image, type, id, token.
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("text"), id);
        RequestBody requestFile2 = RequestBody.create(MediaType.parse("text"), photoTxt);
        RequestBody requestFile3 = RequestBody.create(MediaType.parse("text"), type);
        RequestBody requestFile4 = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
        HttpAdapter.getSerives().uploadpic(requestFile2, requestFile3, requestFile1, requestFile4)
                .enqueue(new OnResponseListener<ResultStrModel>(context) {
            @Override
            protected void onSuccess(ResultStrModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    // After a successful upload the grid is reloaded, so the new image appears
                    // with the id the server gave it.
                    costzcticket(IncomeDetailIdActivity.this.id);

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

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // A failed or cancelled pick only shows a message. Nothing is uploaded and the grid is
        // left as it is.
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    // Reads the file and returns its content Base64-encoded
    public static String getImageStr(String imgFile) {
        InputStream in = null;
        byte[] data = null;
        try {
            in = new FileInputStream(imgFile);
            // The buffer is sized by available() and filled with a single read call. If opening
            // or reading the file throws, null is returned instead of an encoding.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The encoded text is what takeSuccess sends as the image part of the upload.
        return Base64Encoder.encode(data);
    }


    public static String isNull(String s) {
        // Turns the literal text "null", which string joining produces from a missing value, into
        // an empty string. Any other text is returned unchanged.
        if (s.equals("null")) {
            return "";
        } else {
            return s;
        }

    }
}
