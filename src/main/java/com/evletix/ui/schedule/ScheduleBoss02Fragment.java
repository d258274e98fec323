/*
 * Shows a calendar above a paged list of schedules for the chosen day, filtered by a role picked
 * from a bottom sheet. onInit wires the pull-to-refresh frame, calendar, list, load-more view and
 * role label, then sends the first list request and the role request. A new date, a role choice, a
 * pull, or a RESULT_OK return from a detail screen sets page back to 1 and calls schedulelist; the
 * load-more view asks for the next page. Each reply is checked against the shared page,
 * listRequest and adapterRequest fields, so status-0 replies from an older date, role or refresh
 * are dropped.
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

/**
 * Acts as its own date listener, year listener and pull-to-refresh handler; year changes are
 * ignored.
 */
public class ScheduleBoss02Fragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, PtrHandler {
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
     * Role choices for the sheet; stays null until branchrole gets a status-0 reply, and until
     * then taps on the role label do nothing.
     */
    private List<TieBean> stringUsers;


    private String search_time;
    /**
     * Page last requested, starting at 1; load-more raises it, resets set it to 1, and a current
     * load-more that fails or gets a non-zero status gives it back.
     */
    private int page = 1;
    private ScheduleBossAdapter scheduleBossAdapter;
    private String dateStr;
    private String roleTxt;
    /**
     * Generation counter, raised only when a page-1 request is sent; a reply compares the value it
     * captured with this one to see whether a newer date, role or refresh has replaced its list.
     */
    private int listRequest;
    /**
     * Generation whose page-1 reply built the current adapter; a load-more reply is appended only
     * when its generation matches this, so extra pages only land on the list they belong to.
     */
    private int adapterRequest;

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
        // Keeps the header shown while refreshing, and horizontal drags do not start a pull.
        pfl_root.setKeepHeaderWhenRefresh(true);
        pfl_root.disableWhenHorizontalMove(true);

        mTextMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日" + " " + "今日");
        //获取日期
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);

        // Day key sent to the server: year, month and day joined by hyphens, with month and day
        // not zero-padded; later reloads reuse it until another day is picked.
        dateStr = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();

        // The list and role requests are independent and may answer in either order.
        schedulelist(dateStr);
        branchrole();
        scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the adapter reports hasNoData.
                if (!scheduleBossAdapter.hasNoData) {
                    // Gson stores JSON numbers in a LinkedTreeMap as doubles; this pattern has no
                    // grouping and only optional fraction digits, so 0.0 prints as "0" and 15.0 as
                    // "15", letting the status compare to "0" and the id go out without ".0".
                    DecimalFormat format = new DecimalFormat("###################.###########");
                    // A work_status of 0 opens the undone detail screen, anything else the
                    // complete one; both use request code 1, which onActivityResult watches.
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
                // The page is advanced before the request. After an empty reply it is not rolled
                // back; after a failed one it is.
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
                // Picking an item filters by that role, and the sheet's bottom button clears the
                // filter; either way the list restarts at page 1.
                DialogUIUtils.showSheet(context, stringUsers, "全部", 80, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // The role's title, not its id, is what the list request sends as the
                        // filter.
                        roleTxt = stringUsers.get(position).getTitle() + "";
                        role.setText(stringUsers.get(position).getTitle());
                        page = 1;
                        schedulelist(dateStr);
                    }

                    @Override
                    public void onBottomBtnClick() {
                        // After a reset "all roles" is an empty string; before any choice roleTxt
                        // is still null.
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
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void branchrole() {
        // Loads the role list with the stored token. A status-0 reply replaces stringUsers with
        // one TieBean per role, 1011 ends the session, and other statuses change nothing here.
        HttpAdapter.getSerives().branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    DecimalFormat format = new DecimalFormat("###################.###########");
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) model.getData();
                    stringUsers = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        // Ids arrive as doubles, e.g. 4.0, which the pattern prints as "4" so
                        // Integer.parseInt accepts it.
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
        // After a pick the header shows the lunar text where the first render showed 今日.
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日" + " " + calendar.getLunar());
        dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        page = 1;
        schedulelist(dateStr);
    }

    private void schedulelist(String day_time) {
        // Only a page-1 request starts a new generation; load-more requests share the generation
        // of the list they extend.
        if (page == 1) {
            listRequest++;
        }
        // Captured so the callback can tell which generation and page it answered even after the
        // fields have moved on.
        final int request = listRequest;
        final int requestPage = page;
        HttpAdapter.getSerives().schedulelist(search_time, page + "", "10", roleTxt, day_time, "1", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // Drops replies from an older generation, and load-mores whose generation has
                    // no adapter yet. Example: a date change sets page 1 and raises listRequest to
                    // 4; a tap sends page 2 under generation 4; if page 2 answers first,
                    // adapterRequest is still 3, so it is dropped and page goes back to 1, letting
                    // the next tap ask for page 2 again.
                    if (request != listRequest || (requestPage != 1 && request != adapterRequest)) {
                        // Only a current-generation drop rolls page back; an older one leaves the
                        // newer list's page alone.
                        if (request == listRequest) {
                            page = requestPage - 1;
                        }
                        return;
                    }
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) model.getData();
                    // The page sent with the request decides how the reply is used. Page 1
                    // rebuilds the adapter and hides the load-more view if nothing came back.
                    if (requestPage == 1) {
                        // Recording the generation here is what lets later load-mores of the same
                        // generation append.
                        adapterRequest = request;
                        scheduleBossAdapter = new ScheduleBossAdapter(context, data);
                        scheduleList.setAdapter(scheduleBossAdapter);
                        if (data.size() == 0) {
                            findViewById(R.id.loading).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.loading).setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (data.size() == 0) {
                            findViewById(R.id.loading).setVisibility(View.GONE);
                            ToastUtils.toastShort("已无更多");
                        } else {
                            findViewById(R.id.loading).setVisibility(View.VISIBLE);
                        }
                        // Appends to the adapter built by this generation's page-1 reply.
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
                } else if (requestPage > 1 && requestPage == page && request == listRequest) {
                    page--;
                }
            }

            @Override
            protected void onRequestFailure() {
                // A failed load-more gives its page back, so the next tap asks for it again.
                if (requestPage > 1 && requestPage == page && request == listRequest) {
                    page--;
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a detail screen reloads the first page; other results leave
        // the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            page = 1;
            schedulelist(dateStr);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page = 1;
        schedulelist(dateStr);
        // refreshComplete runs right after sending, so the header closes without waiting; the list
        // changes when the reply arrives.
        pfl_root.refreshComplete();
    }
}
