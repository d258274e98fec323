/*
 * Shows a paged list of claim records for the id passed in the launching intent, loading 10 rows
 * per request into a pull-to-refresh list. initView requests the first page. The refresh callback
 * calls couponcplst again for page 1 and the load-more callback calls it for the next page.
 * couponcplst's success callback is the only place that updates the shared page and total fields
 * and decides whether to replace the list or append to it. A 1011 status ends the session and
 * opens the login screen.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.CampaignLqAdapter;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 领取记录
 *
 */
public class CampaignLqActivity extends BaseActivity {

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;

    private Context context = this;
    private List<LinkedTreeMap> linkedTreeMapList;
    private CampaignLqAdapter yhqAdapter;
    /**
     * Read from the "id" intent extra in initView and sent with every list request.
     */
    private String id;

    /**
     * 1-based index of the last page loaded successfully; each page holds 10 rows.
     */
    private int page = 1;
    /**
     * Row count from the last successful response; onLoadMore compares it with page times 10 to
     * decide whether another page exists.
     */
    private int total = 0;

    private DecimalFormat decimalFormat;



    @Override
    protected int getLayoutResId() {
        return R.layout.ui_campaign_lq;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("领取记录");
        id = getIntent().getStringExtra("id");
        decimalFormat = new DecimalFormat("###################.###########");
        couponcplst(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        couponcplst(page);
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // With total 25 and page 2, 20 is not above 25, so page 3 is requested; once page
                // 3 has loaded, 30 exceeds 25 and only the toast shows.
                if ((page * 10) > total) {
                    ToastUtils.toastShort("已无更多");
                } else {
                    couponcplst(page + 1);
                }
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //领取记录列表
    private void couponcplst(final int page) {
        // Sends the page number and page size as strings, the record id and the token stored under
        // "TOKEN" in shared preferences.
        HttpAdapter.getSerives().couponcplst("" + page, "10", id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                int status = model.getStatus();
                if (status == 0) {
                    // The parameter shadows the field, so the qualified name is needed to store
                    // the loaded page; on any non-zero status the field keeps its old value and
                    // the next load-more asks for the same page again.
                    CampaignLqActivity.this.page = page;
                    total = Integer.parseInt(model.getTotal());
                    if (total != 0) {
                        linkedTreeMapList = new ArrayList<>();
                        linkedTreeMapList = (ArrayList) model.getData();
                        // Page 1 builds a fresh adapter that replaces the rows shown; later pages
                        // are appended to the existing adapter, which an earlier page-1 load must
                        // have created.
                        if (page == 1) {
                            yhqAdapter = new CampaignLqAdapter(context, linkedTreeMapList);
                            myPullListView.setAdapter(yhqAdapter);
                        } else {
                            yhqAdapter.loadMoreListView(linkedTreeMapList);
                            if (linkedTreeMapList.size() == 0) {
                                ToastUtils.toastShort("已无更多");
                            }
                        }
                    } else {
                        ToastUtils.toastShort("没有记录");
                    }
                } else if (status == 1011) {
                    //清除登录状态并返回登录页
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // These flags clear the current task, so pressing back on the login screen
                    // does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    CampaignLqActivity.this.startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
