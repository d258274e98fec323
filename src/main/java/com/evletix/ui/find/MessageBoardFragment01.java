/*
 * Lists message-board entries page by page, ten per request, in a pull-to-refresh list whose rows
 * open a detail screen. Every onResume and every pull-down resets to page 1 through getData.
 * getData sends page 1 to orders(), which rebuilds the adapter, and any later page to Addorders(),
 * which appends to it. The page field holds the last page that loaded with status 0, and load-more
 * asks for the page after it. Status 1011 on either request clears the stored login and restarts
 * at LoginActivity.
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

public class MessageBoardFragment01 extends BaseFragment {

    /**
     * Set from getActivity() in onInit, so it is null before onInit runs. It is passed to every
     * request listener and adapter.
     */
    private Context context;

    private DecimalFormat decimalFormat;
    private MessageBoardAdapter listAdapter;
    /**
     * Holds only the rows of the most recent reply; after a load-more it is the new page, not the
     * whole list.
     */
    private ArrayList<LinkedTreeMap> ordersList;
    /**
     * The last page that loaded successfully. It starts at 1, is reset to 1 on resume and refresh,
     * and only Addorders raises it.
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
                        // Resetting page before the call means a later load-more asks for page 2,
                        // even if this refresh fails.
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
                        // The next page is requested; the page counter advances only when that
                        // page returns status 0. The footer closes without waiting for the result.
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
                // A click on an empty list does nothing. Otherwise the clicked entry is stored on
                // BaseApplication before the detail screen starts, because the intent itself
                // carries no extras.
                if (listAdapter.getCount() != 0) {
                    BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) listAdapter.getData().get(position));
                    startActivity(new Intent(context, MessageBoardDetailActivity.class));

                }
            }
        });
    }


    @Override
    public void onResume() {
        // Reloading page 1 on every resume refreshes the list after the user returns from the
        // detail screen, and it drops any pages appended earlier.
        super.onResume();
        page = 1;
        getData(page);
    }

    /**
     * Routes by page number: 1 means replace and anything else means append. Example: page is 3
     * after two load-mores, so the next pull-up calls getData(4) and therefore Addorders(4).
     */
    private void getData(int page) {
        if (page == 1) {
            orders(page);
        } else {
            Addorders(page);
        }
    }

    private void orders(int page) {
        // The first argument here is an empty string. Page and size go as strings, so page 1 sends
        // "1" with size "10".
        HttpAdapter.getSerives()
                .booklist("", page + "",
                        "10",
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            ordersList = new ArrayList<>();
                            ordersList = (ArrayList<LinkedTreeMap>) model.getData();
                            // A new adapter is built for every first-page load, so entries
                            // appended by earlier load-mores are discarded.
                            listAdapter = new MessageBoardAdapter(context, "");
                            listAdapter.setData(ordersList);
                            myPullListView.setAdapter(listAdapter);
                            // Pull-up is disabled when the first page is empty and enabled
                            // otherwise, so an empty board offers no load-more.
                            if (ordersList.size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            listAdapter.notifyDataSetChanged();
                        } else if (model.getStatus() == 1011) {
                            // Ends the session: toast, socket closed and saved user cleared before
                            // LoginActivity opens in a cleared task. Statuses other than 0 and
                            // 1011 are ignored with no message.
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
     * page is final so the callback can write it back to the field once the reply succeeds.
     */
    private void Addorders(final int page) {
        HttpAdapter.getSerives()
                .booklist("", page + "",
                        "10",
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            ordersList = new ArrayList<>();
                            ordersList = (ArrayList<LinkedTreeMap>) model.getData();
                            // Appends this page's rows to the adapter built by orders().
                            // listAdapter is assigned nowhere else, so a page-1 load must have
                            // succeeded first.
                            listAdapter.loadMoreListView(ordersList);
                            // The page advances even when the reply is empty. Example: page is 2,
                            // page 3 comes back empty and shows "已无更多", page becomes 3, and the
                            // next pull-up asks for page 4.
                            MessageBoardFragment01.this.page = page;
                            listAdapter.notifyDataSetChanged();
                            if (ordersList.size() == 0) {
                                ToastUtils.toastShort("已无更多");
                            }

                        } else if (model.getStatus() == 1011) {
                            // Same session reset as in orders(). Any other status leaves the list
                            // unchanged and shows nothing.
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
