/*
 * Shows the same calendar, role filter and paged schedule list as ScheduleBoss02Fragment, but
 * passes "2" where that one passes "1" in the schedulelist call. onInit wires the views and
 * listeners and sends the first list and role requests; a new date, role, pull or RESULT_OK return
 * resets page to 1 and reloads. The only check on late replies compares the page captured at send
 * time with the current page: each status-0 page-1 reply rebuilds the adapter, and a load-more
 * reply is appended only if page has not moved since it was sent.
 */
package com.evletix.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class ScheduleBoss03Fragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, PtrHandler {
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.mTextMonthDay)
    TextView mTextMonthDay;
    private Context context;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.scheduleList)
    InScrollListView scheduleList;
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.role)
    TextView role;

    /**
     * Null until branchrole succeeds; the role label ignores taps while it is null.
     */
    private List<TieBean> stringUsers;

    private String search_time;
    /**
     * Page last asked for; load-more raises it before sending, resets set it to 1, and a current
     * load-more that fails or gets a non-zero status lowers it again.
     */
    private int page = 1;
    private ScheduleBossAdapter scheduleBossAdapter;
    private String dateStr;
    /**
     * Role title sent as the filter; null before any choice, an empty string after "全部".
     */
    private String roleTxt;

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_boss_01;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        scrollView.scrollTo(0, 0);
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        pfl_root.setPtrHandler(this);
        // Keeps the header visible during refresh and stops horizontal drags from starting a pull.
        pfl_root.setKeepHeaderWhenRefresh(true);
        pfl_root.disableWhenHorizontalMove(true);

        mTextMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日" + " " + "今日");
        //获取日期
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);

        // Hyphen-joined year, month and day without zero padding, kept so each reload asks for the
        // last picked day.
        dateStr = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();

        schedulelist(dateStr);
        branchrole();
        scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are not opened while the adapter reports hasNoData.
                if (!scheduleBossAdapter.hasNoData) {
                    // Gson keeps JSON numbers as doubles; this pattern prints them without
                    // grouping or a trailing ".0", e.g. 1.0 as "1", so the status compares to "0"
                    // and the id is sent as an integer string.
                    DecimalFormat format = new DecimalFormat("###################.###########");
                    // Status 0 goes to the undone detail screen, any other value to the complete
                    // one, both with request code 1 so a RESULT_OK return reloads.
                    if (format.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("work_status")).equals("0")) {
                        startActivityForResult(new Intent(context, ScheduleDetailUndoneActivity.class).putExtra("id", format.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("id"))), 1);
                    } else {
                        startActivityForResult(new Intent(context, ScheduleDetailCompleteActivity.class).putExtra("id", format.format(((LinkedTreeMap) scheduleBossAdapter.getItem(position)).get("id"))), 1);
                    }
                }
            }
        });
        findViewById(R.id.loading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments before fetching. An empty reply leaves the page advanced; a failed
                // one gives it back.
                page++;
                schedulelist(dateStr);
            }
        });
        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stringUsers == null) {
                    return;
                }
                DialogUIUtils.showSheet(context, stringUsers, "全部", 80, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // The chosen role's title is stored, then the list restarts at page 1.
                        roleTxt = stringUsers.get(position).getTitle() + "";
                        role.setText(stringUsers.get(position).getTitle());
                        page=1;
                        schedulelist(dateStr);
                    }

                    @Override
                    public void onBottomBtnClick() {
                        // The bottom button clears the filter and restores the "全部" label.
                        roleTxt = "";
                        role.setText("全部");
                        page=1;
                        schedulelist(dateStr);
                    }
                }).show();
            }
        });
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void branchrole() {
        // Requests the role list with the stored token; status 0 rebuilds stringUsers, 1011 ends
        // the session, other statuses leave it unchanged.
        HttpAdapter.getSerives().branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    DecimalFormat format = new DecimalFormat("###################.###########");
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) model.getData();
                    stringUsers = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // Each id is formatted first, e.g. 2.0 to "2", so Integer.parseInt can
                        // read it.
                        stringUsers.add(new TieBean(data.get(i).get("role_name") + "", Integer.parseInt(format.format(data.get(i).get("id")))));
                    }
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意本行的FLAG设置
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // The header switches from 今日 to the picked day's lunar text.
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日" + " " + calendar.getLunar());
        dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        page = 1;
        schedulelist(dateStr);
    }

    private void schedulelist(String day_time) {
        // Only the page is captured; comparing it with page when the reply arrives is this
        // method's only stale check.
        final int reqPage = page;
        HttpAdapter.getSerives().schedulelist(search_time, page + "", "10", roleTxt, day_time, "2", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) model.getData();
                    // The page the request was sent for is checked at reply time. Page 1 swaps in a
                    // new adapter and hides load-more when empty.
                    if (reqPage == 1) {
                        // Every page-1 reply is applied, so the last page-1 reply to arrive
                        // decides the list shown.
                        scheduleBossAdapter = new ScheduleBossAdapter(context, data);
                        scheduleList.setAdapter(scheduleBossAdapter);
                        if (data.size() == 0) {
                            findViewById(R.id.loading).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.loading).setVisibility(View.VISIBLE);
                        }
                    } else if (reqPage == page) {
                        if (data.size() == 0) {
                            findViewById(R.id.loading).setVisibility(View.GONE);
                            ToastUtils.toastShort("已无更多");
                        } else {
                            findViewById(R.id.loading).setVisibility(View.VISIBLE);
                        }
                        scheduleBossAdapter.loadMoreListView(data);
                        scheduleBossAdapter.notifyDataSetChanged();
                    }
                }else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意本行的FLAG设置
                    startActivity(intent);
                } else if (reqPage > 1 && reqPage == page) {
                    page--;
                }
            }

            @Override
            protected void onRequestFailure() {
                // A failed load-more gives its page back, so the next tap asks for it again.
                if (reqPage > 1 && reqPage == page) {
                    page--;
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detail screens use request code 1; only RESULT_OK triggers a page-1 reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            page = 1;
            schedulelist(dateStr);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        schedulelist(dateStr);
        // The header is closed as soon as the request is sent, not when its reply arrives.
        pfl_root.refreshComplete();
    }
}
