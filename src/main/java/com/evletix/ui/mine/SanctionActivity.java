/*
 * Lists reward and punishment records ten per page, fetched with the stored TOKEN. Page 1 builds a
 * new adapter and replaces the list; a later page is passed to the existing adapter, and only then
 * does page advance, so a failed load-more retries the same page. Pull-down resets to page 1,
 * pull-up asks for page + 1, and result code 2 from the add screen reloads page 1. A reply with
 * status 1011 logs the user out to the login screen; any other non-zero status changes nothing.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.PrizeAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.PrizeModel;
import com.evletix.model.ResultListModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

public class SanctionActivity extends BaseActivity {
    @BindView(R.id.text_top_right)
    TextView text_top_right;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    private List<PrizeModel> prizeList;
    private PrizeAdapter prizeAdapter;
    /**
     * The last page shown successfully; it goes back to 1 on each reload.
     */
    private int page = 1;
    /**
     * The activity kept as a Context for use inside the anonymous listeners and callbacks.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_sanction;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("奖罚管理");
        text_top_right.setVisibility(View.VISIBLE);
        text_top_right.setText("添加奖罚");
        text_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen opens with request code 1 only when the create permission is
                // granted; otherwise a short no-permission toast is shown.
                if (PermissUtils.getSanctionPermissCreate()) {
                    Intent in = new Intent(context,
                            AddPrizeActivity.class);
                    startActivityForResult(in, 1);
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
        // Initial load of the first page.
        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Both pull handlers wait 1000 ms before fetching, and each finishes its indicator
                // right after the request is queued, not when the reply arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page before the fetch makes later pull-ups count from 1 again.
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
                        // The page advances only when the reply for the next page succeeds.
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);

            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicks are ignored while the adapter's hasNoData flag is set; otherwise the
                // row's item is cast to PrizeModel and stored for PrizeDetailActivity, which reads
                // it in initView.
                if (!prizeAdapter.hasNoData) {
                    Intent im = new Intent(context, PrizeDetailActivity.class);
                    startActivity(im);
                    BaseApplication.getInstance().setPrizeModel((PrizeModel) prizeAdapter.getItem(i));
                }
            }
        });
    }

    /**
     * Routes by page number: 1 replaces the whole list and anything else appends, so a pull-up
     * after page 3 calls Addprize(4).
     */
    private void getData(int page) {
        if (page == 1) {
            prize(page);
        } else {
            Addprize(page);
        }
    }

    /**
     * On status 0 the response list becomes the new data source and a fresh adapter is set, which
     * drops any appended pages; pull-up is turned off when the first page is empty.
     */
    private void prize(int index) {
        HttpAdapter
                .getSerives()
                .prize(index + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<PrizeModel>>(this) {
                    @Override
                    protected void onSuccess(ResultListModel<PrizeModel> response) {
                        if (response.getStatus() == 0) {//请求成功
                            prizeList = new ArrayList<>();
                            prizeList = response.getData();
                            prizeAdapter = new PrizeAdapter(context, prizeList);
                            myPullListView.setAdapter(prizeAdapter);
                            if (prizeList.size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            prizeAdapter.notifyDataSetChanged();

                        } else if (response.getStatus() == 1011) {
                            // Status 1011 shows the server message, disconnects the socket, clears
                            // the stored user, sets is_auto_login to 2 and opens LoginActivity in
                            // a new task that clears this one.
                            ToastUtils.toastShort(response.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent goLogin = new Intent(context, LoginActivity.class);
                            goLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(goLogin);
                        }
                    }
                });
    }

    /**
     * Fetches a later page; it relies on the adapter that the first-page reply created.
     */
    private void Addprize(int index) {
        HttpAdapter
                .getSerives()
                .prize(index + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<PrizeModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<PrizeModel> response) {
                        if (response.getStatus() == 0) {//请求成功
                            prizeList = new ArrayList<>();
                            prizeList = response.getData();
                            // page moves to index only here, for example from 3 to 4 once page 4
                            // arrives.
                            page = index;
                            prizeAdapter.loadMoreListView(prizeList);
                            prizeAdapter.notifyDataSetChanged();

                        } else if (response.getStatus() == 1011) {
                            // Same logout sequence as the first-page path.
                            ToastUtils.toastShort(response.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent goLogin = new Intent(context, LoginActivity.class);
                            goLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(goLogin);
                        }
                    }
                });
    }

    /**
     * Only resultCode is checked, not the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1, so the list is rebuilt.
        if (resultCode == 2) {
            page = 1;
            getData(page);
        }
    }
}
