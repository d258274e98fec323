/*
 * Lets the user edit an existing expense claim, which another screen stores in BaseApplication as
 * a CostModel, and manage the photos attached to it. onCreate fills the form from that model. It
 * then starts requests for the claim's branch and user ids, the branch list, the type list and the
 * attached images, and each callback stores its result in fields that the click handlers read
 * later. The picker sheets change branchId, userId and typeStr, and submitting sends those ids
 * with the form text through saveCost, which ends the screen with result code 2. Photos taken or
 * picked through TakePhoto are Base64-encoded and uploaded one per request, and each upload or
 * delete reloads the image grid.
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
import android.util.Log;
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
import com.evletix.adapter.PhotoAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BranchModel;
import com.evletix.model.CostModel;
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
 * Extends TakePhotoActivity so that camera and album results come back through takeSuccess and
 * takeFail. Implements OnClickListener for the form fields and the top bar buttons.
 */
public class ChangeCostActivity extends TakePhotoActivity implements View.OnClickListener {
    /**
     * Kept as a field so the anonymous listeners and request callbacks can pass the activity as a
     * Context without qualifying this.
     */
    private Context context = this;

    /**
     * id is the claim id as text, taken from costModel. branchId and userId are the server ids of
     * the chosen branch and claimant. costdetail sets them first, and the picker sheets replace
     * them; submitting requires both to be non-empty.
     */
    private String id, branchId, userId;
    TextView tvTopTitle;
    EditText ui_add_cost_edit01, ui_add_cost_edit02, ui_add_cost_edit03, ui_add_cost_edit04, zdylx, ui_add_cost_edit05, ui_add_cost_edit06;

    /**
     * photoTxt holds the Base64 text of the image being uploaded in takeSuccess and is overwritten
     * for each image. type is sent unchanged as the tag part of every upload.
     */
    private String photoTxt, type = "2";
    private TakePhoto takePhoto;
    private PhotoAdapter photoAdapter;
    /**
     * Image records from the latest costzcticket reply, one map per photo in grid order. The grid
     * click and long-click handlers index into it by position and read each map's id.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private MyGridView ui_upload_gridview;
    /**
     * Rebuilt on each grid click as the full image URLs handed to PicShowDialog.
     */
    private List<ImageInfo> list;
    private CostModel costModel;
    /**
     * Type code of the claim. It starts as costModel's cost type and is replaced by the id of the
     * entry picked from the type sheet. It is sent by saveCost and decides whether zdylx is
     * editable.
     */
    private String typeStr;
    /**
     * Entries for the type, branch and user picker sheets. Each stays null until its request
     * succeeds, and onClick skips the branch and type sheets while they are null.
     */
    private List<TieBean> stringType, stringBranch, stringUsers;

