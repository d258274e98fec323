/*
 * Shows the list returned by the taskhuanban request in a pull-to-refresh list and hands the
 * adapter the task id this screen was started with. initView reads the "id" extra, loads once, and
 * reloads on each pull-down after a one-second delay, while pull-up loads nothing and only closes
 * its indicator. A status of 1011 signs the user out: it disconnects the socket manager, clears
 * the saved user, sets is_auto_login to "2" and opens the login screen in a new task.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.HuanShiftAdapter;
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

public class HuanShiftActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    /**
     * Kept so the anonymous callbacks can pass the activity where a Context is expected.
     */
    private Context context = this;
    @BindView(R.id.home_PullListView)
    PullListView home_PullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout home_PullToRefreshLayout;
    private HuanShiftAdapter huanShiftAdapter;
    /**
     * Null when the starting intent has no "id" extra, and passed unchanged to every adapter
     * built.
     */
    private String task_id;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_huan_shift;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("换班");
        // Read before the first request because the response callback builds the adapter with it.
        task_id = getIntent().getStringExtra("id");
        taskhuanban();
        home_PullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The request is asynchronous, so refreshFinish runs right after enqueuing
                        // and the refresh indicator closes before new data has arrived.
                        taskhuanban();
                        home_PullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        home_PullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
    }

    private void taskhuanban() {
        // The first argument is always an empty string, and the token is read from the shared
        // store under "TOKEN".
        HttpAdapter.getSerives().taskhuanban("",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if(resultObjectModel.getStatus()==0){
                    List datas = (List) resultObjectModel.getData();
                    // A new adapter replaces the old one on every successful load instead of
                    // updating it.
                    huanShiftAdapter = new HuanShiftAdapter(context,datas,task_id);
                    home_PullListView.setAdapter(huanShiftAdapter);
                }else if(resultObjectModel.getStatus()==1011){
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK discards the current back stack, so Back
                    // cannot return here; statuses other than 0 and 1011 are ignored.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            }
        });
    }

}
