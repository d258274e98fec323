/*
 * Shows a paged list of duty-schedule work items for the stored branch and role, filters it by
 * completion status and marks items done. Every load goes through getData: page 1 goes to
 * worklist, which replaces the adapter, and later pages go to Addworklist, which appends to it.
 * The fields page, search_status and search_sort feed each request and are reset or read by the
 * refresh, filter and completion handlers. Tapping an unfinished row leads either to workdone,
 * which reloads page 1 on success, or to PhotoActivity.
 */
package com.evletix.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.ScheduleCashierDutyAdapter;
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

public class ScheduleDutyFragment extends BaseFragment {


    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.statusTxt)
    TextView statusTxt;


    /**
     * Created anew by each successful page-1 response in worklist and appended to by Addworklist;
     * it stays null until the first page-1 response succeeds.
     */
    private ScheduleCashierDutyAdapter scheduleAdapter;
    /**
     * Sent as the sort argument of every list request; no code here reassigns it.
     */
    private String search_sort = "0";
    /**
     * Holds only the rows of the most recent successful list response, since both loaders
     * overwrite it.
     */
    private List<LinkedTreeMap> linkedTreeMaps;

    /**
     * Number of the last page loaded; load-more requests page + 1, and only Addworklist advances
     * this field.
     */
    private int page = 1;
    /**
     * Completion filter sent with each list request and passed to the adapter; "-1" matches the id
     * of the first sheet entry, while 0 and 1 match the other two.
     */
    private String search_status = "-1";
    private Context context;
    private DecimalFormat decimalFormat;

    @Override
    public void fetchData() {

    }

    @Override
    protected void onInit() {
        context = getActivity();
        // Formats the Double values Gson stores in LinkedTreeMap without a trailing fraction, so
        // 0.0 becomes "0" and 37.0 becomes "37"; a value such as 2.5 keeps its fraction digits, up
        // to eleven.
        decimalFormat = new DecimalFormat("###################.###########");

        getData(page);


        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                // The reload starts 1000 ms after the pull, and refreshFinish runs right after the
                // request is queued rather than when it answers.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        page = 1;
                        getData(page);
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                },1000);

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                // The load-more indicator closes before any response arrives. The page advances
                // only when the next page returns rows.
                getData(page + 1);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });

        //点击
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (!scheduleAdapter.hasNoData) {
                    // Rows are ignored while the adapter reports hasNoData. This first dialog only
                    // shows the row's work_remark; the work is acted on in doConfirm below.
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context,0, "" + ((LinkedTreeMap) scheduleAdapter.getItem(position)).get("work_remark") ,"完成","取消",0);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);

                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            // Only rows whose work_status formats to "0" go further, so confirming
                            // any other row just closes the dialog. Values read from the row must
                            // be numbers, because DecimalFormat.format throws
                            // IllegalArgumentException for other types.
                            if (decimalFormat.format(((LinkedTreeMap) scheduleAdapter.getItem(position)).get("work_status")).equals("0")) {
                                // A work_pic of "0" means a second confirmation is enough to
                                // complete the row; any other value opens PhotoActivity with the
                                // row id instead.
                                if (decimalFormat.format(((LinkedTreeMap) scheduleAdapter.getItem(position)).get("work_pic")).equals("0")) {

                                    final ConfirmDialog dialog = new ConfirmDialog(context,"确定完成工作吗？",1);
                                    dialog.show();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                        @Override
                                        public void doConfirm() {
                                            dialog.dismiss();
                                            DecimalFormat format = new DecimalFormat("###################.###########");
                                            // The id reaches workdone as a plain string; for
                                            // example, 1024.0 becomes "1024".
                                            workdone(format.format(((LinkedTreeMap) scheduleAdapter.getItem(position)).get("id")));
                                        }

                                        @Override
                                        public void doCancel() {
                                            dialog.dismiss();
                                        }
                                    });

                                } else {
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

                // Each TieBean pairs a visible label with the status id sent to the server: -1, 0
                // and 1.
                final List<TieBean> statusItems = new ArrayList<>();
                statusItems.add(new TieBean("全部",-1));
                statusItems.add(new TieBean("未完成",0));
                statusItems.add(new TieBean("已完成",1));

                DialogUIUtils.showSheet(context, statusItems, "取消", 80, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int postion) {
                        statusTxt.setText(statusItems.get(postion).getTitle());
                        // The filter is applied from page 1, which rebuilds the list.
                        search_status =  "" + statusItems.get(postion).getId();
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

    @Override
    protected int getLayout() {
        return R.layout.ui_schedule_duty_cashier;
    }

    /**
     * Chooses the loader by page number: page 1 rebuilds the list from scratch, and any other page
     * appends to it. The parameter shadows the field page, which this method does not change.
     */
    private void getData(int page){
            if(page == 1) {
                worklist(page);
            }else {
                Addworklist(page);
            }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * 班次值班列表
     */
    private void worklist(final int page){
        // Requests one page of 20 rows using the branch id, role name and token from shared
        // preferences. ROLE_NAME is passed through Html.fromHtml so HTML entities become plain
        // text, and the "" + turns the returned Spanned into a String.
        HttpAdapter.getSerives().worklistRole( BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),search_sort,search_status,""+Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME")),""+page,"20",BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if(model.getStatus() == 0){
                    linkedTreeMaps = (List<LinkedTreeMap>) model.getData();
                    // A new adapter replaces the old one, which discards rows from earlier pages;
                    // search_status is handed to it with the rows.
                    scheduleAdapter = new ScheduleCashierDutyAdapter(context,linkedTreeMaps,search_status);
                    myPullListView.setAdapter(scheduleAdapter);

                    // Pull-up loading is turned off when the first page is empty and on otherwise,
                    // so load-more cannot start from an empty list.
                    if (linkedTreeMaps.size() < 1) {
                        myPullListView.setPullUpEnable(false);
                    } else {
                        myPullListView.setPullUpEnable(true);
                    }

                    scheduleAdapter.notifyDataSetChanged();

                }else if(model.getStatus() == 1011){
                    // Status 1011 disconnects the socket, clears the stored user, stores "2" under
                    // is_auto_login and opens LoginActivity; the clear-task and new-task flags
                    // leave LoginActivity as the only screen on the task.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 班次值班列表
     */
    private void Addworklist(final int page){
        HttpAdapter.getSerives().worklistRole( BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),search_sort,search_status,""+Html.fromHtml(BaseApplication.getInstance().getSpUtil().getString("ROLE_NAME")),""+page,"20",BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if(model.getStatus() == 0){
                    linkedTreeMaps = (List<LinkedTreeMap>) model.getData();
                    // New rows are appended to the adapter created by the last page-1 load.
                    scheduleAdapter.loadMoreListView(linkedTreeMaps);
                    scheduleAdapter.notifyDataSetChanged();
                    // The field page moves to the requested number only when rows came back. For
                    // example, with page at 2, load-more asks for 3; an empty reply leaves page at
                    // 2, so the next pull asks for 3 again.
                    if (linkedTreeMaps.size() > 0) {
                        ScheduleDutyFragment.this.page = page;
                    }

                }else if(model.getStatus() == 1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 工作完成
     */
    private void workdone(String workId){
        // Sends the work id, an empty second argument and the stored token.
        HttpAdapter.getSerives().workdone(workId,"",BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    // Reloads through getData from page 1.
                    page = 1;
                    getData(page);
                } else if(model.getStatus() == 1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Any other status only shows the server's message and leaves the list as it
                    // was.
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }


}
