/*
 * Shows a paged, filtered list of work records and lets the user complete unfinished items.
 * initView sets the default range, from the first of the current month through today, and loads
 * page 1. Every filter change, pull-to-refresh, completion or call to refash sets page to 1 and
 * calls getData. getData sends page 1 to worklist, which replaces the adapter, and later pages to
 * Addworklist, which appends to it. The filters live in fields read when each request is built, so
 * a new filter must be stored before getData runs. All four server callbacks handle status 1011
 * the same way: they disconnect the socket, clear the stored user, set is_auto_login to "2" and
 * restart at LoginActivity.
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
import com.evletix.adapter.HistorySingleScheduleAdapter;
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

/**
 * 历史工作列表
 */
public class HistorySingleScheduleActivity extends BaseActivity {

    /**
     * Rebuilt by each successful page-1 load; load-more appends to whichever instance the last
     * page-1 load created.
     */
    private HistorySingleScheduleAdapter scheduleAdapter;
    /**
     * Holds the activity itself so the anonymous listeners below can pass it where a Context is
     * needed.
     */
    private Context context = this;
    /**
     * One-based page index for the list request. Pull-to-refresh and filter changes reset it to 1,
     * and a load-more page that returns status 0 advances it.
     */
    private int page = 1;

    /**
     * Request bounds are "year-month-day" strings built from Calendar or picker values; the month
     * is shifted up from its zero-based value and only the default begin day is padded ("01").
     */
    private String beginStr;
    private String endStr;
    private String search_sort = "1";
    /**
     * "-1" means every status; the status sheet replaces it with the chosen TieBean id (-1, 0 or
     * 1) as text.
     */
    private String search_status = "-1";
    /**
     * Set by the staff sheet to the chosen user id, or back to "-1" by its bottom button.
     */
    private String search_user = "-1";
    /**
     * Captured once in initView, so both date pickers open at that moment's date rather than at
     * the current selection.
     */
    private Calendar calendar;

