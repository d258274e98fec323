/*
 * Shows one staff member's attendance records for a chosen month in a pull-to-refresh list,
 * filtered by a status picked from a bottom sheet. initView sets the month and user filters, wires
 * the month picker, status sheet and pull gestures, then loads page 1. Every reload goes through
 * getData, which sends page 1 to bossattend to rebuild the adapter and later pages to
 * Addbossattend to append to it. The filter fields and page counter are shared state read when
 * each request is built, so a filter change resets page to 1 before reloading. A 1011 status from
 * either request clears the stored login and opens LoginActivity.
 */
package com.evletix.ui.attendance;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.AttendAdapter;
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
import com.evletix.utils.updateUtil.MonPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StaffAttendanceKqjlActivity extends BaseActivity {

    /**
     * Held so anonymous listeners can pass the activity, since this inside them refers to the
     * listener.
     */
    private Context context = this;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    private AttendAdapter attendAdapter;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    /**
     * Last page that loaded successfully; set back to 1 on any reset and raised only by
     * Addbossattend on success.
     */
    private int page = 1;
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    @BindView(R.id.name)
    TextView name;
    /**
     * Status filter sent as text; it starts at "1", the id of one sheet item, and becomes "-1"
     * when the first sheet item is chosen.
     */
    private String search_status = "1";
    /**
     * Set from the stored USER_ID in initView and not changed afterwards, so requests always cover
     * the signed-in user.
     */
    private String search_user = "";
    /**
     * Month filter in year/month form, with the month not zero-padded.
     */
    private String search_date = "";
    private List<TieBean> stringUsers;
    @BindView(R.id.dateButton)
    Button dateButton;
    private Calendar calendar;
    /**
     * Rows of the most recent successful response, replaced by each one.
     */
    private List<LinkedTreeMap> linkedTreeMaps;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_attendance;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("考勤记录");
        calendar = Calendar.getInstance();
        // Calendar months are zero-based, so MONTH 0 gives a /1 suffix.
        search_date = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1);
        dateButton.setText(search_date);
        name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        search_user = BaseApplication.getInstance().getSpUtil().getString("USER_ID");
        findViewById(R.id.date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MonPickerDialog(context, 3, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // Day is set to 1 before year and month so a lenient Calendar cannot roll
                        // over: day 31 moved into a 30-day month would land on the next month's
                        // first day. The picked day i2 is ignored.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.YEAR, i);
                        calendar.set(Calendar.MONTH, i1);
                        search_date = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1);
                        dateButton.setText(search_date);
                        // A new month starts again from page 1, which replaces the list instead of
                        // appending to it.
                        page = 1;
                        getData(page);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .show();
            }
        });
        // The first load reads the filters set above, so it must stay after them.
        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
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
                // 加载操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page is requested; page advances only when it returns status 0.
                        getData(page + 1);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });

        findViewById(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions in this list match the sheet's item positions; each item's id is sent
                // as the status filter.
                final List<TieBean> stringUsers = new ArrayList<>();
                stringUsers.add(new TieBean("全部", -1));
                stringUsers.add(new TieBean("未签到", 0));
                stringUsers.add(new TieBean("正常签到", 1));
                stringUsers.add(new TieBean("补签", 2));
                stringUsers.add(new TieBean("迟到", 3));
                stringUsers.add(new TieBean("旷工", 4));
                stringUsers.add(new TieBean("加班", 5));

                DialogUIUtils.showSheet(context, stringUsers, "取消", 80, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        statusTxt.setText(stringUsers.get(position).getTitle());
                        search_status = stringUsers.get(position).getId() + "";
                        page = 1;
                        getData(page);
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
            }
        });
    }

    /**
     * Page 1 rebuilds the list through bossattend; any other page appends through Addbossattend.
     */
    private void getData(int page) {
        if (page == 1) {
            bossattend(page);
        } else {
            Addbossattend(page);
        }
    }

    /**
     * Requests a page of 10 rows with the stored token. On status 0 the list gets a new adapter,
     * and pull-up is enabled only when rows came back. Status 1011 logs out, and any other status
     * leaves the list as it was.
     */
    private void bossattend(int page) {
        HttpAdapter.getSerives().bossattend(search_date, search_user, search_status, page + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    linkedTreeMaps = (ArrayList<LinkedTreeMap>) model.getData();
                    attendAdapter = new AttendAdapter(context, linkedTreeMaps);
                    myPullListView.setAdapter(attendAdapter);
                    if (linkedTreeMaps.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    attendAdapter.notifyDataSetChanged();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    // Logging out closes the socket, clears the stored user and sets auto-login to
                    // "2". The new-task and clear-task flags then drop this task, so Back cannot
                    // return here.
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
     * Relies on attendAdapter existing from a successful page-1 load. The rows are appended, and
     * the page field moves to this page only on status 0, so a failed load-more asks for the same
     * page next time.
     */
    private void Addbossattend(final int page) {
        HttpAdapter.getSerives().bossattend(search_date, search_user, search_status, page + "", "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    linkedTreeMaps = new ArrayList<>();
                    linkedTreeMaps = (ArrayList<LinkedTreeMap>) model.getData();
                    // The parameter shadows the field, hence the qualified name.
                    StaffAttendanceKqjlActivity.this.page = page;
                    attendAdapter.loadMoreListView(linkedTreeMaps);
                    attendAdapter.notifyDataSetChanged();
                } else if (model.getStatus() == 1011) {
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
