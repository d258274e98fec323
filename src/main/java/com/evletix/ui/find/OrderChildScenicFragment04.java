/*
 * Shows the user's orders in a paged list with pull-to-refresh and opens an order's detail screen
 * on tap. Each onResume and each pull-down set the page counter to 1 and call orders, which
 * fetches page 1 and installs a fresh OrderListAdapter. Pull-up calls Addorders for the next page,
 * which appends to that adapter and only then advances the counter, so appending relies on a
 * page-1 load having created listAdapter first. Both requests show data on status 0 and log the
 * user out on status 1011.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.TabMainActivity;
import com.evletix.adapter.OrderListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 订单 列表
 */
public class OrderChildScenicFragment04 extends BaseFragment {
    /**
     * Assigned by OrderChildScenicFragment04_ViewBinding from the inflated layout; null before
     * binding and after unbind.
     */
    @BindView(R.id.my_PullListView)
    PullListView myPullListView;

    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    private Context context;
    private static String mTitle; //标题
    private static int mflag;
    public static TabMainActivity myTabActivity;
    /**
     * Highest page loaded so far: reset to 1 by onResume and refresh, raised only when Addorders
     * gets a status-0 reply.
     */
    private int page = 1;//默认数据
    /**
     * Key that newInstance writes the flag under and onInit reads it back from.
     */
    private static String BUNDLE_flag = "BUNDLE_flag"; // bundle
    /**
     * Stays 0 when no arguments were set, and also when the bundle lacks the key.
     */
    private int flag;
    /**
     * Replaced by every page-1 load; Addorders appends to whichever instance is current.
     */
    private OrderListAdapter listAdapter;
    /**
     * 样式布局
     */
    @Override
    protected int getLayout() {
        return R.layout.ui_near_child_fragment;
    }

    @Override
    protected void onInit() {
        context=getActivity();
        // Gson keeps JSON numbers in LinkedTreeMap as Double, so this pattern, with no grouping
        // and no forced decimals, turns an id of 12.0 into "12" and 123456.0 into "123456".
        final DecimalFormat df = new DecimalFormat("###################.###########");
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt(BUNDLE_flag,0);
            LogUtils.loge("flag:" + getChildFragmentManager().hashCode());
        }
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // After a 1000 ms delay the list reloads from page 1; refreshFinish runs as soon
                // as the request is queued, so the indicator closes before the reply arrives.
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
                // Same 1000 ms delay as refresh; loadMoreFinish likewise closes the footer without
                // waiting for the reply.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is requested and appended by Addorders; page goes up only
                        // once that page comes back with status 0.
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });

        /**
         * 列表点击
         */
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                if(listAdapter.getCount() != 0 ){
                    // The detail screen receives the order id as a plain string built by df from
                    // the row's "id" value.
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id",df.format(((LinkedTreeMap) listAdapter.getData().get(position)).get("id"))));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment always restarts at page 1, and orders builds a new adapter,
        // so previously appended pages are dropped.
        page = 1;
        getData(page);
    }

    /**
     * Page 1 replaces the list via orders and any other page appends via Addorders; with page at
     * 3, load-more calls getData(4), which reaches Addorders(4).
     */
    private void getData(int i) {
        if (i == 1) {
            orders(i);
        } else {
            Addorders(i);
        }
    }

    public static OrderChildScenicFragment04 newInstance() {
        return new OrderChildScenicFragment04();
    }

    /**
     * The flag goes into the arguments bundle, while title and flag are also copied into static
     * fields shared by every instance of this class.
     */
    public static OrderChildScenicFragment04 newInstance(String title,int flag) {
        OrderChildScenicFragment04 fragment = new OrderChildScenicFragment04();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_flag,flag);
        mTitle = title;
        mflag=flag;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 数据请求
     * @param i 页面
     */
    private void orders(final int i) {
        // Asks for 10 orders per page, using the stored TOKEN. The third argument "" asks for every
        // status, as in Addorders.
        HttpAdapter.getSerives().orders(i+"","10","",BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                // Status 0 carries the order rows as a list of Gson maps.
                if(resultObjectModel.getStatus()==0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) resultObjectModel.getData();
                    listAdapter = new OrderListAdapter(context,"");
                    listAdapter.setData(ordersList);
                    myPullListView.setAdapter(listAdapter);
                    // An empty first page turns pull-up off, so load-more is offered only after
                    // page 1 returned at least one row.
                    if(ordersList.size()<1){
                        myPullListView.setPullUpEnable(false);
                    }else{
                        myPullListView.setPullUpEnable(true);
                    }
                    listAdapter.notifyDataSetChanged();
                }else if(resultObjectModel.getStatus()==1011){
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Holds only the most recent page received, not the whole list shown.
     */
    private ArrayList<LinkedTreeMap> ordersList;

    /**
     * 加载更多
     * @param page 页码
     */
    private void Addorders(final int page) {
        HttpAdapter.getSerives().orders(page+"","10","",BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if(resultObjectModel.getStatus()==0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) resultObjectModel.getData();
                    // The counter moves only on success; a failed or 1011 reply leaves it
                    // unchanged, so the next pull-up asks for the same page again.
                    OrderChildScenicFragment04.this.page = page;
                    listAdapter.loadMoreListView(ordersList);
                    listAdapter.notifyDataSetChanged();
                    // An empty page still advances the counter: with page at 2, an empty reply for
                    // 3 sets page to 3 and the next pull-up requests page 4.
                    if(ordersList.size()==0){
                        ToastUtils.toastShort("已无更多");
                    }
                }else if(resultObjectModel.getStatus()==1011){
                    ToastUtils.toastShort(resultObjectModel.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * No-op; loading is driven by onResume and the pull gestures instead.
     */
    @Override
    public void fetchData() {
    }
}