    /**
     * Formats numbers read from Gson maps, which arrive as Double, with no grouping and no
     * trailing zero fraction. For example, 1234.0 becomes "1234" and 12.5 stays "12.5".
     */
    private DecimalFormat decimalFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_add_cost);
        decimalFormat = new DecimalFormat("###################.###########");
        tvTopTitle = findViewById(R.id.tv_topTitle);
        ui_add_cost_edit01 = findViewById(R.id.ui_add_cost_edit01);
        ui_add_cost_edit02 = findViewById(R.id.ui_add_cost_edit02);
        ui_add_cost_edit03 = findViewById(R.id.ui_add_cost_edit03);
        ui_add_cost_edit04 = findViewById(R.id.ui_add_cost_edit04);
        ui_add_cost_edit05 = findViewById(R.id.ui_add_cost_edit05);
        ui_add_cost_edit06 = findViewById(R.id.ui_add_cost_edit06);
        zdylx = findViewById(R.id.zdylx);
        ui_upload_gridview = findViewById(R.id.ui_upload_gridview);
        tvTopTitle.setText("修改报销");
        // The model must be stored in BaseApplication before this activity starts. The visible
        // form text comes from it at once, but branchId and userId come from costdetail instead.
        costModel = BaseApplication.getInstance().getCostModel();
        id = costModel.getId() + "";
        ui_add_cost_edit01.setText(costModel.getBranch_name());
        ui_add_cost_edit02.setText(costModel.getUser_name());
        zdylx.setText(costModel.getCost_title());
        ui_add_cost_edit03.setText(costModel.getCost_type_str());
        ui_add_cost_edit04.setText(costModel.getCost_day_str());
        ui_add_cost_edit05.setText(costModel.getCost_money() + "");
        ui_add_cost_edit06.setText(costModel.getCost_remark());
        typeStr = costModel.getCost_type();
        // getCost_type must not be null here, since equals is called on it. Only type code "99"
        // leaves the free-text zdylx field editable, the same rule the type sheet applies when the
        // type changes.
        if (typeStr.equals("99")) {
            zdylx.setEnabled(true);
        } else {
            zdylx.setEnabled(false);
        }

        // These requests run in parallel and fill branchId, userId, the branch list and the type
        // list only when they return. Until then those fields are null, so the submit check below
        // fails and the picker sheets do not open.
        costdetail(costModel.getId() + "");
        allbranch();
        costtypelist();
        findViewById(R.id.ui_add_cost_edit03).setOnClickListener(this);
        findViewById(R.id.ui_add_cost_edit01).setOnClickListener(this);
        findViewById(R.id.ui_add_cost_edit02).setOnClickListener(this);
        findViewById(R.id.ui_add_cost_edit04).setOnClickListener(this);
        findViewById(R.id.text_top_right).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // getTakePhoto comes from TakePhotoActivity. The same instance serves both the camera and
        // the album branches below.
        takePhoto = getTakePhoto();
        // Loads the images attached to this claim and sets the grid adapter when the reply
        // arrives. Until then the grid has no adapter, so it has no items to click.
        costzcticket(id);

        //点击+号添加图片
        findViewById(R.id.addImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding photos needs the create permission, while deleting one with a long press
                // needs the modify permission.
                if (PermissUtils.getBxPermissCreate()) {
                    List<TieBean> stringBczd = new ArrayList<>();
                    stringBczd.add(new TieBean("相机", 1));
                    stringBczd.add(new TieBean("相册", 2));

                    DialogUIUtils.showSheet(context, stringBczd, "取消", 80, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Entry ids 1 and 2 are assigned just above, so any id other than 1
                            // means the album.
                            if (stringBczd.get(position).getId() == 1) {
                                // The capture target is a new file named by the current time in
                                // milliseconds, in a temp folder on external storage, so repeated
                                // shots do not overwrite each other. mkdirs creates the folder on
                                // first use.
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageUri = FileProvider.getUriForFile(context, "com.evletix.fileprovider", file);
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                takePhoto.onPickFromCapture(imageUri);
                                // Compression is turned on for each pick, so takeSuccess reads
                                // getCompressPath for every returned image.
                                takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true);
                            } else {
                                // Allows up to 9 images from the album in one pick, and
                                // takeSuccess uploads each one separately.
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
                // An empty list means there is nothing to show. The URLs are built for every
                // record, so PicShowDialog can page through all the images, starting at the tapped
                // position.
                if (linkedTreeMapList.size() != 0) {
                    list = new ArrayList<>();
                    for (int i = 0; i < linkedTreeMapList.size(); i++) {
                        // Each URL joins HEAD_URL, the record's id formatted without a fraction,
                        // and the stored token. For an id of 57.0, the upload_id parameter becomes
                        // 57.
                        list.add(new ImageInfo(HttpAdapter.HEAD_URL + "app.aspx?m=common&a=pic&upload_id=" + decimalFormat.format(linkedTreeMapList.get(i).get("id")) + "&min=&t=" + BaseApplication.getInstance().getSpUtil().getString("TOKEN"), 200, 200));
                    }
                    new PicShowDialog(context, list, position).show();
                }
            }
        });
        ui_upload_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (PermissUtils.getBxPermissModify()) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定删除吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // Deletes the record at the long-pressed position by its formatted id.
                            // The list is reloaded only after the server replies with success.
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
                // Returning true consumes the long press, so the item click handler does not also
                // open the viewer.
                return true;
            }
        });
    }


    //删除图片
    private void costdeletepic(String id) {
        // The id parameter shadows the claim id field. That is why the refresh below names
        // ChangeCostActivity.this.id; passing id there would ask for the images of the deleted
        // picture's id.
        HttpAdapter.getSerives()
                .costdeletepic(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        // Status 0 is success and reloads the grid so the deleted photo
                        // disappears. Any other status except 1011 only shows the server message.
                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            costzcticket(ChangeCostActivity.this.id);
                        } else if (model.getStatus() == 1011) {
                            // Status 1011 is handled the same way in every callback here. It
                            // clears the stored user, sets is_auto_login to "2" and closes the
                            // socket. It then starts LoginActivity with NEW_TASK and CLEAR_TASK,
                            // which removes this screen and the rest of the back stack.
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

    //报销工单图片接口
    private void costzcticket(String id) {
        // Fetches the claim's image records. Each call replaces both the list and the adapter
        // together, so the grid and the click and delete handlers index into the same latest list.
        HttpAdapter.getSerives()
                .costbxticket(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // Unchecked cast: Gson has parsed the data array as a list of
                            // LinkedTreeMap, one per image.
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

    //自定义类型接口
    private void costtypelist() {
        // Builds the type sheet from each record's name and name_value, and name_value becomes the
        // entry id that the sheet handler copies into typeStr. A status other than 0 leaves
        // stringType null, so tapping the type field does nothing.
        HttpAdapter.getSerives()
                .costtypelist(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            stringType = new ArrayList<>();
                            List<LinkedTreeMap> linkedTreeMapList = (List<LinkedTreeMap>) model.getData();
                            for (int i = 0; i < linkedTreeMapList.size(); i++) {
                                stringType.add(new TieBean(linkedTreeMapList.get(i).get("name") + "", Integer.parseInt(linkedTreeMapList.get(i).get("name_value") + "")));
                            }
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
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

    //查看所有门店
    private void allbranch() {
        // Requests the branches, passing "0" as the first argument, and keeps each branch's name
        // and numeric id for the branch sheet. The id is parsed from the string branch_id, so each
        // branch id must be an integer string.
        HttpAdapter.getSerives()
                .allbranch("0", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<BranchModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<BranchModel> model) {
                        if (model.getStatus() == 0) {
                            stringBranch = new ArrayList<>();
                            for (int i = 0; i < model.getData().size(); i++) {
                                stringBranch.add(new TieBean(model.getData().get(i).getBranch_name() + "", Integer.parseInt(model.getData().get(i).getBranch_id())));
                            }
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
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

    //根据门店查询员工
    private void incomeUser() {
        // Called every time the claimant field is tapped. The user list is fetched again for the
        // current branchId instead of being cached, and the sheet opens only after the request
        // succeeds.
        HttpAdapter.getSerives()
                .incomeUser(branchId + "", "1", "100", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<IncomeUserModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<IncomeUserModel> model) {
                        if (model.getStatus() == 0) {
                            stringUsers = new ArrayList<>();
                            for (int i = 0; i < model.getData().size(); i++) {
                                stringUsers.add(new TieBean(model.getData().get(i).getUser_name() + "", model.getData().get(i).getId()));
                            }
                            DialogUIUtils.showSheet(context, stringUsers, "取消", 80, true, true, new DialogUIItemListener() {
                                @Override
                                public void onItemClick(CharSequence text, int position) {
                                    // Picking a user sets userId from the entry id and shows the
                                    // name. This completes the branch and user pair that
                                    // submitting requires.
                                    userId = stringUsers.get(position).getId() + "";
                                    ui_add_cost_edit02.setText(stringUsers.get(position).getTitle());
                                }

                                @Override
                                public void onBottomBtnClick() {

                                }

                            }).show();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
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

    //新增/修改报销
    private void saveCost() {
        // Sends the claim id from costModel with the current branchId, userId and typeStr, plus
        // the text of the type, custom type, money, date and remark fields. The ids are appended
        // to "", so a null id would go out as the text "null"; the submit check in onClick rules
        // that out for branchId and userId.
        HttpAdapter.getSerives()
                .saveCost(costModel.getId() + "", branchId + "", userId + "", typeStr, ui_add_cost_edit03.getText().toString(), zdylx.getText().toString(), ui_add_cost_edit05.getText().toString(), ui_add_cost_edit04.getText().toString(), ui_add_cost_edit06.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(context) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            // Result code 2 sets a saved edit apart from leaving through the back
                            // button, which finishes with the default canceled result.
                            setResult(2);
                            ChangeCostActivity.this.finish();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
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

    //点击查看接口
    private void costdetail(String id) {
        // Reads branch_id and user_id from the claim details. Gson gives them as Double, so the
        // local DecimalFormat turns 3.0 into "3" before they are stored as the ids that saveCost
        // sends.
        HttpAdapter.getSerives()
                .costdetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            LinkedTreeMap t = (LinkedTreeMap) model.getData();
                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                            branchId = decimalFormat.format(t.get("branch_id"));
                            userId = decimalFormat.format(t.get("user_id"));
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Choosing a branch resets userId and clears the claimant text, because claimants are
            // listed per branch. Submitting then fails until a user from the new branch is picked.
            case R.id.ui_add_cost_edit01://所有门店
                // The tap is ignored silently until allbranch has filled the list.
                if (stringBranch == null) {
                    break;
                }
                DialogUIUtils.showSheet(context, stringBranch, "取消", 80, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        branchId = stringBranch.get(position).getId() + "";
                        userId = "";
                        ui_add_cost_edit02.setText("");
                        ui_add_cost_edit01.setText(stringBranch.get(position).getTitle());
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }

                }).show();
                break;
            case R.id.ui_add_cost_edit02://根据门店查询报销人员
                // The user list depends on the branch, so no request is made without a branchId.
                // return and break have the same effect here.
                if (TextUtils.isEmpty(branchId)) {
                    ToastUtils.toastShort("请选择门店");
                    return;
                }
                incomeUser();
                break;
            case R.id.ui_add_cost_edit03://自定义类型接口
                if (stringType == null) {
                    break;
                }
                DialogUIUtils.showSheet(context, stringType, "取消", 80, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // The sheet entry id becomes the new type code. Moving to any type other
                        // than 99 also clears the custom text in zdylx, so that text is not
                        // submitted with a fixed type.
                        typeStr = stringType.get(position).getId() + "";
                        ui_add_cost_edit03.setText(stringType.get(position).getTitle());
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
                break;
            case R.id.ui_add_cost_edit04://报销日期
                // The picker opens at one minute after the current time. The chosen date string
                // replaces the date field text as is, and saveCost sends that text.
                DialogUIUtils.showDatePick(this, 80, "选择日期", System.currentTimeMillis() + 60 * 1000, 1, 0, new DialogUIDateTimeSaveListener() {
                    @Override
                    public void onSaveSelectedDate(int tag, String selectedDate) {
                        ui_add_cost_edit04.setText(selectedDate);
                    }
                }).show();
                break;
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.text_top_right://提交
                // The check covers branchId, userId and the remark, money, type and date fields;
                // zdylx is not part of it.
                if (
                        !TextUtils.isEmpty(branchId) &&
                                !TextUtils.isEmpty(userId) &&
                                !TextUtils.isEmpty(ui_add_cost_edit06.getText()) &&
                                !TextUtils.isEmpty(ui_add_cost_edit05.getText()) &&
                                !TextUtils.isEmpty(ui_add_cost_edit03.getText()) &&
                                !TextUtils.isEmpty(ui_add_cost_edit04.getText())
                        ) {
                    // Tapping outside the dialog is turned off, so it closes only through confirm,
                    // which saves, or cancel, which leaves the form as it is.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定提交吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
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
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Each returned image is encoded and uploaded in its own request. A file that cannot be
        // read is skipped with a toast, and the remaining images are still uploaded.
        super.takeSuccess(result);
        for (int i = 0; i < result.getImages().size(); i++) {
            photoTxt = getImageStr(result.getImages().get(i).getCompressPath().toString());
            if (photoTxt == null) {
                ToastUtils.toastShort("拍照失败，请重新拍照！");
                continue;
            }
            // The parts are plain text: the claim id as upload_id, the Base64 image as pic, type
            // as tag, and the token. They are built inside the loop, so each request keeps its own
            // image even though photoTxt is overwritten.
            RequestBody upload_id = RequestBody.create(MediaType.parse("text"), id);
            RequestBody pic = RequestBody.create(MediaType.parse("text"), photoTxt);
            RequestBody tag = RequestBody.create(MediaType.parse("text"), type);
            RequestBody token = RequestBody.create(MediaType.parse("text"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"));
            Log.e("zp", "photoTxt=" + photoTxt);
            HttpAdapter.getSerives().commonupload(pic, tag, upload_id, token).enqueue(new OnResponseListener<ResultStrModel>(context) {
                @Override
                protected void onSuccess(ResultStrModel model) {
                    if (model.getStatus() == 0) {
                        ToastUtils.toastShort(model.getMsg());
                        // id here is the activity's claim id field. Each successful upload reloads
                        // the whole image list, so picking several images reloads the grid once
                        // per upload.
                        costzcticket(id);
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
        // Any failure from the camera or the album shows the same retry message.
        ToastUtils.toastShort("拍照失败，请重新拍照！");
    }

    /**
     * Reads the whole file into memory and returns it Base64-encoded. available() on a
     * FileInputStream gives the remaining file length, so one read fills the array. On an
     * IOException null is returned.
     */
    public static String getImageStr(String imgFile) {
        // 将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        // 读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFile);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Callers treat null as a failed read: takeSuccess shows a toast and skips that image.
            return null;
        }
        // 返回Base64编码过的字节数组字符串
        return Base64Encoder.encode(data);
    }

    /**
     * Turns the literal text "null", which is what a null value appended to a string produces,
     * into an empty string, and returns any other text unchanged.
     */
    public static String isNull(String text) {
        if (text.equals("null")) {
            return "";
        } else {
            return text;
        }
    }
}
