/*
 * Shows a paged list of work entries from the worklist service and lets the user mark an
 * unfinished entry as done. onInit loads page 1, then wires pull-to-refresh, load-more, item
 * clicks and a status filter sheet. Every reload goes through getData: page 1 goes to worklist,
 * which builds a new adapter, and later pages go to Addworklist, which hands rows to the existing
 * one. The callbacks share the page, search_status and scheduleAdapter fields. A confirmed entry
 * either goes to workdone, which reloads page 1, or opens PhotoActivity. Any call answered with
 * status 1011 signs the user out.
 */
package com.evletix.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.ScheduleCashierMonthAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shopowner.PhotoActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ScheduleMonthFragment extends BaseFragment {

    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;

    private Context context;
    /**
     * Holds only the most recent page as parsed by Gson, where each row is a map and numeric
     * values arrive as Doubles. After a load-more it holds that page alone, not the whole list.
     */
    private List<LinkedTreeMap> linkedTreeMaps;
    /**
     * Stays null until the first successful worklist call, and Addworklist and the click listener
     * both use it, so they depend on that first page-1 load.
     */
    private ScheduleCashierMonthAdapter scheduleAdapter;
    /**
     * Sent unchanged with every list request; nothing in this class changes it.
     */
    private String search_sort = "1";
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    /**
     * Holds "-1", "0" or "1", taken from the id of the chosen sheet entry; the default "-1"
     * matches the sheet's first entry.
     */
    private String search_status = "-1";
    /**
     * Turns Gson Doubles into plain strings with no grouping and no trailing ".0", so 0.0 becomes
     * "0" and 125.0 becomes "125"; the string comparisons and id extras below rely on this.
     * DecimalFormat.format throws IllegalArgumentException for anything that is not a Number, so
     * the keys it reads must hold numbers.
     */
    private DecimalFormat decimalFormat;
    /**
     * The page number last requested from 1 or last appended successfully. Refresh, a filter
     * change and workdone reset it to 1; it moves up only when Addworklist succeeds, so a failed
     * load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_month_cashier;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        decimalFormat = new DecimalFormat("###################.###########");
        // The first load runs with the default sort and status values before any listener is
        // attached.
        getData(page);


        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新操作
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload runs 1000 ms after the pull, posted on the layout. page is
                        // reset before getData so that the next load-more asks for page 2 again.
                        page = 1;
                        getData(page);
                        // Called as soon as the request is queued, not when its answer arrives.
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            // Asks for page + 1 but leaves page unchanged, because Addworklist stores the new
            // number only on success. Example: with page 3 shown, pulling up requests 4, and page
            // becomes 4 once those rows arrive.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                getData(page + 1);
                // The footer closes right away; the rows are appended later from the async
                // callback.
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Clicks are ignored while the adapter reports hasNoData, so the empty-state row
                // never opens a dialog.
                if (scheduleAdapter.hasNoData) {
                    //空数据不进入详情
                } else {
                    // The first dialog shows the entry's work_remark with 完成 and 取消 buttons.
                    // Because the value is joined with "", a missing key shows as "null".
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, 0, ((LinkedTreeMap) scheduleAdapter.getItem(position)).get("work_remark") + "", "完成", "取消", 0);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // Only entries whose work_status formats as "0" go further; any other
                            // status just closes the dialog. Example: 0.0 gives "0" and continues,
                            // while 1.0 gives "1" and stops.
                            if (decimalFormat.format(((LinkedTreeMap) scheduleAdapter.getItem(position)).get("work_status")).equals("0")) {
                                // When work_pic formats as "0", a second confirmation leads to
                                // workdone; any other value opens PhotoActivity with the entry's
                                // id instead.
                                if (decimalFormat.format(((LinkedTreeMap) scheduleAdapter.getItem(position)).get("work_pic")).equals("0")) {
                                    final ConfirmDialog dialog = new ConfirmDialog(context, "确定完成工作吗？", 1);
                                    dialog.show();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            dialog.dismiss();
                                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                                            // The id is sent as formatted text, so a Gson value of
                                            // 57.0 goes out as "57".
                                            workdone(decimalFormat.format(((LinkedTreeMap) scheduleAdapter.getItem(position)).get("id")));
                                        }

                                        @Override
                                        public void doCancel() {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    // PhotoActivity gets the formatted id as the "id" extra. This
                                    // fragment does not reload when the user comes back, since
                                    // onResume only calls super.
                                    startActivity(new Intent(context, PhotoActivity.class).putExtra("id", decimalFormat.format(((LinkedTreeMap) scheduleAdapter.getItem(position)).get("id"))));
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
                // Each entry's id doubles as the status filter value: 全部 is -1, 未完成 is 0 and 已完成
                // is 1.
                final List<TieBean> stringZw = new ArrayList<>();
                stringZw.add(new TieBean("全部", -1));
                stringZw.add(new TieBean("未完成", 0));
                stringZw.add(new TieBean("已完成", 1));
                DialogUIUtils.showSheet(context, stringZw, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Choosing an entry updates the label, stores its id as a string and
                        // reloads from page 1, which builds a new adapter with the new filter.
                        statusTxt.setText(stringZw.get(position).getTitle());
                        search_status = "" + stringZw.get(position).getId();
                        page = 1;
                        getData(page);
                    }

                    // Nothing happens when the bottom button is tapped, and the current filter
                    // stays.
                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
            }
        });


    }

    /**
     * Page 1 replaces the whole list through worklist, and any other page is appended through
     * Addworklist. The parameter shadows the field, so this method never changes page itself.
     */
    private void getData(int page) {
        if (page == 1) {
            worklist(page);
        } else {
            Addworklist(page);
        }
    }

    /**
     * Has nothing to do here; loading starts from onInit instead.
     */
    @Override
    public void fetchData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 排班
     */
    private void worklist(int page) {
        // Sends branch, user id and token from the shared preferences along with the current sort
        // and status filter, the page as text and a fixed "20".
        HttpAdapter.getSerives().worklist(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), search_sort, search_status, BaseApplication.getInstance().getSpUtil().getString("USER_ID"), page + "", "20", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // On status 0 the data is cast to a list of maps. A fresh adapter replaces the
                    // old one, which also drops rows appended earlier, and it is given
                    // search_status too.
                    linkedTreeMaps = (List<LinkedTreeMap>) model.getData();
                    scheduleAdapter = new ScheduleCashierMonthAdapter(context, linkedTreeMaps, search_status);
                    myPullListView.setAdapter(scheduleAdapter);
                    // Pull-up stays off when the first page is empty, so load-more cannot ask for
                    // page 2 of an empty result.
                    if (linkedTreeMaps.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }
                    scheduleAdapter.notifyDataSetChanged();
                } else if (model.getStatus() == 1011) {
                    // Status 1011 signs the user out: it shows the message, disconnects the
                    // socket, clears the saved user, sets is_auto_login to "2" and starts
                    // LoginActivity. Any other status is ignored here.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK discards the current task, so Back cannot
                    // return to this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    private void Addworklist(final int page) {
        // Sends the same request as worklist, but for a later page.
        HttpAdapter.getSerives().worklist(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), search_sort, search_status, BaseApplication.getInstance().getSpUtil().getString("USER_ID"), page + "", "20", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    linkedTreeMaps = (List<LinkedTreeMap>) model.getData();
                    // Storing the number only here keeps page equal to the last page whose rows
                    // actually arrived.
                    ScheduleMonthFragment.this.page = page;
                    // The rows go to the existing adapter's loadMoreListView instead of a new
                    // adapter, so scheduleAdapter must already exist from a page-1 load.
                    scheduleAdapter.loadMoreListView(linkedTreeMaps);
                    scheduleAdapter.notifyDataSetChanged();

                } else if (model.getStatus() == 1011) {
                    // Status 1011 runs the same sign-out steps as in worklist.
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

    private void workdone(String id) {
        // Marks the entry with this id as done. The second argument is sent empty and the token
        // comes from the shared preferences.
        HttpAdapter.getSerives().workdone(id, "", BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    // On success the list is reloaded from page 1 to show the new status.
                    // Unlike the list calls, other statuses show the server message.
                    page = 1;
                    getData(page);
                } else if (model.getStatus() == 1011) {
                    // Status 1011 runs the same sign-out steps as in the list calls.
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
