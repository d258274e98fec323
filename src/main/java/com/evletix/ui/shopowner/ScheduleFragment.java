/*
 * Shows a branch's schedule for the day picked on a calendar, filtered by role, completion status
 * and start time, with pull-to-refresh and paged loading. Every trigger (date pick, filter change,
 * refresh, or a detail screen returning RESULT_OK) resets page to 1 and calls schedulelist.
 * Load-more is the exception: it increments page instead. schedulelist sends the shared fields
 * dateStr, roleTxt, work_status and search_time, plus the stored token, and then either replaces
 * or extends the adapter. branchrole separately fills stringUsers, the choices of the role sheet.
 * Both requests answer status 1011 by logging out and opening the login screen in a cleared task.
 */
package com.evletix.ui.shopowner;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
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
 * Acts as its own calendar listener: onDateSelected drives a reload, while onYearChange does
 * nothing.
 */
public class ScheduleFragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {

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
    /**
     * Recreated on every page-1 response; later pages are appended to the current instance.
     */
    private ScheduleBossAdapter scheduleBossAdapter;
    private Context context;
    /**
     * Empty until branchrole succeeds, so the role sheet shows no choices before then; each
     * successful response replaces the whole list.
     */
    private List<TieBean> stringUsers = new ArrayList<>();

    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.statusStr)
    TextView statusStr;
    @BindView(R.id.time)
    TextView timeTxt;

    /**
     * "0" matches the initial "全部" status label; the status sheet sets "1" or "2" for its other
     * two choices.
     */
    private String work_status="0";
    /**
     * Null until a role is chosen, and "" after the sheet's bottom button clears the filter.
     */
    private String roleTxt;
    /**
     * Null until a time is picked, "" when 00:00 is picked, otherwise "HH:mm".
     */
    private String search_time;
    /**
     * Only onLoadMore raises this; every other reload trigger sets it back to 1 before calling
     * schedulelist.
     */
    private int page = 1;
    /**
     * Kept so that refresh and the filter dialogs reload the last selected day rather than today.
     */
    private String dateStr;



    @Override
    protected void onInit() {
        context = getActivity();
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        mTextMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日 今日");
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        // Parts are not zero-padded, so month 3 and day 5 end in "-3-5"; onDateSelected builds the
        // same shape.
        dateStr = calendarView.getCurYear()+"-"+calendarView.getCurMonth()+"-"+calendarView.getCurDay();
        schedulelist(dateStr);
        branchrole();
        scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Skips taps on the adapter's placeholder row, which has no map behind it.
                if(!scheduleBossAdapter.hasNoData){


                    LinkedTreeMap map = (LinkedTreeMap) scheduleBossAdapter.getItem(position);
                    // Gson stores untyped JSON numbers as Double; this pattern drops the fraction,
                    // so 42.0 becomes "42".
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // A row with work_status "0" opens the undone detail, any other value opens
                    // the complete one; request code 1 lets onActivityResult reload the list when
                    // either returns OK.
                    if(df.format(map.get("work_status")).equals("0")){
                        startActivityForResult(new Intent(context, ScheduleDetailUndoneActivity.class).putExtra("id",df.format(map.get("id"))),1);

                    }else {
                        startActivityForResult(new Intent(context, ScheduleDetailCompleteActivity.class).putExtra("id",df.format(map.get("id"))),1);

                    }
                }

            }
        });

        /**
         * 下拉刷新 上拉加载设置
         */
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // After a 1000 ms delay, reloads page 1 of the list and the role choices, then
                // ends the refresh state.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        schedulelist(dateStr);
                        branchrole();
                        // 千万别忘了告诉控件刷新完毕了哦！
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Moves to the next page; schedulelist sees requestPage above 1 and appends
                // instead of replacing.
                page = page + 1;
                schedulelist(dateStr);
                // 千万别忘了告诉控件加载完毕了哦！
                myPullToRefreshLayout.loadMoreFinish(true);
            }

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_boss;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日 " + calendar.getLunar());
        dateStr = calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
        // A new date restarts paging so the adapter is replaced, not extended.
        page=1;
        schedulelist(dateStr);
    }

    @OnClick({R.id.add,R.id.roleLay, R.id.timeLay, R.id.statusLay, R.id.tv_leftTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.add:
                // Without the attendance permission only a toast is shown.
                if(PermissUtils.getAttendancePermissDetail()){
                    launch(PaiBanActivity.class);

                }
                else {
                    ToastUtils.toastShort("暂无权限");
                }



                break;
            case R.id.roleLay:


                // Choosing an item stores its title as roleTxt; the bottom "全部" button clears the
                // role filter; both paths reload page 1.
                DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override public void onItemClick(CharSequence text, int position) {
                        roleTxt =""+stringUsers.get(position).getTitle();
                       role.setText(stringUsers.get(position).getTitle());
                       page=1;
                       schedulelist(dateStr);
                    }

                    @Override public void onBottomBtnClick() {
                        roleTxt="";
                        role.setText("全部");
                        page=1;
                        schedulelist(dateStr);

                    }
                }).show();

                break;
            case R.id.statusLay:
                // Positions 0, 1 and 2 map to work_status "0", "1" and "2", with the matching
                // label.
                List<TieBean> stringStatus = new ArrayList<>();
                stringStatus.add(new TieBean("全部", 0));
                stringStatus.add(new TieBean("未完成", 1));
                stringStatus.add(new TieBean("已完成", 2));


                DialogUIUtils.showSheet(context, stringStatus, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override public void onItemClick(CharSequence text, int position) {
                        if(position==0){
                            work_status ="0";
                            statusStr.setText("全部");

                        }

                        else if(position==1){
                            work_status ="1";
                            statusStr.setText("未完成");
                        }
                        else if(position==2){
                            work_status ="2";
                            statusStr.setText("已完成");

                        }
                        page=1;
                        schedulelist(dateStr);

                    }

                    // The "取消" button leaves the current status filter and list unchanged.
                    @Override public void onBottomBtnClick() {

                    }
                }).show();


                break;



            case R.id.timeLay:

                // 24小时制
                TimePickerDialog timePickerDialog =
                        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Picking 00:00 removes the time filter; any other time, such as 9
                                // and 5, becomes "09:05".
                                if(hourOfDay==0&&minute==0){
                                    timeTxt.setText("全部时间段");
                                    search_time ="";
                                }
                                else {
                                    timeTxt.setText(isOne(hourOfDay)+":"+isOne(minute)+"后时间段");
                                    search_time =isOne(hourOfDay)+":"+isOne(minute);

                                }

                                page=1;
                                schedulelist(dateStr);
                            }
                        }, 8,0, true);
                timePickerDialog.show();
                break;
            case R.id.tv_leftTitle:
                // Passes type "3" so ChoiceActivity knows which choice to offer.
                startActivity(new Intent(context, ChoiceActivity.class).putExtra("type","3"));

                break;


        }
    }

    /**
     * Pads to two digits for the time text: 7 gives "07", while 15 stays "15".
     */
    private String isOne(int a){
        if(a<10){
            return "0"+a;
        }
        else {
            return a+"";
        }

    }
    private void branchrole() {


        HttpAdapter.getSerives().branchrole(
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    DecimalFormat df = new DecimalFormat("###################.###########");

                    // Each entry becomes a sheet item titled by role_name; its id Double is
                    // formatted and parsed, so 3.0 gives 3.
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) model.getData();
                    stringUsers = new ArrayList<>();
                    for(int i=0;i<data.size();i++){
                        stringUsers.add(new TieBean(data.get(i).get("role_name")+"",Integer.parseInt(df.format(data.get(i).get("id")))));
                    }

                }
                else if(model.getStatus() ==1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            }
        });

    }

    private void schedulelist(String date) {

        // Captured so the response is handled by the page it asked for, even if page changes
        // before the reply arrives.
        final int requestPage = page;
        // Requests ten rows per page; roleTxt and search_time may still be null here.
        HttpAdapter.getSerives().schedulelist(search_time,requestPage+"","10",roleTxt,date, work_status,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    List<LinkedTreeMap> data = (List<LinkedTreeMap>) model.getData();
                    // Page 1 replaces the adapter outright, dropping rows from earlier pages.
                    if (requestPage == 1) {
                        scheduleBossAdapter = new ScheduleBossAdapter(context, data);
                        scheduleList.setAdapter(scheduleBossAdapter);
                    } else {
                        // An empty later page only shows "已无更多"; appending empty data leaves the
                        // rows as they were.
                        if (data.size() == 0) {
                            ToastUtils.toastShort("已无更多");
                        }
                        scheduleBossAdapter.loadMoreListView(data);
                        scheduleBossAdapter.notifyDataSetChanged();
                    }

                } else if(model.getStatus() ==1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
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

        // Only the detail screens use request code 1, so only their OK results reload page 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            page=1;
            schedulelist(dateStr);
        }
    }
}
