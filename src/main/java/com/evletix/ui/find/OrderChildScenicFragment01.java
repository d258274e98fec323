/*
 * Lists orders from the orders service in pages of ten, sent with "0" as the third argument and
 * the saved TOKEN, inside a pull-to-refresh list. onResume and pull-down set page to 1 and call
 * getData. getData routes page 1 to orders(), which builds a new OrderListAdapter, and later pages
 * to Addorders(), which appends to it. Tapping a row opens OrderDetailActivity with the row's id
 * as text. newInstance(title, flag) passes flag through the arguments Bundle, and onInit reads it
 * back.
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

public class OrderChildScenicFragment01 extends BaseFragment {
    public static TabMainActivity myTabActivity;
    @BindView(R.id.my_PullListView)
    PullListView myPullListView;
    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    /**
     * Static, so this value is shared by every instance and holds whatever the latest
     * newInstance(title, flag) call set.
     */
    private static String mTitle;
    private static String BUNDLE_flag = "BUNDLE_flag";
    private static int mflag;
    private OrderListAdapter listAdapter;
    private ArrayList<LinkedTreeMap> ordersList;
    /**
     * Last page loaded; reset to 1 on resume and refresh and advanced only by a status 0 load-more
     * reply.
     */
    private int page = 1;
    private Context context;
    /**
     * Per-instance flag read from the arguments; it stays 0 when the fragment came from the
     * no-argument newInstance().
     */
    private int flag;


    @Override
    protected int getLayout() {
        return R.layout.ui_near_child_fragment;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        // Local, but captured by the click listener below. The pattern prints whole numbers
        // without a decimal point or exponent and keeps fraction digits only when there are any.
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        Bundle bundle = getArguments();
        // Arguments exist only when newInstance(title, flag) created the fragment.
        if (bundle != null) {
            flag = bundle.getInt(BUNDLE_flag);
            LogUtils.loge("flag:" + getChildFragmentManager().hashCode());
        }
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                // Runs after a 1000 ms delay; refreshFinish is called once the request is queued,
                // not when the reply arrives.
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
                        // The next page is requested here; page only moves forward once that page
                        // comes back with status 0, so a failed page is requested again.
                        getData(page + 1);

                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });

        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listAdapter.getCount() != 0) {
                    // Gson keeps JSON numbers in a LinkedTreeMap as Double, so an id of 4521
                    // arrives as 4521.0 and is formatted to "4521" for the "id" extra.
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id", decimalFormat.format(((LinkedTreeMap) listAdapter.getData().get(i)).get("id"))));
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        // Reloading on each resume resets paging, so returning from the detail screen shows page 1
        // again.
        getData(page);
    }

    private void getData(int p) {
        // Page 1 rebuilds the list and any higher page is appended.
        if (p == 1) {
            orders(p);
        } else {
            Addorders(p);
        }
    }

    @Override
    public void fetchData() {

    }

    public static OrderChildScenicFragment01 newInstance() {

        return new OrderChildScenicFragment01();
    }

    /**
     * Only flag goes into the Bundle, which Android restores when it recreates the fragment. Title
     * and flag are also copied into the static fields.
     */
    public static OrderChildScenicFragment01 newInstance(String title, int flag) {
        OrderChildScenicFragment01 fragment = new OrderChildScenicFragment01();

        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_flag, flag);


        mTitle = title;
        mflag = flag;

        fragment.setArguments(bundle);
        return fragment;
    }

    private void orders(final int p) {
        // Sends the page as text, a page size of "10", "0" and the saved TOKEN. Only status 0 and
        // 1011 are handled.
        HttpAdapter.getSerives().orders(p + "", 10 + "", "0", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {

            @Override
            protected void onSuccess(ResultObjectModel data) {

                if (data.getStatus() == 0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) data.getData();

                    // A new adapter, built with "0", replaces the old one on every page-1 load, so
                    // appended rows are dropped.
                    listAdapter = new OrderListAdapter(context, "0");
                    listAdapter.setData(ordersList);
                    myPullListView.setAdapter(listAdapter);
                    // Pull-up is disabled when page 1 is empty, so load-more is not offered on an
                    // empty list.
                    if (ordersList.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    listAdapter.notifyDataSetChanged();

                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    // Status 1011 closes the socket, clears the stored user and sets is_auto_login
                    // to "2". It then starts LoginActivity in a new task that replaces the current
                    // one.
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

    /**
     * Appends to the adapter built by orders(), so a page-1 load must have succeeded first.
     */
    private void Addorders(final int p) {
        HttpAdapter.getSerives().orders(p + "", 10 + "", "0", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {


            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) data.getData();
                    // Example: with page at 1, a status 0 reply for page 2 sets page to 2, so the
                    // next load-more requests 3.
                    page = p;
                    listAdapter.loadMoreListView(ordersList);
                    listAdapter.notifyDataSetChanged();
                    // An empty page still counts as loaded and only shows a toast saying there is
                    // nothing more; pull-up remains enabled.
                    if (ordersList.size() == 0) {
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
