/*
 * Shows the usage records for the id passed in the launching intent as a pull-to-refresh list,
 * filled 10 rows per request. initView loads page 1. Pulling down reloads page 1 after a
 * one-second delay, and pulling up asks for the page after the last one loaded. A RESULT_OK result
 * for request code 1 also reloads. Every path goes through couponuselst, whose success callback
 * alone updates page and total and chooses between a new adapter and appending. Status 1011 logs
 * the user out and opens the login screen.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.CampaignSyAdapter;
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
 * 优惠券使用记录
 *
 */


public class CampaignSyActivity extends BaseActivity {

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;

    private Context context = this;
    private List<LinkedTreeMap> linkedTreeMapList;
    private CampaignSyAdapter yhqAdapter;
    /**
     * Taken from the "id" intent extra and passed with each usage-record request.
     */
    private String id;

    /**
     * 1-based index of the last page loaded successfully; each page holds 10 rows.
     */
    private int page = 1;
    /**
     * Total row count reported by the latest successful response, which onLoadMore uses to decide
     * whether more pages exist.
     */
    private int total = 0;

    private DecimalFormat decimalFormat;



    @Override
    protected int getLayoutResId() {
        return R.layout.ui_campaign_sy;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        tv_topTitle.setText("使用记录");
        decimalFormat = new DecimalFormat("###################.###########");
        couponuselst(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The one-second delay runs before page is reset to 1 and page 1 is requested
                // again.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        couponuselst(page);
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // With total 30 and page 3, 30 is not above 30, so page 4 is requested; if it
                // comes back with no rows, the size check in the success callback shows the
                // end-of-list toast.
                if ((page * 10) > total) {
                    ToastUtils.toastShort("已无更多");
                } else {
                    couponuselst(page + 1);
                }
                // Runs in both branches, so the load-more state ends whether or not a request was
                // sent.
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    //使用记录列表
    private void couponuselst(final int page) {
        // Sends page and page size as strings together with the record id and the token saved
        // under "TOKEN".
        HttpAdapter.getSerives().couponuselst("" + page, "10",id, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                int status = model.getStatus();
                if (status == 0) {
                    // The parameter shadows the field, so the qualified form stores the page that
                    // actually loaded; failed requests leave page unchanged.
                    CampaignSyActivity.this.page = page;
                    total = Integer.parseInt(model.getTotal());
                    if (total != 0) {
                        linkedTreeMapList = new ArrayList<>();
                        linkedTreeMapList = (ArrayList) model.getData();
                        // A page-1 load replaces the adapter and drops earlier rows, while later
                        // pages append to the adapter created by that load.
                        if (page == 1) {
                            yhqAdapter = new CampaignSyAdapter(context, linkedTreeMapList);
                            myPullListView.setAdapter(yhqAdapter);
                        } else {
                            yhqAdapter.loadMoreListView(linkedTreeMapList);
                            if (linkedTreeMapList.size() == 0) {
                                ToastUtils.toastShort("已无更多");
                            }
                        }
                    } else {
                        // With a total of 0 the list is left as it is and only this toast appears.
                        ToastUtils.toastShort("没有记录");
                    }
                } else if (status == 1011) {
                    //清除登录状态并返回登录页
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    // The stored user is cleared and the auto-login flag is overwritten before the
                    // login screen is opened.
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    CampaignSyActivity.this.startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads. It goes back to page 1, so the list is
        // rebuilt from the first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            page = 1;
            couponuselst(page);
        }
    }
}
