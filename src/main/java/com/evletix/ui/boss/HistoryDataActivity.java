/*
 * Fetches the store's per-month income and expense rows once in initView and shows them twice: as
 * a list of formatted rows and as a bar chart of each month's net income. The response handler
 * builds a new list of string maps, one per server row in server order, holding two-decimal
 * amounts and derived totals; a second pass builds bar entries over the rows in reverse. The
 * x-axis formatter reverses the index again to label each bar with its month. Tapping a list row
 * stores that built map in BaseApplication and then launches HistoryDataDetailActivity.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import java.util.List;
import java.util.Locale;

/**
 * 历史数据：每月净收入（收入 - 支出）的柱状图和列表，点一个月进入该月详情。
 */
public class HistoryDataActivity extends BaseActivity {
    private Context context = this;
    @BindView(R.id.bar_chart)
    BarChart mChart;
    @BindView(R.id.listview)
    InScrollListView listView;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    /**
     * Bar entries, rebuilt on each successful response.
     */
    private ArrayList<BarEntry> yVals;

    /**
     * Rows for the list and for the axis labels, in server order, with every value already
     * formatted as text.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private HistoryDataAdapter historyDataAdapter;
    private DecimalFormat df;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_history_data;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("历史数据");
        // Locale.US keeps the decimal separator a '.' whatever the device locale, so 1234.5
        // becomes "1234.50".
        df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        // Pinch zoom is off and dragging is on, so the bars can be panned.
        mChart.setDragEnabled(true);
        bossinoutcome();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while the adapter's hasNoData flag is set.
                if (!historyDataAdapter.hasNoData) {
                    //月度详情从 BaseApplication 读取这一行
                    BaseApplication.getInstance().setLinkedTreeMap((LinkedTreeMap) historyDataAdapter.getItem(position));
                    launch(HistoryDataDetailActivity.class);
                }
            }
        });
    }

    //门店每月收支
    private void bossinoutcome() {
        // The branch id and token come from stored preferences, and this activity is passed to the
        // response listener.
        HttpAdapter.getSerives().bossinoutcome(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // Turns Gson's Double values into plain decimal text before parseDouble, so
                    // 1.0E7 passes through as "10000000". A missing or non-numeric field makes
                    // format throw IllegalArgumentException.
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    List<LinkedTreeMap> linkedTreeMaps = (List<LinkedTreeMap>) model.getData();
                    linkedTreeMapList = new ArrayList<>();
                    yVals = new ArrayList<>();
                    for (int i = 0; i < linkedTreeMaps.size(); i++) {
                        // A new map is built rather than editing the server's, so the list values
                        // are strings, and some keys differ from the response (OrderMoney,
                        // cost_money, other_cost_money).
                        LinkedTreeMap linkedTreeMap = new LinkedTreeMap();
                        double duty_wfsjsr = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("duty_wfsjsr")));
                        double duty_sbsjsr = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("duty_sbsjsr")));
                        double duty_spsr = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("duty_spsr")));
                        double duty_ssje = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("duty_ssje")));
                        double order_money = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("order_money")));
                        double out_cost_money = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("out_cost_money")));
                        double in_cost_money = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(i).get("in_cost_money")));
                        //总支出 = 订货 + 报销，总收入 = 交班实收 + 其它收入
                        double zzc = order_money + out_cost_money;
                        // Example: duty_ssje 500, in_cost_money 50, order_money 200 and
                        // out_cost_money 30 give zsr 550, zzc 230 and money "320.00".
                        double zsr = duty_ssje + in_cost_money;
                        linkedTreeMap.put("duty_wfsjsr", df.format(duty_wfsjsr));
                        linkedTreeMap.put("duty_sbsjsr", df.format(duty_sbsjsr));
                        linkedTreeMap.put("duty_spsr", df.format(duty_spsr));
                        linkedTreeMap.put("duty_ssje", df.format(duty_ssje));
                        linkedTreeMap.put("OrderMoney", df.format(order_money));
                        // SalaryMoney is written as "0.00" for every month; no salary value is
                        // read from the response.
                        linkedTreeMap.put("SalaryMoney", df.format(0.0));
                        linkedTreeMap.put("cost_money", df.format(out_cost_money));
                        linkedTreeMap.put("other_cost_money", df.format(in_cost_money));
                        linkedTreeMap.put("zzc", df.format(zzc));
                        linkedTreeMap.put("zsr", df.format(zsr));
                        linkedTreeMap.put("money", df.format(zsr - zzc) + "");
                        // month is copied by string concatenation without formatting, so a null
                        // becomes "null".
                        linkedTreeMap.put("month", linkedTreeMaps.get(i).get("month") + "");
                        linkedTreeMapList.add(linkedTreeMap);
                    }

                    // 图表按月份倒序排列
                    for (int i = 0; i < linkedTreeMaps.size(); i++) {
                        // Example with three months: bar 0 takes row 2 and bar 2 takes row 0, so
                        // the list's first row ends up as the rightmost bar.
                        int index = linkedTreeMaps.size() - 1 - i;
                        double duty_ssje = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(index).get("duty_ssje")));
                        double order_money = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(index).get("order_money")));
                        double out_cost_money = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(index).get("out_cost_money")));
                        double in_cost_money = Double.parseDouble(decimalFormat.format(linkedTreeMaps.get(index).get("in_cost_money")));
                        // The bar value is the same zsr minus zzc, computed again from the raw
                        // numbers and cast to float; unlike the list, it is not rounded to two
                        // decimals.
                        yVals.add(new BarEntry(i, (float) (duty_ssje + in_cost_money - (order_money + out_cost_money))));
                    }

                    // With no rows the chart gets no data, but the list adapter below is still set
                    // with the empty list.
                    if (yVals.size() > 0) {
                        BarDataSet set1 = new BarDataSet(yVals, "每月净收入（元）");
                        set1.setColor(Color.rgb(11, 184, 141));
                        BarData data = new BarData();
                        data.addDataSet(set1);
                        mChart.setData(data);
                        mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                        // The legend is positioned and then disabled, so no legend is drawn.
                        mChart.getLegend().setEnabled(false);
                        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                        mChart.getXAxis().setDrawGridLines(false);
                        // Granularity 1 keeps the axis labels on whole bar indices, which matches
                        // the int cast in the formatter.
                        mChart.getXAxis().setGranularity(1f);
                        // 每根柱子标上它的月份（柱子的顺序与列表相反）
                        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                            @Override
                            public String getFormattedValue(float value, AxisBase axis) {
                                // Maps the bar index back to a list row: with three rows, value 0
                                // gets row 2's month, and values outside the list get an empty
                                // label.
                                int index = linkedTreeMapList.size() - 1 - (int) value;
                                return index >= 0 && index < linkedTreeMapList.size() ? "" + linkedTreeMapList.get(index).get("month") : "";
                            }
                        });
                        mChart.getAxisRight().setEnabled(false);
                        mChart.getAxisLeft().setDrawGridLines(false);
                        // Animates the x direction over 1000 ms and the y direction over 2000 ms.
                        mChart.animateXY(1000, 2000);
                    }
                    // Each successful response sets a new adapter in place of any previous one.
                    historyDataAdapter = new HistoryDataAdapter(context, linkedTreeMapList);
                    listView.setAdapter(historyDataAdapter);
                } else if (model.getStatus() == 1011) {
                    // Status 1011 signs the user out: the socket is closed, the stored user is
                    // cleared, auto-login is set to "2", and LoginActivity opens on a cleared
                    // task.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Other statuses only show the message; the chart and the list keep whatever
                    // they held.
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
