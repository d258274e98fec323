/*
 * Lets the user move a staff member, whose record is read from the application-wide LinkedTreeMap,
 * to a new branch and role. initView shows the current branch and role names and starts branch(),
 * which fills stringMd with the branch list. Tapping the new-branch field shows that list as a
 * bottom sheet and stores branchId. Tapping the role field then fetches that branch's roles
 * through branchrole() and shows them. Confirm sends changejob with the staff id, branchId and
 * roleId. A status of 1011 from any of the three requests sends the user to LoginActivity.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.BranchModel;
import com.evletix.model.ResultListModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 员工调职
 */

public class TransferMemberActivity extends BaseActivity {
    private Context context = this;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_add_member_edit01)
    TextView ui_add_member_edit01;
    @BindView(R.id.ui_add_member_edit02)
    TextView ui_add_member_edit02;
    @BindView(R.id.ui_add_member_edit03)
    EditText ui_add_member_edit03;
    @BindView(R.id.ui_add_member_edit04)
    EditText ui_add_member_edit04;
    /**
     * Staff record held by BaseApplication; this screen reads only its branch_name, role_name and
     * id keys.
     */
    private LinkedTreeMap linkedTreeMaps;
    /**
     * Branch sheet items built by branch(); the field stays null until that request succeeds with
     * status 0.
     */
    private List<TieBean> stringMd;
    private List<TieBean> stringZw;
    /**
     * Chosen ids are kept as strings, built from the int ids of the picked TieBean items.
     */
    private String branchId;
    private String roleId;
    private DecimalFormat decimalFormat;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_transfer_member;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("员工调职");
        linkedTreeMaps = BaseApplication.getInstance().getLinkedTreeMap();
        // Gson parses untyped JSON numbers in a LinkedTreeMap as Double, and this pattern has no
        // grouping and drops a zero fraction, so an id of 42.0 is printed as "42".
        decimalFormat = new DecimalFormat("###################.###########");
        // The request is asynchronous, so the branch sheet has no items until its response
        // arrives.
        branch();
        // Concatenating with "" shows the text "null" for a missing key rather than throwing.
        ui_add_member_edit01.setText(linkedTreeMaps.get("branch_name")+"");
        ui_add_member_edit02.setText(linkedTreeMaps.get("role_name")+"");
    }

    @OnClick({R.id.ui_add_member_edit03, R.id.ui_add_member_edit04, R.id.shop_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_add_member_edit03://新门店
                DialogUIUtils.showSheet(context, stringMd, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        ui_add_member_edit03.setText(stringMd.get(position).getTitle());
                        branchId = stringMd.get(position).getId()+"";
                        // Role ids belong to the branch they were loaded for, so picking a branch
                        // clears the role text and id. Confirm then fails its emptiness check
                        // until a role for the new branch is chosen.
                        ui_add_member_edit04.setText("");
                        roleId="";
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_add_member_edit04://新角色
                Log.e("zp","branchId="+branchId);
                // branchId is null until the first branch pick, and isEmpty treats null and ""
                // alike.
                if(TextUtils.isEmpty(branchId)){
                    ToastUtils.toastShort("请选择新门店!");
                    return;
                }
                branchrole();
                break;
            case R.id.shop_bottom://确认
                // The check uses the text shown in both fields, not the stored ids; the branch
                // pick sets both the text and branchId together, and so does the role pick.
                if(TextUtils.isEmpty(ui_add_member_edit03.getText())||TextUtils.isEmpty(ui_add_member_edit04.getText())){
                    ToastUtils.toastShort("新门店或职位都不能为空！");
                }else {
                    changejob(decimalFormat.format(linkedTreeMaps.get("id"))+"",branchId+"",roleId+"");
                }


                break;
        }
    }

    /**
     * Requests all branches with the argument "0" and the stored token, and turns each into a
     * TieBean whose id comes from Integer.parseInt, so branch_id must be an integer string. On
     * 1011 it opens the login screen and closes this one; any other status is ignored.
     */
    private void branch() {
        HttpAdapter.getSerives().allbranch("0",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultListModel<BranchModel>>(context) {
            @Override
            protected void onSuccess(ResultListModel<BranchModel> model) {
                if (model.getStatus() == 0) {
                    stringMd = new ArrayList<>();
                    for (int i = 0; i < model.getData().size(); i++) {
                            stringMd.add(new TieBean(model.getData().get(i).getBranch_name() + "", Integer.parseInt(model.getData().get(i).getBranch_id())));
                    }

                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    launch(LoginActivity.class);
                    finish();
                }
            }
        });

    }

    /**
     * Sends a new request for branchId's roles on every tap and opens the sheet only once the
     * response arrives. Each role id is formatted first, so 3.0 becomes "3" before
     * Integer.parseInt.
     */
    private void branchrole() {
        HttpAdapter.getSerives().rolelist(branchId+"",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                   List<LinkedTreeMap> roleDataLists = (List<LinkedTreeMap>) model.getData();
                    stringZw = new ArrayList<>();
                    for (int i = 0; i < roleDataLists.size(); i++) {
                            stringZw.add(new TieBean(roleDataLists.get(i).get("role_name") +"",  Integer.parseInt(decimalFormat.format(roleDataLists.get(i).get("id")))));
                    }

                    DialogUIUtils.showSheet(context, stringZw, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            ui_add_member_edit04.setText(stringZw.get(position).getTitle());
                            roleId = stringZw.get(position).getId() + "";
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    // On 1011 this path disconnects the socket, clears the stored user and sets
                    // is_auto_login to "2". It then starts LoginActivity with NEW_TASK and
                    // CLEAR_TASK, which drops the existing back stack, unlike branch(), which only
                    // launches and finishes.
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void changejob(String staff_id, String branch_id, String role_id) {
        HttpAdapter.getSerives().changejob(staff_id,branch_id, role_id,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultStrModel>(context) {
            @Override
            protected void onSuccess(ResultStrModel model) {
                if(model.getStatus()==0){
                    ToastUtils.toastShort(model.getMsg());
                    // Result code 2 tells the calling screen the transfer succeeded before this
                    // one closes.
                    setResult(2);
                    finish();
                }else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    // For any other status only the server message is shown and the screen stays
                    // open.
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
