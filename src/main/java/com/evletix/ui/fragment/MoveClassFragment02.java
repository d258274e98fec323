/*
 * Lists the shift-change entries under "lst_change" from the same task-list request that
 * MoveClassFragment01 uses, and opens ApplyShiftActivity for a tapped entry. The request runs on
 * every onResume and after each pull-down refresh, and each success builds a new adapter.
 * fetchData installs both the refresh listener and the item click handler, which reads the id from
 * the current adapter. Status 1011 clears the session and sends the user back to login.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.MoveClass02Adapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.ApplyShiftActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

public class MoveClassFragment02 extends BaseFragment {
    @BindView(R.id.home_PullListView)
    PullListView home_PullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout home_PullToRefreshLayout;
    private Context context;
    private MoveClass02Adapter moveClass02Adapter;

    @Override
    protected int getLayout() {
        return R.layout.ui_move_class_fragment02;
    }

    @Override
    protected void onInit() {
        // The context is captured here because requests, adapters and intents created later use
        // it.
        context = getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, so it reflects changes made on other
        // screens.
        tasklist();
    }


    @Override
    public void fetchData() {

        home_PullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                // After 1 s the request is queued and the refresh is marked finished immediately,
                // before the response arrives. The list updates later, when the callback runs.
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
                // Nothing more is loaded; the load-more indicator just closes after 1 s.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        home_PullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });

        home_PullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the adapter reports no data. Gson stores JSON numbers as
                // doubles, and the pattern strips a zero fraction, so id 31.0 is sent as "31".
                if (!moveClass02Adapter.hasNoData) {
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, ApplyShiftActivity.class).putExtra("id", df.format(((LinkedTreeMap) moveClass02Adapter.getItem(position)).get("id"))));
                }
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
                    // Only the "lst_change" list is shown here; MoveClassFragment01 shows
                    // "lst_duty" from the same response.
                    List lm_list = (List) lm.get("lst_change");
                    moveClass02Adapter = new MoveClass02Adapter(context, lm_list);
                    home_PullListView.setAdapter(moveClass02Adapter);

                } else if (result.getStatus() == 1011) {
                    //直接返回登录页面
                    ToastUtils.toastShort(result.getMsg());
                    // Session expired: the socket is closed, the stored user is cleared and the
                    // auto-login flag is set to "2", and then login opens in a cleared task.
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
