/*
 * Shows a paged attendance list that can be filtered by month, status and employee. Each filter or
 * refresh resets page to 1 and calls getData. getData sends page 1 to bossattend, which builds a
 * new adapter, and any later page to Addbossattend, which appends to that adapter. The date, user
 * and status fields are shared by both loaders and by the three pickers that change them, so every
 * request uses the latest filter values. A status of 1011 in any reply logs the user out and opens
 * the login screen.
 */
package com.evletix.ui.boss;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AttendanceActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_attendance;
    }

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private AttendAdapter attendAdapter;
    /**
     * Next page to ask for. Refresh and every filter change set it back to 1, and each load-more
     * adds one.
     */
    private int page = 1;
    private List<LinkedTreeMap> linkedTreeMaps;
    private Context context = this;
    /**
     * Status filter sent as a string. It starts as "1" and after a pick holds the chosen sheet id,
     * so "全部" becomes "-1".
     */
    private String status = "1";
    /**
     * An empty string means no employee filter; otherwise it holds the id of the chosen user as
     * text.
     */
    private String user = "";
    /**
     * Month filter in "year/month" form with a month from 1 to 12, shared by the button label and
     * every request.
     */
    private String date = "";
    private List<TieBean> stringUsers;
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.dateButton)
    Button dateButton;
    /**
     * Keeps the last chosen month so the picker reopens on it and the next pick changes it.
     */
    private Calendar c;


    @Override
    protected void initView() {

        tvTopTitle.setText("考勤记录");

        c = Calendar.getInstance();
        // Calendar months count from 0, so MONTH 2 gives a month part of 3 in the string.
        date = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1);
        dateButton.setText(date);

        findViewById(R.id.date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonPickerDialog monPickerDialog = new MonPickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The day is set to 1 before the month so a day such as 31 cannot roll
                        // into the next month when the new month is shorter.
                        c.set(Calendar.DAY_OF_MONTH, 1);
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        date = c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1);
                        dateButton.setText(date);
                        // A new month starts the list again from the first page.
                        page = 1;
                        getData(page);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                monPickerDialog.show();
            }
        });


        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload runs after one second. refreshFinish is called right after the
                // request is queued, so the spinner stops before the reply arrives.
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
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request. If the request fails, the next
                        // load-more still asks for the page after it.
                        page = page + 1;
                        getData(page);
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });


        findViewById(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final List<TieBean> stringZw = new ArrayList<>();
                // The ids given here are what the status filter sends; "全部" maps to -1.
                stringZw.add(new TieBean("全部", -1));
                stringZw.add(new TieBean("未签到", 0));
                stringZw.add(new TieBean("正常签到", 1));
                stringZw.add(new TieBean("补签", 2));
                stringZw.add(new TieBean("迟到", 3));
                stringZw.add(new TieBean("旷工", 4));
                stringZw.add(new TieBean("加班", 5));
                DialogUIUtils.showSheet(context, stringZw, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        statusTxt.setText(stringZw.get(position).getTitle());
                        // Prefixing "" turns the int id into the string the request expects, e.g.
                        // 3 becomes "3".
                        status = "" + stringZw.get(position).getId();
                        page = 1;
                        getData(page);
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
            }
        });


        findViewById(R.id.yg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeUser();
            }
        });
    }


    /**
     * Page 1 replaces the whole list and any other page appends to it, so both loaders rely on
     * this split.
     */
    private void getData(int page) {
        if (page == 1) {
            bossattend(page);
        } else {
            Addbossattend(page);
        }

    }

    /**
     * Each call requests 10 rows for the current date, user and status filters.
     */
    private void bossattend(int page) {
        HttpAdapter.getSerives().bossattend(date, user, status, ""+page, "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel dataModel) {
                if (dataModel.getStatus() == 0) {
                    // The reply data must be a JSON array; Gson gives it as an ArrayList of
                    // LinkedTreeMap, and the cast fails on anything else.
                    linkedTreeMaps = (ArrayList<LinkedTreeMap>) dataModel.getData();
                    attendAdapter = new AttendAdapter(context, linkedTreeMaps);
                    // 绑定显示适配器
                    myPullListView.setAdapter(attendAdapter);
                    // An empty first page turns load-more off. Any non-empty page turns it back
                    // on, even one with fewer than 10 rows.
                    if (linkedTreeMaps.size() < 1){
                        myPullListView.setPullUpEnable(false);
                    }else {
                        myPullListView.setPullUpEnable(true);
                    }
                    attendAdapter.notifyDataSetChanged();
                } else if (dataModel.getStatus() == 1011) {
                    ToastUtils.toastShort(dataModel.getMsg());
                    WsManager.getInstance().disconnect();
                    // 跳转到登录页面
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
     * Uses the same request as bossattend, but needs the attendAdapter that a successful page-1
     * load created.
     */
    private void Addbossattend(int page) {
        HttpAdapter.getSerives().bossattend(date, user, status, ""+page, "10", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel dataModel) {
                if (dataModel.getStatus() == 0) {
                    linkedTreeMaps = new ArrayList<>();
                    linkedTreeMaps = (ArrayList<LinkedTreeMap>) dataModel.getData();
                    // The new rows are handed to the existing adapter to add to what it shows, so
                    // the list keeps its earlier pages.
                    attendAdapter.loadMoreListView(linkedTreeMaps);
                    attendAdapter.notifyDataSetChanged();
                } else if (dataModel.getStatus() == 1011) {
                    ToastUtils.toastShort(dataModel.getMsg());
                    WsManager.getInstance().disconnect();
                    // 跳转到登录页面
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void incomeUser() {
        // Asks for the first 50 users of the branch whose id is stored as BRANCH_ID, so only those
        // users can be picked.
        HttpAdapter.getSerives().userListObject(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),"1","50", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel dataModel) {
                if (dataModel.getStatus() == 0) {
                    List<LinkedTreeMap> list = (List<LinkedTreeMap>) dataModel.getData();
                    // Gson reads JSON numbers as doubles, so this pattern prints a whole number
                    // without a decimal point.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    stringUsers = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // For example an id read as 12.0 is formatted to "12" and parsed to 12. A
                        // fractional id keeps its decimals and parseInt then throws.
                        stringUsers.add(new TieBean(list.get(i).get("user_name") + "", Integer.parseInt(df.format(list.get(i).get("id")))));
                    }
                    // The sheet's bottom button "全部" clears the employee filter instead of only
                    // closing the sheet.
                    DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            user = "" + stringUsers.get(position).getId();
                            name.setText(stringUsers.get(position).getTitle());
                            page = 1;
                            getData(page);
                        }

                        @Override
                        public void onBottomBtnClick() {
                            // An empty user means the request is not limited to one employee.
                            user = "";
                            name.setText("全部");
                            page = 1;
                            getData(page);
                        }
                    }).show();
                } else if (dataModel.getStatus() == 1011) {
                    ToastUtils.toastShort(dataModel.getMsg());
                    WsManager.getInstance().disconnect();
                    // 跳转到登录页面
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
