/*
 * Shows a manager's attendance records for one month as a paged pull-to-refresh list, with the
 * user's name and role at the top. search_date starts as the current month and the month picker
 * replaces it; every fetch sends it with the stored user id, branch id and token. getData sends
 * page 1 to bossattend, which builds a new adapter, and later pages to Addbossattend, which
 * appends to that adapter, so page 1 must load before any later page. A status of 1011 on any
 * request clears the session and opens the login screen on a cleared task.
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

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.AttendanceRecordAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;
import com.evletix.utils.updateUtil.MonPickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ManagerAttendanceRecordActivity extends BaseActivity {

    private Context context=this;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    /**
     * Number of the last requested page; refresh, resume and a month change all set it back to 1.
     */
    private int page=1;
    private AttendanceRecordAdapter attendAdapter;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nameBtn)
    Button nameBtn;
    @BindView(R.id.roleName)
    TextView roleName;
    @BindView(R.id.todayDate)
    TextView todayDate;
    /**
     * Holds the month picked in the dialog and gives the picker its starting year, month and day.
     */
    private Calendar calendar;
    /**
     * Month filter sent to attendsign_lst; it starts zero-padded as "yyyy/MM", but after a pick it
     * is built without padding, so March becomes "yyyy/3".
     */
    private String search_date;
    private CharSequence sysTimeStr;
    /**
     * Rows of the latest response batch.
     */
    private List<LinkedTreeMap>linkedTreeMaps;
    private String signId;
    @Override
    protected int getLayoutResId(){
        return R.layout.ui_staff_attendance_record;
    }

    @Override
    protected void initView() {
        calendar=Calendar.getInstance();
        name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        // The button shows the name from its second character onward; USER_NAME must not be empty,
        // since substring(1) on an empty string throws.
        nameBtn.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME").substring(1));
        search_date=format.format(date)+"";
        todayDate.setText(format.format(date)+"");
        // The role text is loaded once here, not again on resume.
        userposition();

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // After a fixed 1000 ms delay page 1 is reloaded; refreshFinish is called as soon
                // as the request is queued, not when the response comes back.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        getData(page);
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                },1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page number goes up before the fetch, so pages 2, 3 and so on go
                        // through Addbossattend.
                        page=page+1;
                        getData(page);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                },1000);
            }
        });
        findViewById(R.id.dateChoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择年月控件
                MonPickerDialog monPickerDialog=new MonPickerDialog(context, 3, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Day 1 is set before the year and month so that a current day such as 31
                        // cannot roll into the next month when a shorter month is picked.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        // Calendar months start at zero, hence the +1: picker month 2 gives
                        // "year/3".
                        search_date = calendar.get(Calendar.YEAR)+"/"+(calendar.get(Calendar.MONTH) + 1);
                        todayDate.setText(search_date);
                        // A new month starts again at page 1, which replaces the list.
                        page=1;
                        getData(page);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) );
                monPickerDialog.show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, which replaces the list.
        page=1;
        getData(page);
    }
    public void userposition(){
        HttpAdapter.getSerives()
                .userposition(BaseApplication.getInstance().getSpUtil().getString("USER_ID"),
                        BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnNoResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel objectModel) {
                        if(objectModel.getStatus().intValue()==0){
                            // The data is printed as a list with its brackets removed, so a list
                            // [A, B] shows as "A, B".
                            roleName.setText(objectModel.getData().toString().replace("[","").replace("]",""));
                        }else if(objectModel.getStatus().intValue()==1011){
                            ToastUtils.toastShort(objectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent=new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
    private void getData(int page){
        // Page 1 replaces the list; later pages add to it.
        if(page==1){
            bossattend(page);
        }else{
            Addbossattend(page);
        }
    }
    private void bossattend(int page){
        HttpAdapter.getSerives()
                .attendsign_lst(BaseApplication.getInstance().getSpUtil().getString("USER_ID"),
                        BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                        search_date,
                        page+"",
                        "10",
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel objectModel) {
                        if(objectModel.getStatus().intValue()==0){
                            // The data is cast to an ArrayList of Gson maps, and a new adapter
                            // replaces the old one, so earlier pages disappear.
                            linkedTreeMaps= (ArrayList<LinkedTreeMap>) objectModel.getData();
                            attendAdapter=new AttendanceRecordAdapter(context,linkedTreeMaps);
                            myPullListView.setAdapter(attendAdapter);
                            // An empty first page turns off pull-up, so load-more cannot run when
                            // there are no rows.
                            if(linkedTreeMaps.size()<1){
                                myPullListView.setPullUpEnable(false);
                            }else{
                                myPullListView.setPullUpEnable(true);
                            }
                            attendAdapter.notifyDataSetChanged();
                        }else if(objectModel.getStatus().intValue()==1011){
                            ToastUtils.toastShort(objectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent=new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
    private void Addbossattend(int page){
        HttpAdapter.getSerives()
                .attendsign_lst(BaseApplication.getInstance().getSpUtil().getString("USER_ID"),
                        BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                        search_date,
                        page+"",
                        "10",
                        BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel objectModel) {
                        if (objectModel.getStatus().intValue() == 0) {
                            linkedTreeMaps=new ArrayList<>();
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) objectModel.getData();
                            // Passes the batch to the adapter that bossattend created, which must
                            // already exist.
                            attendAdapter.loadMoreListView(linkedTreeMaps);
                            attendAdapter.notifyDataSetChanged();
                        }else if(objectModel.getStatus().intValue()==1011){
                            ToastUtils.toastShort(objectModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user",null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                            Intent intent=new Intent(context,LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Taken when the activity is constructed; initView formats it as "yyyy/MM" for the first
     * search_date and the header.
     */
    private Date date=new Date();
    private DateFormat format=new SimpleDateFormat("yyyy/MM");
}
