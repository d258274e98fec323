/*
 * Runs a form screen for adding an expense claim: a branch, a claimant from that branch, a claim
 * type, a date and two free-text fields are collected, then posted to the server after a
 * confirmation dialog. On start the branch list and the claim-type list are requested, and each
 * result is kept as a list of TieBean entries that the bottom sheets later show. The claimant list
 * is fetched again on every tap, because it depends on the chosen branch. Choices are held in
 * branchId, userId and typeStr. Every server callback handles status 1011 the same way, by
 * clearing the stored login data and opening LoginActivity on a fresh task.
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
import com.dou361.dialogui.listener.DialogUIDateTimeSaveListener;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BranchModel;
import com.evletix.model.IncomeUserModel;
import com.evletix.model.ResultListModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

public class AddCostOldActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_add_cost_edit01)
    EditText ui_add_cost_edit01;
    @BindView(R.id.ui_add_cost_edit02)
    EditText ui_add_cost_edit02;
    @BindView(R.id.ui_add_cost_edit03)
    EditText ui_add_cost_edit03;
    @BindView(R.id.ui_add_cost_edit04)
    EditText ui_add_cost_edit04;
    @BindView(R.id.ui_add_cost_edit05)
    EditText ui_add_cost_edit05;
    @BindView(R.id.ui_add_cost_edit06)
    EditText ui_add_cost_edit06;
    @BindView(R.id.zdylx)
    EditText zdylx;

    /**
     * Stays null until allbranch succeeds; while it is null, a tap on the branch field only sends
     * the request again.
     */
    private List<TieBean> stringBranch;
    /**
     * A value of 0 means no branch is chosen; both the claimant tap and the submit check test for
     * it.
     */
    private int branchId = 0;
    private List<TieBean> stringUsers;
    /**
     * A value of 0 means no claimant is chosen; it is reset whenever a different branch is picked.
     */
    private int userId = 0;
    private List<TieBean> stringType;
    /**
     * Holds the chosen type id as a string, which is sent to the server as it is; the value "99"
     * unlocks the zdylx field.
     */
    private String typeStr;

    /**
     * Kept as a field so the anonymous listeners and callbacks can pass the Activity where a
     * Context is needed, because inside them `this` is the listener.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_add_cost;
    }

    @Override
    protected void initView() {
        // Both lists are requested here, so the sheets can usually open on the first tap without
        // waiting.
        tvTopTitle.setText("添加报销");
        //门店
        allbranch();
        costtypelist();
    }

    /**
     * ui_add_cost_edit05 and ui_add_cost_edit06 are not in this list; they are typed into directly
     * and only read at submit time.
     */
    @OnClick({R.id.ui_add_cost_edit01, R.id.ui_add_cost_edit02, R.id.ui_add_cost_edit03,R.id. ui_add_cost_edit04, R.id.text_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ui_add_cost_edit01:
                // The retry does not open the sheet when the data arrives; the user has to tap
                // again.
                if (stringBranch == null) {
                    allbranch();
                    break;
                }
                DialogUIUtils.showSheet(context, stringBranch, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        int newBranchId = stringBranch.get(position).getId();
                        // The claimant list depends on the branch, so a real change clears the
                        // chosen user. For example, with branch 3 and user 12 chosen, picking
                        // branch 5 sets userId back to 0 and blanks the field, which blocks submit
                        // until a user is chosen again. Picking branch 3 again keeps user 12.
                        if (newBranchId != branchId) {
                            userId = 0;
                            ui_add_cost_edit02.setText("");
                        }
                        branchId = newBranchId;
                        ui_add_cost_edit01.setText(stringBranch.get(position).getTitle());
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show();
                break;
            case R.id.ui_add_cost_edit02:
                // There is no cached list here: each tap sends a new request, and the sheet opens
                // from its callback.
                if (branchId == 0) {
                    ToastUtils.toastShort("请选择门店");
                } else {
                    incomeUser();
                }
                break;
            case R.id.ui_add_cost_edit03:
                if (stringType == null) {
                    costtypelist();
                    break;
                }
                DialogUIUtils.showSheet(context, stringType, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        typeStr = stringType.get(position).getId() + "";
                        ui_add_cost_edit03.setText(stringType.get(position).getTitle());
                        // Only type id 99 enables the custom-type field. Any other type empties
                        // and disables it, so saveCost then sends an empty string for it.
                        if(typeStr.equals("99")){
                            zdylx.setHint("请输入自定义类型");
                            zdylx.setEnabled(true);
                        }else{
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
            case R.id.ui_add_cost_edit04:
                // The initial time is now plus 6000 * 10 = 60,000 ms, one minute ahead. The picked
                // date string is shown and later sent exactly as the picker returns it.
                DialogUIUtils.showDatePick(context, Gravity.BOTTOM, "选择日期",
                        System.currentTimeMillis() + 6000 * 10, 1, 0, new DialogUIDateTimeSaveListener() {
                            @Override
                            public void onSaveSelectedDate(int tag, String selectedDate) {
                                ui_add_cost_edit04.setText(selectedDate);
                            }
                        }).show();

                break;
            case R.id.text_top_right:
                // Submit needs non-zero branch and user ids and non-empty text in fields 03 to 06.
                // The zdylx field is not part of this check.
                if (branchId != 0 && userId != 0 && !TextUtils.isEmpty(ui_add_cost_edit06.getText())
                        && !TextUtils.isEmpty(ui_add_cost_edit05.getText()) && !TextUtils.isEmpty(ui_add_cost_edit03.getText())
                        && !TextUtils.isEmpty(ui_add_cost_edit04.getText())) {
                    // saveCost runs only from doConfirm. Touches outside the dialog are ignored,
                    // so the user has to choose confirm or cancel.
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

    /**
     * 门店
     */
    private void allbranch() {

        // The first argument is a fixed "0", and the token comes from the app's stored
        // preferences. On status 0, the branch names and ids are turned into TieBean entries.
        // Integer.parseInt throws if a branch_id is not plain integer text.
        HttpAdapter.getSerives()
                .allbranch("0", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<BranchModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<BranchModel> model) {

                        if (model.getStatus() == 0) {
                            stringBranch = new ArrayList<>();
                            for (int i = 0; i < model.getData().size(); i++) {
                                stringBranch.add(new TieBean(model.getData().get(i).getBranch_name() + "",
                                        Integer.parseInt(model.getData().get(i).getBranch_id())));
                            }
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            //清除缓存数据
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent it = new Intent(context, LoginActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it);
                        }

                    }
                });

    }

    /**
     * 报销人
     */
    private void incomeUser() {

        // The chosen branchId is sent along with the fixed values "1" and "100". The stringUsers
        // list is rebuilt on each success, so the sheet always shows the latest response for the
        // current branch.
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
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            //清除缓存数据
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent it = new Intent(context, LoginActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it);
                        }

                    }
                });

    }

    /**
     * 提交
     */
    private void saveCost() {
        // Both the type id and the type's shown title are sent, followed by the custom-type text.
        // Field 05 is passed before field 04, so argument order must match the service method. On
        // success, result code 2 is set before finish, so the calling screen can tell that a claim
        // was saved.
        HttpAdapter.getSerives()
                .saveCost("0", branchId + "", userId + "",typeStr,ui_add_cost_edit03.getText().toString(),zdylx.getText().toString(),
                        ui_add_cost_edit05.getText().toString(), ui_add_cost_edit04.getText().toString(), ui_add_cost_edit06.getText().toString(),
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(context) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {

                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            setResult(2);
                            finish();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            //清除缓存数据
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent it = new Intent(context, LoginActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it);
                        }

                    }
                });
    }

    /**
     * 报销类型
     */
    private void costtypelist() {
        // The data is untyped and is cast to a list of Gson LinkedTreeMap objects, one per type.
        // Each entry's name becomes the title, and name_value is turned into text and parsed as an
        // int. Parsing throws if that text is not a plain integer.
        HttpAdapter.getSerives().costtypelist(BaseApplication.getInstance().getSpUtil()
                .getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {

                        if (model.getStatus() == 0) {
                            stringType = new ArrayList<>();
                            List<LinkedTreeMap<String, Object>> listType = (List<LinkedTreeMap<String, Object>>) model.getData();

                            for (int i = 0; i < listType.size(); i++) {
                                stringType.add(new TieBean(listType.get(i).get("name") + "",
                                        Integer.parseInt(listType.get(i).get("name_value") + "")));
                            }

                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            //清除缓存数据
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent it = new Intent(context, LoginActivity.class);
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it);
                        }

                    }
                });
    }

}
