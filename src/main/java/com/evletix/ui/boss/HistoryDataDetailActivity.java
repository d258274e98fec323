/*
 * Shows one month's figures that are already stored in BaseApplication. initView reads the map
 * once into linkedTreeMap, writes the title, the balance and the totals as text, and then builds
 * an income pie and an expense pie. Each slice comes from addEntry, which reads a number by key
 * and adds the slice and its color together. showPie gives both charts the same style. Two links
 * open the income and expense breakdown screens. The map must be stored before this activity
 * starts, because initView reads it with no null check.
 */
package com.evletix.ui.boss;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;

import java.util.ArrayList;

/**
 * 历史数据的月度详情：该月收入、支出的饼图和合计，由 HistoryDataActivity 通过 BaseApplication 传入这一月的数据。
 */
public class HistoryDataDetailActivity extends BaseActivity {

    @BindView(R.id.csy)
    TextView csy;
    @BindView(R.id.zsr)
    TextView zsr;
    @BindView(R.id.zzc)
    TextView zzc;
    @BindView(R.id.srTxt)
    TextView srTxt;
    @BindView(R.id.zcTxt)
    TextView zcTxt;
    @BindView(R.id.jb)
    TextView jb;
    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.pieChart)
    PieChart mChart;
    @BindView(R.id.zcChart)
    PieChart zcChart;

    /**
     * Month data taken from BaseApplication in initView. addEntry also reads from it, so it must
     * be assigned before the first addEntry call.
     */
    private LinkedTreeMap linkedTreeMap;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_history_data_detail;
    }

    @Override
    protected void initView() {
        linkedTreeMap = BaseApplication.getInstance().getLinkedTreeMap();
        // Values are joined into strings, so a missing key shows as the text null instead of
        // throwing.
        tv_topTitle.setText(linkedTreeMap.get("month") + "月数据");
        csy.setText("" + linkedTreeMap.get("money"));
        zsr.setText("总收入  " + linkedTreeMap.get("zsr"));
        zzc.setText("总支出  " + linkedTreeMap.get("zzc"));
        srTxt.setText("￥" + linkedTreeMap.get("zsr"));
        zcTxt.setText("￥" + linkedTreeMap.get("zzc"));
        jb.setText("￥" + linkedTreeMap.get("duty_ssje"));

        //收入饼图
        ArrayList<PieEntry> yValsSr = new ArrayList<>();
        // Colors are kept in a list beside the entries because PieDataSet.setColors matches colors
        // to slices by position.
        ArrayList<Integer> srColors = new ArrayList<>();
        // The order of these calls sets the order of the slices and of the legend rows.
        addEntry(yValsSr, srColors, "duty_wfsjsr", "网费合计", R.mipmap.chart_wf, Color.rgb(0, 188, 113));
        addEntry(yValsSr, srColors, "duty_spsr", "小商品合计", R.mipmap.chart_xsp, Color.rgb(245, 234, 105));
        addEntry(yValsSr, srColors, "duty_sbsjsr", "水吧合计", R.mipmap.chart_sb, Color.rgb(189, 210, 90));
        addEntry(yValsSr, srColors, "other_cost_money", "其它收入", R.mipmap.chart_qt, Color.rgb(241, 179, 78));
        showPie(mChart, yValsSr, srColors);

        //支出饼图
        ArrayList<PieEntry> yValsZc = new ArrayList<>();
        ArrayList<Integer> zcColors = new ArrayList<>();
        addEntry(yValsZc, zcColors, "OrderMoney", "订货合计", R.mipmap.chart_dh, Color.rgb(0, 188, 113));
        addEntry(yValsZc, zcColors, "cost_money", "报销合计", R.mipmap.chart_bx, Color.rgb(189, 210, 90));
        addEntry(yValsZc, zcColors, "SalaryMoney", "工资合计", R.mipmap.chart_gz, Color.rgb(245, 234, 105));
        showPie(zcChart, yValsZc, zcColors);

        // The two links open HistoryDataDetailIncomeActivity and HistoryDataDetailOutcomeActivity
        // through the base class launch helper.
        findViewById(R.id.srMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(HistoryDataDetailIncomeActivity.class);
            }
        });
        findViewById(R.id.zcMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(HistoryDataDetailOutcomeActivity.class);
            }
        });
    }

    /**
     * 金额为 0 的项不进饼图，颜色与条目同时加入以保持对应。
     */
    private void addEntry(ArrayList<PieEntry> entries, ArrayList<Integer> colors, String key, String label, int icon, int color) {
        // The value is turned into text and then parsed, so any stored type works if its text is a
        // number. A missing key gives the text null, and parseFloat throws NumberFormatException,
        // so every key passed in must be present.
        float value = Float.parseFloat(linkedTreeMap.get(key) + "");
        // A zero value skips both the entry and its color. For example, if duty_spsr is 0, the
        // income pie gets three slices colored green, rgb(189,210,90) and orange, in that order,
        // and they still line up. Adding the color without the check would shift every later slice
        // onto the wrong color.
        if (value != 0) {
            entries.add(new PieEntry(value, label, getResources().getDrawable(icon)));
            colors.add(color);
        }
    }

    private void showPie(PieChart chart, ArrayList<PieEntry> entries, ArrayList<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextColor(Color.rgb(85, 85, 85));
        dataSet.setValueTextSize(12f);
        dataSet.setColors(colors);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(0f);
        PieData data = new PieData(dataSet);
        // No entry labels are drawn on the slices. The names appear in the legend above the chart,
        // and the values sit outside each slice.
        chart.setDrawEntryLabels(false);
        chart.getDescription().setEnabled(false);
        chart.setData(data);
        Legend l = chart.getLegend();
        l.setEnabled(true);
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        // Starts the draw animation: 1000 ms on the x axis and 2000 ms on the y axis. It runs
        // after setData so there is data to animate.
        chart.animateXY(1000, 2000);
    }
}
