/*
 * Shows a branch's user list in a pull-to-refresh list. Each fetch reads BRANCH_ID and TOKEN from
 * the app's stored preferences and calls userList. On status 0 the list gets a new adapter; on
 * status 1011 the app disconnects the socket, clears the stored user and starts LoginActivity in a
 * fresh task. A fetch runs on every onResume, and also on each pull-down once fetchData has
 * installed the refresh listener.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.UserListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultListModel;
import com.evletix.model.UserListModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

public class EmployeeFragment02 extends BaseFragment {
    /**
     * Activity captured in onInit and used as the Context for the response listener, the adapter
     * and the login Intent, so it stays null until onInit runs.
     */
    private Context context;

    /**
     * Rebuilt from scratch on each successful reply rather than appended to, so a refresh never
     * duplicates rows.
     */
    private List<UserListModel> userList;
    private UserListAdapter employeeAdapter;

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;

    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    public EmployeeFragment02() {
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_employee_layout02;
    }

    @Override
    protected void onInit() {
        context = getActivity();
    }


    @Override
    public void fetchData() {
        // A pull-down waits 1000 ms, then starts a new request and ends the refresh animation at
        // once, so the "刷新成功" toast appears before the reply arrives.
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //在这里执行自己的刷新逻辑
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onduty();
                        //刷新结束
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            // Pull-up sends no request and just ends the load-more state; new rows come only from
            // a full refetch.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                myPullToRefreshLayout.loadMoreFinish(true);//加载结束
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
       // Refetches every time the fragment resumes, so the list is reloaded whenever it becomes
       // visible again.
       onduty();
    }

    private void onduty() {
        // Arguments are the stored BRANCH_ID, the fixed strings "1" and "50", and the stored
        // TOKEN, in that order.
        HttpAdapter.getSerives().userList(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                "1",
                "50",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<UserListModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<UserListModel> model) {
                        // Status 0 copies every returned item into a new list and binds a new
                        // adapter, and status 1011 logs the user out; any other status leaves the
                        // current list as it is.
                        if (model.getStatus() == 0) {
                            userList = new ArrayList<>();
                            for (int i = 0; i < model.getData().size(); i++) {
                                userList.add(model.getData().get(i));
                            }
                            employeeAdapter = new UserListAdapter(context, userList);
                            myPullListView.setAdapter(employeeAdapter);

                            //有数据时才允许上拉加载
                            if (model.getData().size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            employeeAdapter.notifyDataSetChanged();

                        } else if (model.getStatus() == 1011) {
                            // Clearing "user", setting is_auto_login to "2" and starting
                            // LoginActivity with NEW_TASK and CLEAR_TASK removes the existing
                            // task, so Back cannot return to this screen.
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

}
