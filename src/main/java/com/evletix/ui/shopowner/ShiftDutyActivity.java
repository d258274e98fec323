/*
 * Shows a paged list of shift-handover records for the branch stored in shared preferences. When
 * the launching intent's "status" extra is "0", the list keeps only records whose duty_status is
 * 0. Every load goes through getData: page 1 goes to dutylist, which rebuilds the adapter, and
 * later pages go to Adddutylist, which appends to that adapter, so an append needs an earlier
 * first-page load. A result status of 1011 logs the user out and opens the login screen.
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
import com.evletix.adapter.ShiftDutyAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShiftDutyActivity extends BaseActivity {

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    /**
     * Held so the anonymous listeners and callbacks below can pass this activity as a Context.
     */
    private Context context = this;
    /**
     * Formats the numeric map values, which Gson gives as doubles, with no fraction or grouping:
     * 0.0 becomes "0" and 37.0 becomes "37", so they can be compared with, and sent as, plain
     * integer strings.
     */
    private DecimalFormat decimalFormat;

    private ShiftDutyAdapter shiftDutyAdapter;
    /**
     * Holds only the rows of the most recent response; after an append it has that page's rows,
     * not the full list kept by the adapter.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    /**
     * Last page loaded successfully; load-more requests page + 1.
     */
    private int page = 1;
    /**
     * Value of the "status" extra; "0" selects the pending-only title and filter.
     */
    private String statusTxt;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_shift_duty;
    }

    @Override
    protected void initView() {
        // Read once here and checked by both load paths on every response, so the activity must be
        // started with this extra.
        statusTxt = getIntent().getStringExtra("status");
        if (statusTxt.equals("0")) {
            tv_topTitle.setText("待审核交班");
        } else {
            tv_topTitle.setText("交班");
        }

        decimalFormat = new DecimalFormat("###################.###########");

        findViewById(R.id.btn_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(ShiftDutyDialogAtivity.class);
            }
        });

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Waits 1000 ms before resetting to page 1 and reloading; refreshFinish and the
                // toast run right after the request is queued, before its response arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(page);
                        // 千万别忘了告诉控件刷新完毕了哦！
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The next page goes through the append path; page advances only when that page
                // returns status 0.
                getData(page + 1);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });

        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while the adapter reports hasNoData, then passes the row's id to
                // DutyOverActivity as an integer string, e.g. 37.0 becomes "37".
                if (!shiftDutyAdapter.hasNoData) {
                    startActivity(new Intent(context, DutyOverActivity.class)
                            .putExtra("id", decimalFormat.format(((LinkedTreeMap) shiftDutyAdapter.getItem(position)).get("id"))));
                }
            }
        });
    }

    /**
     * Page 1 replaces the list and the adapter; any other page number appends to the existing
     * adapter.
     */
    private void getData(int page) {
        if (page == 1) {
            dutylist(page);
        } else {
            Adddutylist(page);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and on every return to this screen, reloading from the first
        // page.
        page = 1;
        getData(page);
    }

    /**
     * 交班记录获取
     */
    private void dutylist(int page) {
        // Requests the given page with a page size of "10", using the branch id and token read
        // from stored preferences.
        HttpAdapter.getSerives().dutylist(page + "", "10", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        // A fresh list on each response, so rows never carry over from the
                        // previous load.
                        linkedTreeMapList = new ArrayList<>();
                        if (result.getStatus() == 0) {
                            // Pending mode keeps only rows whose duty_status formats to "0" (0.0
                            // is kept, 1.0 is dropped), so a page of 10 may show fewer rows.
                            if (statusTxt.equals("0")) {
                                List<LinkedTreeMap> data = (List<LinkedTreeMap>) result.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    if (decimalFormat.format(data.get(i).get("duty_status")).equals("0"))
                                        linkedTreeMapList.add(data.get(i));

                                }
                            } else {
                                linkedTreeMapList = (List<LinkedTreeMap>) result.getData();
                            }
                            // A new adapter is built and set on every first-page load, which drops
                            // any pages appended before.
                            shiftDutyAdapter = new ShiftDutyAdapter(context, linkedTreeMapList);
                            myPullListView.setAdapter(shiftDutyAdapter);
                            // Pull-up loading is turned off when the first page yields no rows,
                            // and turned on otherwise.
                            if (linkedTreeMapList.size() < 1) {
                                myPullListView.setPullUpEnable(false);
                            } else {
                                myPullListView.setPullUpEnable(true);
                            }
                            shiftDutyAdapter.notifyDataSetChanged();
                        } else if (result.getStatus() == 1011) {
                            ToastUtils.toastShort(result.getMsg());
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
     * 员工班次－分页加载更多
     */
    private void Adddutylist(final int page) {
        HttpAdapter.getSerives().dutylist(page + "", "10", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        // Statuses other than 0 and 1011 leave both the list and the page number
                        // unchanged.
                        if (result.getStatus() == 0) {
                            linkedTreeMapList = new ArrayList<>();
                            if (statusTxt.equals("0")) {
                                List<LinkedTreeMap> data = (List<LinkedTreeMap>) result.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    if (decimalFormat.format(data.get(i).get("duty_status")).equals("0"))
                                        linkedTreeMapList.add(data.get(i));

                                }
                            } else {
                                linkedTreeMapList = (List<LinkedTreeMap>) result.getData();
                            }
                            // The parameter shadows the field, so the qualified name is needed to
                            // store it; once page 2 loads, the next pull-up asks for page 3.
                            ShiftDutyActivity.this.page = page;
                            // Relies on shiftDutyAdapter from an earlier dutylist call, and hands
                            // it only this page's filtered rows to append.
                            shiftDutyAdapter.loadMoreListView(linkedTreeMapList);
                            shiftDutyAdapter.notifyDataSetChanged();
                        } else if (result.getStatus() == 1011) {
                            ToastUtils.toastShort(result.getMsg());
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
