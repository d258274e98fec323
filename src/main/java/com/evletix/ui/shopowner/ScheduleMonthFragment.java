/*
 * Shows a paged list of work items for the branch saved under BRANCH_ID, filtered by status and by
 * user, and lets the owner mark an item as done. onInit loads page 1 and wires pull-to-refresh,
 * load-more, the status sheet and the user sheet, and each of these ends in getData. getData sends
 * page 1 to worklist, which replaces the adapter, and any later page to Addworklist, which appends
 * to it. The filter fields and the page counter are shared state that every request reads, so a
 * filter change sets page back to 1 before reloading. Each server callback treats status 0 as
 * success and status 1011 as a forced return to LoginActivity.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.ScheduleShopowerMonthAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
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
import java.util.List;

public class ScheduleMonthFragment extends BaseFragment {
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private Context context;
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nodata_lay)
    LinearLayout nodata_lay;
    private ScheduleShopowerMonthAdapter scheduleAdapter;
    /**
     * Holds the rows from the most recent successful reply only. After a page-1 load it is the
     * adapter's data; after a later page it is only handed to loadMoreListView.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMaps;
    /**
     * Sent unchanged with every list request, because nothing in this fragment assigns it.
     */
    private String search_sort = "1";
    /*-1：全部 0未完成 1：已完成*/
    private String search_status = "-1";
    /*-1：全部 用户id*/
    private String search_user = "-1";
    /**
     * Gson stores JSON numbers in LinkedTreeMap values as Double, so this pattern turns them into
     * plain integer strings without grouping. For example, 7.0 becomes "7", which lets the status,
     * picture flag and id be compared as strings or sent in requests.
     */
    private DecimalFormat decimalFormat;
    /**
     * Rebuilt on each user-list reply. The sheet's item callback indexes into it by the tapped
     * position, so it must match the order shown.
     */
    private List<TieBean> stringUsers;
    /**
     * 1-based page number. onLoadMore increments it, and every reload path resets it to 1 first.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_month;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        decimalFormat = new DecimalFormat("###################.###########");
        // The request is asynchronous, so the listeners below are already attached by the time its
        // reply arrives.
        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Waits 1000 ms, then reloads page 1. refreshFinish runs right after the request
                // is enqueued, not when the reply arrives.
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
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // After page 1 is shown, the first pull-up asks for page 2 and the next asks for
                // page 3. loadMoreFinish again runs as soon as the request is queued.
                page = page + 1;
                getData(page);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Taps on an empty list, including the empty adapter set for a no-data reply, open
                // nothing.
                if (scheduleAdapter.getCount() != 0) {
                    // The first dialog shows the row's work_remark as its text. String
                    // concatenation turns a missing remark into the text "null".
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, 0, scheduleAdapter.getItem(position).get("work_remark") + "", "完成", "取消", 0);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // Only rows whose work_status formats to "0" can be completed. For any
                            // other status, confirming just closes the dialog.
                            if (decimalFormat.format(scheduleAdapter.getItem(position).get("work_status")).equals("0")) {
                                // A work_pic of "0" means a second confirmation and a direct
                                // workdone call. Any other value opens PhotoActivity with the row
                                // id instead.
                                if (decimalFormat.format(scheduleAdapter.getItem(position).get("work_pic")).equals("0")) {
                                    final ConfirmDialog dialog = new ConfirmDialog(context, "确定完成工作吗？", 1);
                                    dialog.show();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            dialog.dismiss();
                                            DecimalFormat df = new DecimalFormat("###################.###########");
                                            // The id is formatted the same way as elsewhere, so
                                            // 42.0 is sent as "42".
                                            workdone(df.format(scheduleAdapter.getItem(position).get("id")));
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

        // The sheet entries carry ids -1, 0 and 1, and the chosen id is stored as a string. For
        // example, picking the second entry sets search_status to "0" and reloads from page 1.
        findViewById(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        findViewById(R.id.yg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeUser();
            }
        });
    }

    /**
     * Page 1 always rebuilds the list from scratch, and any other page appends to the current
     * adapter.
     */
    private void getData(int page) {
        if (page == 1) {
            worklist(page);
        } else {
            Addworklist(page);
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches one page of 20 using the current sort, status and user filters. An empty or null
     * reply shows the no-data view and empties the list.
     */
    private void worklist(final int page) {
        HttpAdapter.getSerives().worklist(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID")
                , search_sort
                , search_status
                , search_user
                , page + ""
                , "20"
                , BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel o) {
                        if (o.getStatus() == 0) {
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) o.getData();
                            // A null or empty reply installs a fresh empty adapter so the old rows
                            // disappear and the click guard sees a count of 0. Pull-up is turned
                            // off so no load-more can follow.
                            if (linkedTreeMaps == null || linkedTreeMaps.size() == 0) {
                                nodata_lay.setVisibility(View.VISIBLE);
                                scheduleAdapter = new ScheduleShopowerMonthAdapter(ScheduleMonthFragment.this);
                                scheduleAdapter.setData(new ArrayList<LinkedTreeMap>());
                                myPullListView.setAdapter(scheduleAdapter);
                                myPullListView.setPullUpEnable(false);
                            } else {
                                nodata_lay.setVisibility(View.GONE);
                                // A new adapter on every page-1 load drops any pages appended
                                // earlier, which is why every filter change and refresh comes
                                // through here.
                                scheduleAdapter = new ScheduleShopowerMonthAdapter(ScheduleMonthFragment.this);
                                scheduleAdapter.setData(linkedTreeMaps);
                                myPullListView.setAdapter(scheduleAdapter);
                                // Pull-up stays enabled only when a full page of 20 came back.
                                if (linkedTreeMaps.size() < 20) {
                                    myPullListView.setPullUpEnable(false);
                                } else {
                                    myPullListView.setPullUpEnable(true);
                                }
                                scheduleAdapter.notifyDataSetChanged();
                            }
                        } else if (o.getStatus() == 1011) {
                            // Status 1011 shows the server message, disconnects the socket
                            // manager, clears the saved user, stores "2" under is_auto_login and
                            // starts LoginActivity in a cleared task.
                            ToastUtils.toastShort(o.getMsg());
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
     * Sends the same query as worklist for a later page and appends the rows to the existing
     * adapter. It depends on scheduleAdapter having been set by an earlier page-1 load. It does
     * not change the pull-up state, and any status other than 0 or 1011 is ignored.
     */
    private void Addworklist(int page) {
        HttpAdapter.getSerives().worklist(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID")
                , search_sort
                , search_status
                , search_user
                , page + ""
                , "20"
                , BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel o) {
                        if (o.getStatus() == 0) {
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) o.getData();
                            // loadMoreListView receives this page's rows, while the adapter keeps
                            // the earlier ones.
                            scheduleAdapter.loadMoreListView(linkedTreeMaps);
                            scheduleAdapter.notifyDataSetChanged();
                        } else if (o.getStatus() == 1011) {
                            // Same forced-login handling as in worklist.
                            ToastUtils.toastShort(o.getMsg());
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
     * Sends the work id with an empty second argument. Success toasts the message and reloads page
     * 1, 1011 forces login, and any other status only toasts the message.
     */
    private void workdone(String workid) {
        HttpAdapter.getSerives().workdone(workid
                , ""
                , BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel o) {
                        if (o.getStatus() == 0) {
                            ToastUtils.toastShort(o.getMsg());
                            // Reloads from page 1 so the list is rebuilt with current statuses.
                            page = 1;
                            getData(page);
                        } else if (o.getStatus() == 1011) {
                            ToastUtils.toastShort(o.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(o.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks for page "1" with a size of "50" of the branch's users, then shows them in a bottom
     * sheet whose bottom button acts as the no-user-filter choice.
     */
    private void incomeUser() {
        HttpAdapter.getSerives().userListObject(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID")
                , "1"
                , "50"
                , BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel o) {
                        if (o.getStatus() == 0) {
                            List<LinkedTreeMap> users = (List<LinkedTreeMap>) o.getData();
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            stringUsers = new ArrayList<>();
                            for (int i = 0; i < users.size(); i++) {
                                // The user id is formatted and parsed back to an int for TieBean.
                                // For example, 15.0 becomes "15" and then 15. An id that does not
                                // fit in an int would make parseInt throw.
                                stringUsers.add(new TieBean(users.get(i).get("user_name") + "", Integer.parseInt(df.format(users.get(i).get("id")))));
                            }
                            DialogUIUtils.showSheet(context, stringUsers, "全部", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                                @Override
                                public void onItemClick(CharSequence text, int position) {
                                    // The chosen user's id becomes the filter, and the label shows
                                    // that user's name.
                                    search_user = stringUsers.get(position).getId() + "";
                                    name.setText(stringUsers.get(position).getTitle());
                                    page = 1;
                                    getData(page);
                                }

                                @Override
                                public void onBottomBtnClick() {
                                    // The bottom button restores the "-1" user filter and resets
                                    // the label to match.
                                    search_user = "-1";
                                    name.setText("全部");
                                    page = 1;
                                    getData(page);
                                }
                            }).show();
                        } else if (o.getStatus() == 1011) {
                            ToastUtils.toastShort(o.getMsg());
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
     * Public entry point that reloads from page 1 for callers outside this fragment.
     */
    public void refash() {
        page = 1;
        getData(page);
    }
}
