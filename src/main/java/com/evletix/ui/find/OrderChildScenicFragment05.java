/*
 * Lists the user's orders restricted to filter value "4", paging through them with pull-to-refresh
 * and opening a tapped order's details. onResume and pull-down set the counter to 1 and call
 * orders, which loads page 1 with "4" and builds a new OrderListAdapter constructed with "4".
 * Pull-up calls Addorders, which fetches the next page with the same filter, appends it to that
 * adapter and advances the counter on success, so a page-1 load must have created listAdapter
 * first. Status 0 delivers rows and status 1011 sends the user back to login.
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
public class OrderChildScenicFragment05 extends BaseFragment {
    /**
     * Filled in by OrderChildScenicFragment05_ViewBinding; null before binding and after unbind.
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
     * Last page shown: 1 after onResume or refresh, increased only inside a successful Addorders
     * reply.
     */
    private int page = 1;//默认数据
    /**
     * Bundle key shared by newInstance (write) and onInit (read).
     */
    private static String BUNDLE_flag = "BUNDLE_flag"; // bundle
    /**
     * Remains 0 if no arguments exist or the key is absent.
     */
    private int flag;
    /**
     * Recreated on each page-1 load; later pages are appended to the current instance.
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
        // Ids parsed by Gson arrive as Double; this pattern prints them without grouping or
        // trailing zeros, e.g. 57.0 becomes "57".
        final DecimalFormat df = new DecimalFormat("###################.###########");
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt(BUNDLE_flag,0);
            LogUtils.loge("flag:" + getChildFragmentManager().hashCode());
        }
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload is posted 1000 ms later, and refreshFinish follows right after
                // queuing the request rather than after its reply.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This resets the counter, reloads page 1 and closes the indicator.
                        page = 1;
                        getData(page);
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Delayed 1000 ms like refresh; loadMoreFinish is called before the reply comes
                // back.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This requests the next page through Addorders, which advances the
                        // counter once that page comes back with status 0.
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
                    // The order id is handed to OrderDetailActivity as the string df produces from
                    // the row's "id" entry.
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id",df.format(((LinkedTreeMap) listAdapter.getData().get(position)).get("id"))));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen restarts at page 1 with a new adapter, discarding appended
        // rows.
        page = 1;
        getData(page);
    }

    /**
     * Value 1 goes to orders (replace), anything else to Addorders (append); e.g. page 2 plus one
     * gives Addorders(3).
     */
    private void getData(int i) {
        if (i == 1) {
            orders(i);
        } else {
            Addorders(i);
        }
    }

    public static OrderChildScenicFragment05 newInstance() {
        return new OrderChildScenicFragment05();
    }

    /**
     * The flag is stored in the arguments; title and flag are also written to static fields, so a
     * later call overwrites them for every instance.
     */
    public static OrderChildScenicFragment05 newInstance(String title, int flag) {
        OrderChildScenicFragment05 fragment = new OrderChildScenicFragment05();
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
        // Requests page i, 10 rows, with "4" as the third argument and the stored TOKEN; Addorders
        // sends the same "4".
        HttpAdapter.getSerives().orders(i+"","10","4",BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                // Status 0 carries the rows as Gson maps.
                if(resultObjectModel.getStatus()==0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) resultObjectModel.getData();
                    listAdapter = new OrderListAdapter(context,"4");
                    listAdapter.setData(ordersList);
                    myPullListView.setAdapter(listAdapter);
                    // Pull-up is disabled when page 1 is empty and enabled otherwise.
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
     * Only the latest page's rows, replaced on every successful reply.
     */
    private ArrayList<LinkedTreeMap> ordersList;

    /**
     * 加载更多
     * @param page 页码
     */
    private void Addorders(final int page) {
        HttpAdapter.getSerives().orders(page+"","10","4",BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultObjectModel) {
                if(resultObjectModel.getStatus()==0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) resultObjectModel.getData();
                    // Advanced only here, so a failed request for page 3 leaves page at 2 and the
                    // next pull-up retries page 3.
                    OrderChildScenicFragment05.this.page = page;
                    listAdapter.loadMoreListView(ordersList);
                    listAdapter.notifyDataSetChanged();
                    // An empty reply still moves the counter forward: from page 2, empty page 3
                    // sets page to 3 before the toast.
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
     * Intentionally empty; onResume and the pull listeners do the loading.
     */
    @Override
    public void fetchData() {
    }
}
