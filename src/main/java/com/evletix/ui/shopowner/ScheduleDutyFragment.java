/*
 * Lists the duty work items for the stored branch and role, twenty per page, filtered by a status
 * chosen from a bottom sheet. getData sends page 1 to worklist, which builds a fresh adapter, and
 * any later page to Addworklist, which appends to the existing one. Pull-down refresh, a status
 * change, a successful workdone and refash all reset page to 1 first. Tapping an item shows its
 * remark; confirming an unfinished item either completes it on the server after a second prompt or
 * opens PhotoActivity when work_pic is nonzero.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.evletix.adapter.ScheduleShopowerDutyAdapter;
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

/**
 * 班次值班列表
 */
public class ScheduleDutyFragment extends BaseFragment {
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    private Context context;
    @BindView(R.id.statusTxt)
    TextView statusTxt;
    @BindView(R.id.nodata_lay)
    LinearLayout nodata_lay;
    private ScheduleShopowerDutyAdapter scheduleAdapter;
    /**
     * Holds only the rows of the latest response; each worklist or Addworklist reply overwrites
     * it.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMaps;
    /**
     * Never changed in this class, so every request sends "0" as the sort argument.
     */
    private String search_sort = "0";
    /*-1：全部 0未完成 1：已完成*/
    private String search_status = "-1";
    /**
     * Gson stores JSON numbers in a LinkedTreeMap as Double. This pattern has no grouping and
     * drops a zero fraction, so 0.0 becomes "0" and 15.0 becomes "15", while 2.5 stays "2.5". The
     * status checks and ids below depend on this form.
     */
    private DecimalFormat decimalFormat;
    /**
     * 1-based number of the last requested page; load-more advances it and every full reload sets
     * it back to 1.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_duty;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        decimalFormat = new DecimalFormat("###################.###########");
        // The first load runs before the listeners are attached and always takes the page-1 path.
        getData(page);
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload starts after a fixed 1000 ms delay. refreshFinish is called as soon
                // as the request is queued, not when its answer arrives.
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
                // page advances before the request, e.g. from 1 to 2, so getData takes the append
                // path. loadMoreFinish likewise runs right after queuing.
                page = page + 1;
                getData(page);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A click is ignored while the adapter is empty.
                if (scheduleAdapter.getCount() != 0) {
                    // The first dialog shows the item's work_remark; concatenating with "" turns a
                    // missing remark into the text "null".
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
                                // When work_pic formats to "0", a second confirmation leads to
                                // workdone. Any other value opens PhotoActivity with the formatted
                                // id in the "id" extra.
                                if (decimalFormat.format(scheduleAdapter.getItem(position).get("work_pic")).equals("0")) {
                                    final ConfirmDialog dialog = new ConfirmDialog(context, "确定完成工作吗？", 1);
                                    dialog.show();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            dialog.dismiss();
                                            DecimalFormat df = new DecimalFormat("###################.###########");
                                            // The id is formatted like the field decimalFormat, so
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

        findViewById(R.id.status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TieBean ids -1, 0 and 1 become search_status directly; for example, choosing
                // "已完成" sets it to "1". The list then reloads from page 1.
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
    }

    /**
     * The parameter shadows the field, and callers pass the field's value. Page 1 replaces the
     * list; any other page appends to it.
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

    /**
     * Adds nothing to the superclass, so returning to this screen does not reload the list.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void worklist(final int page) {
        // Sends branch id, sort, status, the stored role name passed through Html.fromHtml, the
        // page, a fixed page size of "20" and the token, all read from SpUtil.
        HttpAdapter.getSerives().worklistRole(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID")
                , search_sort
                , search_status
                , "" + Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME"))
                , page + ""
                , "20"
                , BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel o) {
                        if (o.getStatus() == 0) {
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) o.getData();
                            // An empty or missing page shows the no-data layout. If an adapter
                            // already exists, it is emptied so rows from an earlier filter
                            // disappear.
                            if (linkedTreeMaps == null || linkedTreeMaps.size() == 0) {
                                nodata_lay.setVisibility(View.VISIBLE);
                                if (scheduleAdapter != null) {
                                    scheduleAdapter.setData(new ArrayList<LinkedTreeMap>());
                                    scheduleAdapter.notifyDataSetChanged();
                                }
                            } else {
                                nodata_lay.setVisibility(View.GONE);
                                // Each page-1 load replaces the adapter, so nothing from earlier
                                // pages or filters carries over.
                                scheduleAdapter = new ScheduleShopowerDutyAdapter(ScheduleDutyFragment.this);
                                scheduleAdapter.setData(linkedTreeMaps);
                                myPullListView.setAdapter(scheduleAdapter);
                                // A page shorter than 20 is treated as the last: 13 rows turn
                                // pull-up loading off, 20 turn it on.
                                if (linkedTreeMaps.size() < 20) {
                                    myPullListView.setPullUpEnable(false);
                                } else {
                                    myPullListView.setPullUpEnable(true);
                                }
                                scheduleAdapter.notifyDataSetChanged();
                            }
                        } else if (o.getStatus() == 1011) {
                            // This status ends the session locally. The message is shown, the
                            // socket manager disconnects, the stored user is cleared and
                            // is_auto_login becomes "2", then LoginActivity opens.
                            ToastUtils.toastShort(o.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every existing activity of the
                            // task, so back cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Sends the same request as worklist but appends the reply through loadMoreListView. It leaves
     * the no-data layout and the pull-up flag as the page-1 load set them.
     */
    private void Addworklist(int page) {
        HttpAdapter.getSerives().worklistRole(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID")
                , search_sort
                , search_status
                , "" + Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME"))
                , page + ""
                , "20"
                , BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel o) {
                        if (o.getStatus() == 0) {
                            linkedTreeMaps = (ArrayList<LinkedTreeMap>) o.getData();
                            scheduleAdapter.loadMoreListView(linkedTreeMaps);
                            scheduleAdapter.notifyDataSetChanged();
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
     * The second argument is always sent empty. On success the list reloads from page 1; other
     * failures only show the server message.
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
     * Public entry that reloads from page 1 with the current status filter.
     */
    public void refash() {
        page = 1;
        getData(page);
    }
}
