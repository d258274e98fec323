/*
 * Shows the staff on duty at the branch stored as BRANCH_ID. onduty requests the list with the
 * stored TOKEN; on status 0 it binds a new EmployeeListAdapter to the pull list, and on status
 * 1011 it sends the user back to login. Pull-to-refresh issues the same request again after a
 * one-second delay. Loading more has nothing further to fetch and just ends the gesture.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.EmployeeListAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.EmployeeModel;
import com.evletix.model.ResultListModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

/**
 * 我的=>门店员工
 */
public class EmployeeActivity extends BaseActivity {
    private Context context = this;
    @BindView(R.id.text_top_right)
    TextView text_top_right;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    /**
     * Rebuilt on each successful onduty reply rather than updated in place.
     */
    private EmployeeListAdapter employeeAdapter;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_employee_layout01;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("门店员工");
        text_top_right.setText("添加员工");
        onduty();
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh indicator closes and the toast shows right after the request
                        // is issued, without waiting for its reply.
                        onduty();
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // No paging exists, so the load-more gesture is closed at once.
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
    }

    /**
     * 获取当班人员信息
     */
    private void onduty() {
        HttpAdapter.getSerives().onduty(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultListModel<EmployeeModel>>(context) {
            @Override
            protected void onSuccess(ResultListModel<EmployeeModel> model) {
                if (model.getStatus() == 0) {
                    //绑定适配器
                    employeeAdapter = new EmployeeListAdapter(context, model.getData());
                    myPullListView.setAdapter(employeeAdapter);
                    // An empty list turns pull-up loading off, and any non-empty list turns it
                    // back on.
                    if (model.getData().size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    employeeAdapter.notifyDataSetChanged();
                }else if (model.getStatus()==1011){
                 ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }

        });
    }


}
