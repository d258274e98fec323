/*
 * Draws one bar per day from the income_report response. onInit loads the light OpenSans typeface
 * and runs initBarChart, which styles the chart and keeps its axes and legend in fields. Only then
 * does it send the request with the saved search_date and TOKEN, so xAxis is ready when the
 * callback sets its label formatter. On status 0 each list item gives a label from duty_day and a
 * bar height from duty_ssze, and the formatter maps bar positions back to those labels through
 * xVals. Status 1011 signs the user out and opens login in a fresh task.
 */
package com.evletix.ui.income;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class TheMonthIncomeStatistics extends BaseFragment {
    @BindView(R.id.bar_chart)
    BarChart mChart;
    protected Typeface mTfLight;
    private Context context;
    private JSONArray jsonArray;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private Legend legend;
    private LimitLine limitLine;
    /**
     * Day labels indexed like the bar x positions; replaced on each successful response and read
     * later by the axis formatter.
     */
    private ArrayList<String> xVals;

    @Override
    protected int getLayout() {
        return R.layout.ui_month_income_layout_02;
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected void onInit() {
        context = getActivity();
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        initBarChart(mChart);
        income_report();
    }

    private void initBarChart(BarChart mChart) {
        //背景颜色
        mChart.setBackgroundColor(Color.WHITE);

        mChart.setDrawGridBackground(false);
        //线条阴影
        mChart.setDrawBarShadow(false);

        mChart.setHighlightFullBarEnabled(false);
        //设置动画效果
        mChart.setDrawBorders(false);
        // Animates the X direction over 1000 ms and the Y direction over 2000 ms.
        mChart.animateXY(1000, 2000);
        //XY轴的设置
        xAxis = mChart.getXAxis();
        leftAxis = mChart.getAxisLeft();
        rightAxis = mChart.getAxisRight();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A minimum of 0 with granularity 1 keeps x labels on whole-number positions, matching the
        // integer index used for each bar.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(5);
        // Only the left axis is shown; its minimum of 0 makes bars start from zero even when every
        // amount is large.
        rightAxis.setEnabled(false);

        rightAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(false);
        //底部横向显示的表示
        legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);

        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setDrawInside(false);
        // A disabled Description hides the chart's default description text.
        Description description = new Description();
        description.setEnabled(false);
        mChart.setDescription(description);
    }

    /**
     * Applies the bar colour, legend form size and line width to a data set and turns on value
     * labels above the bars.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(true);//设置是否显示图标上的数值值

    }

    private void income_report() {
        HttpAdapter.getSerives()
                .income_report(BaseApplication.getInstance().getSpUtil().getString("search_date"),BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // The data is read as a list of maps holding duty_day and duty_ssze;
                            // an empty list yields a chart with no bars.
                            List theIncomeReports = (List) model.getData();
                            // US symbols make the decimal separator '.', so Float.parseFloat can
                            // read the text in any device locale; e.g. 1234.5 formats as "1234.5"
                            // and 300.0 as "300", parsed to 1234.5f and 300f.
                            DecimalFormat daf = new DecimalFormat("###################.###########", DecimalFormatSymbols.getInstance(Locale.US));
                            ArrayList<BarEntry> yAxisLast = new ArrayList<>();//值
                            xVals = new ArrayList<String>();//名字
                            for (int i = 0; i < theIncomeReports.size(); i++) {
                                // Labels and entries are added in the same loop, so the label at
                                // index i belongs to the bar at x = i.
                                xVals.add(((LinkedTreeMap) theIncomeReports.get(i)).get("duty_day") + "");
                                // A missing duty_ssze makes format throw, since DecimalFormat
                                // cannot format null.
                                yAxisLast.add(new BarEntry(i, Float.parseFloat(daf.format(((LinkedTreeMap) theIncomeReports.get(i)).get("duty_ssze")))));
                            }
                            BarDataSet set1 = new BarDataSet(yAxisLast, "上月每日总收入统计 每日金额（元）");
                            //设置与 图列名称
                            initBarDataSet(set1, Color.rgb(0, 188, 113));
                            BarData barData = new BarData(set1);
                            mChart.setData(barData);
                            // Set after setData; it runs whenever the chart draws labels, so it
                            // sees the current xVals.
                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    // An empty list would make the modulo below divide by zero, so
                                    // an empty label is returned instead.
                                    if (xVals.isEmpty()) {
                                        return "";
                                    }
                                    // Axis values are cut to int and wrapped by the list size:
                                    // with 3 labels, 1.0 gives xVals.get(1) and 4.0 also gives
                                    // xVals.get(1).
                                    return xVals.get((int) value % xVals.size());
                                }
                            });
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK plus CLEAR_TASK removes the current back stack, leaving
                            // login as the only activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                    }
                });
    }
}
