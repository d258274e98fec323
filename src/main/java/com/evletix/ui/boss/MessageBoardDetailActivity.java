/*
 * Shows one message-board entry and a paged list of its comments. The entry comes from a
 * LinkedTreeMap that the application singleton holds, so it must be stored there before this
 * screen opens. initView fills the header views from that map and loads page 1. Pull-to-refresh,
 * pull-up and a return from AddMessageActivity all go through getData, which rebuilds the list for
 * page 1 and appends for later pages. Both request paths send the user back to login when the
 * server answers with status 1011.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.MessageBoardDetailAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MessageBoardDetailActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.message_status)
    TextView message_status;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.message_type)
    TextView message_type;

    private Context context = this;
    private String id;
    private LinkedTreeMap linkedTreeMap;
    /**
     * Turns Gson's numbers into plain digit strings with no grouping and no trailing zeros.
     */
    private DecimalFormat decimalFormat;
    private MessageBoardDetailAdapter listAdapter;
    private ArrayList<LinkedTreeMap> ordersList;
    private int page = 1;

    @BindView(R.id.plNum)
    TextView plNum;
    @BindView(R.id.my_PullListView)
    PullListView myPullListView;
    @BindView(R.id.my_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    @Override
    protected void initView() {
        // Gson parses JSON numbers as Double, so an id of 12 arrives as 12.0 and this pattern
        // formats it as "12".
        decimalFormat = new DecimalFormat("###################.###########");
        linkedTreeMap = BaseApplication.getInstance().getLinkedTreeMap();
        if (("" + linkedTreeMap.get("user_name")).equals("")) {
            name.setText("匿名");
        } else {
            name.setText(linkedTreeMap.get("user_name") + "");
        }
        // The formatted id is used for every list request and is passed on to AddMessageActivity.
        id = decimalFormat.format(linkedTreeMap.get("id")) + "";
        // Only statuses 0, 1 and 2 set a label; any other value keeps the text the layout gives
        // the view.
        if (decimalFormat.format(linkedTreeMap.get("book_status")).equals("0")) {
            message_status.setText("待处理");
        } else if (decimalFormat.format(linkedTreeMap.get("book_status")).equals("1")) {
            message_status.setText("处理中");
        } else if (decimalFormat.format(linkedTreeMap.get("book_status")).equals("2")) {
            message_status.setText("已完成");
        }
        time.setText("" + linkedTreeMap.get("book_date"));
        content.setText("" + linkedTreeMap.get("book_content"));
        message_type.setText("" + linkedTreeMap.get("book_sort"));
        getData(page);

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The refresh and load-more bodies run after a 1000 ms delay. The
                                // finish call only enqueues the request, so the spinner stops
                                // before the response arrives.
                                page = 1;
                                getData(page);
                                myPullToRefreshLayout.refreshFinish(true);
                            }
                        }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The page counter moves forward before the request, and it moves
                                // even when that page comes back empty.
                                page = page + 1;
                                getData(page);
                                myPullToRefreshLayout.loadMoreFinish(true);
                            }
                        }, 1000);
            }
        });
        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks to reload the comments.
                startActivityForResult(new Intent(context, AddMessageActivity.class).putExtra("id",id), 1);
            }
        });
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_message_board_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // This reloads from the first page, for any result code, so the list is rebuilt.
                page = 1;
                getData(page);
                break;
        }
    }

    // The first page rebuilds the list, later pages are appended
    private void getData(int page) {
        if (page == 1) {
            orders(page);
        } else {
            Addorders(page);
        }
    }

    private void orders(int page) {
        // Asks for the given page with a page size of "10" and sends the stored TOKEN. Only
        // onSuccess is handled here.
        HttpAdapter.getSerives().booklistparent(id, page + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Status 0 carries the data, and 1011 sends the user back to login. Any other
                // status leaves the list as it was.
                if (model.getStatus() == 0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) model.getData();
                    // A new adapter is built for each first page, which throws away every appended
                    // page.
                    listAdapter = new MessageBoardDetailAdapter(context, "");
                    listAdapter.setData(ordersList);
                    myPullListView.setAdapter(listAdapter);
                    // An empty first page turns off pull-up, so load-more can't ask for page 2
                    // when there are no comments.
                    if (ordersList.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    listAdapter.notifyDataSetChanged();
                    // The count comes from the server's total, not from the size of the list
                    // loaded so far.
                    plNum.setText("评论(" + model.getTotal() + ")");
                } else if (model.getStatus() == 1011) {
                    // Log out and return to the login screen
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    // Clears the stored user and sets is_auto_login to "2" before leaving.
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // These flags clear the task, so Back can't return to this screen after
                    // logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void Addorders(int page) {
        // Same request as orders; the page number here is always 2 or more.
        HttpAdapter.getSerives().booklistparent(id, page + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ordersList = new ArrayList<>();
                    ordersList = (ArrayList<LinkedTreeMap>) model.getData();
                    // Appends the new rows to the adapter that the last page-1 load created.
                    listAdapter.loadMoreListView(ordersList);
                    listAdapter.notifyDataSetChanged();
                    // An empty later page only shows a toast, but page has already moved past it.
                    if (ordersList.size() == 0) {
                        ToastUtils.toastShort("已无更多");
                    }
                } else if (model.getStatus() == 1011) {
                    // Log out and return to the login screen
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
