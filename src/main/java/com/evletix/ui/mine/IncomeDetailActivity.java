/*
 * Shows one income record, the row stored in BaseApplication by the list screen, as mostly
 * read-only fields. It also manages the pictures attached to that record. costzcticket fetches the
 * picture list into linkedTreeMapList and a new PhotoAdapter. Tapping a picture opens a viewer
 * over every picture, and a long press deletes one picture after confirmation. Camera or gallery
 * images arrive in takeSuccess, where each is Base64-encoded and uploaded in its own request.
 * Every successful upload or delete calls costzcticket again, so the grid always reflects the
 * server. The record id is set in initView and must exist before any of these requests.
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
import com.evletix.model.ImageInfo;
import com.evletix.model.IncomeModel;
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

public class IncomeDetailActivity extends TakePhotoActivity {
    TextView tvTopTitle;
    EditText ui_add_member_edit01, ui_add_income_edit02, ui_add_income_edit03,
            ui_add_income_edit04, ui_add_income_edit05, ui_add_income_edit06, zdylx;

    /**
     * Picture entries from the last successful costzcticket. Each entry is a Gson map whose "id"
     * value is read for viewing and deleting. It stays null until the first response.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private MyGridView ui_upload_gridview;
    private List<ImageInfo> list;
    private PhotoAdapter photoAdapter;
    /**
     * id is the record id, set in initView. photoTxt is reused for each image's Base64 text in
     * takeSuccess.
     */
    private String id, photoTxt;
    private DecimalFormat decimalFormat;
    /**
     * Sent as the type part of every upload. Nothing in this class changes it.
     */
    private String type = "3";

    private IncomeModel incomeModel;

    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_income_detail);
        tvTopTitle = (TextView) findViewById(R.id.tv_topTitle);
        ui_add_member_edit01 = (EditText) findViewById(R.id.ui_add_income_edit01);
        ui_add_income_edit02 = (EditText) findViewById(R.id.ui_add_income_edit02);
        ui_add_income_edit03 = (EditText) findViewById(R.id.ui_add_income_edit03);
        ui_add_income_edit04 = (EditText) findViewById(R.id.ui_add_income_edit04);
        ui_add_income_edit05 = (EditText) findViewById(R.id.ui_add_income_edit05);
        ui_add_income_edit06 = (EditText) findViewById(R.id.ui_add_income_edit06);
        zdylx = (EditText) findViewById(R.id.zdylx);
        // Gson stores numbers in untyped maps as Double, so a picture id 12 arrives as 12.0. This
        // pattern turns it back into "12" with no grouping or trailing zeros.
        decimalFormat = new DecimalFormat("###################.###########");
        ui_upload_gridview = (MyGridView) findViewById(R.id.ui_upload_gridview);

        initView();
        // Must follow initView, which fills id from the stored model.
        costzcticket(id);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private Context context = this;

    @Override
    public TakePhoto getTakePhoto() {
        // Created once and reused, so initView and the pick callbacks share the same instance
        // wrapped by TakePhotoInvocationHandler.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    protected void initView() {
        tvTopTitle.setText("收入详情");
        incomeModel = BaseApplication.getInstance().getIncomeModel();
        // The model's id is turned into a string here because every request on this screen takes
        // it as text.
        id="" + incomeModel.getId();
        ui_add_member_edit01.setText(incomeModel.getBranch_name());
        ui_add_income_edit02.setText(incomeModel.getUser_name());
        ui_add_income_edit03.setText(incomeModel.getCost_type_str());
        zdylx.setText(incomeModel.getCost_title());
        ui_add_income_edit04.setText(incomeModel.getCost_day_str());
        ui_add_income_edit05.setText(incomeModel.getCost_money() + "");
        ui_add_income_edit06.setText(incomeModel.getCost_remark());

        // Only fields 03, 05 and 06 are made non-focusable; the others keep their default focus
        // behaviour.
        ui_add_income_edit03.setFocusable(false);
        ui_add_income_edit05.setFocusable(false);
        ui_add_income_edit06.setFocusable(false);
        takePhoto = getTakePhoto();
        findViewById(R.id.addImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissUtils.getSrPermissCreate()) {
                    // Two sheet entries carry ids 1 and 2. Id 1 starts the camera and any other id
                    // opens the multi-picker.
                    final List<TieBean> stringBczd = new ArrayList<>();
                    stringBczd.add(new TieBean("相机", 1));
                    stringBczd.add(new TieBean("相册", 2));
                    DialogUIUtils.showSheet(context, stringBczd, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            if (stringBczd.get(position).getId() == 1) {
                                // The file name comes from the current time in milliseconds,
                                // inside a temp folder on external storage. The folder is created
                                // if it is missing.
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);//通过FileProvider创建一个content类型的Uri，进行封装
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                takePhoto.onPickFromCapture(imageUri);
                                takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                            } else {
                                // Lets the user pick at most 9 images at once. Each chosen image
                                // later comes back in takeSuccess.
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
        ui_upload_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds a full picture URL for every entry from its formatted id and the token.
                // The viewer then opens at the tapped position, so it can page through all of
                // them.
                if (linkedTreeMapList.size() != 0) {
                    list = new ArrayList<>();
                    for (int i = 0; i < linkedTreeMapList.size(); i++) {
                        list.add(new ImageInfo(
                                HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id=" +
                                        decimalFormat.format(linkedTreeMapList.get(i).get("id")) + "&min=&t=" + BaseApplication.getInstance().getSpUtil().getString("TOKEN"), 200, 200));
                    }
                    new PicShowDialog(context, list, position).show();
                }
            }
        });
        ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Deleting needs modify permission. Returning true below consumes the long press,
                // so no tap follows it.
                if (PermissUtils.getSrPermissModify()) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                    confirmDialog.show();
                    // With outside touches disabled, the dialog closes only through its confirm or
                    // cancel button.
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // Uses the entry at the long-pressed position, with its id formatted
                            // as described above.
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

    /**
     * The parameter is the picture id and shadows the record id field. That is why the reload
     * below names IncomeDetailActivity.this.id.
     */
    private void costdeletepic(String id) {
        HttpAdapter.getSerives().costdeletepic(id,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            // Reloads the picture list so the deleted picture leaves the grid.
                            costzcticket(IncomeDetailActivity.this.id);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    private void costzcticket(String id) {
        HttpAdapter.getSerives().costbxticket(id,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // The data is an untyped Gson list and is cast to a list of maps. A
                            // new adapter replaces the grid's previous one.
                            linkedTreeMapList = (List<LinkedTreeMap>) model.getData();
                            photoAdapter = new PhotoAdapter(context, linkedTreeMapList);
                            ui_upload_gridview.setAdapter(photoAdapter);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Images are handled one by one. Three chosen images send three separate uploads, and each
        // success triggers its own reload.
        for (int i = 0; i < result.getImages().size(); i++) {
            photoTxt = getImageStr(result.getImages().get(i).getCompressPath().toString());
            // A null result means the file could not be read. That image is skipped with a toast,
            // and the rest still upload.
            if (photoTxt == null) {
                ToastUtils.toastShort("拍照失败，请重新拍照！");
                continue;
            }
            // Every part is sent as plain text: the Base64 picture, the type, the record id and
            // the token, passed to commonupload in that order.
            RequestBody uploadID = RequestBody.create(MediaType.parse("text"), id);
            RequestBody uploadPic = RequestBody.create(MediaType.parse("text"), photoTxt);
            RequestBody updateDownLoad = RequestBody.create(MediaType.parse("text"), type);
            RequestBody update = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));

            // Logs the upload type under the tag "zp" at error level.
            Log.e("zp", "pictype=" + type);
            HttpAdapter.getSerives().commonupload(uploadPic, updateDownLoad, uploadID, update)
                    .enqueue(new OnResponseListener<ResultStrModel>(context) {
                        @Override
                        protected void onSuccess(ResultStrModel model) {
                            if (model.getStatus() == 0) {
                                ToastUtils.toastShort(model.getMsg());
                                // Reloads the grid after each successful upload so the new picture
                                // appears.
                                costzcticket(IncomeDetailActivity.this.id);
                            } else if (model.getStatus() == 1011) {
                                ToastUtils.toastShort(model.getMsg());
                                WsManager.getInstance().disconnect();
                                BaseApplication.getInstance().getSpUtil().putObject("user", null);
                                BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.toastShort(model.getMsg());
                            }
                        }
                    });
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Any failed or cancelled pick shows the same retry toast.
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    /**
     * 根据图片的本地路径获取该图片的流文件，转换为Base64字符码
     *
     * @param imgFilepath 图片的本地路径
     * @return Base64字符码
     */
    public static String getImageStr(String imgFilepath) {
        InputStream in = null;
        byte[] data = null;
        try {
            in = new FileInputStream(imgFilepath);
            // available() is taken as the file size and filled with a single read. If opening or
            // reading fails, the error is printed and null is returned.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The whole file content is encoded at once and returned as a single string.
        return Base64Encoder.encode(data);
    }
}
