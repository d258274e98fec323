/*
 * Shows a paged list of bills fetched from payList ten rows at a time with the stored token,
 * titled from the "type" extra ("0" gives the on-duty title, anything else the all-list title).
 * Every resume and every pull-down reloads page 1 through income, which builds a fresh
 * BillAdapter; pull-up increments page and AddIncome appends to that same adapter. Tapping a row
 * stores its map in BaseApplication and opens BillDetailActivity, and the list reloads from page 1
 * when the screen resumes. Either request answering status 1011 logs the user out and restarts at
 * LoginActivity.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BillAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：当班列表
 */
public class DutyListActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    /**
     * Sent as the first payList argument; initView calls equals on it, so the launching intent has
     * to supply the "type" extra.
     */
    private String billType;

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    /**
     * One-based page number: reset to 1 on refresh and resume, raised by one per load-more, so
     * after two load-mores it is 3.
     */
    private int page = 1;
    /**
     * Holds the list from the latest successful response, whether that was page 1 or a later page.
     */
    private List<LinkedTreeMap> billList;
    /**
     * Created anew by each page-1 response; AddIncome and the row click use this instance, so they
     * rely on a first page having arrived.
     */
    private BillAdapter billAdapter;
    private Context context = DutyListActivity.this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_duty_list;
    }

    @Override
    protected void initView() {
        billType = getIntent().getStringExtra("type");
        if (billType.equals("0")) {
            tv_topTitle.setText("当班列表");
        } else {
            tv_topTitle.setText("全部列表");
        }
        // Both handlers wait 1000 ms on the layout's handler, then queue the request and report
        // completion to the layout straight away, without waiting for the response.
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page first means the next load-more asks for page 2.
                        page = 1;
                        getData(page);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        myPullToRefreshLayout.refreshFinish(true);//刷新成功（数据有更新）
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        getData(page);
                        // 千万别忘了告诉控件加载完毕了哦！
                        myPullToRefreshLayout.loadMoreFinish(true);//加载成功（数据有更新）
                    }
                }, 1000);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // While the adapter reports hasNoData, the click is ignored and no item is passed
                // on.
                if (!billAdapter.hasNoData) {
                    // The selected row travels through the application-wide LinkedTreeMap slot
                    // rather than through the intent extras.
                    BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) billAdapter.getItem(position));
                    startActivityForResult(new Intent(context, BillDetailActivity.class), 1);
                }
            }
        });
    }

    /**
     * Page 1 goes to income, which replaces the adapter; any higher page goes to AddIncome, which
     * appends.
     */
    private void getData(int posid) {
        if (posid == 1) {
            income(posid);
        } else {
            AddIncome(posid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, which also covers the first display.
        page = 1;
        getData(page);
    }

    private void income(int posid) {
        // Requests page posid with page size "10"; the empty-string concatenations turn the values
        // into the Strings payList takes.
        HttpAdapter.getSerives().payList(billType + "", posid + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(DutyListActivity.this) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    billList = (ArrayList<LinkedTreeMap>) resultModel.getData();
                    billAdapter = new BillAdapter(context, billList);
                    myPullListView.setAdapter(billAdapter);
                    // Pull-up loading is turned off when the first page is empty and on otherwise,
                    // so load-more is offered only once rows exist.
                    if (billList.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    billAdapter.notifyDataSetChanged();
                } else if (resultModel.getStatus() == 1011) {
                    // Status 1011 path: disconnect the websocket, clear the saved user, set
                    // is_auto_login to "2", then start LoginActivity with NEW_TASK | CLEAR_TASK so
                    // this screen and its back stack are removed.
                    ToastUtils.toastShort(resultModel.getMsg());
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

    private void AddIncome(int posid) {
        HttpAdapter.getSerives().payList(billType + "", posid + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    // Only status 0 appends, handing this page's rows to loadMoreListView on the
                    // existing adapter; statuses other than 0 and 1011 are ignored.
                    billList = (ArrayList<LinkedTreeMap>) resultModel.getData();
                    billAdapter.loadMoreListView(billList);
                    billAdapter.notifyDataSetChanged();
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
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
