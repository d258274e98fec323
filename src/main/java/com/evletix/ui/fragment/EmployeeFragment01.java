/*
 * Lists on-duty employees of the branch stored in shared preferences. fetchData sends the request
 * and attaches a pull-to-refresh listener. A refresh waits one second, resends the request, and
 * marks the refresh finished and shows a toast right after sending, before the response arrives.
 * Load-more finishes at once without loading anything. A status 1011 response clears the session
 * and opens login on a new task.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.EmployeeListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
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
 * 营业员 - 在岗人员界面
 */
public class EmployeeFragment01 extends BaseFragment {
    private Context context;

    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    private EmployeeListAdapter employeeAdapter;

    @Override
    protected void onInit() {
        // Only the context is captured here; loading starts in fetchData.
        context = getActivity();
    }

    @Override
    public void fetchData() {
        onduty();
        // The listener is attached after the first request has been sent, so pulling works only
        // after fetchData has run.
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onduty only enqueues the request, so the finish call and the success
                        // toast below run before any new data is shown.
                        onduty();
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // No paging exists; pulling up just ends the gesture.
                myPullToRefreshLayout.loadMoreFinish(true);

            }
        });
    }

    private void onduty() {
        // Branch id and token are read from shared preferences under "BRANCH_ID" and "TOKEN" on
        // every call.
        HttpAdapter.getSerives().onduty(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<EmployeeModel>>(context) {

                    @Override
                    protected void onSuccess(ResultListModel<EmployeeModel> model) {
                        if (model.getStatus() == 0) {//成功
                            // A new adapter replaces the old one on each successful response.
                            employeeAdapter = new EmployeeListAdapter(context, model.getData());
                            myPullListView.setAdapter(employeeAdapter);
                            // Pull-up is turned off when the list is empty and on when it has at
                            // least one employee.
                            if (model.getData().size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            employeeAdapter.notifyDataSetChanged();

                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());

                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent1 = new Intent(context, LoginActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                        }

                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_employee_layout01;
    }
}
