/*
 * Collects one expense claim from a form and submits it to the server with Base64-encoded photos.
 * onCreate wires each field to a picker. The branch and cost-type sheets use lists that allbranch
 * and costtypelist fill asynchronously at startup, while the staff sheet is fetched again by
 * incomeUser on every tap and needs a branch first. Photos taken or picked through the TakePhoto
 * base class arrive in takeSuccess, which stores each file's path and encoded content in
 * linkedTreeMapList, the list the grid adapter also shows. saveCost joins those encoded strings
 * and posts them with the form values after the submit check and a confirmation. Every request
 * treats status 1011 by clearing the stored user and restarting at the login screen.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIDateTimeSaveListener;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.evletix.R;
import com.evletix.adapter.PhotoChoiceAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BranchModel;
import com.evletix.model.ImageInfo;
import com.evletix.model.IncomeUserModel;
import com.evletix.model.ResultListModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.encoder.Base64Encoder;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.MyGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加报销
 */
public class AddCostActivity extends TakePhotoActivity {
    TextView tvTopTitle;

    /**
     * edit01 to edit04 are filled from picker sheets by their click listeners (branch, staff,
     * type, date); edit05 and edit06 are typed, and the submit check requires both.
     */
    EditText ui_add_cost_edit01;
    EditText ui_add_cost_edit02;
    EditText ui_add_cost_edit03;
    /**
     * Holds the custom type text, which is only enabled when type 99 is picked; it is always sent,
     * possibly empty.
     */
    EditText zdylx;
    EditText ui_add_cost_edit04;
    EditText ui_add_cost_edit05;
    EditText ui_add_cost_edit06;

    private MyGridView ui_upload_gridview;
    PhotoChoiceAdapter photoChoiceAdapter;

    /**
     * Picker lists for the sheets; each stays null until its request returns status 0, so tapping
     * its field does nothing before then.
     */
    private List<TieBean> stringBranch;
    private List<TieBean> stringUsers;
    private List<TieBean> stringType;

