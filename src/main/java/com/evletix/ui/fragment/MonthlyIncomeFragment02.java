/*
 * Shows last month's income figures: a horizontal bar chart of daily totals, a breakdown of income
 * categories with a combined total, and two clickable lists of records. onInit sets up the chart
 * and queues three token-authenticated requests that do not wait on each other. Each request's
 * callback fills only its own views, so the responses may arrive in any order. The list adapters
 * exist only after the bossincome response succeeds, and the item click handlers read ids from
 * them. Every request treats status 1011 the same way: it drops the saved user, disconnects the
 * socket and restarts at the login screen.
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

public class MonthlyIncomeFragment02 extends BaseFragment {
    /**
     * Light typeface loaded from assets in onInit and applied to the labels of the X axis and the
     * left axis.
     */
    protected Typeface mTfLight;
    @BindView(R.id.bar_chart)
    HorizontalBarChart mChart;
    private Context context;
    /**
     * Bar entries for the chart, rebuilt from scratch on each successful daily-totals response;
     * xVals holds the matching day labels at the same indices.
     */
    private ArrayList<BarEntry> yVals;
    private ArrayList<String> xVals;
    /**
     * Daily totals parsed from the lastmonthallcount response, one element per day in order.
     */
    private JSONArray jsonArray;
    @BindView(R.id.pullListView)
    InScrollListView pullListView;
    @BindView(R.id.otherpullListView)
    InScrollListView otherpullListView;
    private MonthlyIncomeAdapter monthlyIncomeAdapter;
    private BxOutcomeAdapter BxOutcomeAdapter;
    @BindView(R.id.wf)
    TextView wf;
    @BindView(R.id.xsp)
    TextView xsp;
    @BindView(R.id.sb)
    TextView sb;
    @BindView(R.id.jb)
    TextView jb;
    @BindView(R.id.qtsr)
    TextView qtsr;
    @BindView(R.id.srTotal)
    TextView srTotal;
    @BindView(R.id.monthTxt)
    TextView monthTxt;

    @Override
    protected int getLayout() {
        return R.layout.ui_month_income;
    }

    @Override
    protected void onInit() {
        // The host activity serves as the context for requests, adapters, resources and intents,
        // including those created later in callbacks.
        context = getActivity();
        monthTxt.setText("上月每日统计收入金额");
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");

        // Only interaction settings are applied here; data, axes and legend are configured once
        // the daily totals arrive.
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setDrawBarShadow(false);

        // The three requests are queued back to back, and none depends on another's result.
        lastmonthallcount();
        bossincome();
        bossincomenum();

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while the adapter reports no data. The id comes from a Gson
                // map, where JSON numbers become doubles, and this pattern drops a zero fraction:
                // 57.0 is sent as "57", while 57.25 stays "57.25".
                if (!monthlyIncomeAdapter.hasNoData) {
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, DutyOverActivity.class).putExtra("id", df.format(((LinkedTreeMap) monthlyIncomeAdapter.getItem(position)).get("id"))));
                }
            }
        });
        otherpullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same guard and id formatting as the first list, but a tap opens the detail
                // screen for an entry of the second list.
                if (!BxOutcomeAdapter.hasNoData) {
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, IncomeDetailIdActivity.class).putExtra("id", df.format(((LinkedTreeMap) BxOutcomeAdapter.getItem(position)).get("id"))));
                }
            }
        });
    }

    /**
     * Fetches last month's income breakdown and fills the five category labels and the combined
     * total.
     */
    public void bossincomenum() {
        HttpAdapter.getSerives().bossincomenum(BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(context
        ) {
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() == 0) {
                    LinkedTreeMap lm = (LinkedTreeMap) result.getData();
                    // Fixing Locale.US keeps '.' as the decimal separator, which the
                    // Double.parseDouble calls for the total depend on.
                    DecimalFormat df = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    // All figures come from the nested "lst_last" map, and each is shown without
                    // trailing zeros, so 80.0 appears as "¥80".
                    LinkedTreeMap ll = (LinkedTreeMap) lm.get("lst_last");
                    wf.setText("¥" + df.format(ll.get("Wangfei")));
                    xsp.setText("¥" + df.format(ll.get("Shangpin")));
                    sb.setText("¥" + df.format(ll.get("Shuiba")));
                    qtsr.setText("¥" + df.format(ll.get("CostMoney")));
                    jb.setText("¥" + df.format(ll.get("Shishou")));
                    // The total adds Shishou and CostMoney after a round trip through the
                    // formatter. For example, 100.5 and 20.0 become "100.5" and "20", sum to 120.5
                    // and show as "¥120.5". Because a double is concatenated, a whole sum shows
                    // as, for example, "¥120.0".
                    srTotal.setText("¥" + (Double.parseDouble(df.format(ll.get("Shishou"))) + Double.parseDouble(df.format(ll.get("CostMoney")))));
                } else if (result.getStatus() == 1011) {
                    //直接返回登录页面
                    ToastUtils.toastShort(result.getMsg());
                    // Before login starts, the socket is closed and the stored user and auto-login
                    // flag are reset, so the next launch does not sign in again by itself.
                    // NEW_TASK together with CLEAR_TASK removes the activities of the current
                    // task, so Back cannot return here.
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
     * Fetches both lists of last month's records: "lst_last" feeds the first list and
     * "lst_last_cost" feeds the second. Each success builds new adapters and replaces the earlier
     * ones.
     */
    private void bossincome() {
        HttpAdapter.getSerives().bossincome(BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultObjectModel>(context
        ) {
            @Override
            protected void onSuccess(ResultObjectModel result) {
                if (result.getStatus() == 0) {
                    LinkedTreeMap lm = (LinkedTreeMap) result.getData();
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    List lm_list_duty = (List) lm.get("lst_last");
                    List lm_list_change = (List) lm.get("lst_last_cost");
                    monthlyIncomeAdapter = new MonthlyIncomeAdapter(context, lm_list_duty);
                    pullListView.setAdapter(monthlyIncomeAdapter);

                    BxOutcomeAdapter = new BxOutcomeAdapter(context, lm_list_change);
                    otherpullListView.setAdapter(BxOutcomeAdapter);

                } else if (result.getStatus() == 1011) {
                    //直接返回登录页面
                    ToastUtils.toastShort(result.getMsg());
                    // Same session-expired handling as in bossincomenum.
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
     * Requests last month's daily totals for the branch stored under BRANCH_ID and draws them as
     * bars.
     */
    private void lastmonthallcount() {
        HttpAdapter.getSerives().lastmonthallcount(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"),
                BaseApplication.getInstance().getSpUtil().getString("TOKEN")
        ).enqueue(new OnResponseListener<ResultStrModel>(context
        ) {
            @Override
            protected void onSuccess(ResultStrModel result) {
                if (result.getStatus() == 0) {
                    try {
                        // The data field is itself a JSON array string, which is parsed here into
                        // jsonArray.
                        jsonArray = new JSONArray(result.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    yVals = new ArrayList<BarEntry>();
                    xVals = new ArrayList<String>();
                    // Bar i sits at x = i and takes its value from element i, and xVals gets the
                    // label i + 1. For example, ["10.5","0","3"] gives bars at 0, 1 and 2 labelled
                    // "1", "2" and "3". getString returns a number's text form, so both numeric
                    // and string elements parse.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        xVals.add((i + 1) + "");
                        try {
                            yVals.add(new BarEntry(i, Float.parseFloat(jsonArray.getString(i))));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A single data set, coloured with the theme's primary colour, makes up the
                    // whole chart data.
                    BarDataSet set1;
                    set1 = new BarDataSet(yVals,
                            "上月每日总收入统计 每日金额（元）");
                    set1.setColor(context.getResources().getColor(R.color.colorPrimary));
                    ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
                    dataSets.add(set1);
                    BarData data = new BarData(set1);

                    mChart.setData(data);

                    //图例位置
                    mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                    //图例的形状
                    mChart.getLegend().setForm(Legend.LegendForm.CIRCLE);

                    mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    mChart.getXAxis().setDrawGridLines(false);

                    XAxis mXAxis = mChart.getXAxis();
                    mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // Bar i shows its day label from xVals.
                    mXAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // Axis positions that fall outside the labels, such as -1 or n, get an
                            // empty label instead of an index error.
                            int index = (int) value;
                            return index >= 0 && index < xVals.size() ? xVals.get(index) : "";
                        }
                    });
                    mXAxis.setTypeface(mTfLight);
                    mXAxis.setDrawAxisLine(true);
                    mXAxis.setDrawGridLines(false);

                    YAxis leftAxis = mChart.getAxisLeft();
                    leftAxis.setTypeface(mTfLight);
                    leftAxis.setDrawAxisLine(true);
                    leftAxis.setDrawGridLines(true);
                    // Inverting the left axis, which carries the values, flips the direction in
                    // which values increase along it.
                    leftAxis.setInverted(true);

                    YAxis rightAxis = mChart.getAxisRight();
                    rightAxis.setTypeface(mTfLight);
                    rightAxis.setDrawAxisLine(true);
                    rightAxis.setDrawGridLines(false);

                    mChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                    // Only the left value axis stays visible, and its minimum is pinned at 0 so
                    // bars start from zero.
                    mChart.getAxisRight().setEnabled(false);
                    mChart.getAxisLeft().setAxisMinValue(0f);
                    mChart.getAxisLeft().setDrawGridLines(false);
                    // Animates the bars in over 1000 ms along X and 2000 ms along Y.
                    mChart.animateXY(1000, 2000);
                } else if (result.getStatus() == 1011) {
                    //直接返回登录页面
                    ToastUtils.toastShort(result.getMsg());
                    // Same session-expired handling as the other two requests.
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
     * All loading for this screen starts in onInit, so this hook does nothing.
     */
    @Override
    public void fetchData() {

    }

}
