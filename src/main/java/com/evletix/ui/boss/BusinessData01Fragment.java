/*
 * Shows income and expense figures from the lst_current part of two server responses, each as
 * totals plus a pie chart of its parts, and a net figure between them. onInit sets up
 * pull-to-refresh and the tap targets, then calls bossincomenum. Its success callback fills the
 * income views and only then calls bossoutcomenum. That order matters because the net figure csy
 * is srStr minus zcStr, so srStr must already be set. A pull-down repeats the same chain. A status
 * of 1011 from either request clears the saved login state and opens the login screen.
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
 * 经理 --经营数据
 */
public class BusinessData01Fragment extends BaseFragment implements PtrHandler {

    /**
     * Host activity, captured in onInit and used for intents, drawables and the response
     * listeners.
     */
    private Context context;
    /**
     * Created once in onInit and not changed afterward, so every month extra uses the year and
     * month at the time the fragment was set up.
     */
    private Calendar calendar;
    /**
     * Two-decimal display format for all money text; e.g. 1200.5 shows as 1200.50.
     */
    private DecimalFormat df;
    /**
     * Income slices, rebuilt from scratch on every successful income response.
     */
    private ArrayList<PieEntry> yVals2401;

    /**
     * Net figure, written by the expense callback as srStr minus zcStr.
     */
    @BindView(R.id.csy)
    TextView csy;
    @BindView(R.id.zsr)
    TextView zsr;
    @BindView(R.id.zzc)
    TextView zzc;
    /**
     * Shows Shishou alone, while zsr and srTxt show the full income total.
     */
    @BindView(R.id.jb)
    TextView jb;
    @BindView(R.id.zcTxt)
    TextView zcTxt;
    @BindView(R.id.srTxt)
    TextView srTxt;
    @BindView(R.id.zcChart)
    PieChart zcChart;

    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.sjtj_lay)
    ScrollView sjtj_lay;
    /**
     * Income chart; its field name differs from its layout id, pieChart.
     */
    @BindView(R.id.pieChart)
    PieChart mChart;
    /**
     * Expense slices, rebuilt from scratch on every successful expense response.
     */
    private ArrayList<PieEntry> yValsZc;
    /**
     * Sum of OrderMoney, CostMoney and SalaryMoney from the latest expense response.
     */
    private double zcStr;
    /**
     * Sum of Shishou and CostMoney from the latest income response, kept as a field because the
     * expense callback subtracts zcStr from it.
     */
    private double srStr;


    @Override
    protected int getLayout() {
        return R.layout.ui_business_data_01;
    }

    @Override
    public void fetchData() {
    }

    @Override
    protected void onInit() {
        context = getActivity();
        calendar = Calendar.getInstance();
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        // Routes pull gestures to checkCanDoRefresh and onRefreshBegin below.
        pfl_root.setPtrHandler(this);
        // The header stays shown while a refresh is in progress.
        pfl_root.setKeepHeaderWhenRefresh(true);
        df = new DecimalFormat("0.00");
        // Starts the income request, which chains the expense request; df must be set before this
        // because both callbacks format with it.
        bossincomenum();
        findViewById(R.id.srMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month extra is the year, a dash and the month number with no zero padding;
                // Calendar months count from 0, so the +1 turns index 2 into 3 and the value ends
                // in "-3".
                startActivity(new Intent(context, IncomeMonthActivty.class)
                        .putExtra("month", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)));
            }
        });
        // Opens the monthly expense screen with the same month extra as the income link above.
        findViewById(R.id.zcMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OutcomeMonthActivty.class)
                        .putExtra("month", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)));
            }
        });
        // Same target and extra as srMore, so tapping the income total row also opens the monthly
        // income screen.
        findViewById(R.id.zsrLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, IncomeMonthActivty.class)
                        .putExtra("month", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)));
            }
        });
        // Same target and extra as zcMore, so tapping the expense total row opens the monthly
        // expense screen.
        findViewById(R.id.zzcLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OutcomeMonthActivty.class)
                        .putExtra("month", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)));
            }
        });

        // Selecting any slice opens the monthly income screen; the entry and highlight are
        // ignored, so every slice leads to the same page.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                startActivity(new Intent(context, IncomeMonthActivty.class)
                        .putExtra("month", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)));
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Selecting any expense slice opens the monthly expense screen, whichever slice it is.
        zcChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                startActivity(new Intent(context, OutcomeMonthActivty.class)
                        .putExtra("month", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)));
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * No reload happens here; data loads only from onInit and pull-to-refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Requests income data with the TOKEN string saved in shared preferences; the anonymous
     * listener runs onSuccess with the parsed model.
     */
    public void bossincomenum() {
        HttpAdapter.getSerives().bossincomenum(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                // Status 0 is the success path; any status other than 0 and 1011 leaves the views
                // unchanged, and the expense request is then not made.
                if (model.getStatus() == 0) {
                    // Gson stores JSON numbers as Double in these maps, so each lst_current value
                    // read below must be present and numeric.
                    LinkedTreeMap<String, LinkedTreeMap> data = (LinkedTreeMap<String, LinkedTreeMap>) model.getData();
                    // Each Double goes through this format before parsing: no grouping separators,
                    // at most 11 fraction digits, and a US dot so parseDouble and parseFloat
                    // accept it under any device locale. A whole value formats without a point,
                    // e.g. 0.0 becomes "0" and 1200.0 becomes "1200", which the zero checks below
                    // rely on.
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    LinkedTreeMap<String, Double> lst_current = data.get("lst_current");
                    LinkedTreeMap<String, Double> lst_last = data.get("lst_last");
                    // Income total is Shishou plus CostMoney; e.g. 1000 and 200 give srStr 1200,
                    // shown as 1200.00.
                    srStr = Double.parseDouble(decimalFormat.format(lst_current.get("Shishou"))) + Double.parseDouble(decimalFormat.format(lst_current.get("CostMoney")));
                    zsr.setText("总收入  " + df.format(srStr));
                    srTxt.setText("￥" + df.format(srStr));
                    jb.setText("￥" + df.format(Double.parseDouble(decimalFormat.format(lst_current.get("Shishou")))));

                    // Slices and colors are added in the same order, so each color matches its
                    // slice by index. A value that formats as "0" adds neither a slice nor a
                    // color, so a zero part leaves no empty slice.
                    yVals2401 = new ArrayList<>();
                    ArrayList<Integer> list1 = new ArrayList<>();
                    if (!decimalFormat.format(lst_current.get("Wangfei")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(decimalFormat.format(lst_current.get("Wangfei"))),
                                "网费合计",context.getResources().getDrawable(R.mipmap.chart_wf)));
                        list1.add(Color.rgb(0, 188, 113));
                    }
                    if (!decimalFormat.format(lst_current.get("Shangpin")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(decimalFormat.format(lst_current.get("Shangpin"))),
                                "小商品合计", context.getResources().getDrawable(R.mipmap.chart_xsp)));
                        list1.add(Color.rgb(245, 234, 105));
                    }
                    if (!decimalFormat.format(lst_current.get("Shuiba")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(decimalFormat.format(lst_current.get("Shuiba"))),
                                "水吧合计", context.getResources().getDrawable(R.mipmap.chart_sb)));
                        list1.add(Color.rgb(189, 210, 90));
                    }
                    // CostMoney counts in the income total above and also appears here as its own
                    // slice.
                    if (!decimalFormat.format(lst_current.get("CostMoney")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(decimalFormat.format(lst_current.get("CostMoney"))),
                                "其它收入", context.getResources().getDrawable(R.mipmap.chart_qt)));
                        list1.add(Color.rgb(241, 179, 78));
                    }
                    if (!decimalFormat.format(lst_current.get("Fangfei")).equals("0")) {
                        yVals2401.add(new PieEntry(Float.parseFloat(decimalFormat.format(lst_current.get("Fangfei"))),
                                "房费收入", context.getResources().getDrawable(R.mipmap.chart_ff)));
                        list1.add(Color.rgb(89, 176, 217));
                    }
                    PieDataSet dataSet = new PieDataSet(yVals2401, "");

                    dataSet.setValueTextColor(Color.rgb(85, 85, 85));
                    dataSet.setValueTextSize(12f);
                    dataSet.setColors(list1);
                    // This turns value drawing off, but data1.setDrawValues(true) below turns it
                    // back on, because PieData applies that call to every data set it holds. The
                    // line settings that follow shape the leader lines for values drawn outside
                    // the slices.
                    dataSet.setDrawValues(false);
                    dataSet.setValueLinePart1Length(0.4f);
                    dataSet.setValueLinePart2Length(1.4f);
                    dataSet.setValueLinePart1OffsetPercentage(80f);
                    dataSet.setValueLineColor(Color.rgb(0, 188, 113));
                    dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                    dataSet.setSliceSpace(0f);

                    PieData data1 = new PieData(dataSet);
                    data1.setDrawValues(true);
                    // Slice labels are hidden, so slice names show only through the legend above
                    // the chart.
                    mChart.setDrawEntryLabels(false);
                    mChart.getDescription().setEnabled(false);
                    mChart.setData(data1);

                    Legend l = mChart.getLegend();
                    l.setEnabled(true);
                    l.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
                    // Animates both axes, 1000 ms on X and 2000 ms on Y.
                    mChart.animateXY(1000, 2000);

                    // The expense request starts only after srStr is set, because the net figure
                    // needs it.
                    bossoutcomenum();
                } else if (model.getStatus() == 1011) {
                    // Session-expiry path: shows the server message, disconnects the socket,
                    // clears the stored user and sets is_auto_login to "2", then opens login with
                    // NEW_TASK and CLEAR_TASK so the existing back stack is cleared.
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
     * Same flow as bossincomenum for the expense endpoint; in the shown code it runs only from the
     * income success callback.
     */
    public void bossoutcomenum() {
        HttpAdapter.getSerives().bossoutcomenum(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    LinkedTreeMap<String, LinkedTreeMap> data = (LinkedTreeMap<String, LinkedTreeMap>) model.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    LinkedTreeMap<String, Double> lst_current = data.get("lst_current");
                    LinkedTreeMap<String, Double> lst_last = data.get("lst_last");
                    // Expense total is OrderMoney plus CostMoney plus SalaryMoney, each parsed the
                    // same way as the income values.
                    zcStr = Double.parseDouble(decimalFormat.format(lst_current.get("OrderMoney"))) + Double.parseDouble(decimalFormat.format(lst_current.get("CostMoney")))
                            + Double.parseDouble(decimalFormat.format(lst_current.get("SalaryMoney")));
                    zzc.setText("总支出  " + df.format(zcStr));
                    zcTxt.setText("￥" + df.format(zcStr));
                    // Net figure uses srStr from the preceding income response; e.g. income 1200
                    // and expenses 300 + 50 + 400 = 750 give "450.00", and a loss shows with a
                    // minus sign.
                    csy.setText("" + df.format(srStr - zcStr));

                    yValsZc = new ArrayList<>();
                    ArrayList<Integer> list1 = new ArrayList<>();
                    // Same zero filter and parallel color list as the income chart, with three
                    // possible parts here.
                    if (!decimalFormat.format(lst_current.get("OrderMoney")).equals("0")) {
                        yValsZc.add(new PieEntry(Float.parseFloat(decimalFormat.format(lst_current.get("OrderMoney"))),
                                "订货合计",context.getResources().getDrawable(R.mipmap.chart_dh)));
                        list1.add(Color.rgb(0, 188, 113));
                    }
                    if (!decimalFormat.format(lst_current.get("CostMoney")).equals("0")) {
                        yValsZc.add(new PieEntry(Float.parseFloat(decimalFormat.format(lst_current.get("CostMoney"))),
                                "报销合计", context.getResources().getDrawable(R.mipmap.chart_bx)));
                        list1.add(Color.rgb(189, 210, 90));
                    }
                    if (!decimalFormat.format(lst_current.get("SalaryMoney")).equals("0")) {
                        yValsZc.add(new PieEntry(Float.parseFloat(decimalFormat.format(lst_current.get("SalaryMoney"))),
                                "工资合计", context.getResources().getDrawable(R.mipmap.chart_gz)));
                        list1.add(Color.rgb(245, 234, 105));
                    }

                    PieDataSet dataSet = new PieDataSet(yValsZc, "");

                    dataSet.setValueTextColor(Color.rgb(85, 85, 85));
                    dataSet.setValueTextSize(12f);
                    dataSet.setColors(list1);
                    dataSet.setDrawValues(false);
                    dataSet.setValueLinePart1Length(0.4f);
                    dataSet.setValueLinePart2Length(1.4f);
                    dataSet.setValueLinePart1OffsetPercentage(80f);
                    dataSet.setValueLineColor(Color.rgb(0, 188, 113));
                    dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                    dataSet.setSliceSpace(0f);

                    // Built empty and then given the single data set, which gives the same result
                    // as passing the set to the constructor.
                    PieData data1 = new PieData();
                    data1.setDataSet(dataSet);
                    data1.setDrawValues(true);
                    zcChart.setDrawEntryLabels(false);
                    zcChart.getDescription().setEnabled(false);
                    zcChart.setData(data1);

                    Legend l = zcChart.getLegend();
                    l.setEnabled(true);
                    l.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
                    zcChart.animateXY(1000, 2000);
                } else if (model.getStatus() == 1011) {
                    // Same session-expiry handling as the income callback.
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
     * Allows a pull only when the content cannot scroll further up, using the library's default
     * test.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The request is only queued here, so refreshComplete closes the header at once rather
        // than after the response; the views update later when the callbacks run.
        bossincomenum();
        pfl_root.refreshComplete();
    }

}
