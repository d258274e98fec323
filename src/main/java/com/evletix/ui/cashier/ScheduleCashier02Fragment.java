/*
 * Shows a month calendar above the schedule list for the chosen day, filtered by a role picked
 * from a bottom sheet, and opens a detail screen when a row is tapped. Every path (first load,
 * date pick, role pick, pull-to-refresh, return from a detail screen) resets to page 1 and calls
 * schedulelist, while the loading view requests the following page. The fields page,
 * listGeneration, dateStr and roleTxt are shared state that all these callbacks read and write. A
 * generation counter ensures that only replies to the latest reset reach the adapter. Status 1011
 * from either request clears the session and sends the user to login.
 */
package com.evletix.ui.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.schedule.ScheduleDetailCompleteActivity;
import com.evletix.ui.schedule.ScheduleDetailUndoneActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ScheduleCashier02Fragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, PtrHandler {
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.mTextMonthDay)
    TextView mTextMonthDay;
    @BindView(R.id.scheduleList)
    InScrollListView scheduleList;
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.role)
    TextView role;
    private Context context;
    private ScheduleBossAdapter scheduleBossAdapter;
    /**
     * Stays null until branchrole succeeds, so the role sheet cannot open before the role list has
     * loaded.
     */
    private List<TieBean> stringUsers;
    /**
     * Role filter sent with each list request; an empty string is sent after the sheet's bottom
     * button, which shows the all label.
     */
    private String roleTxt;
    /**
     * Passed as the first request argument but never assigned in this class, so it is always null
     * here.
     */
    private String search_time;
    /**
     * Last page actually received, not last requested: it is set to 1 before each reset and
     * advanced only when a later page's reply arrives.
     */
    private int page = 1;
    /**
     * Incremented on every page-1 request so that replies started before the latest reset can be
     * recognised and dropped.
     */
    private int listGeneration;
    /**
     * Date sent to the server as year-month-day with no zero padding: month 3, day 5 ends in
     * "-3-5".
     */
    private String dateStr;


    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_boss_01;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        // Html.fromHtml decodes entities in the stored role name, and appending "" turns the
        // returned Spanned into a String.
        roleTxt = Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME")) + "";
        role.setText(roleTxt);
        scrollView.scrollTo(0, 0);
        //下拉刷新
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        pfl_root.setPtrHandler(this);
        pfl_root.setKeepHeaderWhenRefresh(true);
        pfl_root.disableWhenHorizontalMove(true);
        mTextMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日 " + "今日");
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        // The first load uses today's date, so the list matches the calendar before any day is
        // tapped.
        dateStr = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        schedulelist(dateStr);
        branchrole();
        scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the adapter's no-data placeholder are ignored.
                if (!scheduleBossAdapter.hasNoData) {
                    // Gson stores untyped JSON numbers as Double, so this pattern prints 12.0 as
                    // "12", which lets "0" be compared and the id be passed without a decimal
                    // point.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    String work_status = df.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("work_status"));
                    // A work_status of 0 opens the unfinished-schedule screen and any other value
                    // opens the completed one; both use request code 1, which onActivityResult
                    // checks.
                    if (work_status.equals("0")) {
                        startActivityForResult(new Intent(context, ScheduleDetailUndoneActivity.class)
                                        .putExtra("id", df.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("id"))),
                                1);
                    } else {
                        startActivityForResult(new Intent(context, ScheduleDetailCompleteActivity.class)
                                        .putExtra("id", df.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("id"))),
                                1);
                    }
                }
            }
        });
        findViewById(R.id.loading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the next page. The page number advances once that page arrives.
                schedulelist(dateStr, page + 1);
            }
        });
        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stringUsers == null) {
                    return;
                }
                DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // The chosen title becomes the filter, and the list restarts at page 1 for
                        // the current date.
                        roleTxt = stringUsers.get(position).getTitle() + "";
                        role.setText(stringUsers.get(position).getTitle());
                        page = 1;
                        schedulelist(dateStr);
                    }

                    @Override
                    public void onBottomBtnClick() {
                        roleTxt = "";
                        role.setText("全部");
                        page = 1;
                        schedulelist(dateStr);
                    }
                }).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void fetchData() {

    }

    //获取角色
    private void branchrole() {
        HttpAdapter.getSerives()
                .branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        // Each role becomes a TieBean of its name and integer id; df strips the
                        // ".0" Gson adds so that Integer.parseInt accepts it.
                        if (data.getStatus() == 0) {
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            List<LinkedTreeMap> dataList = (List<LinkedTreeMap>) data.getData();
                            stringUsers = new ArrayList<>();
                            for (int i = 0; i < dataList.size(); i++) {
                                stringUsers.add(new TieBean("" + dataList.get(i).get("role_name"), Integer.parseInt(df.format(dataList.get(i).get("id")))));
                            }
                        } else if (data.getStatus() == 1011) {
                            ToastUtils.toastShort(data.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // The header line shows month, day and the lunar label from the calendar, and the list
        // reloads from page 1 for that day.
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日 " + calendar.getLunar());
        dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        page = 1;
        schedulelist(dateStr);
    }

    private void schedulelist(String month) {
        schedulelist(month, page);
    }

    /**
     * Page 1 opens a new generation and replaces the adapter, while later pages keep the current
     * generation and append to it. For example, picking day A (generation 1) and then day B
     * (generation 2) means A's late reply carries 1, not 2, and is ignored. A load-more started
     * before a reset is also dropped after it.
     */
    private void schedulelist(String month, final int reqPage) {
        final int generation = reqPage == 1 ? ++listGeneration : listGeneration;
        HttpAdapter.getSerives()
                .schedulelist(search_time, reqPage + "", "10", roleTxt, month, "1", BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultObjectModel data) {
                        if (data.getStatus() == 0) {
                            // The stale check applies only to successful replies, so a 1011 reply
                            // still logs the user out whatever its generation.
                            if (generation != listGeneration) {
                                return;
                            }
                            List<LinkedTreeMap> dataList = (List<LinkedTreeMap>) data.getData();
                            if (reqPage == 1) {
                                // A fresh adapter drops rows from any earlier date or role, and an
                                // empty first page hides the load-more view.
                                scheduleBossAdapter = new ScheduleBossAdapter(context, dataList);
                                scheduleList.setAdapter(scheduleBossAdapter);
                                if (dataList.size() == 0) {
                                    findViewById(R.id.loading).setVisibility(View.GONE);
                                } else {
                                    findViewById(R.id.loading).setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Only here does page advance, so a failed or dropped load-more
                                // request leaves it unchanged and the next tap asks for the same
                                // page again.
                                page = reqPage;
                                if (dataList.size() == 0) {
                                    findViewById(R.id.loading).setVisibility(View.GONE);
                                    ToastUtils.toastShort("已无更多");
                                } else {
                                    findViewById(R.id.loading).setVisibility(View.VISIBLE);
                                }
                                // Rows are appended to the existing adapter, which exists only
                                // once a page-1 reply has arrived.
                                scheduleBossAdapter.loadMoreListView(dataList);
                                scheduleBossAdapter.notifyDataSetChanged();
                            }
                        } else if (data.getStatus() == 1011) {
                            ToastUtils.toastShort(data.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen returns RESULT_OK for request code 1, so changes
        // made there show up in the list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            page = 1;
            schedulelist(dateStr);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The pull gesture starts only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        schedulelist(dateStr);
        // The header is released right after the request is queued, not when the reply arrives.
        pfl_root.refreshComplete();
    }
}
