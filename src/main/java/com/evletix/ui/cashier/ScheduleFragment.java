/*
 * Shows one day's staff schedule for a branch, filtered by role, work status and an optional start
 * time, as a paged list under a calendar. The calendar, the pull-to-refresh layout, the filter
 * sheets and detail-screen results all reset page to 1 and call schedulelist with the shared
 * dateStr, while load-more raises page and appends. schedulelist reads the fields roleTxt,
 * work_status and search_time at call time, so each filter handler updates its field before
 * reloading. branchrole fills the role choices separately. A response with status 1011 sends the
 * user back to the login screen.
 */
package com.evletix.ui.cashier;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evletix.R;
import com.evletix.adapter.ScheduleBossAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.boss.PaiBanActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.schedule.ScheduleDetailCompleteActivity;
import com.evletix.ui.schedule.ScheduleDetailUndoneActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The calendar listeners are registered in onInit; only date selection triggers a reload, and year
 * changes are ignored.
 */
public class ScheduleFragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {

    private Context context;
    /**
     * Role choices for the role sheet; the title is the role name and the number is the role id
     * from the server.
     */
    private List<TieBean> stringUsers = new ArrayList<>();
    private ScheduleBossAdapter scheduleBossAdapter;
    private String roleTxt;
    /**
     * Status filter sent with each list request: "0" all, "1" unfinished, "2" finished, matching
     * sheet positions 0 to 2.
     */
    private String work_status = "0";
    /**
     * Null until the time picker is first used; then "" for no time filter or an "HH:mm" string.
     */
    private String search_time;

