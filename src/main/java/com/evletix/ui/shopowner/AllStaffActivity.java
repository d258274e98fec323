/*
 * Shows the user list for the stored BRANCH_ID in a pull-to-refresh list and fetches it again each
 * time the screen resumes. onduty() sends the stored branch id and token. On status 0 it builds a
 * new adapter, and on status 1011 it closes the socket, clears the stored user and restarts at
 * login. Pull-down waits one second and then requests again. Tapping a row opens
 * StaffDetailActivity and puts that row's map on the application instance.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.StaffAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.AddMemberActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Although named like an activity, this extends BaseFragment. The context taken from getActivity()
 * in onInit is used for the adapter, the request listener and the login intent.
 */
public class AllStaffActivity extends BaseFragment {
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private StaffAdapter employeeAdapter;
    private Context context;
    /**
     * Replaced as a whole by each successful response and passed straight to the new adapter;
     * nothing is appended to it.
     */
    private List<LinkedTreeMap> linkedTreeMaps;
    @Override
    protected int getLayout() {
        return R.layout.ui_all_staff;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(AddMemberActivity.class);
            }
        });
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The request is only queued after one second. refreshFinish and the success toast
                // run right after queuing, before any response arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onduty();
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // No paging: a pull-up closes at once and loads nothing more. onduty() always
                // sends the fixed arguments "1" and "50".
                myPullToRefreshLayout.loadMoreFinish(true);
            }

        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is handed over through the application singleton, not the intent,
                // and only when the adapter's hasNoData flag is false.
                if (!employeeAdapter.hasNoData) {
                    launch(StaffDetailActivity.class);
                    BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) employeeAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void fetchData() {

    }

    /**
     * Fetching here reloads the list on first display and again on every return to this screen,
     * such as after AddMemberActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        onduty();
    }

    private void onduty() {
        HttpAdapter.getSerives().userListObject(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                "1","50",BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Only status 0 rebuilds the list. Any status other than 0 and 1011 is ignored,
                // and the old list stays on screen.
                if (model.getStatus() == 0) {
                    linkedTreeMaps = new ArrayList<>();
                    linkedTreeMaps=(List<LinkedTreeMap>) model.getData();
                    employeeAdapter = new StaffAdapter(context, linkedTreeMaps);
                    myPullListView.setAdapter(employeeAdapter);
                    // An empty result turns pull-up off; any row turns it back on.
                    if (linkedTreeMaps.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    employeeAdapter.notifyDataSetChanged();
                } else if (model.getStatus() ==1011) {
                    // Session expired: drop the stored user and return to login
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Back cannot return to this screen after login restarts.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
