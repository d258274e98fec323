/*
 * Shows the boss-side income of the previous month with the same layout, listeners and request
 * flow as BusinessData01LastFragment, but reads the "lst_last" and "lst_last_cost" keys of the
 * same two endpoints. initView sets the title and a month label that wraps January to 12, then
 * sends both token-authenticated requests, which may finish in either order. bossincome fills the
 * income and cost lists, and bossincomenum fills the amount labels and their total, formatting
 * with US symbols so its text can be parsed back. Status 1011 from either request logs the user
 * out and opens LoginActivity with a cleared task.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BusinessIncomeAdapter;
import com.evletix.adapter.BxOutcomeAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.IncomeActivity;
import com.evletix.ui.mine.IncomeDetailIdActivity;
import com.evletix.ui.shopowner.ShiftDutyActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Screen driven through getLayoutResId and initView; its BindView fields are filled by
 * BusinessData01MonthFragment_ViewBinding.
 */
public class BusinessData01MonthFragment extends BaseActivity {


    /**
     * Income records of the previous month, from "lst_last".
     */
    @BindView(R.id.listview)
    InScrollListView listView;

    /**
     * Cost records of the previous month, from "lst_last_cost".
     */
    @BindView(R.id.costlistview)
    InScrollListView costlistview;

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    /**
     * Shows the Shishou plus CostMoney total from bossincomenum.
     */
    @BindView(R.id.srTotal)
    TextView srTotal;
    @BindView(R.id.monthStr)
    TextView monthStr;
    /**
     * wf shows Wangfei, xsp Shangpin, sb Shuiba, jbhj Shishou and qtsr CostMoney, each set by
     * bossincomenum.
     */
    @BindView(R.id.wf)
    TextView wf;
    @BindView(R.id.xsp)
    TextView xsp;
    @BindView(R.id.sb)
    TextView sb;
    @BindView(R.id.jbhj)
    TextView jbhj;
    @BindView(R.id.qtsr)
    TextView qtsr;

    /**
     * Set only when bossincome succeeds; both row click listeners read these adapters.
     */
    private BusinessIncomeAdapter businessIncomeAdapter;
    private BxOutcomeAdapter BxOutcomeAdapter;
    /**
     * Lets the anonymous listeners and callbacks pass the activity as a Context.
     */
    private Context context = this;
    /**
     * Written only by bossincomenum and shown in srTotal.
     */
    private double zcStr;

    @Override
    protected int getLayoutResId() {
        // Same layout as the current-month screen; only the title, month label and data keys
        // differ.
        return R.layout.ui_business_data_01_month;
    }



    /**
     * 老板端 上个月收入的记录列表
     */
    private void bossincome() {
        // The token is taken from stored preferences on each call.
        String TOKEN = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().bossincome(TOKEN).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Status 0 is success; statuses other than 0 and 1011 change nothing on screen.
                if (model.getStatus() == 0) {
                    LinkedTreeMap costmap = (LinkedTreeMap) model.getData();
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // The same bossincome response as on the current-month screen, read under the
                    // previous-month keys; Gson gives arrays as lists of LinkedTreeMap.
                    List<LinkedTreeMap> lstList = (List<LinkedTreeMap>) costmap.get("lst_last");
                    businessIncomeAdapter = new BusinessIncomeAdapter(context, lstList);
                    listView.setAdapter(businessIncomeAdapter);

                    List<LinkedTreeMap> lstList1 = (List<LinkedTreeMap>) costmap.get("lst_last_cost");
                    BxOutcomeAdapter = new BxOutcomeAdapter(context, lstList1);
                    costlistview.setAdapter(BxOutcomeAdapter);
                } else if (model.getStatus() == 1011) {
                    // Status 1011: show the message, close the websocket, clear the stored user,
                    // turn off auto-login with "2", then go to login.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Clearing the task keeps back from returning here after logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("上月收入");
        // The two requests are independent and asynchronous, so the lists and the amount labels
        // fill in in whichever order the responses arrive.
        bossincome();
        bossincomenum();
        //当前月份
        Calendar ca = Calendar.getInstance();
        // January (0) has no earlier month in the same year, so it maps to 12: January shows
        // "12月收入", while May (4) shows "4月收入".
        if (ca.get(Calendar.MONTH) == 0){
            monthStr.setText("12月收入");
        }else {
            // Calendar.MONTH is 0-based, so its value is already last month's number
            monthStr.setText(ca.get(Calendar.MONTH) + "月收入");}
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No navigation while the income adapter reports hasNoData.
                if (!businessIncomeAdapter.hasNoData) {
                    // Ids arrive as Double from Gson; this pattern turns 42.0 into "42" with no
                    // grouping.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, DutyOverActivity.class)
                            .putExtra("id", df.format(((LinkedTreeMap) businessIncomeAdapter.getItem(position)).get("id"))));
                }
            }
        });

        findViewById(R.id.jb_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both "all" buttons pass status "1".
                startActivity(new Intent(context, ShiftDutyActivity.class).putExtra("status","1"));
            }
        });

        findViewById(R.id.qtsr_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, IncomeActivity.class).putExtra("status","1"));
            }
        });

        costlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cost rows open IncomeDetailIdActivity with the same id formatting.
                if (!BxOutcomeAdapter.hasNoData) {
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, IncomeDetailIdActivity.class)
                            .putExtra("id", df.format(((LinkedTreeMap) BxOutcomeAdapter.getItem(position)).get("id"))));
                }
            }
        });
    }

    /**
     * 老板端：收入的记录总金额
     */
    public void bossincomenum() {
        String TOKEN = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        // The amounts come from the same endpoint as on the current-month screen, read under
        // "lst_last".
        HttpAdapter.getSerives().bossincomenum(TOKEN).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    LinkedTreeMap costmap = (LinkedTreeMap) model.getData();
                    // Locale.US symbols fix '.' as the decimal separator whatever the device
                    // locale, so the strings built here can be read back by Double.parseDouble
                    // below, and labels show 12.5, never 12,5.
                    DecimalFormat df = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    // Here "lst_last" is a single object of named amounts, not the array that
                    // bossincome reads.
                    LinkedTreeMap lstList = (LinkedTreeMap) costmap.get("lst_last");
                    // format throws IllegalArgumentException when a value is null or not a Number.
                    wf.setText("￥" + df.format(lstList.get("Wangfei")));
                    xsp.setText("￥" + df.format(lstList.get("Shangpin")));
                    sb.setText("￥" + df.format(lstList.get("Shuiba")));
                    qtsr.setText("￥" + df.format(lstList.get("CostMoney")));
                    jbhj.setText("￥" + df.format(lstList.get("Shishou")));

                    // Each value is first rounded by df to at most eleven fraction digits, then
                    // parsed and added, e.g. Shishou 200.0 and CostMoney 45.5 format as "200" and
                    // "45.5" and sum to 245.5.
                    zcStr = Double.parseDouble(df.format(lstList.get("Shishou"))) +
                            Double.parseDouble(df.format(lstList.get("CostMoney")));
                    // Shown with Double's own string form, so a whole sum reads like "245.0", with
                    // no ￥ prefix.
                    srTotal.setText(zcStr + "");
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

}
