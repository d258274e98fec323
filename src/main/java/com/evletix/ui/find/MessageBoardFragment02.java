/*
 * Lists message-board entries ten at a time in a pull-to-refresh list, and opens a detail screen
 * for a tapped row. Each onResume and each pull-down goes back to page 1 through getData. getData
 * hands page 1 to orders(), which builds a fresh adapter, and any higher page to Addorders(),
 * which appends. The page field records the last page that returned status 0, and load-more
 * requests the next one. Both requests send "0" as the first booklist argument, and both reset the
 * login on status 1011.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.MessageBoardAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.boss.MessageBoardDetailActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MessageBoardFragment02 extends BaseFragment {

    /**
     * Assigned from getActivity() in onInit, so it is null before then. Every request listener and
     * adapter receives it.
     */
    private Context context;
    private DecimalFormat decimalFormat;
    private MessageBoardAdapter listAdapter;
    /**
     * Only the rows of the latest reply; after a load-more it holds that page alone, not
     * everything shown.
     */
    private ArrayList<LinkedTreeMap> ordersList;
    /**
     * Last page that returned status 0. It is reset to 1 on resume and refresh and raised only
     * inside Addorders.
     */
    private int page = 1;
    @BindView(R.id.my_PullListView)
    PullListView myPullListView;
    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.ui_near_child_fragment;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        decimalFormat = new DecimalFormat("###################.###########");
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        // Because page is reset before the request, a following load-more asks for
                        // page 2 whether or not this refresh succeeds.
                        page = 1;
                        getData(page);
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        // The next page is requested; the counter is raised only when that page
                        // returns status 0. The footer closes without waiting for the reply.
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });

        // 点击列表项，打开留言详情
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty list ignores clicks. The chosen entry is stored on BaseApplication
                // before the detail screen opens, since the intent carries no extras.
                if (listAdapter.getCount() != 0) {
                    BaseApplication.getInstance().setLinkedTreeMap(
                            (LinkedTreeMap) listAdapter.getData().get(position));
                    startActivity(new Intent(context, MessageBoardDetailActivity.class));

                }
            }
        });
    }


    @Override
    public void onResume() {
        // Every resume reloads page 1, so returning from the detail screen refreshes the list and
        // discards pages appended earlier.
        super.onResume();
        page = 1;
        getData(page);
    }

    /**
     * Page 1 replaces the list and any other page appends to it. Example: after one successful
     * load-more page is 2, so a pull-up calls getData(3) and reaches Addorders(3).
     */
    private void getData(int page) {

        if (page == 1) {
            orders(page);
        } else {
            Addorders(page);
        }
    }


    private void orders(int page) {
        HttpAdapter.getSerives()
                .booklist("0", page + "",
                        "10",
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            ordersList = new ArrayList<>();
                            ordersList = (ArrayList<LinkedTreeMap>) model.getData();
                            // Building a new adapter for page 1 drops everything earlier
                            // load-mores added.
                            listAdapter = new MessageBoardAdapter(context, "");
                            listAdapter.setData(ordersList);
                            myPullListView.setAdapter(listAdapter);
                            // An empty first page turns pull-up off, and a non-empty one turns it
                            // back on.
                            if (ordersList.size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            listAdapter.notifyDataSetChanged();
                        } else if (model.getStatus() == 1011) {
                            // Ends the session: toast, socket disconnected and stored user
                            // cleared, then LoginActivity opens in a cleared task. Other non-zero
                            // statuses are ignored silently.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关键的一步，设置启动模式
                            startActivity(intent);
                        }

                    }
                });
    }


    /**
     * page is final so the callback can copy it into the field after a successful reply.
     */
    private void Addorders(final int page) {
        HttpAdapter.getSerives()
                .booklist("0", page + "",
                        "10",
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            ordersList = new ArrayList<>();
                            ordersList = (ArrayList<LinkedTreeMap>) model.getData();
                            // Adds this page's rows to the adapter made in orders(). listAdapter
                            // is set nowhere else, so page 1 must have loaded successfully first.
                            listAdapter.loadMoreListView(ordersList);
                            // The counter moves forward even on an empty page. Example: page is 2,
                            // page 3 returns nothing and shows "已无更多", page becomes 3, and the
                            // next pull-up asks for page 4.
                            MessageBoardFragment02.this.page = page;
                            listAdapter.notifyDataSetChanged();
                            if (ordersList.size() == 0) {
                                ToastUtils.toastShort("已无更多");
                            }

                        } else if (model.getStatus() == 1011) {
                            // Same session reset as orders(). Any other status leaves the list
                            // untouched without a message.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关键的一步，设置启动模式
                            startActivity(intent);
                        }


                    }
                });
    }

    @Override
    public void fetchData() {

    }
}
