/*
 * Shows monthly income as a horizontal bar chart of daily totals, a list of income records, a list
 * of other-income records, and summary amounts. onInit sets up the chart and fires three
 * independent requests: monthallcount, bossincome and bossincomenum(1). It also attaches click
 * handlers to both lists that open a detail screen with the tapped row's "id". The handlers read
 * the adapters that bossincome's reply creates. Each reply fills only its own views, and every
 * reply handler treats status 1011 the same way: log out and start a fresh LoginActivity task.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.BxOutcomeAdapter;
import com.evletix.adapter.MonthlyIncomeAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.duty.DutyOverActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.IncomeDetailIdActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 月收入fragment
 */
public class MonthlyIncomeFragment01 extends BaseFragment {

    /**
     * Income records from bossincome's "lst_current"; tapping a row opens DutyOverActivity.
     */
    @BindView(R.id.pullListView)
    InScrollListView pullListView;

    /**
     * Filled from bossincome's "lst_current_cost"; tapping a row opens IncomeDetailIdActivity.
     */
    @BindView(R.id.otherpullListView)
    InScrollListView otherpullListView;//其他收入
    @BindView(R.id.bar_chart)
    HorizontalBarChart mChart;

    @BindView(R.id.wf)
    TextView wf;     //网费
    @BindView(R.id.xsp)
    TextView xsp;    //销售品
    @BindView(R.id.sb)
    TextView sb;     //水吧

    @BindView(R.id.jb)
    TextView jb;     //接班


    /**
     * OpenSans-Light loaded from assets in onInit and applied to the labels of both chart axes.
     */
    protected Typeface mTfLight;

    private Context context;
    /**
     * Assigned only when bossincome's reply has status 0; the pullListView click handler reads it.
     */
    private MonthlyIncomeAdapter monthlyIncomeAdapter;


    /**
     * Adapter for otherpullListView, set in bossincome's reply; because the field has the same
     * name as its type, BxOutcomeAdapter.hasNoData in the click handler reads this field.
     */
    private com.evletix.adapter.BxOutcomeAdapter BxOutcomeAdapter;

    @BindView(R.id.srTotal)
    TextView srTotal;        //总收入
    @BindView(R.id.qtsr)
    TextView qtsr;        //其他收入


    /**
     * Day labels "1" to "n", filled in monthallcount; the x-axis formatter looks them up by bar
     * index.
     */
    private ArrayList<String> xVals;   //x轴方向的值
    /**
     * One BarEntry per day: x is the zero-based day index and y is that day's amount.
     */
    private ArrayList<BarEntry> yVals; //y轴方向的值

    /**
     * Daily amounts parsed from monthallcount's reply string.
     */
    private JSONArray jsonArray;

    @Override
    protected int getLayout() {
        return R.layout.ui_month_income;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        // createFromAsset throws if the font file is absent from the app's assets.
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");


//        收入统计
        mChart.setPinchZoom(false);
        // 是否显示每个柱形图的阴影
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);//设置启用和禁用拖动
        mChart.setDrawBarShadow(false);

