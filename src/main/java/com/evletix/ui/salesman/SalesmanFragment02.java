/*
 * Shows a paged list of branch records from the server, where a pull-down refresh starts again at
 * page 1 and a pull-up loads the next page. onResume and refresh call getData(1), which goes to
 * orders and builds a new SalesmanAdapter. Load-more calls getData(page + 1), which goes to
 * Addorders; that method appends to the existing adapter and advances page only on status 0. Both
 * requests send "1" and "0", then the page, a page size of "10" and the stored TOKEN. Status 1011
 * ends the session and opens LoginActivity, and tapping a row hands that row's map to
 * StoreActivity through BaseApplication.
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

public class SalesmanFragment02 extends BaseFragment {

    private Context context;
    @BindView(R.id.my_PullListView)
    PullListView myPullListView;
    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    /**
     * Only the page from the latest status-0 response is kept here; the rows shown on screen are
     * held by listAdapter.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Stays null until a page-1 request succeeds, and both the item click listener and Addorders
     * use it afterwards.
     */
    private SalesmanAdapter listAdapter;
    /**
     * The last page number that loaded successfully; it is reset to 1 on resume and on refresh.
     */
    private int page = 1;
    /**
     * Key shared by newInstance, which writes the flag, and onInit, which reads it.
     */
    private static String BUNDLE_flag = "BUNDLE_flag";
    private int flag;
    /**
     * Static, so the value from the latest newInstance(String, int) call is seen by every
     * instance.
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
        // With the no-arg factory there are no arguments, and flag stays 0.
        if (args != null) {
            flag = args.getInt(BUNDLE_flag);
            LogUtils.loge("flag:" + getChildFragmentManager().hashCode());
        }

        // Each callback waits 1000 ms before acting and closes its indicator right after the
        // request is queued, without waiting for the reply.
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
                        // Called straight after enqueueing, so the indicator can close before the
                        // list changes.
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
                        // The next page is requested; page is raised only when it returns status 0.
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
                // A tap does nothing while the adapter has no data; listAdapter is expected to be
                // non-null, which holds only after a first page has loaded.
                if (listAdapter.hasNoData == false) {
                    // StoreActivity reads this map back from BaseApplication in its initView.
                    BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) listAdapter.getItem(i));
                    startActivity(new Intent(getActivity(), StoreActivity.class));
                }
            }
        });
    }

    /**
     * Empty; data is loaded by onResume and the refresh callbacks.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the return from StoreActivity, reloads from page 1 and drops
        // extra pages that were loaded.
        page = 1;
        getData(page);
    }

    /**
     * Page 1 goes to orders, which replaces the list, and any higher page goes to Addorders, which
     * appends. For example, getData(2) calls Addorders(2).
     */
    private void getData(int page) {
        if (page == 1) {
            orders(page);
        } else {
            Addorders(page);
        }
    }

    /**
     * No arguments are set, so onInit does not read a flag.
     */
    public static SalesmanFragment02 newInstance() {
        SalesmanFragment02 fragment = new SalesmanFragment02();
        return fragment;
    }

    /**
     * myflag is stored both in the argument Bundle and in static fields that all instances share.
     */
    public static SalesmanFragment02 newInstance(String myTitle, int myflag) {
        SalesmanFragment02 fragment = new SalesmanFragment02();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_flag, myflag);
        mTitle = myTitle;
        mflag = myflag;
        fragment.setArguments(args);
        return fragment;
    }

    //网络请求
    private void orders(int page) {
        // Sends the fixed values "1" and "0" ahead of the page as text, the page size "10" and the
        // stored token.
        HttpAdapter.getSerives().businessclientbranchlist("1", "0",
                page + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        if (data.getStatus() == 0) {//请求成功要的code
                            // Expects the data field to be a JSON array that Gson parsed into a
                            // list of LinkedTreeMap.
                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) data.getData();
                            listAdapter = new SalesmanAdapter(context, linkedTreeMapList, "2");
                            myPullListView.setAdapter(listAdapter);
                            // No rows on the first page turns pull-up off, and at least one row
                            // turns it on.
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
                            // Clears the whole task, so the user cannot navigate back into this
                            // list without logging in.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    //网络请求
    private void Addorders(final int page) {
        HttpAdapter.getSerives().businessclientbranchlist("1", "0",
                page + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        if (data.getStatus() == 0) {//请求成功要的code
                            linkedTreeMapList = (ArrayList<LinkedTreeMap>) data.getData();
                            // Only success moves page forward, so a failed load-more is retried
                            // with the same number. For example, with page at 3, if the request
                            // for 4 fails, the next pull-up asks for 4 again.
                            SalesmanFragment02.this.page = page;
                            listAdapter.loadMoreListView(linkedTreeMapList);
                            listAdapter.notifyDataSetChanged();
                            // An empty result still sets page before showing the "no more" toast.
                            // For example, if page 5 is empty, the next pull-up asks for 6.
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
