/*
 * Shows a paged list of client records from the server, where a pull-down refresh starts again at
 * page 1 and a pull-up loads the next page. onResume and refresh call getData(1), which goes to
 * orders and builds a new SalesmanAdapter. Load-more calls getData(page + 1), which goes to
 * Addorders; that method appends to the existing adapter and advances page only on status 0. Both
 * requests send the page number, a page size of "10" and the stored TOKEN. Status 1011 ends the
 * session and opens LoginActivity, and tapping a row hands that row's map to HomeOfficeActivity
 * through BaseApplication.
 */
package com.evletix.ui.salesman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.TabMainActivity;
import com.evletix.adapter.SalesmanAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class SalesmanFragment01 extends BaseFragment {

    private Context context;
    @BindView(R.id.my_PullListView)
    PullListView myPullListView;
    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    /**
     * Holds only the most recently received page, and each status-0 response replaces it; the rows
     * accumulated for display live inside listAdapter.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Stays null until the first page-1 response with status 0 arrives, so Addorders and the item
     * click listener depend on orders having succeeded first.
     */
    private SalesmanAdapter listAdapter;
    /**
     * The last page number that loaded successfully; onResume and refresh set it back to 1, and
     * only Addorders moves it forward.
     */
    private int page = 1;
    private int flag;
    /**
     * Bundle key under which newInstance stores myflag and onInit reads it back.
     */
    private static String BUNDLE_flag = "BUNDLE_flag";
    /**
     * Static, so every instance shares it and each call to newInstance(String, int) overwrites the
     * value left by the previous one.
     */
    private static int mflag;  //传入的Type
    private static String mTitle;//tab标题
    public static TabMainActivity myTabActivity;

    @Override
    protected int getLayout() {
        return R.layout.ui_near_child_fragment;
    }

    @Override
    protected void onInit() {

        context = getActivity();
        Bundle args = getArguments();
        // Arguments are null when the no-arg newInstance was used, and flag then keeps its default
        // of 0.
        if (args != null) {
            flag = args.getInt(BUNDLE_flag);
            LogUtils.loge("flag:" + getChildFragmentManager().hashCode());
        }

        // Both callbacks run their work after a 1000 ms delay, and each tells the layout it has
        // finished right after queuing the request rather than when the response arrives.
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        page = 1;
                        getData(page);
                        // This runs as soon as the call is enqueued, so the refresh indicator
                        // closes before the new data has arrived.
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is requested; page is raised only when that page
                        // returns status 0.
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                        // 千万别忘了告诉控件加载完毕了哦！
                    }
                }, 1000);
            }
        });

        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Taps are ignored while the adapter reports no data; listAdapter must already
                // exist here, which means a first page must have loaded.
                if (listAdapter.hasNoData == false) {
                    // The selected row's map is passed through the application singleton rather
                    // than as an Intent extra.
                    BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) listAdapter.getItem(i));
                    startActivity(new Intent(getActivity(), HomeOfficeActivity.class));
                }
            }
        });
    }

    /**
     * Left empty; loading is triggered from onResume and the refresh callbacks instead.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1. For example, after returning from HomeOfficeActivity
        // with pages 1 to 3 loaded, only a fresh page 1 is shown.
        page = 1;
        getData(page);
    }

    /**
     * Routes page 1 to orders, which replaces the list, and any other page to Addorders, which
     * appends. For example, with page = 2, a pull-up calls getData(3), which goes to Addorders(3).
     */
    private void getData(int page) {
        if (page == 1) {
            orders(page);
        } else {
            Addorders(page);
        }
    }


    /**
     * Sets no arguments, so onInit skips reading the flag.
     */
    public static SalesmanFragment01 newInstance() {
        SalesmanFragment01 fragment = new SalesmanFragment01();
        return fragment;
    }

    /**
     * myflag goes into the argument Bundle, which survives fragment recreation, and also into the
     * shared static fields.
     */
    public static SalesmanFragment01 newInstance(String myTitle, int myflag) {
        SalesmanFragment01 fragment = new SalesmanFragment01();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_flag, myflag);
        mTitle = myTitle;
        mflag = myflag;
        fragment.setArguments(args);
        return fragment;
    }

    //网络请求
    private void orders(int page) {
        // The page is sent as a decimal string, for example "1", with a fixed page size of "10"
        // and the token read from shared preferences.
        HttpAdapter.getSerives().businessclientlist(page + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        if (data.getStatus() == 0) {//请求成功要的code
                            // The cast expects the payload to be a JSON array that Gson parsed
                            // into a list of LinkedTreeMap.
                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) data.getData();
                            listAdapter = new SalesmanAdapter(context, linkedTreeMapList, "1");
                            myPullListView.setAdapter(listAdapter);
                            // An empty first page turns pull-up off so load-more cannot start, and
                            // any row turns it back on.
                            if (linkedTreeMapList.size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            listAdapter.notifyDataSetChanged();
                        } else if (data.getStatus() == 1011) {
                            ToastUtils.toastShort(data.getMsg());
                            WsManager.getInstance().disconnect();//断开socket
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops the existing activity stack,
                            // so Back cannot return here after logging in.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    //网络请求
    private void Addorders(final int page) {
        HttpAdapter.getSerives().businessclientlist(page + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        if (data.getStatus() == 0) {//请求成功要的code
                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) data.getData();
                            // The field advances only on status 0, so after a failure the next
                            // pull-up asks for the same page again. For example, if page = 2 and
                            // the request for 3 fails, page stays 2 and the next pull-up requests
                            // 3.
                            SalesmanFragment01.this.page = page;
                            listAdapter.loadMoreListView(linkedTreeMapList);
                            listAdapter.notifyDataSetChanged();
                            // An empty page still advances page before the "no more" toast. For
                            // example, if page 4 comes back empty, the next pull-up requests 5.
                            if (linkedTreeMapList.size() == 0) {
                                ToastUtils.toastShort("已无更多");
                            }
                        } else if (data.getStatus() == 1011) {
                            ToastUtils.toastShort(data.getMsg());
                            WsManager.getInstance().disconnect();//断开socket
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