    /**
     * Ids of the chosen branch and staff member; 0 means nothing chosen, which both the staff
     * picker and the submit check test for.
     */
    private int branchId = 0, userId = 0;
    /**
     * Id of the chosen cost type as a string, set from the picker; the value "99" unlocks zdylx.
     */
    private String typeStr;
    private List<ImageInfo> list;
    /**
     * One map per attached photo with keys "path" and "pathBase" (the Base64 content); it is the
     * same instance the adapter holds, so every change here is followed by updateListView.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Kept as a field so the anonymous listeners and callbacks below can pass the activity as a
     * Context.
     */
    private Context context = this;
    //拍照
    private TakePhoto takePhoto;
    private String photoTxt;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_add_cost);
        tvTopTitle = findViewById(R.id.tv_topTitle);
        ui_add_cost_edit01 = findViewById(R.id.ui_add_cost_edit01);
        ui_add_cost_edit02 = findViewById(R.id.ui_add_cost_edit02);
        ui_add_cost_edit03 = findViewById(R.id.ui_add_cost_edit03);
        ui_add_cost_edit04 = findViewById(R.id.ui_add_cost_edit04);
        ui_add_cost_edit05 = findViewById(R.id.ui_add_cost_edit05);
        ui_add_cost_edit06 = findViewById(R.id.ui_add_cost_edit06);
        zdylx = findViewById(R.id.zdylx);
        ui_upload_gridview = findViewById(R.id.ui_upload_gridview);
        linkedTreeMapList = new ArrayList<>();
        // The adapter gets the same list instance that takeSuccess, the long-click delete and
        // saveCost work on.
        photoChoiceAdapter = new PhotoChoiceAdapter(context, linkedTreeMapList);
        ui_upload_gridview.setAdapter(photoChoiceAdapter);
        tvTopTitle.setText("添加报销");
        findViewById(R.id.ui_add_cost_edit01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stringBranch is filled only by allbranch(), so the sheet opens only after that
                // request has succeeded.
                if (stringBranch == null) {
                    return;
                }
                DialogUIUtils.showSheet(context, stringBranch, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        branchId = stringBranch.get(position).getId();
                        // Staff are loaded per branch, so changing the branch drops the earlier
                        // staff choice and its text; the submit check then fails until a staff
                        // member is picked again.
                        userId = 0;
                        ui_add_cost_edit02.setText("");
                        ui_add_cost_edit01.setText(stringBranch.get(position).getTitle());
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
            }
        });
        findViewById(R.id.ui_add_cost_edit02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // incomeUser sends branchId, so it is only called once a branch is chosen.
                if (branchId == 0) {
                    ToastUtils.toastShort("请选择门店");
                } else {
                    incomeUser();
                }
            }
        });
        findViewById(R.id.ui_add_cost_edit03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringType == null) {
                    return;
                }
                DialogUIUtils.showSheet(context, stringType, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // TieBean ids are ints; the id is turned into a string because saveCost
                        // sends it as one.
                        typeStr = stringType.get(position).getId() + "";
                        ui_add_cost_edit03.setText(stringType.get(position).getTitle());
                        // Type 99 allows free text in zdylx; any other type clears and disables
                        // it, so no leftover custom text is sent with a fixed type.
                        if (typeStr.equals("99")) {
                            zdylx.setHint("请输入自定义类型");
                            zdylx.setEnabled(true);
                        } else {
                            zdylx.setText("");
                            zdylx.setHint("无需输入");
                            zdylx.setEnabled(false);
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
            }
        });
        findViewById(R.id.ui_add_cost_edit04).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date string is shown as-is and saveCost sends the field's text
                // unchanged.
                DialogUIUtils.showDatePick(context, Gravity.BOTTOM, "选择日期", System.currentTimeMillis() + 60000, 1, 0,
                        new DialogUIDateTimeSaveListener() {
                            @Override
                            public void onSaveSelectedDate(int tag, String selectDateTime) {
                                ui_add_cost_edit04.setText(selectDateTime);
                            }
                        }).show();
            }
        });
        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs a branch, a staff member, a type, a date and both typed fields;
                // zdylx and the photo list may be empty.
                if (branchId != 0 && userId != 0 && !TextUtils.isEmpty(ui_add_cost_edit06.getText()) && !TextUtils.isEmpty(ui_add_cost_edit05.getText())
                        && !TextUtils.isEmpty(ui_add_cost_edit03.getText()) && !TextUtils.isEmpty(ui_add_cost_edit04.getText())) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定提交吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // The request goes out only from the confirm button; cancel just
                            // closes the dialog and keeps the form.
                            saveCost();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                } else {
                    ToastUtils.toastShort("所有都不能为空！");
                }

            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The TakePhoto instance comes from the base class, which reports results back through
        // takeSuccess or takeFail.
        takePhoto = getTakePhoto();
        findViewById(R.id.addImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission from PermissUtils no sheet opens and only a toast is
                // shown.
                if (PermissUtils.getBxPermissCreate()) {
                    final List<TieBean> stringBczd = new ArrayList<>();
                    stringBczd.add(new TieBean("相机", 1));
                    stringBczd.add(new TieBean("相册", 2));
                    DialogUIUtils.showSheet(context, stringBczd, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {

                            if (stringBczd.get(position).getId() == 1) {
                                // The capture target is a timestamped .jpg under temp on external
                                // storage; the parent directory is created first because the
                                // camera writes into it.
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    //通过FileProvider创建一个content类型的Uri
                                    imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                takePhoto.onPickFromCapture(imageUri);
                                // Compression is turned on with the default config; takeSuccess
                                // reads each image's compressed path, not the original.
                                takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                            } else {
                                // The gallery picker allows up to 9 images per pick; earlier
                                // photos stay in the list.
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

        // Both lists are requested once here; their fields stay inert until the responses arrive.
        allbranch();
        costtypelist();
        ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        // The grid shows linkedTreeMapList itself, so the clicked position is the
                        // list index to remove.
                        linkedTreeMapList.remove(position);
                        photoChoiceAdapter.updateListView(linkedTreeMapList);
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                // Returning true consumes the long click so no other click handling runs.
                return true;
            }
        });

    }

    // Only AddCostActivity_ViewBinding names this; the views get their listeners in onCreate.
    public void onViewClicked(View view) {
    }

    /**
     * 获取门店
     */
    private void allbranch() {
        // Every request in this class reads the same stored token and passes it as the last
        // argument.
        String accessToken = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().allbranch("0", accessToken).enqueue(new OnResponseListener<ResultListModel<BranchModel>>(context) {
            @Override
            protected void onSuccess(ResultListModel<BranchModel> data) {
                // Only status 0 fills the list; a status other than 0 or 1011 is ignored, leaving
                // the branch sheet unavailable.
                if (data.getStatus() == 0) {
                    stringBranch = new ArrayList<>();
                    for (int i = 0; i < data.getData().size(); i++) {
                        // branch_id comes back as a string and is parsed into the TieBean id that
                        // later becomes branchId.
                        stringBranch.add(new TieBean("" + data.getData().get(i).getBranch_name(), Integer.parseInt(data.getData().get(i).getBranch_id())));
                    }
                } else if (data.getStatus() == 1011) {
                    // Session handling: show the server message, disconnect the socket, clear the
                    // stored user, store "2" under is_auto_login and start LoginActivity in a new
                    // task that clears this one.
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 依据门店获取门店所有人员
     */
    private void incomeUser() {
        String accessToken = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        // The list is rebuilt on every call, so switching branches always shows that branch's
        // staff.
        HttpAdapter.getSerives().incomeUser(branchId + "", "1", "100", accessToken).enqueue(new OnResponseListener<ResultListModel<IncomeUserModel>>(context) {
            @Override
            protected void onSuccess(ResultListModel<IncomeUserModel> data) {
                if (data.getStatus() == 0) {
                    stringUsers = new ArrayList<>();
                    for (int i = 0; i < data.getData().size(); i++) {
                        stringUsers.add(new TieBean("" + data.getData().get(i).getUser_name(), data.getData().get(i).getId()));
                    }
                    // The sheet is opened from the callback, so it appears only after the
                    // response, one request per tap.
                    DialogUIUtils.showSheet(context, stringUsers, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            userId = stringUsers.get(position).getId();
                            ui_add_cost_edit02.setText(stringUsers.get(position).getTitle());
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 保存报销
     */

    private void saveCost() {
        // Reset before building so a second submit does not append to the text of the first;
        // photos A, B, C give "A,B,C", and no photos give an empty string.
        photoTxt="";
        for (int i = 0; i < linkedTreeMapList.size(); i++) {
            if (TextUtils.isEmpty(photoTxt)) {
                photoTxt += linkedTreeMapList.get(i).get("pathBase");
            } else {
                photoTxt += "," + linkedTreeMapList.get(i).get("pathBase");
            }
        }
        // The joined Base64 text is sent as a raw request body of media type text, separate from
        // the other fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text"), photoTxt);
        // Fields sent in order: the fixed "0", branch id, staff id, type id, type label, custom
        // type, edit05, date, edit06 and the token.
        HttpAdapter.getSerives().saveNew(requestBody, "0", branchId + "", userId + "",
                typeStr, ui_add_cost_edit03.getText().toString(), zdylx.getText().toString(),
                ui_add_cost_edit05.getText().toString(), ui_add_cost_edit04.getText().toString(),
                ui_add_cost_edit06.getText().toString(),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultStrModel>(context) {
            @Override
            protected void onSuccess(ResultStrModel data) {
                if (data.getStatus() == 0) {
                    ToastUtils.toastShort(data.getMsg());
                    // Result code 2 is set before finishing so an activity that started this one
                    // for a result can tell a claim was saved.
                    setResult(2);
                    finish();
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取报销所有类型
     */
    private void costtypelist() {
        String accessToken = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().costtypelist(accessToken).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    stringType = new ArrayList<>();
                    // Gson decodes untyped JSON objects into LinkedTreeMap, so the generic data is
                    // cast to a list of them.
                    List<LinkedTreeMap> linkedTreeMaps = (List<LinkedTreeMap>) data.getData();
                    for (int i = 0; i < linkedTreeMaps.size(); i++) {
                        // Each entry's "name" becomes the label and "name_value" the id, read
                        // through string concatenation and parsed to int.
                        stringType.add(new TieBean("" + linkedTreeMaps.get(i).get("name"), Integer.parseInt("" + linkedTreeMaps.get(i).get("name_value"))));
                    }
                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Each returned image is encoded on its own; a failed read gives a null pathBase, so that
        // image alone is skipped with a toast and the rest are still added.
        for (int i = 0; i < result.getImages().size(); i++) {
            LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
            linkedTreeMap.put("path", result.getImages().get(i).getCompressPath().toString());
            linkedTreeMap.put("pathBase", getImageStr(result.getImages().get(i).getCompressPath().toString()));
            if (linkedTreeMap.get("pathBase") == null) {
                ToastUtils.toastShort("拍照失败，请重新拍照！");
                continue;
            }
            linkedTreeMapList.add(linkedTreeMap);
        }
        // The adapter is refreshed once after the loop, covering every image added in this batch.
        photoChoiceAdapter.updateListView(linkedTreeMapList);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Failure only shows a toast; the photo list and form stay unchanged.
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    /**
     * Reads the whole file into memory and Base64-encodes it. If an IOException occurs, null is
     * returned.
     */
    public static String getImageStr(String imgFilePath) {
        byte[] data = null;
        //读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFilePath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Reaching here means the read succeeded, since any IOException has already returned null.
        return Base64Encoder.encode(data);
    }
}
