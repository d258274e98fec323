/*
 * Shows one month's income summary from the map held by BaseApplication, then asks the server for
 * that month's detail lists and fills two list views with them. initView writes the summary texts
 * and monthTxt, then calls bossmonthdata, which sends monthTxt with the stored token. The response
 * either installs both adapters or, on status 1011, ends the session and opens the login screen.
 * Row taps read the adapters made by that response and open a detail screen with the row's id,
 * while two other views open full listings.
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

public class HistoryDataDetailIncomeActivity extends BaseActivity {

    @BindView(R.id.listview)
    InScrollListView listView;
    @BindView(R.id.costlistview)
    InScrollListView costlistview;
    @BindView(R.id.srTotal)
    TextView srTotal;
    @BindView(R.id.monthStr)
    TextView monthStr;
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
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    private Context context = this;
    private LinkedTreeMap linkedTreeMap;
    private String monthTxt;
    private BusinessIncomeAdapter businessIncomeAdapter;
    /**
     * The field has the same name as its type; in expressions such as BxOutcomeAdapter.hasNoData
     * Java resolves the name to this field, while new BxOutcomeAdapter(...) still names the class.
     */
    private BxOutcomeAdapter BxOutcomeAdapter;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_history_data_detail_income;
    }

    @Override
    protected void initView() {
        // No grouping and only optional fraction digits, so a numeric id held as the Double 12.0
        // formats as 12 rather than 12.0 before it is passed as an extra.
        final DecimalFormat format1 = new DecimalFormat("###################.###########");
        Calendar calendar=Calendar.getInstance();
        linkedTreeMap = BaseApplication.getInstance().getLinkedTreeMap();
        tv_topTitle.setText(linkedTreeMap.get("month")+"月收入数据");
        monthStr.setText(linkedTreeMap.get("month")+"月收入");
        // Appends -1 to the stored month value; bossmonthdata sends this string, so it must be set
        // before that call.
        monthTxt = linkedTreeMap.get("month") + "-1";
        // Each amount is the raw map value after a currency sign; string concatenation turns an
        // absent key into the text null.
        wf.setText("￥"+linkedTreeMap.get("duty_wfsjsr"));
        xsp.setText("￥"+linkedTreeMap.get("duty_spsr"));
        sb.setText("￥"+linkedTreeMap.get("duty_sbsjsr"));
        jbhj.setText("￥"+linkedTreeMap.get("duty_ssje"));
        srTotal.setText(""+linkedTreeMap.get("zsr"));
        qtsr.setText(""+linkedTreeMap.get("other_cost_money"));
        bossmonthdata();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows exist only after onSuccess sets the adapter, so businessIncomeAdapter
                    // is set whenever this runs; the hasNoData flag blocks navigation.
                    if (!businessIncomeAdapter.hasNoData) {
                        startActivity(new Intent(context, DutyOverActivity.class).putExtra("id", format1.format(((LinkedTreeMap) businessIncomeAdapter.getItem(position)).get("id"))));
                    }
            }

        });
        findViewById(R.id.jb_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    startActivity(new Intent(context, IncomeDetailIdActivity.class).putExtra("id", format1.format(((LinkedTreeMap) BxOutcomeAdapter.getItem(position)).get("id"))));
                }
            }
        });

    }

    public void bossmonthdata() {
        // The token is read from stored preferences on each call; a status other than 0 or 1011
        // changes nothing here.
        HttpAdapter.getSerives().bossmonthdata(this.monthTxt, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this.context) {
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // This local map holds the response data and shadows the summary field of the
                    // same name.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) model.getData();
                   List list1 =  (List)linkedTreeMap.get("dutylist");
                    businessIncomeAdapter = new BusinessIncomeAdapter(context,list1);
                    listView.setAdapter(businessIncomeAdapter);
                    List list2 =  (List)linkedTreeMap.get("lst_current_other_cost");
                    BxOutcomeAdapter = new BxOutcomeAdapter(context,list2);
                    costlistview.setAdapter(BxOutcomeAdapter);
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so
                    // back cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }



}