        // The three requests are enqueued back to back and none waits for another, so their
        // replies can arrive in any order.
        monthallcount();
        bossincome();
        // Argument 1 selects the current-month branch in bossincomenum.
        bossincomenum(1);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (!monthlyIncomeAdapter.hasNoData) {
                    // Gson stores JSON numbers in a LinkedTreeMap as Double, so an id of 42
                    // arrives as 42.0. This pattern (no grouping, up to 11 fraction digits, no
                    // trailing zeros) turns it back into "42" for the extra.
                    DecimalFormat decimalFormat1 = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, DutyOverActivity.class).putExtra("id", decimalFormat1.format(((LinkedTreeMap) monthlyIncomeAdapter.getItem(position)).get("id"))));

                }
            }
        });
        otherpullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The unqualified name BxOutcomeAdapter resolves to the field, not the class,
                // because Java prefers a variable over a type with the same name.
                if (!BxOutcomeAdapter.hasNoData) {
                    DecimalFormat decimalFormat1 = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, IncomeDetailIdActivity.class).putExtra("id", decimalFormat1.format(((LinkedTreeMap) BxOutcomeAdapter.getItem(position)).get("id"))));
                }
            }
        });

    }

    /**
     * Fetches the summary amounts. zp 1 fills all six TextViews from "lst_current". Any other
     * value fills only wf, xsp and sb from "lst_last", without the "￥" prefix, and leaves qtsr, jb
     * and srTotal unchanged.
     */
    public void bossincomenum(final int zp) {

        HttpAdapter.getSerives().bossincomenum(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                             @Override
                             protected void onSuccess(ResultObjectModel model) {
                                 if (model.getStatus() == 0) {
                                     LinkedTreeMap linkedTreeMap = (LinkedTreeMap) model.getData();

                                     // Locale.US fixes '.' as the decimal separator, so the
                                     // formatted strings parse back with Double.parseDouble
                                     // whatever the device locale. For example, 12.5 gives "12.5"
                                     // rather than "12,5".
                                     DecimalFormat decimalFormat1 = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                                     LinkedTreeMap lst_currentlinkedTreeMap = (LinkedTreeMap) linkedTreeMap.get("lst_current");
                                     LinkedTreeMap lst_lastlinkedTreeMap = (LinkedTreeMap) linkedTreeMap.get("lst_last");
                                     if (zp == 1) {    //当月
                                         wf.setText("￥" + decimalFormat1.format(lst_currentlinkedTreeMap.get("Wangfei")));
                                         xsp.setText("￥" + decimalFormat1.format(lst_currentlinkedTreeMap.get("Shangpin")));
                                         sb.setText("￥" + decimalFormat1.format(lst_currentlinkedTreeMap.get("Shuiba")));
                                         qtsr.setText("￥" + decimalFormat1.format(lst_currentlinkedTreeMap.get("CostMoney")));
                                         // jb shows "Shishou", and the same value feeds srTotal on
                                         // the next line.
                                         jb.setText("￥" + decimalFormat1.format(lst_currentlinkedTreeMap.get("Shishou")));
                                         // The total is Shishou plus CostMoney, each formatted and
                                         // then parsed back. The sum is printed with the same
                                         // pattern, e.g. 800 and 150 give "￥950".
                                         srTotal.setText("￥" + decimalFormat1.format((Double.parseDouble(decimalFormat1.format(lst_currentlinkedTreeMap.get("Shishou")))
                                                 + (Double.parseDouble(decimalFormat1.format(lst_currentlinkedTreeMap.get("CostMoney"))))
                                         )));
                                     } else {          //上个月
                                         // Last-month values appear as bare numbers with no
                                         // currency sign.
                                         wf.setText(decimalFormat1.format(lst_lastlinkedTreeMap.get("Wangfei")));
                                         xsp.setText(decimalFormat1.format(lst_lastlinkedTreeMap.get("Shangpin")));
                                         sb.setText(decimalFormat1.format(lst_lastlinkedTreeMap.get("Shuiba")));

                                     }

                                 } else if (model.getStatus() == 1011) {
                                     // The same logout runs in all three reply handlers:
                                     // disconnect the socket, clear "user", set is_auto_login to
                                     // "2", and restart at LoginActivity with the old task
                                     // cleared.
                                     ToastUtils.toastShort(model.getMsg());
                                     WsManager.getInstance().disconnect();
                                     BaseApplication.getInstance().getSpUtil().putObject("user", null);
                                     BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                                     Intent intent = new Intent(context, LoginActivity.class);
                                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                     startActivity(intent);
                                 }

                             }
                         }

                );
    }

    //老板当前收入
    private void bossincome() {
        // Fetches the record lists. "lst_current" goes to MonthlyIncomeAdapter and
        // "lst_current_cost" to BxOutcomeAdapter, and each successful reply replaces both
        // adapters.
        HttpAdapter.getSerives().bossincome(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                             @Override
                             protected void onSuccess(ResultObjectModel model) {
                                 if (model.getStatus() == 0) {
                                     LinkedTreeMap linkedTreeMap = (LinkedTreeMap) model.getData();
                                     DecimalFormat decimalFormat1 = new DecimalFormat("###################.###########");
                                     // Gson delivers JSON arrays of objects as lists of
                                     // LinkedTreeMap, so each row is a map keyed by field name;
                                     // the click handlers later read each row's "id" from it.
                                     List<LinkedTreeMap<String, String>> inResultList = (List<LinkedTreeMap<String, String>>) linkedTreeMap.get("lst_current");
                                     List<LinkedTreeMap<String, String>> bxOutResultList = (List<LinkedTreeMap<String, String>>) linkedTreeMap.get("lst_current_cost");
                                     monthlyIncomeAdapter = new MonthlyIncomeAdapter(context, (List) inResultList);
                                     pullListView.setAdapter(monthlyIncomeAdapter);

                                     BxOutcomeAdapter = new BxOutcomeAdapter(context, (List) bxOutResultList);
                                     otherpullListView.setAdapter(BxOutcomeAdapter);
                                 } else if (model.getStatus() == 1011) {
                                     ToastUtils.toastShort(model.getMsg());
                                     WsManager.getInstance().disconnect();
                                     BaseApplication.getInstance().getSpUtil().putObject("user", null);
                                     BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                                     Intent intent = new Intent(context, LoginActivity.class);
                                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                     startActivity(intent);
                                 }

                             }
                         }

                );
    }


    /**
     * Fetches daily totals for the stored BRANCH_ID. The reply's data is JSON array text with one
     * amount per day, and each amount becomes one bar.
     */
    private void monthallcount() {
        HttpAdapter.getSerives().monthallcount(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(context) {
                    @Override

                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            // 解析每日收入数据
                            try {
                                // Worked example: data [120.5, 80] yields a two-element array.
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            yVals = new ArrayList<>();
                            xVals = new ArrayList<>();
                            // Continuing the example, xVals becomes ["1","2"] and yVals holds the
                            // entries (0, 120.5) and (1, 80).
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // x轴
                                xVals.add(i + 1 + "");
                                try {
                                    // y轴
                                    yVals.add(new BarEntry(i, Float.parseFloat(jsonArray.getString(i))));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // This string is the legend label; the bar colour comes from
                            // colorPrimary.
                            BarDataSet set1 = new BarDataSet(yVals, "本月每日总收入统计 每日金额（元）");
                            set1.setColor(context.getResources().getColor(R.color.colorPrimary));
                            ArrayList<BarDataSet> dataSets = new ArrayList<>();
                            dataSets.add(set1);

                            // create a data object with the datasets
                            BarData data = new BarData(set1);
                            // setData installs the bars, and the axis and legend settings that
                            // follow apply to this data.
                            mChart.setData(data);
                            mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            mChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
                            mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            mChart.getXAxis().setDrawGridLines(false);

                            XAxis xl = mChart.getXAxis();
                            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                            // Bar i shows its day label from xVals.
                            xl.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    // Float values are truncated to an index: 0 gives "1", 4 gives
                                    // "5" and 2.7 gives "3". Any value outside the list gives an
                                    // empty label.
                                    int index = (int) value;
                                    return index >= 0 && index < xVals.size() ? xVals.get(index) : "";
                                }
                            });
                            xl.setTypeface(mTfLight);
                            xl.setDrawAxisLine(true);
                            xl.setDrawGridLines(false);

                            YAxis yl = mChart.getAxisLeft();
                            yl.setTypeface(mTfLight);
                            yl.setDrawAxisLine(true);
                            yl.setDrawGridLines(true);
                            yl.setInverted(true);

                            YAxis yr = mChart.getAxisRight();
                            yr.setTypeface(mTfLight);
                            yr.setDrawAxisLine(true);
                            yr.setDrawGridLines(false);
                            mChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));

                            // With the right axis disabled, the left axis supplies the value
                            // labels; its minimum is pinned to 0 on the next line, so every bar
                            // starts from zero.
                            mChart.getAxisRight().setEnabled(false);     //设置y轴数值为左侧显示|右侧显示
                            mChart.getAxisLeft().setAxisMinValue(0f);
                            mChart.getAxisLeft().setDrawGridLines(false);


                            // Animates X over 1000 ms and Y over 2000 ms.
                            mChart.animateXY(1000, 2000);//执行动画
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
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

    /**
     * Left empty because all loading starts in onInit; nothing in this class requests data again
     * afterwards.
     */
    @Override
    public void fetchData() {
    }
}
