/*
 * Shows a pull-to-refresh list of rows from the booklist service, requested with "2" as the first
 * argument and ten rows per page. Each resume or pull-down resets page to 1 and reloads through
 * getData. getData hands page 1 to orders(), which replaces the adapter, and higher pages to
 * Addorders(), which appends to it. The page field is shared by these callbacks and is moved
 * forward only by a status 0 load-more reply. Tapping a row hands its map to BaseApplication and
 * starts MessageBoardDetailActivity.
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

public class MessageBoardFragment04 extends BaseFragment {
    @BindView(R.id.my_PullListView)
    PullListView myPullListView;
    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private MessageBoardAdapter listAdapter;
    private ArrayList<LinkedTreeMap> ordersList;
    private DecimalFormat decimalFormat;
    /**
     * Page number of the rows shown so far. It is reset to 1 on resume and refresh and raised only
     * in Addorders.
     */
    private int page = 1;
    private Context context;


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
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                // Posted 1000 ms later; refreshFinish closes the header as soon as the request is
                // queued, before any reply is handled.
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
                        // The next page is requested and the page number only moves to it once a
                        // status 0 response arrives, so a failed page is fetched again next time.
                        getData(page + 1);

                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });

        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row reaches the detail screen through BaseApplication, not the Intent. The
                // count check only skips the case of an empty adapter.
                if (listAdapter.getCount() != 0) {
                    BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) listAdapter.getData().get(i));
                        startActivity(new Intent(context, MessageBoardDetailActivity.class));

                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment discards appended pages and shows page 1 again.
        page = 1;
        getData(page);
    }

    /**
     * Routes by page number: 1 rebuilds the list, anything higher is appended.
     */
    private void getData(int p) {
        if (p == 1) {
            orders(p);
        } else {
            Addorders(p);
        }
    }

    @Override
    public void fetchData() {

    }

    private void orders(final int p) {
        // Arguments are "2", the page as text, "10" rows and the saved TOKEN. A status other than
        // 0 or 1011 changes nothing.
        HttpAdapter.getSerives().booklist("2", p + "", 10 + "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {

            @Override
            protected void onSuccess(ResultObjectModel data) {

                if (data.getStatus() == 0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) data.getData();

                    // A fresh adapter on each page-1 load means rows from earlier load-mores are
                    // dropped.
                    listAdapter = new MessageBoardAdapter(context,"");
                    listAdapter.setData(ordersList);
                    myPullListView.setAdapter(listAdapter);
                    // Pull-up is allowed only when page 1 returned at least one row.
                    if (ordersList.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    listAdapter.notifyDataSetChanged();

                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    // On status 1011 the socket is closed, the stored user is cleared and
                    // is_auto_login becomes "2". LoginActivity then starts in a cleared new task.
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
     * Needs the adapter created by a successful orders() call, since it only appends to it.
     */
    private void Addorders(final int p) {
        HttpAdapter.getSerives().booklist("2", p + "", 10 + "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {


            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) data.getData();
                    listAdapter.loadMoreListView(ordersList);
                    listAdapter.notifyDataSetChanged();
                    // Example: with page at 2, a load-more requests 3 and a status 0 reply makes
                    // page 3, so the following load-more asks for 4.
                    page = p;
                    // An empty page is still counted; it only brings a toast saying there is
                    // nothing more, and pull-up stays on.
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
