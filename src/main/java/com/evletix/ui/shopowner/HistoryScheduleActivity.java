/*
 * Shows a paged list of work-schedule rows for the branch stored under BRANCH_ID, filtered by a
 * begin and end date, a status and a user, and lets an unfinished row be marked done. Filter
 * changes, pull-to-refresh, a completed job and refash each set page to 1 and go through getData.
 * getData sends page 1 to worklist, which rebuilds the adapter, and any later page to Addworklist,
 * which appends. The filters live in beginStr, endStr, search_status and search_user, and both
 * list requests read them when they are built. A response with status 1011 from any request ends
 * the session and opens the login screen.
 */
package com.evletix.ui.shopowner;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.HistoryScheduleAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryScheduleActivity extends BaseActivity {
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private HistoryScheduleAdapter scheduleAdapter;
    /**
     * Rows from the latest list response. Gson leaves each row as a LinkedTreeMap keyed by JSON
     * field name, such as id, work_status, work_pic and work_remark. After a load-more it holds
     * only the appended page.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMaps;
    @BindView(R.id.begin)
    TextView begin;
    /**
     * Kept in step with the begin label and sent as the range start. The month is 1-based and is
     * not zero-padded.
     */
    private String beginStr;
    @BindView(R.id.end)
    TextView end;
    private String endStr;
    /**
     * Captured once in initView, so both date pickers always open on this moment rather than on
     * the dates currently chosen.
     */
    private Calendar calendar;
    /**
     * Refers to this activity, so the anonymous listeners and dialogs below can use it without
     * HistoryScheduleActivity.this.
     */
    private Context context = this;
    private String search_sort = "1";
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    private String search_status = "-1";//状态1已完成  0未完成
    @BindView(R.id.name)
    TextView name;
    /**
     * Holds "-1" while no user is chosen. The incomeUser sheet replaces it with the picked user's
     * numeric id as a string.
     */
    private String search_user = "-1";
    private List<TieBean> stringUsers;
    /**
     * Last page known to be loaded. Load-more asks for page + 1.
     */
    private int page = 1;
    private DecimalFormat decimalFormat;
    @BindView(R.id.nodata_lay)
    LinearLayout nodata_lay;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_history_schedule;
    }

    @Override
    protected void initView() {
        calendar = Calendar.getInstance();
        // Gson reads JSON numbers as Double, so an id of 42 arrives as 42.0. This pattern has no
        // grouping and only optional fraction digits, so it prints "42", and 0.0 prints "0". The
        // string comparisons and Intent extras below rely on that.
        decimalFormat = new DecimalFormat("###################.###########");
        // Calendar.MONTH is zero-based, hence the + 1: month index 2 is written as 3. The default
        // range runs from day 01 of the current month to today, and today's day is not padded, so
        // it is 7 rather than 07.
        begin.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01");
        end.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
        beginStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01";
        endStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
        // The first load comes after beginStr and endStr are set, because worklist reads them.
        getData(page);
        findViewById(R.id.begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chosen date updates the label and the request string together, so what is
                // shown always matches what is sent.
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        begin.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        beginStr = year + "-" + (month + 1) + "-" + dayOfMonth;
                        // This reloads from page 1, so the list is replaced.
                        page = 1;
                        getData(page);

                    }
                }, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE));
                dialog.show();
            }
        });
        findViewById(R.id.end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the begin picker, but it sets the range end.
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        end.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        endStr = year + "-" + (month + 1) + "-" + dayOfMonth;
                        page = 1;
                        getData(page);
                    }
                }, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE));
                dialog.show();
            }
        });
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload waits 1000 ms. refreshFinish runs in the same Runnable right after
                // getData returns, not from the response callback.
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
                // The next page is requested; page advances only when that page returns status 0.
                getData(page + 1);
                // Like refresh, this closes the footer straight after the request is issued, not
                // when rows arrive.
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on an empty list does nothing.
                if (scheduleAdapter.getCount() != 0) {
                    // The first dialog shows the row's work_remark. Its confirm button acts only
                    // when the row is unfinished.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, 0, scheduleAdapter.getItem(position).get("work_remark") + "", "完成", "取消", 0);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // An unfinished row formats work_status as "0". Any other value, such
                            // as 1.0 giving "1", makes confirm just close the dialog.
                            if ((decimalFormat.format(scheduleAdapter.getItem(position).get("work_status"))).equals("0")) {
                                // When work_pic is 0, a second confirmation completes the job
                                // directly. Any other work_pic value sends the row id to
                                // PhotoActivity instead.
                                if ((decimalFormat.format(scheduleAdapter.getItem(position).get("work_pic")).equals("0"))) {
                                    final ConfirmDialog dialog = new ConfirmDialog(context, "确定完成工作吗？", 1);
                                    dialog.show();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            dialog.dismiss();
                                            // Same pattern as the field, so the id is formatted
                                            // the same way, for example 42.0 as "42".
                                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                                            workdone(decimalFormat.format(scheduleAdapter.getItem(position).get("id")));
                                        }

                                        @Override
                                        public void doCancel() {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    startActivity(new Intent(context, PhotoActivity.class).putExtra("id", decimalFormat.format(scheduleAdapter.getItem(position).get("id"))));
                                }
                            }
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                }
            }
        });
        findViewById(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet ids -1, 0 and 1 become search_status as strings. -1 is the initial
                // value and belongs to the first entry.
                final List<TieBean> stringZw = new ArrayList<>();
                stringZw.add(new TieBean("全部", -1));
                stringZw.add(new TieBean("未完成", 0));
                stringZw.add(new TieBean("已完成", 1));
                DialogUIUtils.showSheet(context, stringZw, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        statusTxt.setText(stringZw.get(position).getTitle());
                        search_status = stringZw.get(position).getId() + "";
                        page = 1;
                        getData(page);
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
            }
        });
        // The user filter needs a fresh list from the server, so the tap only starts incomeUser,
        // and the sheet appears when that response arrives.
        findViewById(R.id.yg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeUser();
            }
        });
    }

    /**
     * The parameter shadows the page field. Callers set the field to 1 before a reload, and
     * Addworklist moves it forward only on success.
     */
    private void getData(int page) {
        if (page == 1) {
            worklist(page);
        } else {
            Addworklist(page);
        }
    }

    /**
     * Asks for one page of up to 20 rows with the current filters plus the saved BRANCH_ID and
     * TOKEN. On success it replaces the adapter instead of clearing the old one.
     */
    private void worklist(int page) {
        HttpAdapter.getSerives().worklistall(
                BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                beginStr,
                endStr,
                search_status,
                search_user,
                page + "",
                "20",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(HistoryScheduleActivity.this) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // The data is cast to an ArrayList of LinkedTreeMap, which is what
                            // Gson yields for a JSON array of objects.
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) model.getData();
                            if ((linkedTreeMaps != null) && (linkedTreeMaps.size() != 0)) {
                                nodata_lay.setVisibility(View.GONE);
                                scheduleAdapter = new HistoryScheduleAdapter(HistoryScheduleActivity.this);
                                scheduleAdapter.setData(linkedTreeMaps);
                                myPullListView.setAdapter(scheduleAdapter);
                                // With a page size of 20, a short page means there is nothing
                                // more. 13 rows disable pull-up, while exactly 20 keep it on.
                                if (linkedTreeMaps.size() < 20) {
                                    myPullListView.setPullUpEnable(false);
                                } else {
                                    myPullListView.setPullUpEnable(true);
                                }
                                scheduleAdapter.notifyDataSetChanged();
                            } else {
                                // A null or empty result still installs an empty adapter, so rows
                                // from a previous filter disappear behind the no-data layout.
                                nodata_lay.setVisibility(View.VISIBLE);
                                scheduleAdapter = new HistoryScheduleAdapter(HistoryScheduleActivity.this);
                                scheduleAdapter.setData(new ArrayList<LinkedTreeMap>());
                                myPullListView.setAdapter(scheduleAdapter);
                            }
                        } else if (model.getStatus() == 1011) {
                            // Session expired: it shows the server message, disconnects the
                            // WsManager socket, clears the stored user, sets is_auto_login to "2",
                            // and starts LoginActivity with CLEAR_TASK and NEW_TASK so the current
                            // task is cleared.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Sends the same query for a later page and appends the rows to the adapter built by worklist,
     * so a page-1 load must have finished first. The pull-up state is not changed here.
     */
    private void Addworklist(final int page) {
        HttpAdapter.getSerives().worklistall(
                BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                beginStr,
                endStr,
                search_status,
                search_user,
                page + "",
                "20",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) model.getData();
                            // A failed or rejected request leaves the field where it was, so the
                            // next pull asks for the same page again.
                            HistoryScheduleActivity.this.page = page;
                            scheduleAdapter.loadMoreListView(linkedTreeMaps);
                            scheduleAdapter.notifyDataSetChanged();
                        } else if (model.getStatus() == 1011) {
                            // Same session-expired handling as in worklist.
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Marks one job finished by its formatted id, with an empty string as the second argument. Any
     * status other than 0 or 1011 only shows the server message.
     */
    private void workdone(String workId) {
        HttpAdapter.getSerives().workdone(
                workId,
                "",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            // After success the list is reloaded from page 1.
                            page = 1;
                            getData(page);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads page 1 of the branch's users, at most 50, and shows them in a bottom sheet whose
     * bottom button clears the user filter.
     */
    private void incomeUser() {
        HttpAdapter.getSerives().userListObject(
                BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                "1",
                "50",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            List<LinkedTreeMap> array = (List) model.getData();
                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                            stringUsers = new ArrayList<>();
                            // Each id must format to a whole number because Integer.parseInt reads
                            // the formatted string: 7.0 becomes "7" and then 7.
                            for (int i = 0; i < array.size(); i++) {
                                stringUsers.add(new TieBean(array.get(i).get("user_name") + "", Integer.parseInt(decimalFormat.format(array.get(i).get("id")))));
                            }
                            DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                                @Override
                                public void onItemClick(CharSequence text, int position) {
                                    // stringUsers is rebuilt each time the sheet opens, so
                                    // position indexes the list shown in this sheet.
                                    search_user = stringUsers.get(position).getId() + "";
                                    name.setText(stringUsers.get(position).getTitle());
                                    page = 1;
                                    getData(page);
                                }

                                @Override
                                public void onBottomBtnClick() {
                                    // Goes back to the initial "-1" value and label and reloads
                                    // page 1.
                                    search_user = "-1";
                                    name.setText("全部");
                                    page = 1;
                                    getData(page);
                                }
                            }).show();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * This public hook reloads from page 1, so the list is replaced.
     */
    public void refash() {
        page = 1;
        getData(page);
    }
}
