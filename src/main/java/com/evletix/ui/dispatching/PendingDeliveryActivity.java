/*
 * Shows a paged list of delivery orders of one kind, chosen by the "type" intent extra, and opens
 * an order's detail screen when a row is tapped. onResume and pull-to-refresh load page 1 through
 * deliveryclient, which builds a new DispatchingAdapter. Load-more goes through Addorders, which
 * appends to that adapter and only then advances page. Both requests send the stored TOKEN and ask
 * for ten items per page. Both clear the login state and return to the login screen when the
 * response status is 1011.
 */
package com.evletix.ui.dispatching;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.DispatchingAdapter;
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
 * 待发货
 */

public class PendingDeliveryActivity extends BaseActivity {
    /**
     * Last page loaded successfully. It is reset to 1 on resume and on refresh, and only Addorders
     * raises it.
     */
    private int page = 1;
    private Context context = this;
    /**
     * Holds the rows of the latest response only, not every row shown.
     */
    private List<LinkedTreeMap> linkedTreeMapList = null;
    private DispatchingAdapter dispatchingAdapter;
    /**
     * Sent with every request; it also picks the title.
     */
    private String typeTxt;

    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_pending_delivery;
    }

    @Override
    protected void initView() {
        typeTxt = getIntent().getStringExtra("type");
        // A value other than these three leaves the title unchanged.
        if (typeTxt.equals("0")) {//待发货
            tvTopTitle.setText("待发货");
        } else if (typeTxt.equals("2")) {//已发货
            tvTopTitle.setText("已发货");
        } else if (typeTxt.equals("1")) {//已出库
            tvTopTitle.setText("已出库");
        }

        //访问详情数据
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the adapter's hasNoData flag is set.
                if (!dispatchingAdapter.hasNoData) {
                    // Gson reads JSON numbers in untyped maps as Double, so this pattern drops a
                    // zero fraction and adds no grouping: 57.0 becomes "57", while 2.5 stays
                    // "2.5".
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, DispathingDetailActivity.class).putExtra("is_online", decimalFormat.format(((LinkedTreeMap) dispatchingAdapter.getItem(position)).get("is_online"))).putExtra("id", decimalFormat.format(((LinkedTreeMap) dispatchingAdapter.getItem(position)).get("id"))));
                }
            }
        });

        //下拉刷新、上拉加载更多
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // After a one-second delay page 1 is requested. refreshFinish runs as soon as the
                // request is queued, not when its response arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(page);
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the page after the last one loaded, so page 2 asks for 3. If
                        // that response fails, page stays at 2 and the next pull asks for 3 again.
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in initView. It also runs again on every return
        // to this screen, reloading from page 1.
        page = 1;
        getData(page);
    }

    /**
     * Page 1 replaces the list. Any other page needs dispatchingAdapter, which only a successful
     * page-1 response creates, so page 1 is loaded while it is missing.
     */
    private void getData(int flag) {
        if (flag == 1 || dispatchingAdapter == null) {
            deliveryclient();
        } else {
            Addorders(flag);
        }
    }

    /**
     * 商家查询该商家下的配送订单
     */
    private void deliveryclient() {
        // Sends the page field rather than a parameter. Every path that reaches this call does so
        // while page is 1.
        HttpAdapter.getSerives().
                deliveryclient(page + "", "10", typeTxt, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(PendingDeliveryActivity.this) {
                    @Override
                    protected void onSuccess(ResultObjectModel entity) {
                        if (entity.getStatus() == 0) {
                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) entity.getData();
                            // A fresh adapter replaces the old one, so the list restarts with only
                            // the first page's rows.
                            dispatchingAdapter = new DispatchingAdapter(context, linkedTreeMapList);
                            myPullListView.setAdapter(dispatchingAdapter);
                        } else if (entity.getStatus() == 1011) {
                            // Status 1011 clears the stored user, sets is_auto_login to "2" and
                            // closes the socket before starting the login screen. The flags clear
                            // the task, so back cannot return here.
                            ToastUtils.toastShort(entity.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(entity.getMsg());
                        }
                    }
                });
    }

    /**
     * 商家查询该商家下的配送订单(加载更多)
     */
    private void Addorders(final int flag) {
        HttpAdapter.getSerives().
                deliveryclient(flag + "", "10", typeTxt, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(PendingDeliveryActivity.this) {
                    @Override
                    protected void onSuccess(ResultObjectModel entity) {
                        if (entity.getStatus() == 0) {
                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) entity.getData();
                            // Appends the new rows to the earlier pages the adapter already holds.
                            dispatchingAdapter.loadMoreListView(linkedTreeMapList);
                            // page advances only after a status 0 response, even when that page is
                            // empty.
                            page = flag;
                            dispatchingAdapter.notifyDataSetChanged();
                            // An empty page means there are no more orders, so a toast says so.
                            if (linkedTreeMapList.size() == 0) {
                                ToastUtils.toastShort("已无更多");
                            }
                        } else if (entity.getStatus() == 1011) {
                            ToastUtils.toastShort(entity.getMsg());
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
