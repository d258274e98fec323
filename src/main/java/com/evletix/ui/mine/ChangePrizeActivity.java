/*
 * Edits an existing reward or penalty record. The record is taken from the application object and
 * its values fill the form, and the ids are copied into `branchId`, `userId`, `sortId` and
 * `typeId`. Bottom-sheet pickers change these ids. The branch list is loaded on start, and the
 * user list is fetched for the chosen branch. The sort choice limits which types can be picked.
 * After every field is filled and the user confirms, `prizeSave` posts the record and returns
 * result 2. Each network callback handles status 1011 the same way: it closes the socket, clears
 * the login cache and opens the login screen as a new task.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BranchModel;
import com.evletix.model.IncomeUserModel;
import com.evletix.model.PrizeModel;
import com.evletix.model.ResultListModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

public class ChangePrizeActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_add_member_edit01)
    EditText ui_add_member_edit01;
    @BindView(R.id.ui_add_member_edit02)
    EditText ui_add_member_edit02;
    @BindView(R.id.ui_add_member_edit03)
    EditText ui_add_member_edit03;
    @BindView(R.id.ui_add_member_edit04)
    EditText ui_add_member_edit04;
    @BindView(R.id.ui_add_member_edit05)
    EditText ui_add_member_edit05;
    @BindView(R.id.ui_add_member_edit06)
    EditText ui_add_member_edit06;

    /**
     * Picker option lists. `stringBranch` stays null until `allbranch` succeeds. `stringUsers` is
     * rebuilt on each user-list fetch. The sort and type lists are rebuilt on each tap.
     */
    private List<TieBean> stringBranch;
    private List<TieBean> stringUsers;
    private List<TieBean> stringSort;
    private List<TieBean> stringType;
    private Context context = this;
    /**
     * A value of 0 means nothing is chosen, and the submit check rejects it. `initView` fills
     * these from the record being edited.
     */
    private int branchId = 0;
    private int userId = 0;
    private int sortId = 0;
    private int typeId = 0;
    /**
     * Read from `BaseApplication` in `initView` and used without a null check, so the caller must
     * store it there before starting this activity.
     */
    private PrizeModel prizeModel;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_sanction;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("修改奖罚");
        prizeModel = BaseApplication.getInstance().getPrizeModel();
        ui_add_member_edit01.setText(prizeModel.getBranch_name());
        ui_add_member_edit02.setText(prizeModel.getUser_name());
        // The sort and type strings are parsed as HTML, so any markup in them is rendered as
        // styled text and not shown literally.
        ui_add_member_edit03.setText(Html.fromHtml( prizeModel.getPrize_sort_str()));
        ui_add_member_edit04.setText(Html.fromHtml(prizeModel.getPrize_type_str()));
        // Concatenating with "" turns the amount into a string whatever its numeric type.
        ui_add_member_edit05.setText(""+prizeModel.getPrize_money());
        ui_add_member_edit06.setText(prizeModel.getPrize_content());
        branchId = prizeModel.getBranch_id();
        userId = prizeModel.getUser_id();
        sortId = prizeModel.getPrize_sort();
        typeId = prizeModel.getPrize_type();
        // Starts loading branches early, so the branch list is usually ready by the first tap on
        // the branch field.
        allbranch();
    }

    @OnClick({R.id.ui_add_member_edit01, R.id.ui_add_member_edit02, R.id.ui_add_member_edit03, R.id.ui_add_member_edit04, R.id.shop_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_add_member_edit01:
                // If the list is not loaded yet, the tap only starts a new fetch, and the user
                // must tap again once it arrives.
                if (stringBranch == null) {
                    allbranch();
                    return;
                }
                DialogUIUtils.showSheet(context, stringBranch, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        branchId = stringBranch.get(position).getId();
                        ui_add_member_edit01.setText(stringBranch.get(position).getTitle());
                        // Users are listed per branch, so changing the branch clears the chosen
                        // user.
                        userId = 0;
                        ui_add_member_edit02.setText("");
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_add_member_edit02:
                // The user picker needs a branch first, and the list itself is fetched with the
                // chosen branch.
                if (branchId == 0) {
                    ToastUtils.toastShort("请选择门店");
                    return;
                }
                // Each tap fetches the list again, so it reflects the current `branchId`.
                onduty();
                break;
            case R.id.ui_add_member_edit03:
                // Fixed sort options with ids 1, 2, 3 and 99. The id, not the title, is what gets
                // submitted.
                stringSort = new ArrayList<>();
                stringSort.add(new TieBean("乐捐", 1));
                stringSort.add(new TieBean("盘库", 2));
                stringSort.add(new TieBean("巡检", 3));
                stringSort.add(new TieBean("其他", 99));
                DialogUIUtils.showSheet(context, stringSort, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        ui_add_member_edit03.setText(stringSort.get(position).getTitle());
                        sortId = stringSort.get(position).getId();
                        // Sort 1 only allows type 2. For example, if sort 1 is chosen while type
                        // is 1, the type resets to 0 and its field clears. If type is already 2,
                        // it is kept.
                        if (sortId == 1 && typeId != 2) {
                            typeId = 0;
                            ui_add_member_edit04.setText("");
                        }
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_add_member_edit04:
                if (sortId == 0) {
                    ToastUtils.toastShort("请选择分类");
                    return;
                }
                // With sort 1 the type sheet offers only id 2. Any other sort offers ids 1 and 2.
                if (sortId == 1) {
                    stringType = new ArrayList<>();
                    stringType.add(new TieBean("罚款", 2));
                    DialogUIUtils.showSheet(context, stringType, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            ui_add_member_edit04.setText(stringType.get(position).getTitle());
                            typeId = stringType.get(position).getId();
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();

                } else {
                    stringType = new ArrayList<>();
                    stringType.add(new TieBean("奖励", 1));
                    stringType.add(new TieBean("罚款", 2));
                    DialogUIUtils.showSheet(context, stringType, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            ui_add_member_edit04.setText(stringType.get(position).getTitle());
                            typeId = stringType.get(position).getId();
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                }
                break;
            case R.id.shop_bottom:
                // Every id must be non-zero and the amount and content fields non-empty. The
                // amount is not checked to be numeric here and is sent as typed.
                if (branchId == 0 || userId == 0 || sortId == 0 || typeId == 0 ||
                        TextUtils.isEmpty(ui_add_member_edit05.getText()) ||
                        TextUtils.isEmpty(ui_add_member_edit06.getText())) {
                    ToastUtils.toastShort("所有都不能为空！");
                    return;
                }
                // The save runs only from `doConfirm`. Tapping outside the dialog does not close
                // it, so the user must pick confirm or cancel.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定提交吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        prizeSave();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }

    private void allbranch() {
        // Sends the fixed argument "0" with the stored token.
        HttpAdapter.getSerives().allbranch("0", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
        .enqueue(new OnResponseListener<ResultListModel<BranchModel>>(context) {
            @Override
            protected void onSuccess(ResultListModel<BranchModel> resultModel) {
                if (resultModel.getStatus() == 0) {
                    stringBranch = new ArrayList<>();
                    for (int i = 0; i < resultModel.getData().size(); i++) {
                        // Each branch id arrives as a string and goes through `Integer.parseInt`,
                        // so a non-numeric id throws here.
                        stringBranch.add(new TieBean("" + resultModel.getData().get(i).getBranch_name(),
                                Integer.parseInt(resultModel.getData().get(i).getBranch_id())));
                    }
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    //断开socket
                    WsManager.getInstance().disconnect();
                    //清除登陆缓存数据
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void onduty() {
        // Sends the chosen branch id and two fixed string arguments with the token.
        HttpAdapter.getSerives().incomeUser(branchId + "",
                "1", "100", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
        .enqueue(new OnResponseListener<ResultListModel<IncomeUserModel>>(context) {
            @Override
            protected void onSuccess(ResultListModel<IncomeUserModel> resultModel) {
                if (resultModel.getStatus() == 0) {
                    stringUsers = new ArrayList<>();
                    for (int i = 0; i < resultModel.getData().size(); i++) {
                        stringUsers.add(new TieBean("" + resultModel.getData().get(i).getUser_name(), resultModel.getData().get(i).getId()));
                    }
                    // The sheet opens from inside the callback, so it appears only after the list
                    // has arrived.
                    DialogUIUtils.showSheet(context, stringUsers, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            userId = stringUsers.get(position).getId();
                            ui_add_member_edit02.setText(stringUsers.get(position).getTitle());
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    //断开socket
                    WsManager.getInstance().disconnect();
                    //清除登陆缓存数据
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void prizeSave() {
        // Sends the record's own id, so the server updates that record instead of creating a new
        // one. All ids go as strings.
        HttpAdapter.getSerives().prizeSave(prizeModel.getId()+"",
                branchId + "", userId + "", sortId + "", typeId + "",
                ui_add_member_edit05.getText().toString(),
                ui_add_member_edit06.getText().toString(),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
        .enqueue(new OnResponseListener<ResultStrModel>(context) {
            @Override
            protected void onSuccess(ResultStrModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    // Result code 2 tells the calling screen the record was saved, then this
                    // screen closes.
                    setResult(2);
                    finish();
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    //断开socket
                    WsManager.getInstance().disconnect();
                    //清除登陆缓存数据
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any other status shows the server's message and keeps the form open.
                    ToastUtils.toastShort(resultModel.getMsg());
                }
            }
        });
    }
}
