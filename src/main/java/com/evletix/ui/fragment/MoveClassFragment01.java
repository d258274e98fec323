/*
 * Lists the duty entries under "lst_duty" from the task-list request in a pull-to-refresh list.
 * The request runs on every onResume and again after each pull-down refresh, and each success
 * rebuilds the adapter. fetchData only installs the refresh listener, and a pull-up load-more ends
 * after a second without loading anything. Status 1011 from the server clears the session and
 * sends the user back to login.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.MoveClass01Adapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.util.List;

public class MoveClassFragment01 extends BaseFragment {
    @BindView(R.id.home_PullListView)
    PullListView home_PullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout home_PullToRefreshLayout;
    private Context context;
    private MoveClass01Adapter moveClass01Adapter;

    @Override
    protected int getLayout() {
        return R.layout.ui_move_class_fragment01;
    }

    @Override
    protected void onInit() {
        // The context is captured here because the requests and adapters created later in onResume
        // and in callbacks use it.
        context = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, for example after returning from
        // another screen.
        tasklist();
    }

    @Override
    public void fetchData() {
        home_PullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                // After a 1 s delay the request is queued and the refresh is marked finished at
                // once. The spinner therefore stops before the response arrives, and the list
                // changes only when the callback runs.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tasklist();
                        home_PullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // No further data is loaded; the load-more indicator is simply closed after 1 s.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        home_PullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
    }

    private void tasklist() {
        HttpAdapter.getSerives().tasklist(BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(context
        ) {
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() == 0) {
                    LinkedTreeMap lm = (LinkedTreeMap) result.getData();
                    List lm_list = (List) lm.get("lst_duty");
                    // Each success replaces the adapter with a new one built over the fresh list.
                    moveClass01Adapter = new MoveClass01Adapter(context, lm_list);
                    home_PullListView.setAdapter(moveClass01Adapter);
                } else if (result.getStatus() == 1011) {
                    //直接返回登录页面
                    ToastUtils.toastShort(result.getMsg());
                    // Session expired: the socket is closed, the stored user is cleared and the
                    // auto-login flag is set to "2" before login starts in a cleared task.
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
