/*
 * Shows a paged list of branch stores for the client whose "id" comes in the launching Intent,
 * fetched through businessclientbranchlist with the saved TOKEN. initView reads that id, loads
 * page 1 and wires pull-to-refresh, load-more and row taps. getData sends page 1 to orders, which
 * builds a fresh SalesmanAdapter, and later pages to Addorders, which appends to that adapter, so
 * Addorders needs orders to have succeeded first. Both requests handle status 1011 the same way:
 * they close the socket, reset the saved user and auto-login flag, and restart at LoginActivity in
 * a cleared task.
 */
package com.evletix.ui.salesman;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.SalesmanAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    /**
     * Created only by orders; Addorders and the row-click handler both use it, so both need a
     * successful first page before they run.
     */
    private SalesmanAdapter listAdapter;
    /**
     * Holds only the most recent page returned by the server, not the whole list; the adapter
     * keeps the accumulated rows.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Page to request next; starts at 1, is reset to 1 by refresh and is raised by one before each
     * load-more request, whatever that request returns.
     */
    private int page = 1;
    private Context context = this;
    /**
     * Client id taken from the launching Intent's "id" extra and sent with every list request; it
     * is null if the extra is absent.
     */
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_customer;
    }

    /**
     * Page 1 rebuilds the list through orders; any other number appends through Addorders, so page
     * 3 adds a third batch under the rows already shown.
     */
    private void getData(int page) {
        if (page == 1) {
            orders(page);
        } else {
            Addorders(page);
        }
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("门店列表");
        // Read before getData below, because the first request already sends this id.
        id = getIntent().getStringExtra("id");
        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Both handlers wait 1000 ms, then queue the request and close the header or
                // footer at once; the indicator does not wait for the server reply.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(page);
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The counter moves before the request, so a failed or empty page still
                        // leaves page advanced; after pages 1 and 2, the next pull asks for page
                        // 3.
                        page = page + 1;
                        getData(page);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }

        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored while the adapter reports hasNoData; otherwise the row's map is
                // stored in BaseApplication, not put in the Intent, before StoreActivity opens.
                if (!listAdapter.hasNoData) {
                    BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) listAdapter.getItem(i));
                    startActivity(new Intent(context, StoreActivity.class));
                }
            }
        });
    }

    //门店列表请求
    private void orders(final int page) {
        // Sends "2", the client id, the page as a string, "10" and the saved TOKEN; the reply is
        // handled in OnResponseListener's onSuccess.
        HttpAdapter.getSerives().businessclientbranchlist("2", id, "" + page, "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    // The untyped Gson payload is cast straight to a list of maps, one map per
                    // store row.
                    linkedTreeMapList = (ArrayList<LinkedTreeMap>) data.getData();
                    // A new adapter replaces any earlier one, so a refresh discards every page
                    // appended before it.
                    listAdapter = new SalesmanAdapter(context, linkedTreeMapList, "2");
                    myPullListView.setAdapter(listAdapter);
                    // Pull-up loading is switched on only when page 1 has at least one row; an
                    // empty first page leaves it off.
                    if (linkedTreeMapList.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    listAdapter.notifyDataSetChanged();
                } else if (data.getStatus() == 1011) {
                    // Status 1011 shows the server message and ends the session locally; any other
                    // non-zero status is ignored here.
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

    //门店列表加载更多
    private void Addorders(final int page) {
        HttpAdapter.getSerives().businessclientbranchlist("2", id, "" + page, "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    linkedTreeMapList = (ArrayList<LinkedTreeMap>) data.getData();
                    // New rows are appended to the existing adapter; an empty page appends nothing
                    // and only shows a toast, while page stays advanced.
                    listAdapter.loadMoreListView(linkedTreeMapList);
                    listAdapter.notifyDataSetChanged();
                    if (linkedTreeMapList.size() == 0) {
                        ToastUtils.toastShort("已无更多");
                    }
                } else if (data.getStatus() == 1011) {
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
}
