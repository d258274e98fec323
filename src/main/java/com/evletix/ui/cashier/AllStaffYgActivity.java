/*
 * Shows the staff list for the current branch, fetched from the server, and lets the user open a
 * staff member's details or add a member. onInit wires up the title button, pull-to-refresh and
 * item taps. onResume and the delayed refresh both call onduty, which sends the stored BRANCH_ID
 * and TOKEN with the fixed arguments "1" and "50". A status 0 reply replaces the adapter with a
 * new one built from the returned rows. A status 1011 reply ends the session: it disconnects the
 * socket, clears the stored user and restarts at the login screen in a fresh task.
 */
package com.evletix.ui.cashier;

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
 * 全部员工
 * 收银员
 */
public class AllStaffYgActivity extends BaseFragment {
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;

    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    /**
     * Stays null until the first status 0 reply, and is replaced by a new adapter on every later
     * one. The item click handler reads hasNoData and rows from whichever adapter is current.
     */
    private StaffAdapter employeeAdapter;
    private Context context;
    /**
     * Holds the rows from the latest successful reply, as Gson's untyped maps.
     */
    private List<LinkedTreeMap> linkedTreeMaps;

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
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Waits 1000 ms, then queues the request. refreshFinish and the toast run as soon
                // as the request is queued, not when the reply arrives.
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
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Ends load-more at once; no further rows are requested.
                myPullToRefreshLayout.loadMoreFinish(true);
            }

        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap does nothing while the adapter reports hasNoData.
                if (!employeeAdapter.hasNoData) {
                    launch(StaffDetailYgActivity.class);
                    // The tapped row goes to the application singleton rather than into the launch
                    // intent.
                    BaseApplication.getInstance().setLinkedTreeMap(((LinkedTreeMap) employeeAdapter.getItem(position)));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so the list is fetched again after returning
        // from the add or detail screens.
        onduty();
    }

    private void onduty() {
        HttpAdapter.getSerives()
                .userListObject(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), "1", "50", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    linkedTreeMaps = new ArrayList<>();
                    linkedTreeMaps = (List<LinkedTreeMap>) data.getData();

                    employeeAdapter = new StaffAdapter(context, linkedTreeMaps);
                    myPullListView.setAdapter(employeeAdapter);
                    // Turns off pull-up when the reply has no rows, and turns it on otherwise.
                    if (linkedTreeMaps.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    employeeAdapter.notifyDataSetChanged();


                } else if (data.getStatus() == 1011) {
                    // Status 1011: clears the stored user and sets is_auto_login to "2" before
                    // starting login. NEW_TASK together with CLEAR_TASK drops the current back
                    // stack.
                    ToastUtils.toastShort(data.getMsg());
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

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_all_staff;
    }
}