    @BindView(R.id.tv_leftTitle)
    TextView branchName;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.mTextMonthDay)
    TextView mTextMonthDay;
    @BindView(R.id.scheduleList)
    PullListView scheduleList;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.statusStr)
    TextView statusStr;
    @BindView(R.id.time)
    TextView timeTxt;

    /**
     * Unpadded year-month-day string of the selected calendar day, reused by every reload.
     */
    private String dateStr;
    /**
     * One-based page number of the next list request; each page holds 10 rows.
     */
    private int page = 1;
    /**
     * Generation counter for page-1 requests; responses from an older generation are dropped in
     * schedulelist.
     */
    private int listRequest;

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_boss;
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected void onInit() {
        context = getActivity();
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        // Html.fromHtml turns the stored role name into styled text, and appending "" gives its
        // plain string.
        roleTxt = Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME")) + "";
        role.setText(roleTxt);
        mTextMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日" + " 今日");
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);

        // Month and day are not zero-padded here, so month 3 and day 5 appear as 3 and 5 rather
        // than 03 and 05.
        dateStr = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        schedulelist(dateStr);
        // stringUsers stays empty until this request succeeds, and the role sheet reads it.
        branchrole();

        //item点击事件
        scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the adapter's hasNoData flag is set.
                if (!scheduleBossAdapter.hasNoData) {
                    // Gson stores JSON numbers in a LinkedTreeMap as Double; this pattern prints
                    // them without a fraction, so 7.0 becomes "7" and 0.0 becomes "0".
                    DecimalFormat fmt = new DecimalFormat("###################.###########");
                    // Rows whose work_status formats to "0" open the undone detail screen, and all
                    // others open the complete screen; both use request code 1, which
                    // onActivityResult handles.
                    if (fmt.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("work_status")).equals("0")) {
                        startActivityForResult(new Intent(context, ScheduleDetailUndoneActivity.class)
                                .putExtra("id", fmt.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("id"))), 1);
                    } else {
                        startActivityForResult(new Intent(context, ScheduleDetailCompleteActivity.class)
                                .putExtra("id", fmt.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("id"))), 1);
                    }

                }

            }
        });

        /**
         * 刷新控件
         */
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload starts one second after the pull, and the refresh indicator is closed
                // right after the requests are queued, without waiting for their responses.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        schedulelist(dateStr);
                        branchrole();
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request, so a response with no rows still leaves
                // page advanced.
                page = page + 1;
                schedulelist(dateStr);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    private String isOne(int step) {

        return step < 10 ? "0" + step : "" + step;
    }

    @OnClick({R.id.tv_leftTitle, R.id.add, R.id.roleLay, R.id.statusLay, R.id.timeLay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_leftTitle:
                // Opens the branch chooser with type "2".
                startActivity(new Intent(context, ChoiceActivity.class).putExtra("type", "2"));
                break;
            case R.id.add:
                //排班
                if (PermissUtils.getAttendancePermissDetail()) {
                    launch(PaiBanActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.roleLay://职位
                // Shows whatever stringUsers holds at this moment; the bottom "全部" button clears
                // the role filter.
                DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        roleTxt = stringUsers.get(position).getTitle() + "";
                        role.setText(stringUsers.get(position).getTitle());
                        page = 1;
                        schedulelist(dateStr);

                    }

                    @Override
                    public void onBottomBtnClick() {
                        // An empty roleTxt sends no role filter, which the label shows as "全部".
                        roleTxt = "";
                        role.setText("全部");
                        page = 1;
                        schedulelist(dateStr);
                    }
                }).show();
                break;
            case R.id.statusLay://状态
                List<TieBean> stringStatus = new ArrayList<>();
                stringStatus.add(new TieBean("全部", 0));
                stringStatus.add(new TieBean("未完成", 1));
                stringStatus.add(new TieBean("已完成", 2));

                DialogUIUtils.showSheet(context, stringStatus, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Sheet positions map directly to the work_status codes; the bottom cancel
                        // button leaves every filter unchanged.
                        if (position == 0) {
                            work_status = "0";
                            statusStr.setText("全部");
                        } else if (position == 1) {
                            work_status = "1";
                            statusStr.setText("未完成");
                        } else if (position == 2) {
                            work_status = "2";
                            statusStr.setText("已完成");
                        }

                        page = 1;
                        schedulelist(dateStr);
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.timeLay://时间
                // The picker opens at 08:00 in 24-hour mode.
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                        // Choosing exactly 00:00 clears the time filter; any other time, for
                        // example 9:05, becomes "09:05" and filters to time slots after it.
                        if (hourOfDay == 0 && minute == 0) {
                            timeTxt.setText("全部时间段");
                            search_time = "";
                        } else {
                            timeTxt.setText(isOne(hourOfDay) + ":" + isOne(minute) + "后时间段");
                            search_time = isOne(hourOfDay) + ":" + isOne(minute);
                        }
                        page = 1;
                        schedulelist(dateStr);
                    }
                }, 8, 0, true).show();
                break;

        }
    }

    private void branchrole() {
        HttpAdapter.getSerives().branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel object) {
                // Only status 0 and 1011 are handled; any other status leaves the role list
                // unchanged.
                if (object.getStatus() == 0) {
                    DecimalFormat fmt = new DecimalFormat("###################.###########");
                    List<LinkedTreeMap> branchRole = (List<LinkedTreeMap>) object.getData();
                    // A new list replaces the old one, so a refresh does not duplicate roles.
                    stringUsers = new ArrayList<>();
                    for (int i = 0; i < branchRole.size(); i++) {
                        stringUsers.add(new TieBean(branchRole.get(i).get("role_name") + "", Integer.parseInt(fmt.format(branchRole.get(i).get("id")))));
                    }

                } else if (object.getStatus() == 1011) {
                    // Status 1011 ends the session: the server message is shown, the socket is
                    // closed, the stored user is cleared and auto login is set to "2".
                    ToastUtils.toastShort(object.getMsg());

                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes this
                    // screen from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {

        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日" + " " + calendar.getLunar());

        // A new date always restarts at page 1 so rows from the old day are replaced, not
        // appended.
        dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        page = 1;
        schedulelist(dateStr);

    }

    @Override
    public void onYearChange(int year) {
    }

    private void schedulelist(String time) {
        // The page is copied now because page may change before the response arrives.
        final int reqPage = page;
        // Only page-1 requests start a new generation; load-more requests share the current one
        // and are dropped if a newer page-1 request has started.
        if (page == 1) {
            listRequest++;
        }
        // Example: selecting one day gives id 1 and another day gives id 2; if the first day's
        // reply arrives last, 1 differs from 2 and it is discarded.
        final int reqId = listRequest;
        HttpAdapter.getSerives().schedulelist(search_time, page + "", "10", roleTxt, time, work_status, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel object) {
                if (object.getStatus() == 0) {
                    // The stale check applies only to successful replies; a 1011 reply still leads
                    // to login.
                    if (reqId != listRequest) {
                        return;
                    }
                    List<LinkedTreeMap> schedulelist = (List<LinkedTreeMap>) object.getData();
                    // Page 1 builds a new adapter, which drops any rows already loaded.
                    if (reqPage == 1) {
                        scheduleBossAdapter = new ScheduleBossAdapter(context, schedulelist);
                        scheduleList.setAdapter(scheduleBossAdapter);
                    } else {
                        // An empty later page only shows "已无更多"; page stays advanced.
                        if (schedulelist.size() == 0) {
                            ToastUtils.toastShort("已无更多");
                        }
                        scheduleBossAdapter.loadMoreListView(schedulelist);
                        scheduleBossAdapter.notifyDataSetChanged();
                    }

                } else if (object.getStatus() == 1011) {
                    // Same session-ending steps as in branchrole.
                    ToastUtils.toastShort(object.getMsg());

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only RESULT_OK from a detail screen reloads page 1 with the current filters.
                if (resultCode == Activity.RESULT_OK) {
                    page = 1;
                    schedulelist(dateStr);
                }
                break;
        }
    }
}
