/*
 * Lists the staff on duty at the branch whose id is stored as BRANCH_ID. onInit takes the hosting
 * activity as context, then requests the list with that id and the saved TOKEN. On status 0 it
 * builds a new adapter from the returned list; on 1011 it logs the user out. A pull-to-refresh
 * waits one second, queues a new request and marks the refresh finished in the same step, before
 * the reply arrives. Load-more finishes at once, because the whole list arrives in one response.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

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

public class StaffFragment extends BaseFragment{
    /**
     * Set in onInit before the first request. onduty needs it non-null both for the response
     * listener and for the adapter.
     */
    private Context context;
    private EmployeeListAdapter employeeAdapter;


    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;


    private void onduty() {
        HttpAdapter.getSerives().onduty(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<EmployeeModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<EmployeeModel> data) {
                        if (data.getStatus()==0){
                            //添加适配器
                            employeeAdapter=new EmployeeListAdapter(context,data.getData());
                            myPullListView.setAdapter(employeeAdapter);
                            // An empty list turns pull-up off, and any entries turn it back on.
                            if (data.getData().size()<1){
                                myPullListView.setPullUpEnable(false);
                            }else {
                                myPullListView.setPullUpEnable(true);
                            }
                            employeeAdapter.notifyDataSetChanged();
                        } else if(data.getStatus()==1011){
                            ToastUtils.toastShort(data.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_staff;
    }

    @Override
    protected void onInit() {
        context=getActivity();
        onduty();
        // The ViewPager lookup goes through the host activity, so it works only when the
        // activity's layout contains destination_viewpager, as StaffActivity's does. In another
        // host the lookup returns null.
        findViewById(R.id.btn_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AllStaffActivity is the second tab (a Fragment), so "all" turns to that tab.
                ((ViewPager) getActivity().findViewById(R.id.destination_viewpager)).setCurrentItem(1);
            }
        });
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Delays the reload by 1000 ms. Because it is posted on the layout, it runs on the
                // UI thread.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onduty();
                        // Runs right after the request is queued, so the spinner stops and the
                        // success toast shows before the list is replaced.
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                },1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // All entries arrive in one response, so load-more ends at once with nothing to
                // add.
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
    }

    @Override
    public void fetchData() {

    }
}
