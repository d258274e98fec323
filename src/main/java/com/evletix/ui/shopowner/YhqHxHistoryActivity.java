/*
 * Shows a paged list of redeemed coupons with totals, filtered by optional begin and end dates.
 * branchcanGet is the single loader: it requests one page of 10 using page, beginStr and endStr,
 * then replaces the adapter for page 1 or appends to it for later pages. Pull-to-refresh, choosing
 * either date and the activity result handler all reset page to 1 before loading, while pull-up
 * moves it forward. Every successful response overwrites the totalCount and totalAmount labels.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.YhqHxHistoryAdapter;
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
import java.util.Calendar;
import java.util.List;

public class YhqHxHistoryActivity extends BaseActivity {
    private Context context = this;
    /**
     * 1-based page number shared by all loaders. It is set before branchcanGet is called, and the
     * value passed in also decides whether the response replaces the list or is appended to it.
     */
    private int page = 1;
    private List<LinkedTreeMap> linkedTreeMapList;
    private YhqHxHistoryAdapter yhqAdapter;
    /**
     * Captured once when the view is built, so both date pickers open at that day rather than at
     * the last chosen date.
     */
    private Calendar calendar;

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.begin)
    EditText begin;
    @BindView(R.id.end)
    EditText end;
    @BindView(R.id.totalCount)
    TextView totalCount;
    @BindView(R.id.totalAmount)
    TextView totalAmount;
    private DecimalFormat decimalFormat;
    /**
     * Date filters in year-MM-dd form. Each stays null until a date is picked, and the null is
     * passed to the request as it is.
     */
    private String beginStr;
    private String endStr;

    @Override
    protected void initView() {
        calendar = Calendar.getInstance();
        decimalFormat = new DecimalFormat("###################.###########");
        // The first load uses page 1 and no date filters.
        branchcanGet(page);

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                // The reload is posted 1 second later. refreshFinish is then called right after
                // the request is queued, without waiting for the response.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        branchcanGet(page);
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Each pull-up asks for the next page, and its rows are appended to the current
                // adapter; with no adapter yet it asks for page 1 again.
                page = yhqAdapter == null ? 1 : page + 1;
                branchcanGet(page);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });

        findViewById(R.id.begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months are 0-based, hence i1 + 1, and isOne pads to two
                        // digits, so a month index of 2 and day 5 become 03 and 05.
                        begin.setText(i + "-" + isOne((i1 + 1)) + "-" + isOne(i2));
                        beginStr = i + "-" + isOne((i1 + 1)) + "-" + isOne(i2) + "";
                        // A new filter restarts from page 1 so that the adapter is rebuilt rather
                        // than appended to.
                        page = 1;
                        branchcanGet(page);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        findViewById(R.id.end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        end.setText(i + "-" + isOne((i1 + 1)) + "-" + isOne(i2));
                        endStr = i + "-" + isOne((i1 + 1)) + "-" + isOne(i2) + "";
                        page = 1;
                        branchcanGet(page);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The arguments are "1", the two date filters, the page number, a page size of 10 and the
     * stored TOKEN, all passed as strings.
     */
    private void branchcanGet(int currPage) {
        HttpAdapter.getSerives()
                .couponhistory_n("1", beginStr, endStr, currPage + "", 10 + "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")
                )
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            LinkedTreeMap linkedTreeMaps = (LinkedTreeMap) model.getData();
                            linkedTreeMapList = new ArrayList<>();
                            // The coupon entry of the response map is cast to a list of maps, one
                            // map for each row.
                            linkedTreeMapList = (ArrayList) linkedTreeMaps.get("coupon");

                            totalCount.setText(decimalFormat.format(linkedTreeMaps.get("totalCount"))+"");
                            totalAmount.setText(decimalFormat.format(linkedTreeMaps.get("totalAmount"))+"");

                            // A page 1 response builds a new adapter, dropping rows from earlier
                            // pages. Later pages are appended, and an empty page only shows a
                            // toast while page keeps its advanced value.
                            if (currPage == 1) {
                                yhqAdapter = new YhqHxHistoryAdapter(context, linkedTreeMapList);
                                myPullListView.setAdapter(yhqAdapter);
                            } else {
                                yhqAdapter.loadMoreListView(linkedTreeMapList);
                                if (linkedTreeMapList.size() == 0) {
                                    ToastUtils.toastShort("已无更多");
                                }
                            }
                        } else if (model.getStatus() == 1011) {
                            // Status 1011 ends the session: the socket manager is disconnected,
                            // the stored user is nulled, is_auto_login is set to "2" and
                            // LoginActivity starts in a cleared task.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK | intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other status only shows the server message, and the list and
                            // totals keep their previous content.
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when request 1 returns RESULT_OK.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            page = 1;
            branchcanGet(page);
        }
    }

    /**
     * Left-pads values below 10 with a zero, so 7 gives 07 while 12 stays 12.
     */
    private String isOne(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_yhq_hx_history;
    }
}
