/*
 * Shows a paged list of orders in a pull-to-refresh list, requested with page size "10" and type
 * "5". Both onResume and pull-down reset page to 1 and call getData. getData sends page 1 to
 * orders, which builds a new adapter, and later pages to Addorders, which appends to that adapter,
 * so Addorders relies on orders having succeeded first. The shared page field moves forward only
 * when an appended page returns status 0. Tapping a row opens OrderDetailActivity with that row's
 * "id". Both requests handle status 1011 by clearing the stored user, disconnecting the socket and
 * restarting at LoginActivity.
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

public class OrderChildScenicFragment06 extends BaseFragment {

    @BindView(R.id.my_PullListView)
    PullListView myPullListView;
    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    public static TabMainActivity myTabActivity;
    /**
     * Bundle key under which newInstance(String, int) stores its int, read back in onInit.
     */
    private static String BUNDLE_flag = "BUNDLE_flag";
    /**
     * Set from the arguments Bundle; stays 0 when the fragment was made without arguments.
     */
    private int flag;
    private Context context;
    /**
     * Last page that loaded successfully. Example: if page is 2 and the request for page 3 fails,
     * page stays 2, so the next pull-up asks for page 3 again.
     */
    private int page = 1;
    private OrderListAdapter listAdapter;
    /**
     * Holds only the rows of the most recent response, not everything shown so far.
     */
    private ArrayList<LinkedTreeMap> ordersList;

    @Override
    protected int getLayout() {
        return R.layout.ui_near_child_fragment;
    }

    @Override
    protected void onInit() {
        this.context = getActivity();
        // A pattern of optional digits prints whole numbers with no decimal point, so an id that
        // Gson parsed as the double 12.0 becomes "12" rather than "12.0".
        DecimalFormat df = new DecimalFormat("###################.###########");
        Bundle arguments = getArguments();
        if (arguments != null) {
            flag = arguments.getInt(BUNDLE_flag);
            // Logs the child fragment manager's hash code under the "flag:" label.
            LogUtils.loge("flag:" + getChildFragmentManager().hashCode());
        }

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                pullToRefreshLayout.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs one second after the pull, resets the page and reloads
                                // from page 1.
                                page = 1;
                                getData(page);
                                // getData only enqueues the request, so the refresh indicator
                                // closes before the new rows arrive.
                                myPullToRefreshLayout.refreshFinish(true);
                            }
                        },
                        1000
                );
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Requests the next page one second after the pull-up, then ends the
                        // load-more animation. The page counter advances only once that page comes
                        // back with status 0.
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ensures the adapter has rows before getData().get(i) is read.
                if (listAdapter.getCount() != 0) {
                    // The id is formatted with df so the detail screen receives text such as "12".
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id", df.format(((LinkedTreeMap) listAdapter.getData().get(i)).get("id"))));
                }
            }
        });
    }

    /**
     * Does nothing here; the list is loaded from onResume instead.
     */
    @Override
    public void fetchData() {
    }

    @Override
    public void onResume() {
        // Reloads page 1 each time the fragment resumes, so coming back from OrderDetailActivity
        // shows the server's current list.
        super.onResume();
        page = 1;
        getData(page);
    }

    private void getData(final int page) {
        // Page 1 replaces the adapter and its rows; any other page is appended to the existing
        // adapter.
        if (page == 1) {

            orders(page);
        } else {
            Addorders(page);
        }
    }

    /**
     * Sets no arguments, so flag reads as 0 in onInit.
     */
    public static OrderChildScenicFragment06 newInstance() {
        return new OrderChildScenicFragment06();
    }

    /**
     * Static, so every instance shares these; each call to newInstance(String, int) overwrites
     * them.
     */
    private static String mTitle;
    private static int mflag;

    /**
     * Only i goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment; s is kept only in the static field.
     */
    public static OrderChildScenicFragment06 newInstance(String s, int i) {
        OrderChildScenicFragment06 mainFragment01 = new OrderChildScenicFragment06();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_flag, i);
        mTitle = s;
        mflag = i;
        mainFragment01.setArguments(bundle);
        return mainFragment01;
    }

    private void orders(int page) {
        // Sends the page number as a string, the page size "10", the type "5" and the stored login
        // token.
        HttpAdapter.getSerives().orders(page + "", "10", "5", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ordersList = new ArrayList<>();
                    // The payload is cast to a list of Gson LinkedTreeMap rows, one map per order.
                    ordersList = (ArrayList) model.getData();
                    // A fresh adapter on each page-1 load discards any pages that were appended
                    // before.
                    listAdapter = new OrderListAdapter(context, "5");
                    listAdapter.setData(ordersList);
                    myPullListView.setAdapter(listAdapter);
                    // Pull-up loading is enabled only when the first page has at least one row.
                    if (ordersList.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    listAdapter.notifyDataSetChanged();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the existing activities, so Back
                    // cannot return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    //加载更多
    private void Addorders(final int page) {
        HttpAdapter.getSerives().orders(page + "", "10", "5", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList) model.getData();
                    // The requested page is committed to the shared counter only after a
                    // successful response.
                    OrderChildScenicFragment06.this.page = page;
                    listAdapter.loadMoreListView(ordersList);
                    listAdapter.notifyDataSetChanged();
                    // An empty page still moves the counter. Example: if page 3 comes back empty,
                    // page becomes 3, the "no more" toast shows, and the next pull-up asks for
                    // page 4.
                    if (ordersList.size() == 0) {
                        ToastUtils.toastShort("已无更多");
                    }
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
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