    /**
     * Holds the rows of the last page returned with status 0 and is overwritten by every such
     * response.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMaps;

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    // 刷新Layout
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;//刷新layout
    @BindView(R.id.begin)
    TextView begin;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    @BindView(R.id.yc_lay)
    LinearLayout yc_lay;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nodata_lay)
    LinearLayout nodata_lay;
    /**
     * No grouping and up to 11 fraction digits, so Gson's numeric doubles such as 3.0 print as "3"
     * and can be compared with "0" or sent as ids.
     */
    private DecimalFormat decimalFormat;//格式化数字

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_history_schedule;
    }

    @Override
    protected void initView() {
        calendar = Calendar.getInstance();
        // yc_lay starts hidden, and nothing in this class shows it again.
        yc_lay.setVisibility(View.GONE);
        decimalFormat = new DecimalFormat("###################.###########");

        // Calendar.MONTH is zero-based, hence the +1. The begin label always starts on day "01" of
        // the current month.
        begin.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "" + "-" + "01");
        // The end label defaults to today, with the day unpadded.
        end.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "" + "-" + calendar.get(Calendar.DAY_OF_MONTH) + "");
        // The request strings mirror the labels, so the first load uses the range that is
        // displayed.
        beginStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "" + "-" + "01";
        endStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "" + "-" + calendar.get(Calendar.DAY_OF_MONTH) + "";

        // The first load runs with the default filters before any listener is attached.
        getData(page);

        findViewById(R.id.begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker also reports a zero-based monthOfYear, so month index 2 becomes "3"
                // in both the label and the request string.
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        begin.setText(year + "-" + (monthOfYear + 1) + "" + "-" + dayOfMonth);
                        beginStr = year + "-" + (monthOfYear + 1) + "" + "-" + dayOfMonth;
                        // Reloads from the first page so the new range replaces the list.
                        page = 1;
                        getData(page);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        // Same flow as the begin picker, but it moves the upper bound of the range.
        findViewById(R.id.end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        end.setText(year + "-" + (monthOfYear + 1) + "" + "-" + dayOfMonth);
                        endStr = year + "-" + (monthOfYear + 1) + "" + "-" + dayOfMonth;
                        page = 1;
                        getData(page);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(page);
                        // 告诉控件刷新完毕
                        myPullToRefreshLayout.refreshFinish(true);
                    }

                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                getData(page + 1);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });

        // A tap shows the item's remark. Confirming then either completes the work or opens
        // PhotoActivity, depending on the item's fields.
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // Ignores taps while the adapter holds no rows.
                if (scheduleAdapter.getCount() != 0) {//如果条目有数据
                    // String concatenation turns a null work_remark into the text "null" in the
                    // dialog.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, 0, scheduleAdapter.getItem(position).get("work_remark") + "", "完成", "取消", 0);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();

                            // Only items whose work_status formats to "0" go further; for any
                            // other status, confirming just closes the dialog.
                            if (decimalFormat.format(scheduleAdapter.getItem(position).get("work_status")).equals("0")) {
                                // A work_pic of "0" leads to a second confirmation and then
                                // workdone. Any other value opens PhotoActivity with the item's id
                                // instead.
                                if (decimalFormat.format(scheduleAdapter.getItem(position).get("work_pic")).equals("0")) {
                                    final ConfirmDialog dialog = new ConfirmDialog(context, "确定完成工作吗？", 1);
                                    dialog.show();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            dialog.dismiss();
                                            // This local formatter shadows the field and uses the
                                            // same pattern, so an id of 42.0 is sent as "42".
                                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");// 格式化number的函数
                                            workdone(decimalFormat.format(scheduleAdapter.getItem(position).get("id")));

                                        }

                                        @Override
                                        public void doCancel() {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    // The "id" extra is the formatted string, e.g. "42", not a
                                    // numeric extra.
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
                // Entries carry the status codes -1, 0 and 1 as ids, and the sheet's position
                // indexes this list directly.
                List<TieBean> stringZw = new ArrayList<>();
                stringZw.add(new TieBean("全部", -1));
                stringZw.add(new TieBean("未完成", 0));
                stringZw.add(new TieBean("已完成", 1));
                com.dou361.dialogui.DialogUIUtils.showSheet(context, stringZw, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        statusTxt.setText(stringZw.get(position).getTitle());
                        // Stores the id as text, so picking the first entry sets search_status to
                        // "-1".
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

        findViewById(R.id.yg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The staff list is fetched again on every tap, and the sheet appears only after
                // the response arrives.
                incomeUser();
            }
        });
    }

    /**
     * Routes page 1 to a full replace and any other page number to an append.
     */
    private void getData(int page) {
        if (page == 1) {
            worklist(page);
        } else {
            Addworklist(page);
        }
    }

    private void worklist(int page) {
        // Branch id, user id and token come from stored preferences; the page number and the fixed
        // page size "20" are sent as strings.
        HttpAdapter.getSerives().worklistall(BaseApplication.getInstance().getSpUtil().getString(
                "BRANCH_ID"),
                beginStr, endStr, search_status, BaseApplication.getInstance().getSpUtil().getString(
                        "USER_ID"), page + "", "20",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")

        ).enqueue(new OnResponseListener<ResultObjectModel>(HistorySingleScheduleActivity.this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Statuses other than 0 and 1011 leave the list unchanged and show nothing.
                if (model.getStatus() == 0) {
                    linkedTreeMaps = (ArrayList<LinkedTreeMap>) model.getData();
                    if (linkedTreeMaps != null && linkedTreeMaps.size() != 0) {
                        nodata_lay.setVisibility(View.GONE);
                        // A new adapter per page-1 load discards all rows appended by earlier
                        // load-more calls.
                        scheduleAdapter = new HistorySingleScheduleAdapter(HistorySingleScheduleActivity.this);
                        scheduleAdapter.setData(linkedTreeMaps);
                        myPullListView.setAdapter(scheduleAdapter);
                        // A page shorter than the 20-row page size is the last one.
                        if (linkedTreeMaps.size() < 20) {
                            myPullListView.setPullUpEnable(false);
                        } else {
                            myPullListView.setPullUpEnable(true);
                        }
                        scheduleAdapter.notifyDataSetChanged();
                    } else {
                        nodata_lay.setVisibility(View.VISIBLE);
                        // With no rows, the adapter is removed and the empty-state layout shown,
                        // e.g. for a range with no work.
                        myPullListView.setAdapter(null);
                    }
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");

                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK finishes this activity and the rest of its
                    // task, so Back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads one later page and appends it to the current adapter. Unlike worklist, it does not
     * toggle pull-up or the empty-state layout.
     */
    private void Addworklist(final int page) {
        HttpAdapter.getSerives().worklistall(BaseApplication.getInstance().getSpUtil().getString(
                "BRANCH_ID"),
                beginStr, endStr, search_status, BaseApplication.getInstance().getSpUtil().getString(
                        "USER_ID"), page + "", "20",
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")

        ).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    linkedTreeMaps = (ArrayList<LinkedTreeMap>) model.getData();
                    // Commits the page number only after a successful response, so the next
                    // load-more asks for the page after the last one appended.
                    HistorySingleScheduleActivity.this.page = page;
                    // Appends this page's rows; a short final page does not turn off pull-up here.
                    scheduleAdapter.loadMoreListView(linkedTreeMaps);
                    scheduleAdapter.notifyDataSetChanged();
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

    /**
     * 完成工作
     *
     * @param work_id 工作id
     */
    private void workdone(String work_id) {
        // Sends the work id, an empty second argument and the stored token.
        HttpAdapter.getSerives().workdone(work_id, "",

                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Each branch shows the server's message; only status 0 also triggers the reload
                // below.
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());

                    // Reloads from the first page so the list is replaced.
                    page = 1;
                    getData(page);
                } else if (model.getStatus() == 1011) {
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

    /**
     * 刷新当前界面
     */
    public void refash() {
        // Public entry point that reloads from the first page, so the list is replaced.
        page = 1;
        getData(page);
    }


    //查询员工
    private List<TieBean> stringUsers;

    /**
     * Fetches the branch's staff as page "1" with size "50", so at most that many names come back.
     */
    private void incomeUser() {
        HttpAdapter.getSerives().userListObject(BaseApplication.getInstance().getSpUtil().getString(
                "BRANCH_ID"),
                "1", "50"
                , BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // The data is a list of Gson maps, each read for user_name and id.
                    List list = (List) model.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");// 格式化number的函数
                    // A fresh list on every fetch keeps entries from piling up across taps.
                    stringUsers = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        // The id is formatted before Integer.parseInt, so 12.0 becomes "12". It
                        // must be a whole number within int range, or parseInt throws
                        // NumberFormatException.
                        stringUsers.add(new TieBean(((LinkedTreeMap) list.get(i)).get("user_name") + ""
                                , Integer.parseInt(decimalFormat.format(((LinkedTreeMap) list.get(i)).get("id")))));
                    }
                    // The bottom button labelled "全部" serves as the reset choice and is handled by
                    // onBottomBtnClick.
                    com.dou361.dialogui.DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {

                            // position indexes stringUsers, which keeps the order the server
                            // returned.
                            search_user = stringUsers.get(position).getId() + "";
                            name.setText(stringUsers.get(position).getTitle());
                            page = 1;
                            getData(page);
                        }

                        @Override
                        public void onBottomBtnClick() {
                            // Resets the selection to "-1", the field's starting value, and shows
                            // "全部" as the name.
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
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
