/*
 * Lets the user switch the current store. On start it asks the server for the account's stores and
 * shows them in a grid. A confirmed tap sends the chosen id to the branch call. On success that
 * call saves BRANCH_ID and BRANCH_NAME in the shared preference helper, then opens one of three
 * main screens chosen by the "type" intent extra and clears the task. A status of 1011 from either
 * call logs the user out: the socket is closed, the saved user is cleared, is_auto_login is set to
 * "2" and the login screen opens as a new task.
 */
package com.evletix.ui.act;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BranchListAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultBranchModel;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class ChoiceActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    private Context context=this;
    @BindView(R.id.branchTxt)
    TextView branchTxt;
    @BindView(R.id.home_PullListView)
    GridView myPullListView;
    private BranchListAdapter branchAdapter;
    /**
     * Read from the launching intent. After a successful switch only "1", "2" and "3" open a
     * screen; any other value leaves the user here.
     */
    private String type;
    /**
     * Store rows as Gson built them. The same list is handed to the adapter, so a grid position
     * indexes the matching row in the click handler.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Gson stores JSON numbers in a LinkedTreeMap as Double, so a raw branch_id would print as
     * "12.0". This pattern has no grouping and an optional fraction, so it gives "12" while
     * keeping up to eleven decimals.
     */
    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_choice;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("选择门店");
        // 获取传递过来的值
        type = getIntent().getStringExtra("type");
        Log.e("zp","门店"+BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));

        // The header shows the saved PARENNT_NAME value, not the store list.
        branchTxt.setText(BaseApplication.getInstance().getSpUtil().getString("PARENNT_NAME"));
        // The request is asynchronous, so branchAdapter and linkedTreeMapList stay null until it
        // succeeds; until then the grid has no adapter and so no items to tap.
        branch();
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // When the adapter reports hasNoData the tap does nothing, so no row is looked up.
                if (!branchAdapter.hasNoData){
                    // i is final so the dialog callbacks can still read the tapped row after this
                    // method has returned.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定切换成“" + linkedTreeMapList.get(i).get("branch_name") +
                            "”吗？", 1);
                    confirmDialog.show();
                    // The dialog can then only be closed by its confirm or cancel button.
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // Example: a branch_id of 7.0 is sent as "7".
                            branchChoice(decimalFormat.format(linkedTreeMapList.get(i).get("branch_id")));
                        }
                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                }
            }
        });
    }
    //全部门店列表
    private void branch() {
        // Sends "0" and the saved TOKEN. Only onSuccess is overridden here, so any other handling
        // is left to OnResponseListener.
        HttpAdapter.getSerives().allbranchobject("0",BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // On status 0 the saved BRANCH_ID goes to the adapter along with the rows. A
                // status other than 0 or 1011 is ignored, and the grid stays empty.
                if (model.getStatus() == 0) {
                    linkedTreeMapList = (List<LinkedTreeMap>) model.getData();
                    branchAdapter = new BranchListAdapter(context, linkedTreeMapList,BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"));
                    myPullListView.setAdapter(branchAdapter);
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every screen under the login screen, so
                    // Back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Asks the server to switch to the given store id, sent with the saved TOKEN.
     */
    private void branchChoice( String id) {
        HttpAdapter.getSerives().branch(id,BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel<ResultBranchModel>>(context) {
            @Override
            protected void onSuccess(ResultModel<ResultBranchModel> model) {
                if (model.getStatus() == 0) {
                    // Both values come from the server's reply, not from the tapped row. They are
                    // saved before any screen is started.
                    BaseApplication.getInstance().getSpUtil().putString("BRANCH_ID",model.getData().getBranch_id());
                    BaseApplication.getInstance().getSpUtil().putString("BRANCH_NAME",model.getData().getBranch_name());
                    // Role mapping: "1" opens MainBossActivity, "2" opens MainCashierActivity and
                    // "3" opens MainActivity. Each one clears the task.
                    if (type.equals("1")){
                        Intent intent = new Intent(context, MainBossActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else if (type.equals("2")){
                        Intent intent = new Intent(context, MainCashierActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else if (type.equals("3")){
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else{
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
