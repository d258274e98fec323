/*
 * Shows a paged list of income records, fetched ten at a time, and keeps it in step with pull
 * gestures and child screens. Page 1 goes through income, which builds a new IncomeAdapter and
 * replaces the whole list. Any later page goes through AddIncome, which appends to that adapter,
 * so page 1 must have loaded first. The page field holds the last page that loaded with status 0.
 * Adding opens AddIncomeActivity and tapping a row opens IncomeDetailActivity. Any result code of
 * 2 reloads from page 1. Status 1011 from the server sends the user to the login screen.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.IncomeAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.IncomeModel;
import com.evletix.model.ResultListModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

public class IncomeActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.text_top_right)
    TextView text_top_right;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    /**
     * Last page that loaded with status 0. It starts at 1, moves forward only in AddIncome, and
     * goes back to 1 on refresh or on result code 2.
     */
    private int page = 1;
    private Context context = this;

    /**
     * Holds only the rows of the latest successful response, whether that was page 1 or a later
     * page.
     */
    private List<IncomeModel> incomeList;
    /**
     * Created anew on each page-1 load. AddIncome and the row click both use it, so both need a
     * page-1 response first.
     */
    private IncomeAdapter incomeAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_income;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("收入");
        text_top_right.setVisibility(View.VISIBLE);
        text_top_right.setText("添加收入");
        text_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is offered only when PermissUtils grants create permission; otherwise a
                // short toast is shown.
                if(PermissUtils.getSrPermissCreate()) {
                    Intent intent = new Intent(context, AddIncomeActivity.class);
                    startActivityForResult(intent, 1);
                }else{
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });

        // The first page loads once on open. Pull-down resets to page 1 and pull-up asks for the
        // next page, which advances page only when it returns status 0.
        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The reload runs after a 1000 ms delay. refreshFinish is called right after the
                // request is queued, before its response arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(page);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the page after the last loaded one: with page 1 loaded, it
                        // requests page 2. The page field is left for AddIncome to advance on
                        // success.
                        getData(page + 1);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                },1000);
            }
        });

        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the adapter reports hasNoData. IncomeDetailActivity reads
                // the chosen row from BaseApplication, not from the Intent.
                if(!incomeAdapter.hasNoData) {
                    Intent intent = new Intent(context, IncomeDetailActivity.class);
                    startActivityForResult(intent, 1);
                    BaseApplication.getInstance().setIncomeModel((IncomeModel) incomeAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets to page 1 and reloads, which rebuilds the list.
        if(resultCode==2) {
            page = 1;
            getData(page);
        }
    }

    /**
     * The parameter shadows the page field. Page 1 is routed to a full rebuild and any other page
     * to an append.
     */
    private void getData(int page) {
        if(page==1){
            income(page);
        }else {
            AddIncome(page);
        }
    }

    private void income(int page) {
        // Both the page number and the page size of 10 are sent as strings, together with the
        // stored token.
        HttpAdapter.getSerives().income(page + "", 10 + "",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<IncomeModel>>(this) {
                    @Override
                    protected void onSuccess(ResultListModel<IncomeModel> model) {
                        if (model.getStatus() == 0) {
                            incomeList = new ArrayList<>();
                            incomeList = model.getData();
                            incomeAdapter = new IncomeAdapter(context, incomeList);
                            myPullListView.setAdapter(incomeAdapter);
                            // An empty first page turns pull-up off, so no page 2 is requested.
                            // Any rows turn it back on.
                            if(incomeList.size()<1){
                                myPullListView.setPullUpEnable(false);
                            }else{
                                myPullListView.setPullUpEnable(true);
                            }
                            incomeAdapter.notifyDataSetChanged();
                        }else if (model.getStatus() == 1011) {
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

    private void AddIncome(final int page) {
        HttpAdapter.getSerives().income(page + "", 10 + "",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<IncomeModel>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<IncomeModel> model) {
                        if (model.getStatus() == 0) {
                            incomeList = new ArrayList<>();
                            incomeList = model.getData();
                            // The page advances only here, after status 0, so a failed load-more
                            // asks for the same page again next time.
                            IncomeActivity.this.page = page;
                            incomeAdapter.loadMoreListView(incomeList);
                            incomeAdapter.notifyDataSetChanged();
                        }else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            launch(LoginActivity.class);
                            finish();
                        }
                    }
                });
    }
}
