/*
 * Shows a branch's month-by-month income and expense history as a bar chart and a clickable list.
 * initView records the current date, configures the chart, registers the row click handler and
 * calls bossinoutcome. bossinoutcome sends an asynchronous request using the branch ID and token
 * stored in preferences. On status 0 it turns each month's record into a map of two-decimal
 * strings for the list adapter, and builds bar entries in reverse order. The x-axis formatter
 * reads month labels from xVals, which is filled alongside those bar entries. Status 1011 signs
 * the user out and returns to the login screen.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.HistoryDataAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class HistoryDataNewActivity extends BaseActivity{
    private Context context = this;
    /**
     * Filled once in initView from the device calendar, with mYearLy set to the previous year.
     */
    private int mYear,mMonth,mYearLy;
    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    @BindView(R.id.bar_chart)
    BarChart mChart;
    @BindView(R.id.listview)
    InScrollListView listView;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    /**
     * Rebuilt on every successful response, with yVals.get(i) and xVals.get(i) describing the same
     * month so each bar lines up with its axis label.
     */
    private ArrayList<BarEntry> yVals;
    private ArrayList<String> xVals;

    /**
     * Rows handed to HistoryDataAdapter, each a new map holding formatted strings rather than the
     * raw response values.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private HistoryDataAdapter historyDataAdapter;
    /**
     * Formats list values to exactly two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df;
    @Override
    protected void initView() {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); //获取当前年份
        mMonth = c.get(Calendar.MONTH) + 1;//获取当前月份
        mYearLy=mYear-1;
        tv_topTitle.setText("历史数据");
        df = new DecimalFormat("0.00");
        mTfRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setDrawBarShadow(false);
        bossinoutcome();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // hasNoData stops the click handler from opening the detail screen for a
                        // row when the adapter has no data.
                        if (!historyDataAdapter.hasNoData) {
                            launch(HistoryDataDetailActivity.class);
                            // The selected row map is passed to the detail screen through the
                            // application singleton rather than through the intent.
                            BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) historyDataAdapter.getItem(position));
                        }
                    }
                });

    }
    private JSONArray jsonArray;
    private void bossinoutcome() {
        // The callback runs only when the response arrives, so the chart and list stay empty until
        // then.
        HttpAdapter.getSerives().bossoutin(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {

                if(model.getStatus()==0){
                    // The US symbols make the decimal separator a dot, and the pattern has no
                    // grouping, so Double.parseDouble can read the result; for example, 1234.5
                    // formats as "1234.5".
                    DecimalFormat decimalFormat=new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    List<LinkedTreeMap> linkedTreeMaps= (List<LinkedTreeMap>) model.getData();
                    linkedTreeMapList = new ArrayList<>();

                    yVals = new ArrayList<>();
                    xVals = new ArrayList<>();
                    double zsr=0.0;
                    double zzc;
                    for(int i=0;i<linkedTreeMaps.size();i++){
                        LinkedTreeMap linkedTreeMap=new LinkedTreeMap();

                        // Each raw value is formatted and then parsed back into a double before it
                        // is used in sums.
                        double duty_wfsjsr=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("duty_wfsjsr")));;
                        double duty_sbsjsr=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("duty_sbsjsr")));
                        double duty_spsr=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("duty_spsr")));
                     double duty_ssje=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("duty_ssje")));
                        double order_money=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("order_money")));
                        double out_cost_money=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("out_cost_money")));
                        double in_cost_money=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("in_cost_money")));
                        // Total expense is order_money plus out_cost_money, and total income is
                        // duty_ssje plus in_cost_money; for example, 500 + 100 income and 200 + 50
                        // expense give zsr 600, zzc 250 and money "350.00".
                        zzc=order_money+0.0+out_cost_money;
                        zsr=duty_ssje+in_cost_money;
                        linkedTreeMap.put("duty_wfsjsr",df.format(duty_wfsjsr));
                        linkedTreeMap.put("duty_sbsjsr",df.format(duty_sbsjsr));
                        linkedTreeMap.put("duty_spsr",df.format(duty_spsr));
                        linkedTreeMap.put("duty_ssje",df.format( duty_ssje));
                        linkedTreeMap.put("OrderMoney", df.format(order_money));
                        // SalaryMoney is always stored as "0.00" and takes no part in zzc.
                        linkedTreeMap.put("SalaryMoney",df.format(0.0));
                        // out_cost_money is stored under cost_money and in_cost_money under
                        // other_cost_money, so readers of these maps must use those keys.
                        linkedTreeMap.put("cost_money",df.format(out_cost_money));
                        linkedTreeMap.put("other_cost_money", df.format(in_cost_money));
                        linkedTreeMap.put("zzc", df.format(zzc));
                        linkedTreeMap.put("zsr", df.format(zsr));
                        linkedTreeMap.put("money",df.format(zsr-zzc)+"");
                        // The month is turned into a string by concatenation, so a missing month
                        // becomes the text "null".
                        linkedTreeMap.put("month", linkedTreeMaps.get(i).get("month")+"");
                        linkedTreeMapList.add(linkedTreeMap);
                    }

                    // 图表按月份倒序排列
                    for(int i=0;i<linkedTreeMaps.size();i++){
                        // Walks the records from last to first; with three records, bar 0 shows
                        // record 2 and bar 2 shows record 0.
                        int index=linkedTreeMaps.size()-1-i;
                        double duty_ssje=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(index).get("duty_ssje")));
                        double order_money=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(index).get("order_money")));
                        double out_cost_money=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(index).get("out_cost_money")));
                        double in_cost_money=Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(index).get("in_cost_money")));
                        xVals.add(linkedTreeMaps.get(index).get("month")+"");
                        // The bar height is the same net income minus expense as the list's money
                        // value, but unrounded, converted to float through its string form.
                        yVals.add(new BarEntry(i,Float.parseFloat((duty_ssje+in_cost_money-(order_money+0.0+out_cost_money))+"")));

                    }

                    BarDataSet set1 = new BarDataSet(yVals, "总收入本月每日统计 每日金额（元）");
                    set1.setColor(Color.rgb(11, 184, 141));
                    List<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                    dataSets.add(set1);
                    // The chart data is set only when there is at least one month; with an empty
                    // response the chart is left as it was while the list still gets an empty
                    // adapter.
                    if(xVals.size()>0){
                        BarData data = new BarData();
                        data.addDataSet(set1);
                        mChart.setData(data);
                        // Granularity 1 gives one label per whole bar index, and the formatter
                        // maps that index to xVals, returning an empty label outside the range.
                        mChart.getXAxis().setGranularity(1f);
                        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                int index = (int) value;
                                return index >= 0 && index < xVals.size() ? xVals.get(index) : "";
                            }
                        });
                        mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                        mChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
                        mChart.getLegend().setEnabled(false);
                        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                        mChart.getXAxis().setDrawGridLines(false);
                        mChart.getAxisRight().setEnabled(false);
                        mChart.getAxisLeft().setAxisMinValue(0f);
                        mChart.getAxisLeft().setDrawGridLines(false);
                        // Animates the x direction over 1000 ms and the y direction over 2000 ms.
                        mChart.animateXY(1000, 2000);
                    }
                    // A new adapter is created for each response, replacing any earlier one.
                    historyDataAdapter=new HistoryDataAdapter(context, linkedTreeMapList);
                    listView.setAdapter(historyDataAdapter);

                }else if(model.getStatus()==1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login",  "2");
                    Intent intent=new Intent(context, LoginActivity.class);
                    // Clearing the task keeps the back button from returning to this screen after
                    // sign-out.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }



            }
        });
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_history_data;

    }

}
