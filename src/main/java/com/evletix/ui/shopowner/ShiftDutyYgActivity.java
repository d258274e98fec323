/*
 * Shows a paged list of shift-handover records for the branch stored in preferences, keeping only
 * rows whose duty_status formats as "0" when the launching intent's status extra is "0". onResume
 * and pull-to-refresh reset page to 1 and call getData, which sends page 1 to dutylist to build a
 * fresh adapter, while pull-up increments page so getData sends it to Adddutylist, which appends
 * rows to the existing adapter. Both request paths share the page counter, the number format and
 * the status filter. Tapping a row opens the detail screen with that row's id, and the top-right
 * button opens the create screen when the create permission is granted.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.ShiftDutyYgAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShiftDutyYgActivity extends BaseActivity {
    /**
     * Refers to this activity; it is used to build intents and as the context handed to each
     * response listener.
     */
    private Context context=this;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;


    private ShiftDutyYgAdapter shiftDutyAdapter;
    /**
     * 1-based page number sent to the server; 1 means the list is rebuilt, any higher value means
     * rows are appended.
     */
    private int  page=1;
    /**
     * Gson parses JSON numbers into Double inside LinkedTreeMap, so this pattern prints them
     * without grouping or a trailing fraction, e.g. 7.0 becomes "7" and 0.0 becomes "0", which
     * lets them be compared with strings or sent as intent extras.
     */
    private  DecimalFormat decimalFormat;
    /**
     * Status extra from the launching intent; "0" selects the pending title and turns on the
     * duty_status filter in both request callbacks.
     */
    private  String  statusTxt;
    /**
     * Rows from the latest successful response; it is reassigned on each call, so it holds one
     * page, not the whole list.
     */
    private List<LinkedTreeMap> linkedTreeMapList;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_shift_duty_yg;
    }

    @Override
    protected void initView() {
            // Read here because both request callbacks compare it with "0"; equals is called on
            // it, so the launching intent has to supply the extra.
            statusTxt=getIntent().getStringExtra("status");
            if(statusTxt.equals("0")){
                tv_topTitle.setText("待审核交班");
            }else{
                tv_topTitle.setText("交班");
            }
        decimalFormat = new DecimalFormat("###################.###########");
        //此处为添加按钮
        findViewById(R.id.btn_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the create permission only a toast appears; with it the create screen
                // opens with type "1" and this screen finishes, so going back from the create
                // screen does not return here.
                if (PermissUtils.getJbPermissCreate()) {
                    startActivity(new Intent(context,AddShiftDutyActivity.class).putExtra("type", "1"));
                    finish();
                }else {
                    ToastUtils.toastShort("暂无权限！");
                }
            }
        });

//下拉刷新
        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload runs after a 1000 ms delay, and refreshFinish and the success toast
                // follow as soon as the request is queued, not when its response arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(page);
                        myPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // With page 1 shown, pulling up sets page to 2 and getData sends it to
                // Adddutylist.
                page = page + 1;
                getData(page);
                myPullToRefreshLayout.loadMoreFinish(true);
            }
        });
        //点击跳转详情页面
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // hasNoData on the adapter blocks the click when no rows are present; the id is
                // formatted so a value of 15.0 is sent as "15".
                if(!shiftDutyAdapter.hasNoData){
                    startActivity(new Intent(context,ShiftDutyDetailActivity.class).putExtra("id",decimalFormat.format(((LinkedTreeMap) shiftDutyAdapter.getItem(position)).get("id"))));
                }

            }
        });
    }
    /**
     * Routes by page number: 1 rebuilds the list through dutylist, anything else appends through
     * Adddutylist.
     */
    private  void getData(int pag){
        if(pag == 1){
            dutylist(pag);
        }else{
            Adddutylist(pag);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, so the list is replaced rather than appended to.
        page = 1;
        getData(page);
    }
    //交班列表
    private  void  dutylist(final  int pag){
        // Requests page pag with a page size of "10", sending BRANCH_ID and TOKEN from
        // preferences; the result is handled in onSuccess.
        HttpAdapter.getSerives().dutylist(pag+"","10",BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel rs) {
                linkedTreeMapList = new ArrayList<>();
                if(rs.getStatus()==0){
                    // Filtering happens after paging, so a page of 10 rows with only 3 whose
                    // duty_status is 0 adds just 3 rows, and a page can yield none.
                    if(statusTxt.equals("0")){
                        List l = (List) rs.getData();
                        for(int i = 0 ; i < l.size(); i++){
                            if(decimalFormat.format(((LinkedTreeMap) l.get(i)).get("duty_status")).equals("0")){
                                linkedTreeMapList.add((LinkedTreeMap) l.get(i));
                            }
                        }
                    }else{
                        linkedTreeMapList = (List<LinkedTreeMap>) rs.getData();
                    }
                    // A new adapter is set on each page-1 load, which discards rows appended by
                    // earlier load-more calls.
                    shiftDutyAdapter = new ShiftDutyYgAdapter(context,linkedTreeMapList);
                    myPullListView.setAdapter(shiftDutyAdapter);
                    // Pull-up loading is switched off when the first page yields no rows and
                    // switched on otherwise.
                    if(linkedTreeMapList.size()<1){
                        myPullListView.setPullUpEnable(false);
                    }else {
                        myPullListView.setPullUpEnable(true);
                    }
                    shiftDutyAdapter.notifyDataSetChanged();
                }else if(rs.getStatus()==1011){
                    ToastUtils.toastShort(rs.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
    //加载更多交班
    private  void  Adddutylist(final  int pag){
        // Sends the same request as dutylist; only the handling of the response differs.
        HttpAdapter.getSerives().dutylist(pag+"","10",BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel rs) {
                if(rs.getStatus()==0){
                    // Unlike dutylist, the list is reset only on status 0, so after any other
                    // status the previous page's rows stay in the field.
                    linkedTreeMapList = new ArrayList<>();
                    if(statusTxt.equals("0")){
                        List l = (List) rs.getData();
                        for(int i = 0 ; i < l.size(); i++){
                            if(decimalFormat.format(((LinkedTreeMap) l.get(i)).get("duty_status")).equals("0")){
                                linkedTreeMapList.add((LinkedTreeMap) l.get(i));
                            }
                        }
                    }else{
                        linkedTreeMapList = (List<LinkedTreeMap>) rs.getData();
                    }
                    // Appends to the adapter that dutylist created, so a page-1 load must have set
                    // shiftDutyAdapter first.
                    shiftDutyAdapter.loadMoreListView(linkedTreeMapList);
                    shiftDutyAdapter.notifyDataSetChanged();
                }else if(rs.getStatus()==1011){
                    ToastUtils.toastShort(rs.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }


}
