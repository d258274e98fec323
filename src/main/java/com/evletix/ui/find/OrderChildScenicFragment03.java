/*
 * Lists orders requested with type "2" page by page and opens an order's detail screen when a row
 * is tapped. onResume and pull-to-refresh call getData with page 1, and orders answers by building
 * a new adapter. Load-more calls getData with page + 1, and Addorders appends that page to the
 * existing adapter. page records the last page that returned status 0, and status 1011 from either
 * request logs the user out.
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

public class OrderChildScenicFragment03 extends BaseFragment {
    private static String BUNDLE_flag = "BUNDLE_flag";

    /**
     * Starts at 1 and holds the last successfully loaded page; load-more requests page + 1.
     */
    private int page = 1;                       //#######NOTE第一页这里是1，第2页才是2
    private Context context;
    private int flag;
    public static TabMainActivity myTabActivity;
    @BindView(R.id.my_PullListView)
    PullListView myPullListView;
    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private OrderListAdapter listAdapter;
    /**
     * Both static fields are set by newInstance and shared by all instances, so the latest call's
     * title and flag apply to every one of them.
     */
    private static String mTitle;
    private static int mflag;
    private ArrayList<LinkedTreeMap>  ordersList;

    @Override
    protected int getLayout() {
        return R.layout.ui_near_child_fragment;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        // Gson's untyped maps store JSON numbers as Double. This pattern formats them with no
        // grouping and no trailing .0, so 987.0 is sent as "987".
        final DecimalFormat df = new DecimalFormat("###################.###########");
        Bundle arguments = getArguments();
        if (arguments != null) {
            flag = arguments.getInt(BUNDLE_flag);
            LogUtils.loge("flag:" + getChildFragmentManager().hashCode());
        }

        //刷新加载更多的监听
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Waits 1000 ms, resets page to 1 and reloads. refreshFinish is called as soon as
                // the request is queued, before any response.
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
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Requests the next page and closes the load-more indicator; the page counter moves
                // forward only once that page comes back with status 0.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });

        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on an empty adapter are ignored; otherwise the tapped position selects the
                // map whose id is passed on.
                if (listAdapter.getCount() != 0) {
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                            .putExtra("id",df.format(((LinkedTreeMap) listAdapter.getData().get(position)).get("id"))));
                }
            }
        });
    }

    @Override
    public void fetchData() {

    }


    @Override
    public void onResume() {
        // Each resume, including the return from the detail screen, restarts paging at page 1 and
        // drops appended rows.
        super.onResume();
        page = 1;
        getData(page);
    }

    /**
     * Page 1 is routed to orders, which replaces the adapter; later pages go to Addorders, which
     * adds to it.
     */
    private void getData(int pageNo) {
        if (pageNo == 1) {
            orders(pageNo);
        } else {
            Addorders(pageNo);
        }
    }

    public static OrderChildScenicFragment03 newInstance() {
        return new OrderChildScenicFragment03();
    }

    public static OrderChildScenicFragment03 newInstance(String title, int flag) {
        OrderChildScenicFragment03 fragment = new OrderChildScenicFragment03();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_flag, flag);
        mTitle = title;
        mflag = flag;
        fragment.setArguments(args);
        return fragment;
    }

    private  void orders(int pageNo) {
        // Sends the page as a string, the fixed values "10" and "2", and the TOKEN from shared
        // preferences. Only successful responses are handled.
        HttpAdapter.getSerives().orders(pageNo+"",  "10", "2", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {//成功
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) model.getData();
                    // Each first-page load creates a new adapter with type "2", so earlier
                    // appended pages disappear.
                    listAdapter = new OrderListAdapter(context,"2");
                    listAdapter.setData(ordersList);
                    myPullListView.setAdapter(listAdapter);
                    // Pull-up stays off while the first page is empty and is re-enabled when it
                    // has rows.
                    if (ordersList.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    listAdapter.notifyDataSetChanged();

                }else if(model.getStatus() == 1011){
                    // On 1011, the message is shown, the socket is disconnected, the stored user
                    // is cleared and auto-login is set to "2". LoginActivity then opens in a
                    // cleared task, so back does not return here. Any other status is ignored.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    //清除用户信息
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 加载更多
     */
    private void Addorders(final int pageNo) {
        HttpAdapter.getSerives().orders(pageNo+"", "10", "2", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {//成功
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) model.getData();
                    // Only a status-0 reply moves page forward. For example, if page is 3 and the
                    // request for 4 fails, the next load-more requests 4 again.
                    page = pageNo;
                    listAdapter.loadMoreListView(ordersList);
                    listAdapter.notifyDataSetChanged();
                    // The "no more" toast appears for an empty page, yet page was already set to
                    // pageNo, so the following load-more skips ahead one more page.
                    if (ordersList.size() == 0) {
                        ToastUtils.toastShort("已无更多");
                    }
                }else if(model.getStatus() == 1011){
                    // This is the same logout sequence used for the first page.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    //清除用户信息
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
