/*
 * Shows a paged list of schedule entries for the day picked on a calendar, filtered by a role
 * chosen from a bottom sheet. onInit wires the calendar, the pull-to-refresh frame and the click
 * listeners, then sends two requests: branchrole fills the role choices and schedulelist loads
 * page one for today. The fields page, dateStr and roleTxt make up the query. Each date pick, role
 * pick, refresh or RESULT_OK return from a detail screen resets page to 1 and reloads, while the
 * loading view raises page to append more. Responses whose page or date no longer match the
 * current fields are dropped, and status 1011 clears the stored user and restarts at the login
 * screen.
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

/**
 * Implements the calendar listeners and PtrHandler so the fragment itself receives date picks and
 * pull-to-refresh callbacks.
 */
public class ScheduleCashier03Fragment extends BaseFragment implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, PtrHandler {
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.mTextMonthDay)
    TextView mTextMonthDay;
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

    private Context context;
    private ScheduleBossAdapter scheduleBossAdapter;
    /**
     * One-based page of the current query; only the loading view raises it, and a failed later
     * page lowers it again.
     */
    private int page = 1;
    /**
     * Built as year-month-day with no zero padding, so month 3 day 7 ends in "-3-7"; it is
     * compared to each response's date to drop stale results.
     */
    private String dateStr;
    /**
     * Stays null until branchrole succeeds; until then the role sheet is shown with an empty list.
     */
    private List<TieBean> stringUsers;
    /**
     * Role filter sent with every list request; an empty string is what the "全部" button sets.
     */
    private String roleTxt;
    private String search_time;

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_boss_01;
    }

    @Override
    protected void onInit() {
        context=getActivity();

        // The stored role name is passed through Html.fromHtml to drop markup, and +"" turns the
        // Spanned result into a plain String.
        roleTxt=Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME"))+"";
        role.setText(roleTxt);
        scrollView.scrollTo(0,0);
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        pfl_root.setPtrHandler(this);
        pfl_root.setKeepHeaderWhenRefresh(true);
        pfl_root.disableWhenHorizontalMove(true);

        mTextMonthDay.setText(calendarView.getCurMonth()+"月"+calendarView.getCurDay()+"日 今日");
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        // The first query uses today's date from the calendar.
        dateStr=calendarView.getCurYear()+"-"+calendarView.getCurMonth()+"-"+calendarView.getCurDay();
        schedulelist(dateStr);
        branchrole();
        scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the adapter's hasNoData flag is set, taps on the list do nothing.
                if(!scheduleBossAdapter.hasNoData){
                    // Gson reads JSON numbers as Double; this pattern has no grouping and only
                    // optional fraction digits, so 0.0 prints as "0" and 12.0 as "12".
                    DecimalFormat df=new DecimalFormat("###################.###########");
                    // A work_status of "0" opens the undone detail screen and any other value
                    // opens the complete one; both use request code 1 so onActivityResult can
                    // reload.
                    if(df.format(((LinkedTreeMap)scheduleBossAdapter.getItem(position)).get("work_status")).equals("0")){
                        startActivityForResult(new Intent(context, ScheduleDetailUndoneActivity.class)
                                .putExtra("id",df.format(((LinkedTreeMap)scheduleBossAdapter.getItem(position)).get("id"))),1);

                    }else {
                        startActivityForResult(new Intent(context,ScheduleDetailCompleteActivity.class)
                                .putExtra("id",df.format(((LinkedTreeMap)scheduleBossAdapter.getItem(position)).get("id"))),1);

                    }
                }

            }
        });
        // The loading view works as a load-more button: it asks for the next page of the same
        // date.
        findViewById(R.id.loading).setOnClickListener(v->{
            page++;
            schedulelist(dateStr);
        });
        role.setOnClickListener(v->{
            //选择角色
            DialogUIUtils.showSheet(context, stringUsers==null?new ArrayList<TieBean>():stringUsers, "全部", Gravity.BOTTOM, true,true, new DialogUIItemListener() {
                @Override
                public void onItemClick(CharSequence text, int position) {
                    // The position indexes stringUsers, which matches the list handed to the sheet
                    // once roles have loaded.
                    roleTxt=stringUsers.get(position).getTitle()+"";
                    role.setText(stringUsers.get(position).getTitle());
                    page=1;
                    schedulelist(dateStr);
                }
                @Override
                public void onBottomBtnClick() {
                    // The bottom button clears the role filter and reloads from page one.
                    roleTxt="";
                    role.setText("全部");
                    page=1;
                    schedulelist(dateStr);
                }
            }).show();
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Fetches the selectable roles and turns each entry into a TieBean of its role_name and
     * integer id.
     */
    private void branchrole() {
        HttpAdapter.getSerives().branchrole(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            DecimalFormat df=new DecimalFormat("###################.###########");
                            List<LinkedTreeMap<String,Object>> data = (List<LinkedTreeMap<String, Object>>) model.getData();
                            stringUsers=new ArrayList<>();
                            for(int i =0 ;i<data.size();i++){
                                // The id goes through the same DecimalFormat before parseInt, so
                                // 5.0 becomes "5" and then 5; an id with a fraction would make
                                // parseInt throw.
                                stringUsers.add(new TieBean(data.get(i).get("role_name")+"",Integer.parseInt(df.format(data.get(i).get("id")))));
                            }
                        }else if(model.getStatus()==1011){
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent=new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意本行的FLAG设置
                            startActivity(intent);
                            return;
                        }
                    }

                });

    }

    @Override
    public void onYearChange(int year) {
    }
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextMonthDay.setText(calendar.getMonth()+"月"+calendar.getDay()+"日 "+calendar.getLunar());
        // Picking a date resets paging so the new day always starts at page one.
        dateStr=calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
        page=1;
        schedulelist(dateStr);
    }

    @Override
    public void fetchData() {

    }
    /**
     * Requests one page of ten entries for date s with the current role filter, then replaces or
     * extends the list.
     */
    private void schedulelist(String s) {
        // Captures the page this request was sent for, so the callback can tell whether the user
        // has moved on.
        final int reqPage=page;
        HttpAdapter.getSerives().schedulelist(search_time,page+"","10",roleTxt,s,"2",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // Drops stale responses; for example, load-more sends page 2, then a
                            // new date resets page to 1, so the page-2 reply arrives with reqPage
                            // 2 != page 1 and is ignored.
                            if(reqPage!=page||!s.equals(dateStr)){
                                return;
                            }
                            List<LinkedTreeMap<String,Object>> data = (List<LinkedTreeMap<String, Object>>) model.getData();

                            // Page one builds a new adapter that replaces the list, while later
                            // pages append to the existing adapter.
                            if(page==1){
                                scheduleBossAdapter=new ScheduleBossAdapter(context,(List) data);
                                scheduleList.setAdapter(scheduleBossAdapter);
                                // An empty first page hides the load-more view, since there is
                                // nothing further to fetch.
                                if(data.size()==0){
                                    findViewById(R.id.loading).setVisibility(View.GONE);
                                }else{
                                    findViewById(R.id.loading).setVisibility(View.VISIBLE);
                                }
                            }else{
                                // An empty later page hides load-more and shows the "已无更多" toast.
                                if(data.size()==0){
                                    findViewById(R.id.loading).setVisibility(View.GONE);
                                    ToastUtils.toastShort("已无更多");
                                }else{
                                    findViewById(R.id.loading).setVisibility(View.VISIBLE);
                                }
                                scheduleBossAdapter.loadMoreListView((List) data);
                                scheduleBossAdapter.notifyDataSetChanged();
                            }
                        }else if(model.getStatus()==1011){
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent=new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//注意本行的FLAG设置
                            startActivity(intent);
                            return;
                        }else if(reqPage>1&&reqPage==page&&s.equals(dateStr)){
                            page--;
                        }
                    }

                    @Override
                    protected void onRequestFailure() {
                        // A network failure on a later page gets the same rollback, under the same
                        // stale-request checks.
                        if(reqPage>1&&reqPage==page&&s.equals(dateStr)){
                            page--;
                        }
                    }
                });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a detail screen opened with request code 1 reloads page
        // one.
        if(requestCode==1&&resultCode==Activity.RESULT_OK){
            page=1;
            schedulelist(dateStr);
        }
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The refresh gesture is allowed only when the content can no longer scroll up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        page=1;
        schedulelist(dateStr);
        // refreshComplete runs right after the request is queued, so the header closes before the
        // data arrives.
        pfl_root.refreshComplete();
    }
}
