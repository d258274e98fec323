/*
 * Shows one month's spending summary from the map held by BaseApplication and fills two of its
 * three lists from a server request for that month. initView writes the summary texts and monthTxt
 * before calling bossmonthdata, which sends monthTxt with the stored token. On status 0 the
 * response builds both adapters; on status 1011 it ends the session and opens the login screen.
 * Tapping a row in either filled list opens a detail screen with that row's formatted id.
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
import com.evletix.adapter.BxOutcomeAdapter;
import com.evletix.adapter.DhOutcomeAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.find.OrderDetailActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.CostDetailIdActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class HistoryDataDetailOutcomeActivity extends BaseActivity {
    @BindView(R.id.dh_list)
    InScrollListView dhList;
    @BindView(R.id.bx_list)
    InScrollListView bx_list;

    @BindView(R.id.gz_list)
    InScrollListView gz_list;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.dh)
    TextView dh;
    @BindView(R.id.bx)
    TextView bx;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.srTotal)
    TextView srTotal;
    @BindView(R.id.monthStr)
    TextView monthStr;
    private Context context = this;
    private String monthTxt;
    private LinkedTreeMap linkedTreeMap;
    private BxOutcomeAdapter bxOutcomeAdapter;
    private DhOutcomeAdapter dhOutcomeAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_history_data_detail_outcome;
    }

    @Override
    protected void initView() {
        linkedTreeMap = BaseApplication.getInstance().getLinkedTreeMap();
        Calendar calendar=Calendar.getInstance();
        // monthTxt is the month value plus -1 and must be set before bossmonthdata reads it.
        monthTxt=linkedTreeMap.get("month") + "-1";
        tv_topTitle.setText(linkedTreeMap.get("month")+"月支出");
        monthStr.setText(linkedTreeMap.get("month")+"月支出");
        // The total has no currency sign while the three amounts below do; an absent key shows as
        // the text null.
        srTotal.setText(""+ linkedTreeMap.get("zzc"));
        dh.setText("￥"+linkedTreeMap.get("OrderMoney"));
        bx.setText("￥"+linkedTreeMap.get("cost_money"));
        gz.setText("￥"+linkedTreeMap.get("SalaryMoney"));
        bossmonthdata();
        dhList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows can only be tapped after onSuccess has set dhOutcomeAdapter; the hasNoData
                // flag blocks navigation.
                if (!dhOutcomeAdapter.hasNoData) {
                    // The pattern drops grouping and trailing zeros, so an id held as the Double
                    // 7.0 is sent as 7.
                    DecimalFormat format1 = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, OrderDetailActivity.class).putExtra("id", format1.format(((LinkedTreeMap) dhOutcomeAdapter.getItem(position)).get("id"))));
                }
            }

        });
        bx_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!bxOutcomeAdapter.hasNoData) {
                    DecimalFormat format1 = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, CostDetailIdActivity.class).putExtra("id", format1.format(((LinkedTreeMap) bxOutcomeAdapter.getItem(position)).get("id"))));
                }
            }

        });

    }

    public void bossmonthdata() {
        HttpAdapter.getSerives().bossmonthdata(this.monthTxt, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this.context) {
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) model.getData();
                    // prodlist feeds dhList through DhOutcomeAdapter, and lostlist feeds bx_list
                    // through BxOutcomeAdapter.
                    List list1 =  (List)linkedTreeMap.get("prodlist");
                    List list2=  (List)linkedTreeMap.get("lostlist");
                    bxOutcomeAdapter = new BxOutcomeAdapter(context,list2);
                    bx_list.setAdapter(bxOutcomeAdapter);
                    dhOutcomeAdapter = new DhOutcomeAdapter(context,list1);
                    dhList.setAdapter(dhOutcomeAdapter);
                }else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }
}
