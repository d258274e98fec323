/*
 * Pages through orders with status "6" ten at a time. onResume always reloads page 1, which
 * replaces the adapter. Pull-down also reloads page 1, and pull-up asks for the next page and
 * appends it. Tapping a row opens OrderDetailActivity with that order's id. The page field is
 * shared by the refresh callbacks and onResume, and both the load-more and item-click paths expect
 * listAdapter to exist already.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.OrderListAdapter;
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

/**
 * 未支付订单：状态为 "6" 的订单，分页；行内支付按钮进入 OrderParAtivity。
 */
public class UnpaidActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    private Context context = this;
    private OrderListAdapter listAdapter;
    private ArrayList<LinkedTreeMap> ordersList;
    /**
     * Page number last requested: set to 1 on resume and on pull-down, and increased by one on
     * each pull-up, even if the previous page came back empty.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_unpaid;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("未支付订单");
        // Formats Gson's Double ids without a fraction, so an id of 42.0 is passed on as "42".
        final DecimalFormat df = new DecimalFormat("###################.###########");
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload waits 1000 ms before running, then requests page 1.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        orders(page);
                        // refreshFinish is called right after the request is queued, so the pull
                        // indicator closes before the reply arrives.
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after page 1, the first pull-up requests page 2; an empty reply
                        // still leaves page at 2, and the next pull-up asks for 3.
                        page = page + 1;
                        orders(page);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check keeps a tap on an empty list from indexing into the data;
                // position is used directly as the data index.
                if (listAdapter.getData().size() != 0) {
                    startActivity(new Intent(context, OrderDetailActivity.class).putExtra("id", df.format(listAdapter.getData().get(position).get("id"))));
                }
            }
        });
    }

    /**
     * Runs on first start and again on each return to this screen, so the list is rebuilt from
     * page 1 each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //支付后返回时重新加载第一页
        page = 1;
        orders(page);
    }

    /**
     * The parameter shadows the page field, so the callback checks the page this request was made
     * for, not whatever the field holds when the reply arrives.
     */
    private void orders(final int page) {
        // Arguments are page, "10" rows per page, order status "6" and the stored TOKEN.
        HttpAdapter.getSerives().orders(page + "", "10", "6", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (resultObjectModel.getStatus() == 0) {
                            ordersList = (ArrayList<LinkedTreeMap>) resultObjectModel.getData();
                            // Page 1 builds a new OrderListAdapter for status "6" and enables
                            // pull-up only when the first page had rows.
                            if (page == 1) {
                                listAdapter = new OrderListAdapter(context, "6");
                                listAdapter.setData(ordersList);
                                myPullListView.setAdapter(listAdapter);
                                myPullListView.setPullUpEnable(ordersList.size() > 0);
                            } else {
                                // Later pages are appended to the current adapter; an empty page
                                // also shows "已无更多".
                                listAdapter.loadMoreListView(ordersList);
                                if (ordersList.size() == 0) {
                                    ToastUtils.toastShort("已无更多");
                                }
                            }
                        } else if (resultObjectModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }
                    }
                });
    }
}
