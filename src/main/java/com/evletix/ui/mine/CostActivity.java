/*
 * Shows a paged list of cost records fetched from the server, ten per request, in a
 * pull-to-refresh list. Page 1 requests go through income, which replaces the adapter, while later
 * pages go through AddIncome, which appends to the existing adapter. getData picks between the
 * two, and the page field tracks the last page appended. First display, pull-down, and a return
 * from AddCostActivity with result code 2 all restart at page 1. Tapping a row stores its
 * CostModel in BaseApplication for CostDetailActivity to read, and a 1011 status on either request
 * logs the user out.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.CostAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.CostModel;
import com.evletix.model.ResultListModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 报销
 */
public class CostActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.text_top_right)
    TextView text_top_right;

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    /**
     * Rows from the latest response; the new adapter is given this list directly.
     */
    private List<CostModel> costList;
    /**
     * Replaced by each page-1 load in income; AddIncome appends to whichever adapter the last
     * page-1 load created.
     */
    private CostAdapter CostAdapter;

    /**
     * Last page shown. It is reset to 1 on refresh and on a return with result code 2, and only
     * AddIncome advances it.
     */
    private int page = 1;
    private Context context = this;

    @Override
    protected void initView() {
        tvTopTitle.setText("报销");
        text_top_right.setVisibility(View.VISIBLE);
        text_top_right.setText("添加报销");
        text_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs the create permission from PermissUtils. On return, only the result
                // code is checked, not request code 1.
                if (PermissUtils.getBxPermissCreate()) {
                    startActivityForResult(new Intent(context, AddCostActivity.class), 1);
                }else{
                    ToastUtils.toastShort("暂无权限");
                }

            }
        });
        // First load of page 1 when the view is set up.
        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The request runs after a 1000 ms delay, and refreshFinish is called right after
                // it is queued, not when the response returns.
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
                pullToRefreshLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The next page is requested. The page number only goes up once that
                        // page arrives with status 0.
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the adapter reports hasNoData, taps do nothing.
                if (!CostAdapter.hasNoData) {
                    startActivity(new Intent(context, CostDetailActivity.class));
                    // CostDetailActivity reads this model in its initView to fill its fields and
                    // pick the record id.
                    BaseApplication.getInstance().setCostModel(((CostModel) CostAdapter.getItem(position)));
                }
            }
        });
    }

    /**
     * Example: getData(1) calls income and rebuilds the list, while getData(3) calls AddIncome and
     * appends page 3.
     */
    private void getData(int page) {
        if (page == 1) {
            income(page);
        } else {
            AddIncome(page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddCostActivity signals a change with result code 2. This goes back to page 1 and
        // rebuilds the list.
        if (resultCode == 2) {
            page = 1;
            getData(page);
        }
    }

    private void income(int page) {
        // Requests the given page, sent as a string, with page size "10" and the stored token.
        HttpAdapter.getSerives().cost("" + page, "10",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<CostModel>>(this) {
                    @Override
                    protected void onSuccess(ResultListModel<CostModel> response) {
                        // Only status 0 and 1011 are handled here; any other status leaves the
                        // list as it was and shows nothing.
                        if (response.getStatus() == 0) {

                            costList = new ArrayList<>();
                            costList = response.getData();
                            CostAdapter = new CostAdapter(context, costList);
                            myPullListView.setAdapter(CostAdapter);
                            // Pull-up loading follows the first page, e.g. size 0 disables it, and
                            // size 1 or more enables it.
                            if (costList.size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            CostAdapter.notifyDataSetChanged();

                        } else if (response.getStatus() == 1011) {
                            // Status 1011 ends the session: show the server message, drop the
                            // socket connection, clear the stored user, set is_auto_login to "2",
                            // and open login with NEW_TASK and CLEAR_TASK so no earlier screen
                            // stays behind it.
                            ToastUtils.toastShort(response.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void AddIncome(final int page) {
        HttpAdapter.getSerives().cost("" + page, "10",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<CostModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<CostModel> response) {
                        if (response.getStatus() == 0) {
                            costList = new ArrayList<>();
                            costList = response.getData();
                            // Appends this page's rows to the existing adapter instead of
                            // replacing them.
                            CostAdapter.loadMoreListView(costList);
                            // Worked example: page is 2 and load-more requests 3, so page becomes
                            // 3 here. If the request fails, page stays 2 and the next pull asks
                            // for 3 again.
                            CostActivity.this.page = page;
                            CostAdapter.notifyDataSetChanged();
                        } else if (response.getStatus() == 1011) {
                            // Same logout sequence as in income.
                            ToastUtils.toastShort(response.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        // Every lookup in CostActivity_ViewBinding is required, so the four bound ids must exist
        // in this layout.
        return R.layout.ui_reimbursement;
    }
}
