/*
 * Shows the boss-side income for the current month, with the header labelled as running from the
 * start of the month to now. initView sets the title and month label, then sends two
 * token-authenticated requests whose callbacks may arrive in either order. bossincome fills the
 * income and cost list views from the "lst_current" and "lst_current_cost" arrays. bossincomenum
 * fills the per-category amount labels and their total from the "lst_current" object. A status of
 * 1011 from either request ends the session and restarts at LoginActivity, while row taps and the
 * two "all" buttons open other screens.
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
import java.util.Calendar;
import java.util.List;

/**
 * Screen driven through getLayoutResId and initView; the fields annotated with BindView are filled
 * by BusinessData01LastFragment_ViewBinding.
 */
public class BusinessData01LastFragment extends BaseActivity {


    /**
     * Income records of the current month; its adapter is replaced each time bossincome succeeds.
     */
    @BindView(R.id.listview)
    InScrollListView listView;

    /**
     * Cost records of the current month, taken from "lst_current_cost".
     */
    @BindView(R.id.costlistview)
    InScrollListView costlistview;

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    /**
     * Shows the sum of Shishou and CostMoney computed in bossincomenum.
     */
    @BindView(R.id.srTotal)
    TextView srTotal;
    /**
     * Month label, set once in initView.
     */
    @BindView(R.id.monthStr)
    TextView monthStr;
    /**
     * wf shows Wangfei, xsp Shangpin, sb Shuiba, jbhj Shishou and qtsr CostMoney, each set by
     * bossincomenum with a "￥" prefix.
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
     * Assigned only in bossincome's success branch; the row click listeners read its hasNoData
     * flag and items, so they depend on that response having arrived.
     */
    private BusinessIncomeAdapter businessIncomeAdapter;
    private BxOutcomeAdapter BxOutcomeAdapter;
    /**
     * Holds the activity itself so the anonymous listeners and callbacks below can pass it as a
     * Context, since this inside them refers to the listener.
     */
    private Context context = this;
    /**
     * Written only by bossincomenum, then shown in srTotal.
     */
    private double zcStr;

    @Override
    protected int getLayoutResId() {
        // Same layout as BusinessData01MonthFragment, so both screens bind the same view ids.
        return R.layout.ui_business_data_01_month;
    }



    /**
     * 老板端 当月收入的记录列表
     */
    private void bossincome() {
        // The token is read from stored preferences on every call and sent with the request.
        String TOKEN = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().bossincome(TOKEN).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Status 0 is success; any status other than 0 and 1011 leaves the lists as they
                // were.
                if (model.getStatus() == 0) {
                    LinkedTreeMap costmap = (LinkedTreeMap) model.getData();
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // Gson turns untyped JSON arrays into lists and objects into LinkedTreeMap,
                    // hence the unchecked casts; a missing key gives null, which is handed to the
                    // adapter as is.
                    List<LinkedTreeMap> lstList = (List<LinkedTreeMap>) costmap.get("lst_current");
                    businessIncomeAdapter = new BusinessIncomeAdapter(context, lstList);
                    listView.setAdapter(businessIncomeAdapter);

                    List<LinkedTreeMap> lstList1 = (List<LinkedTreeMap>) costmap.get("lst_current_cost");
                    BxOutcomeAdapter = new BxOutcomeAdapter(context, lstList1);
                    costlistview.setAdapter(BxOutcomeAdapter);
                } else if (model.getStatus() == 1011) {
                    // Status 1011 ends the session: show the server message, close the websocket,
                    // clear the stored user and set is_auto_login to "2" before going back to
                    // login.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot
                    // return to this screen after logout.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("当月收入");
        // Both requests run asynchronously and independently; neither waits for the other, and
        // lists and labels fill in as each response arrives.
        bossincome();
        bossincomenum();
        //当前月份
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so March gives 2 and the label reads "3月至今".
        monthStr.setText((ca.get(Calendar.MONTH) + 1) + "月至今");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No navigation while the adapter reports hasNoData.
                if (!businessIncomeAdapter.hasNoData) {
                    // Gson parses untyped JSON numbers as Double, so an id of 42 arrives as 42.0;
                    // this pattern has no grouping and drops a zero fraction, giving "42" for the
                    // extra.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, DutyOverActivity.class)
                            .putExtra("id", df.format(((LinkedTreeMap) businessIncomeAdapter.getItem(position)).get("id"))));
                }
            }
        });

        findViewById(R.id.jb_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShiftDutyActivity with status "1", the same value the qtsr_all button
                // passes to IncomeActivity.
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
                if (!BxOutcomeAdapter.hasNoData) {
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // Cost rows open IncomeDetailIdActivity with the id formatted the same way as
                    // income rows.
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
        HttpAdapter.getSerives().bossincomenum(TOKEN).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    LinkedTreeMap costmap = (LinkedTreeMap) model.getData();
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // Unlike in bossincome, "lst_current" here is a single object of named
                    // amounts.
                    LinkedTreeMap lstList = (LinkedTreeMap) costmap.get("lst_current");
                    // DecimalFormat.format throws IllegalArgumentException when a value is null or
                    // not a Number, and it uses the default locale's decimal separator, so 12.5
                    // may show as "12,5".
                    wf.setText("￥" + df.format(lstList.get("Wangfei")));
                    xsp.setText("￥" + df.format(lstList.get("Shangpin")));
                    sb.setText("￥" + df.format(lstList.get("Shuiba")));
                    qtsr.setText("￥" + df.format(lstList.get("CostMoney")));
                    jbhj.setText("￥" + df.format(lstList.get("Shishou")));

                    // The total is parsed from each raw value's string form and added, e.g.
                    // Shishou 120.5 and CostMoney 30.0 give 150.5; a missing key becomes "null",
                    // which parseDouble rejects with NumberFormatException.
                    zcStr = Double.parseDouble(String.valueOf(lstList.get("Shishou"))) +
                            Double.parseDouble(String.valueOf(lstList.get("CostMoney")));
                    // Shown with Double's own string form rather than df, so 100 + 50 reads
                    // "150.0" and carries no ￥ sign.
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
