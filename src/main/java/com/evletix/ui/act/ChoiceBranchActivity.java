/*
 * Shows a grid of stores from the allbranchobjectv2 call. The right-hand title button returns
 * RESULT_OK to the caller. The button only checks that the BRANCH_CHOICE preference is non-empty,
 * and nothing in this class writes that key. A 1011 status on the list call logs the user out as
 * ChoiceActivity does: socket closed, user cleared, auto-login set to "2", and the login screen
 * opened as a new task.
 */
package com.evletix.ui.act;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BranchChoiceAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class ChoiceBranchActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    private Context context=this;
    @BindView(R.id.branchTxt)
    TextView branchTxt;
    @BindView(R.id.home_PullListView)
    GridView myPullListView;
    private BranchChoiceAdapter branchAdapter;
    /**
     * Set only when the list call returns status 0. Apart from being handed to the adapter, it is
     * not read here.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_choice_branch;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("选择门店");
        branchTxt.setText(BaseApplication.getInstance().getSpUtil().getString("PARENNT_NAME"));
        // The call is asynchronous, so the grid stays empty until the reply arrives.
        branch();
        //右上角确认
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats a missing (null) value and "" alike, so either one
                // keeps the user on this screen with a prompt.
                if (TextUtils.isEmpty(BaseApplication.getInstance().getSpUtil().getString("BRANCH_CHOICE")) ){
                    ToastUtils.toastShort("请选择门店!");
                }else {
                    // The result is set before finish so the caller receives RESULT_OK. No data
                    // Intent is attached.
                    setResult(RESULT_OK);
                    ChoiceBranchActivity.this.finish();
                }
            }
        });
    }
    //全部门店列表
    private void branch() {
        HttpAdapter.getSerives().allbranchobjectv2("0",BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    linkedTreeMapList = (List<LinkedTreeMap>) model.getData();
                    // The third argument is an empty string, where ChoiceActivity passes the saved
                    // BRANCH_ID.
                    branchAdapter = new BranchChoiceAdapter(context, linkedTreeMapList,"");
                    myPullListView.setAdapter(branchAdapter);
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
