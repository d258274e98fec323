/*
 * Lists a store's schedule for one day chosen on a calendar. initView sets the label and dateStr
 * to today, and the date listener updates both and reloads. onResume reloads too, so the list
 * refreshes on first show, on each selection and on each return to the screen. Every load sends
 * BRANCH_ID, dateStr and TOKEN. Status 0 puts the returned rows into a new ArticleAdapter, and
 * status 1011 sends the user to login.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.ArticleAdapter;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.util.List;

/**
 * 排班：日历选日期，列出门店当天的排班；右上角打开单个/批量排班的选择框，点一条排班进入详情。
 */
public class PaiBanActivity extends BaseActivity implements CalendarView.OnDateSelectedListener {

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.mTextMonthDay)
    TextView mTextMonthDay;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Context context = this;
    /**
     * The day sent to the server, built as year-month-day from the calendar without zero padding,
     * so a single-digit month or day stays one digit. initView, onDateSelected and taskdatetask
     * all share it.
     */
    private String dateStr;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_paiban;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("排班");
        mTextMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日 今日");
        // Must be set before the first onResume, which sends dateStr with the request.
        dateStr = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        calendarView.setOnDateSelectedListener(this);
        // The list needs a layout manager before taskdatetask sets an adapter, or it shows no
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(PaibanDialogAtivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //新增、编辑、删除排班后回到这里时重新加载当天排班
        taskdatetask();
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // A picked day shows its lunar text where today's label showed 今日.
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日 " + calendar.getLunar());
        dateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        // isClick is not checked, so any selection the calendar reports reloads the list.
        taskdatetask();
    }

    //店铺排班列表
    private void taskdatetask() {
        // Both strings come from the app's stored settings; the date is the one last picked, or
        // today.
        HttpAdapter.getSerives().taskdatetask(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), dateStr,
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            List<LinkedTreeMap> list = (List<LinkedTreeMap>) model.getData();
                            // A new adapter replaces the old one on each successful reply, so the
                            // list shows the rows of the reply that arrived last.
                            recyclerView.setAdapter(new ArticleAdapter(context, list));
                        } else if (model.getStatus() == 1011) {
                            // Clears the session and opens LoginActivity with a cleared task, so
                            // Back cannot return to this screen.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }
}
