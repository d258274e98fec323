/*
 * Shows a pull-to-refresh list built from a server response fetched with the stored login token.
 * initView sets the title, reads the task id from the intent and makes the first request, and a
 * pull-down repeats that request after one second. A status of 0 replaces the list's adapter with
 * a new one over the returned data, while 1011 logs the user out and restarts at the login screen.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.DingShiftAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.util.List;

/**
 * 顶班列表
 */

public class DingShiftActivity extends BaseActivity {

    @BindView(R.id.home_PullListView)
    PullListView home_PullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout home_PullToRefreshLayout;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;

    /**
     * Read from the intent extra "id" in initView and handed to every adapter built in onSuccess;
     * null if the extra is absent.
     */
    private String task_id;
    private DingShiftAdapter DingShiftAdapter;
    /**
     * The activity itself, kept as a field so the anonymous callbacks can pass it where a Context
     * is needed.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_huan_shift;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("顶班");
        task_id = getIntent().getStringExtra("id");

        //请求网络
        taskdingban();

        // The refresh callback requests again after 1000 ms and then marks the refresh finished at
        // once, without waiting for the response.
        home_PullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        taskdingban();
                        home_PullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            // Load-more fetches nothing; it only ends the loading state after 1000 ms.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 上拉加载操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 千万别忘了告诉控件加载完毕了哦！
                        home_PullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
    }

    //顶班
    private void taskdingban() {
        HttpAdapter.getSerives().taskdingban("", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Each success builds a new adapter over the data cast to a raw List, replacing
                // the previous one; statuses other than 0 and 1011 leave the screen unchanged.
                if (model.getStatus() == 0) {
                    List list = (List) model.getData();
                    DingShiftAdapter = new DingShiftAdapter(context, list, task_id);
                    home_PullListView.setAdapter(DingShiftAdapter);

                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    //断开websocket
                    WsManager.getInstance().disconnect();
                    // The stored user is cleared and is_auto_login set to "2" before the login
                    // screen opens.
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so
                    // Back cannot return to the list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
