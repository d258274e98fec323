/*
 * Loads and shows income and spending figures, each as totals plus a pie chart, and reloads them
 * on pull-to-refresh. onInit starts the income request, and the income reply fills its views and
 * chart and only then starts the spending request. The spending reply subtracts its total from the
 * income total kept in srStr, so the two requests must run in that order. Every "more" link, total
 * row and chart slice opens a monthly detail screen for the month before the one held in calendar.
 * A status of 1011 from either request logs the user out.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.income.IncomeMonthActivty;
import com.evletix.ui.income.OutcomeMonthActivty;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own PtrHandler, so the refresh layout asks this fragment whether a pull may start
 * and what to do when it does.
 */
public class BusinessData02Fragment extends BaseFragment implements PtrHandler {

    @BindView(R.id.csy)
    TextView csy;
    @BindView(R.id.zsr)
    TextView zsr;
    @BindView(R.id.zzc)
    TextView zzc;
    @BindView(R.id.jb)
    TextView jb;
    @BindView(R.id.zcTxt)
    TextView zcTxt;
    @BindView(R.id.srTxt)
    TextView srTxt;
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.sjtj_lay)
    ScrollView sjtj_lay;
    @BindView(R.id.pieChart)
    PieChart mChart;
    @BindView(R.id.zcChart)
    PieChart zcChart;

    /**
     * Shared by both replies, so each figure on screen has exactly two decimals.
     */
    private DecimalFormat df;
    private Context context;
    /**
     * Income slices, rebuilt from scratch on each income reply so a refresh never keeps stale
     * slices.
     */
    private ArrayList<PieEntry> yVals2401;
    /**
     * Spending slices, rebuilt on each spending reply in the same way.
     */
    private ArrayList<PieEntry> yValsZc;
    /**
     * Read once in onInit and never updated, so the detail screens use the month in which the
     * fragment was created, even after a refresh.
     */
    private Calendar calendar;
    /**
     * srStr is the income total and zcStr the spending total; the spending reply reads srStr to
     * compute the difference.
     */
    private double srStr, zcStr;

    @Override
    protected void onInit() {
        context = getActivity();
        calendar = Calendar.getInstance();

        //设置下拉细节操作
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        // Without this handler, pulls would never reach checkCanDoRefresh or onRefreshBegin.
        pfl_root.setPtrHandler(this);
        // Keeps the header visible while a refresh is running instead of letting it snap back.
        pfl_root.setKeepHeaderWhenRefresh(true);
        // Always two decimals, e.g. 1234.5 prints "1234.50". Values below 1 keep a leading
        // zero, e.g. 0.5 prints "0.50".
        df = new DecimalFormat("0.00");
        // First load; it also starts the spending load once the income reply arrives.
        bossincomenum();
        findViewById(R.id.srMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.MONTH counts from 0, so its raw value is already the previous month as
                // a 1-based number. For example, in March MONTH is 2 and the extra becomes
                // "<year>-2" with no zero padding. January gives 0, which has no month of its own,
                // so that case uses December of the previous year.
                if (calendar.get(Calendar.MONTH) == 0) {
                    startActivity(new Intent(context, IncomeMonthActivty.class).putExtra("month", (calendar.get(Calendar.YEAR) - 1) + "-12"));
                } else {
                    startActivity(new Intent(context, IncomeMonthActivty.class).putExtra("month", calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH)));
                }

            }
        });
        // Same previous-month rule as above, but it opens the spending detail screen.
        findViewById(R.id.zcMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendar.get(Calendar.MONTH) == 0) {
                    startActivity(new Intent(context, OutcomeMonthActivty.class).putExtra("month", (calendar.get(Calendar.YEAR) - 1) + "-12"));
                } else {
                    startActivity(new Intent(context, OutcomeMonthActivty.class).putExtra("month", calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH)));
                }

            }
        });
        // Tapping the income total row opens the same screen as the income "more" link.
        findViewById(R.id.zsrLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendar.get(Calendar.MONTH) == 0) {
                    startActivity(new Intent(context, IncomeMonthActivty.class).putExtra("month", (calendar.get(Calendar.YEAR) - 1) + "-12"));
                } else {
                    startActivity(new Intent(context, IncomeMonthActivty.class).putExtra("month", calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH)));
                }

            }
        });
        // Tapping the spending total row opens the same screen as the spending "more" link.
        findViewById(R.id.zzcLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendar.get(Calendar.MONTH) == 0) {
                    startActivity(new Intent(context, OutcomeMonthActivty.class).putExtra("month", (calendar.get(Calendar.YEAR) - 1) + "-12"));
                } else {
                    startActivity(new Intent(context, OutcomeMonthActivty.class).putExtra("month", calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH)));
                }

            }
        });

        // Any slice opens the income detail for the previous month; which slice was tapped is
        // ignored.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (calendar.get(Calendar.MONTH) == 0) {
                    startActivity(new Intent(context, IncomeMonthActivty.class).putExtra("month", (calendar.get(Calendar.YEAR) - 1) + "-12"));
                } else {
                    startActivity(new Intent(context, IncomeMonthActivty.class).putExtra("month", calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH)));
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Any spending slice opens the spending detail for the previous month.
        zcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (calendar.get(Calendar.MONTH) == 0) {
                    startActivity(new Intent(context, OutcomeMonthActivty.class).putExtra("month", (calendar.get(Calendar.YEAR) - 1) + "-12"));
                } else {
                    startActivity(new Intent(context, OutcomeMonthActivty.class).putExtra("month", calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH)));
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_business_data_01;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /***
     * 老板查看统计收入
     */
    public void bossincomenum() {

        // The token stored under "TOKEN" is sent as is; the request goes out even when nothing is
        // stored under that key.
        String token = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().bossincomenum(token).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                // Status 0 fills the views; other statuses except 1011 leave the screen unchanged.
                if (data.getStatus() == 0) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) data.getData();
                    // Prints a number without grouping, with a "." decimal point and up to 11
                    // fraction digits, so parseDouble can read it back. Zero prints "0", which the
                    // slice checks below test for. Each key read through it must hold a number,
                    // because DecimalFormat.format throws on null or non-numeric input.
                    DecimalFormat fnum = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    LinkedTreeMap lst_last = (LinkedTreeMap) linkedTreeMap.get("lst_last");
                    // The income total is Shishou plus CostMoney. For example, Shishou 1200.5 and
                    // CostMoney 300 give 1500.5, shown as "1500.50".
                    srStr = Double.parseDouble(fnum.format(lst_last.get("Shishou"))) + Double.parseDouble(fnum.format(lst_last.get("CostMoney")));
                    zsr.setText("总收入  " + df.format(srStr));
                    srTxt.setText("￥" + df.format(srStr));
                    // jb shows Shishou alone, without CostMoney.
                    jb.setText("￥" + df.format(Double.parseDouble(fnum.format(lst_last.get("Shishou")))));
                    yVals2401 = new ArrayList<PieEntry>();
                    // Each slice added below also adds one color, so colors stays the same length
                    // as the entries and in the same order.
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    // A category that formats to "0" gets no slice, no color and no legend entry.
                    if (!fnum.format(lst_last.get("Wangfei")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(fnum.format(lst_last.get("Wangfei"))), "网费合计", context.getResources().getDrawable(R.mipmap.chart_wf)));
                        colors.add(Color.rgb(0, 188, 113));
                    }
                    if (!fnum.format(lst_last.get("Shangpin")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(fnum.format(lst_last.get("Shangpin"))), "小商品合计", context.getResources().getDrawable(R.mipmap.chart_xsp)));
                        colors.add(Color.rgb(245, 234, 105));
                    }
                    if (!fnum.format(lst_last.get("Shuiba")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(fnum.format(lst_last.get("Shuiba"))), "水吧合计", context.getResources().getDrawable(R.mipmap.chart_sb)));
                        colors.add(Color.rgb(189, 210, 90));
                    }
                    if (!fnum.format(lst_last.get("CostMoney")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(fnum.format(lst_last.get("CostMoney"))), "其它收入", context.getResources().getDrawable(R.mipmap.chart_qt)));
                        colors.add(Color.rgb(241, 179, 78));
                    }
                    if (!fnum.format(lst_last.get("Fangfei")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(fnum.format(lst_last.get("Fangfei"))), "房费收入", context.getResources().getDrawable(R.mipmap.chart_ff)));
                        colors.add(Color.rgb(89, 176, 217));
                    }
                    // The empty label keeps the data set's own name out of the legend, which lists
                    // the slice labels.
                    PieDataSet set1 = new PieDataSet(yVals2401, "");
                    set1.setValueTextColor(Color.rgb(85, 85, 85));
                    set1.setValueTextSize(12);
                    set1.setColors(colors);
                    set1.setDrawValues(false);//是否在图上标注数值
                    set1.setValueLinePart1Length(0.4f); // 连接线的长度
                    set1.setValueLinePart2Length(1.4f); // 连接线的长度
                    set1.setValueLinePart1OffsetPercentage(80);// 连接线的位置在pies的外边缘
                    set1.setValueLineColor(Color.rgb(0, 188, 113));
                    set1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                    set1.setSliceSpace(0f);
                    // The data-level setDrawValues applies to every set it holds, so it overrides
                    // the set-level false above and the values are drawn.
                    PieData data2 = new PieData(set1);
                    data2.setDrawValues(true);
                    mChart.setExtraLeftOffset(0.f);
                    mChart.setExtraTopOffset(5.f);
                    mChart.setExtraRightOffset(0.f);
                    mChart.setExtraBottomOffset(5f);
                    // Slice labels are not drawn on the chart; they appear only in the legend
                    // above it.
                    mChart.setDrawEntryLabels(false);
                    mChart.getDescription().setEnabled(false);
                    mChart.setData(data2);
                    mChart.getLegend().setEnabled(true);
                    mChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
                    // Runs the entry animation on every reply, so each refresh replays it.
                    mChart.animateXY(1000, 2000);
                    // The spending request starts only here, after srStr has been set, because the
                    // spending reply subtracts from it.
                    bossoutcomenum();


                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }

            }
        });
    }

    /***
     * 老板查看统计支出
     */
    public void bossoutcomenum() {

        String token = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().bossoutcomenum(token).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel data) {
                if (data.getStatus() == 0) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) data.getData();
                    DecimalFormat fnum = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    LinkedTreeMap lst_last = (LinkedTreeMap) linkedTreeMap.get("lst_last");
                    // The spending total is OrderMoney plus CostMoney plus SalaryMoney; CostMoney
                    // here comes from the spending reply, not from the income reply.
                    zcStr = Double.parseDouble(fnum.format(lst_last.get("OrderMoney"))) + Double.parseDouble(fnum.format(lst_last.get("CostMoney"))) + Double.parseDouble(fnum.format(lst_last.get("SalaryMoney")));
                    zzc.setText("总支出  " + df.format(zcStr));
                    zcTxt.setText("￥" + df.format(zcStr));
                    // The difference uses the srStr from the latest income reply. For example,
                    // 1500.5 minus 800 shows "700.50", and a loss shows a leading minus sign.
                    csy.setText("" + df.format(srStr - zcStr));
                    yValsZc = new ArrayList<PieEntry>();
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    // Same zero rule as the income chart: a category that formats to "0" is left
                    // out together with its color.
                    if (!fnum.format(lst_last.get("OrderMoney")).equals("0")) {
                        yValsZc.add(new PieEntry(Float.parseFloat(fnum.format(lst_last.get("OrderMoney"))), "订货合计", context.getResources().getDrawable(R.mipmap.chart_dh)));
                        colors.add(Color.rgb(0, 188, 113));
                    }
                    if (!fnum.format(lst_last.get("CostMoney")).equals("0")) {
                        yValsZc.add(new PieEntry(Float.parseFloat(fnum.format(lst_last.get("CostMoney"))), "报销合计", context.getResources().getDrawable(R.mipmap.chart_bx)));
                        colors.add(Color.rgb(189, 210, 90));
                    }
                    if (!fnum.format(lst_last.get("SalaryMoney")).equals("0")) {
                        yValsZc.add(new PieEntry(Float.parseFloat(fnum.format(lst_last.get("SalaryMoney"))), "工资合计", context.getResources().getDrawable(R.mipmap.chart_gz)));
                        colors.add(Color.rgb(245, 234, 105));
                    }
                    PieDataSet set2 = new PieDataSet(yValsZc, "");
                    set2.setValueTextColor(Color.rgb(85, 85, 85));
                    set2.setValueTextSize(12);
                    set2.setColors(colors);
                    set2.setDrawValues(false);
                    set2.setValueLinePart1Length(0.4f); // 连接线的长度
                    set2.setValueLinePart2Length(1.4f); // 连接线的长度
                    set2.setValueLinePart1OffsetPercentage(80);// 连接线的位置在pies的外边缘
                    set2.setValueLineColor(Color.rgb(0, 188, 113));
                    set2.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                    set2.setSliceSpace(0f);
                    // Built empty and then given set2 through setDataSet, which leaves set2 as its
                    // only set, the same result as passing set2 to the constructor.
                    PieData data3 = new PieData();
                    data3.setDataSet(set2);
                    // As in the income chart, this turns value drawing back on for set2 despite
                    // its setDrawValues(false).
                    data3.setDrawValues(true);
                    zcChart.setExtraLeftOffset(0.f);
                    zcChart.setExtraTopOffset(5.f);
                    zcChart.setExtraRightOffset(0.f);
                    zcChart.setExtraBottomOffset(5f);
                    zcChart.setDrawEntryLabels(false);
                    zcChart.getDescription().setEnabled(false);
                    zcChart.setData(data3);
                    zcChart.getLegend().setEnabled(true);
                    zcChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
                    zcChart.animateXY(1000, 2000);

                } else if (data.getStatus() == 1011) {
                    ToastUtils.toastShort(data.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }

            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content cannot scroll further up, so a pull inside the
        // scrolled content scrolls instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads both figures, because the income reply starts the spending request.
        bossincomenum();
        // Called right after the request is queued, so the header closes without waiting for
        // either reply.
        pfl_root.refreshComplete();
    }
}
