/*
 * Lets the user record a reward or penalty for an employee of a chosen branch. initView loads the
 * branch list; choosing a branch clears the employee, and each tap on the employee field fetches
 * that branch's users afresh before showing them. Category and type come from fixed lists, where
 * category 1 offers only type 2 and choosing it clears any other type. The four ids start at 0,
 * meaning unchosen; submit needs all four plus the two text fields, asks for confirmation, then
 * prizeSave posts them and on success returns result code 2.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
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
import com.evletix.model.ResultListModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

public class AddPrizeActivity extends BaseActivity {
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
     * All four ids use 0 for nothing chosen, and submit is refused while any of them is still 0.
     */
    private int branchId = 0; //门店id
    private int userId = 0; //用户id
    private int sortId = 0; //分类   1 乐捐  2 盘库  3巡检   99 其他
    private int typeId = 0; //类型  1 奖励  2  罚款

    /**
     * Branch options filled by allbranch; null until a status-0 reply, so the branch field ignores
     * taps before then.
     */
    private List<TieBean> stringBranch;
    /**
     * Rebuilt on every successful onduty reply, for whichever branchId was current when the
     * request was sent.
     */
    private List<TieBean> stringUsers;
    private List<TieBean> stringSort;  //总分类
    /**
     * Rebuilt each time the type sheet opens, holding one or two options depending on sortId.
     */
    private List<TieBean> stringType;


    private Context context = this;


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_sanction;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("添加奖罚");
        allbranch();
    }


    @OnClick({R.id.ui_add_member_edit01, R.id.ui_add_member_edit02, R.id.ui_add_member_edit03,R.id.ui_add_member_edit04, R.id.shop_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_add_member_edit01:
                // No branch list has been loaded yet, so the tap is ignored.
                if (stringBranch == null) {
                    break;
                }
                DialogUIUtils.showSheet(context, stringBranch, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        branchId = stringBranch.get(position).getId();
                        ui_add_member_edit01.setText(stringBranch.get(position).getTitle());
                        // The chosen employee was picked for the previous branch, so it is cleared
                        // and must be picked again for the new one.
                        userId = 0;
                        ui_add_member_edit02.setText("");
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_add_member_edit02:
                // Users are fetched per branch, so a branch must be chosen before this field can
                // open.
                if (branchId == 0) {
                    ToastUtils.toastShort("请选择门店");
                } else {
                    onduty();
                }
                break;
            case R.id.ui_add_member_edit03:
                // Rebuilt on every tap, so the sheet always shows these four fixed categories.
                stringSort = new ArrayList<>();
                stringSort.add(new TieBean("乐捐", 1));
                stringSort.add(new TieBean("盘库",2));
                stringSort.add(new TieBean("巡检",3));
                stringSort.add(new TieBean("其他", 99));

                DialogUIUtils.showSheet(context, stringSort, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        ui_add_member_edit03.setText(stringSort.get(position).getTitle());
                        sortId = stringSort.get(position).getId();
                        // Category 1 allows only type 2. For example, with type 1 already set,
                        // picking category 1 resets typeId to 0 and empties the type field; with
                        // type 2 set, the type is kept. Other categories keep any type.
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
               if (sortId == 0){
                   ToastUtils.toastShort("请选择分类");
                }else {
                   // For category 1 the sheet holds a single option, type 2; for any other
                   // category it offers both types.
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
               }
                break;

            case R.id.shop_bottom:
            // Any id still 0 or either free-text field empty blocks submission with one shared
            // toast, whichever field is missing.
            if (branchId == 0 || userId == 0 || sortId == 0 || typeId == 0 || TextUtils.isEmpty(ui_add_member_edit05.getText()) || TextUtils.isEmpty(ui_add_member_edit06.getText())) {
                ToastUtils.toastShort("所有都不能为空！");
            } else {
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定提交吗？", 1);
                confirmDialog.show();
                // Touching outside won't dismiss it, so the user has to press confirm or cancel.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        // The dialog is closed first and only then is the record sent, so
                        // prizeSave runs only after an explicit confirmation.
                        confirmDialog.dismiss();
                        prizeSave();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
            }
                break;
        }
    }

    /**
     * Requests all branches, passing a fixed "0". On status 0 each branch's name and branch_id,
     * parsed from a string to an int, become one option; on status 1011 it shows the message,
     * closes the socket, clears the stored user, sets is_auto_login to "2" and opens LoginActivity
     * in a cleared task. Other statuses leave stringBranch as it was.
     */
    private void allbranch() {
        HttpAdapter.getSerives().allbranch("0", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<BranchModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<BranchModel> model) {
                        if (model.getStatus() == 0) {
                            stringBranch = new ArrayList<>();
                            for (int i = 0; i < model.getData().size(); i++) {
                                stringBranch.add(new TieBean("" + model.getData().get(i).getBranch_name(), Integer.parseInt(model.getData().get(i).getBranch_id())));
                            }
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            // 注销关闭socket
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(AddPrizeActivity.this.context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Requests the users of branchId, passing fixed "1" and "100", and shows the picker only once
     * a status-0 reply arrives; picking a user sets userId and the field text. Status 1011 follows
     * the same logout path as allbranch.
     */
    private void onduty() {
        HttpAdapter.getSerives().incomeUser("" + branchId, "1", "100",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<IncomeUserModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<IncomeUserModel> model) {
                        if (model.getStatus() == 0) {
                            stringUsers = new ArrayList<>();
                            for (int i = 0; i < model.getData().size(); i++) {
                                stringUsers.add(new TieBean("" + model.getData().get(i).getUser_name(), model.getData().get(i).getId()));
                            }
                            // The sheet opens from inside the reply callback, so if no status-0
                            // reply arrives, no sheet appears and userId stays as it was.
                            DialogUIUtils.showSheet(AddPrizeActivity.this.context, stringUsers, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                                @Override
                                public void onItemClick(CharSequence text, int position) {
                                    userId = stringUsers.get(position).getId();
                                    ui_add_member_edit02.setText(stringUsers.get(position).getTitle());
                                }

                                @Override
                                public void onBottomBtnClick() {

                                }
                            }).show();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            // 注销关闭socket
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(AddPrizeActivity.this.context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Sends a fixed "0", then the branch, user, category and type ids as strings, then edit05 and
     * edit06 in that order, and finally the stored TOKEN.
     */
    private void prizeSave() {
        HttpAdapter.getSerives().prizeSave("0", "" + branchId, "" + userId, "" + sortId, "" + typeId,
                ui_add_member_edit05.getText().toString(), ui_add_member_edit06.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(context) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            // Result code 2 is set only here, after a status-0 reply and just
                            // before closing; on other statuses the form stays open, and 1011 logs
                            // the user out instead.
                            setResult(2);
                            finish();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            // 注销关闭socket
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(AddPrizeActivity.this.context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
}
