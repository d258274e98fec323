/*
 * Shows a calendar with a paged schedule list for the chosen day, filtered by a role picked from
 * choices that branchrole loads. Date picks, role picks, pull-to-refresh and a RESULT_OK return
 * from a detail screen all reset page to 1 and call schedulelist, which replaces the adapter; the
 * loading view asks for the next page, which is appended. page and listGeneration are shared by
 * every request so that late replies for an older list are discarded. Any request answering status
 * 1011 closes the socket, clears the saved user and restarts at LoginActivity in a cleared task.
 */
package com.evletix.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class ScheduleBoss01Fragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, PtrHandler {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.mTextMonthDay)
    TextView mTextMonthDay;
    @BindView(R.id.scheduleList)
    InScrollListView scheduleList;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.role)
    TextView role;
    private Context context;
    private ScheduleBossAdapter scheduleBossAdapter;
    /**
     * dateStr is year-month-day without zero padding, so month 3 day 7 ends in "-3-7"; roleTxt is
     * the chosen role title, empty after the bottom button and null before any pick.
     */
    private String search_time, dateStr, roleTxt;
    /**
     * Last page that has been shown; it advances only when a later page's reply is accepted.
     */
    private int page = 1;
    /**
     * Raised for each page-1 request; a reply carrying an older value belongs to a list that has
     * since been reloaded.
     */
    private int listGeneration;
    /**
     * Role choices for the sheet; null until branchrole succeeds, which keeps the role tap inert.
     */
    private List<TieBean> stringUsers;

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_boss_01;
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected void onInit() {
        context = getActivity();
        scrollView.scrollTo(0, 0);
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        pfl_root.setPtrHandler(this);
        // The header stays visible while refreshing, and horizontal drags do not start a refresh,
        // so sideways swipes on the calendar are left to it.
        pfl_root.setKeepHeaderWhenRefresh(true);
        pfl_root.disableWhenHorizontalMove(true);

        mTextMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日 今日");

        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        // Today's date in the same unpadded form that onDateSelected builds, used for the first
        // load.
        dateStr = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        schedulelist(dateStr);
        // Role choices load separately, and the role sheet does not open until this call answers
        // with status 0.
        branchrole();

        scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!scheduleBossAdapter.hasNoData) {
                    // Gson yields JSON numbers as Double, so this pattern prints whole values
                    // without a fraction: 0.0 becomes "0" and 15.0 becomes "15", which the string
                    // comparison and the id extra rely on.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // work_status "0" opens the undone detail screen and anything else the
                    // complete one; both use request code 1, which onActivityResult answers.
                    if (df.format(((LinkedTreeMap) scheduleBossAdapter.getItem(i)).get("work_status")).equals("0")) {
                        startActivityForResult(new Intent(context, ScheduleDetailUndoneActivity.class).putExtra("id", df.format(((LinkedTreeMap) scheduleBossAdapter.getItem(i)).get("id"))), 1);

                    } else {
                        startActivityForResult(new Intent(context, ScheduleDetailCompleteActivity.class).putExtra("id", df.format(((LinkedTreeMap) scheduleBossAdapter.getItem(i)).get("id"))), 1);
                    }
                }
            }
        });
        findViewById(R.id.loading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the next page with the selected date and role filter. The page number
                // advances once that page arrives.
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
                        // The picked title becomes the role filter and the list restarts at page
                        // 1.
                        roleTxt = stringUsers.get(position).getTitle() + "";
                        role.setText(stringUsers.get(position).getTitle());
                        page = 1;
                        schedulelist(dateStr);
                    }

                    @Override
                    public void onBottomBtnClick() {
                        // The bottom button sets the filter to an empty string, resets the label
                        // and reloads page 1.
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

    /**
     * Rebuilds stringUsers from each returned row's role_name and id; the id goes through the same
     * Double formatting before Integer.parseInt, so 4.0 becomes 4.
     */
    private void branchrole() {
        HttpAdapter.getSerives().branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    List<LinkedTreeMap> linkedTreeMaps = (List<LinkedTreeMap>) model.getData();
                    stringUsers = new ArrayList<>();
                    for (int i = 0; i < linkedTreeMaps.size(); i++) {
                        stringUsers.add(new TieBean(linkedTreeMaps.get(i).get("role_name") + "", Integer.parseInt(df.format(linkedTreeMaps.get(i).get("id")))));
                    }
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

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // The header shows month, day and the lunar label; the new date restarts the list at page
        // 1.
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日 " + calendar.getLunar());
        dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        this.page = 1;
        schedulelist(dateStr);
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Every caller in this class sets or leaves page at 1 first, so this path always sends page 1
     * and starts a new generation.
     */
    private void schedulelist(String data) {
        schedulelist(data, page);
    }

    private void schedulelist(String data, final int requestPage) {
        // Sends the requested page, page size "10", role filter and date. A reply is dropped when
        // the page moved or a page-1 reload was sent after it.
        final int sentPage = page;
        // Example: with page 1 shown, load-more sends requestPage 2 with sentPage 1 and the
        // current generation; if a date is picked before it returns, that page-1 call raises
        // listGeneration and the page-2 reply is dropped. Two quick load-more taps both send page
        // 2; the first reply sets page to 2, so the second fails sentPage == page and is dropped.
        final int generation = requestPage == 1 ? ++listGeneration : listGeneration;
        HttpAdapter.getSerives().schedulelist(search_time, "" + requestPage, "10", roleTxt, data, "0", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    List<LinkedTreeMap> scheduleList = (List<LinkedTreeMap>) model.getData();
                    // The staleness check runs before any view change, so a dropped reply leaves
                    // the list, loading view and page untouched.
                    if (sentPage != page || generation != listGeneration) {
                        return;
                    }
                    if (requestPage == 1) {
                        scheduleBossAdapter = new ScheduleBossAdapter(context, scheduleList);
                        // The local list shadows the field, so the ListView is reached through the
                        // outer instance.
                        ScheduleBoss01Fragment.this.scheduleList.setAdapter(scheduleBossAdapter);
                        // The loading view stays visible only while the latest page had rows; an
                        // empty page hides it, so no further page can be requested until a reload.
                        if (scheduleList.size() == 0) {
                            findViewById(R.id.loading).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.loading).setVisibility(View.VISIBLE);
                        }
                    } else {
                        // page advances only here, once the requested later page is accepted.
                        page = requestPage;
                        if (scheduleList.size() == 0) {
                            findViewById(R.id.loading).setVisibility(View.GONE);
                            ToastUtils.toastShort("已无更多");
                        } else {
                            findViewById(R.id.loading).setVisibility(View.VISIBLE);
                        }
                        scheduleBossAdapter.loadMoreListView(scheduleList);
                        scheduleBossAdapter.notifyDataSetChanged();
                    }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the row taps; only RESULT_OK triggers the page-1 reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            page = 1;
            schedulelist(dateStr);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh may start only when the content can be pulled down, as decided by the
        // library's default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        schedulelist(dateStr);
        // The header is released right after the request is queued, not when the reply lands.
        pfl_root.refreshComplete();
    }
}
