/*
 * Drives a manager home screen that loads summary figures and two line charts from the server and
 * shows them in bound views. onInit and each pull-to-refresh fire the same three independent
 * loads. bossnum fills the text counters, and branch3weekonline fills the hourly chart mChart24.
 * allcount01 starts a sequential chain through allcount02 and allcount03 that adds three weekly
 * lines into the shared lineDataSz, and only the last step hands it to mChart. Every handler
 * reparses into the one jsonArray field before reading it, and a response status of 1011 in any of
 * them signs the user out to LoginActivity.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.income.IncomeMonthActivty;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.DataReportActivity;
import com.evletix.ui.shopowner.NoticeActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.scrollablelayout.ScrollableLayout;
import com.evletix.utils.socket.WsManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own PtrHandler, so pull-to-refresh gestures on pfl_root call checkCanDoRefresh and
 * onRefreshBegin below.
 */
public class HomeBossFragment extends BaseFragment implements PtrHandler {
    @BindView(R.id.tv_leftTitle)
    TextView branchName;
    @BindView(R.id.sjtj_lay)
    ScrollView sjtj_lay;
    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.sl_root)
    ScrollableLayout sl_root;
    @BindView(R.id.ui_data_report_layout02_chart01)
    LineChart mChart;
    @BindView(R.id.ui_data_report_layout02_chart24)
    LineChart mChart24;
    /**
     * Filled by bossnum with the "Notification" value.
     */
    @BindView(R.id.xxtz)
    TextView xxtz;
    /**
     * Filled by bossnum with the day, week and month figures joined by slashes, e.g. "3/12/40".
     */
    @BindView(R.id.dzfdd)
    TextView dzfdd;
    /**
     * Filled by bossnum as "CurrentOnline/CurrentTotal", e.g. "5/8".
     */
    @BindView(R.id.jbjl)
    TextView jbjl;
    /**
     * Filled by bossnum with "CurrentMonthTotalIncome".
     */
    @BindView(R.id.money)
    TextView money;
    /**
     * Filled by bossnum with "LastDutyIncome".
     */
    @BindView(R.id.numP)
    TextView numP;
    private Context context;
    protected Typeface mTfLight;
    /**
     * Hour labels "0" to "23", built once in onInit.
     */
    private ArrayList<String> xVals24;
    /**
     * Weekday labels for today and the following six days, built in onInit with the same
     * dateToWeek(getFetureDate(n)) calls that the weekly chart's axis formatter uses.
     */
    private ArrayList<String> xVals;
    private ArrayList<Entry> yVals1;
    private ArrayList<Entry> yVals2;
    private ArrayList<Entry> yVals3;
    private ArrayList<Entry> yVals2401;
    private ArrayList<Entry> yVals2402;
    private ArrayList<Entry> yVals2403;

    /**
     * Scratch array shared by every response handler; each handler overwrites it with its own
     * parsed payload before reading, so none relies on what another left here.
     */
    private JSONArray jsonArray;
    /**
     * LineData for the weekly chart; allcount01 creates it fresh and allcount02 and allcount03 add
     * to it in turn, so it is complete only once the third request of the same chain succeeds.
     */
    private LineData lineDataSz;
    /**
     * Identifies the latest weekly request chain; callbacks from an older chain are ignored.
     */
    private int weekChainId;

    @Override
    protected int getLayout() {
        return R.layout.ui_home_boss;
    }

    @Override
    protected void onInit() {
        // Cached because later callbacks use it to build intents and read resources.
        context = getActivity();
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        // Keeps the header visible while refreshing and routes gestures to this fragment's
        // handler.
        pfl_root.setEnabledNextPtrAtOnce(true);
        pfl_root.setLastUpdateTimeRelateObject(this);
        pfl_root.setPtrHandler(this);
        pfl_root.setKeepHeaderWhenRefresh(true);
        // Tells the ScrollableLayout which inner scroll view to track; checkCanDoRefresh depends
        // on sl_root's view of that container.
        sl_root.getHelper().setCurrentScrollableContainer(sjtj_lay);
        //设置chart
        xVals24 = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            xVals24.add(i + "");
        }
        xVals = new ArrayList<>();
        xVals.add(dateToWeek(getFetureDate(0)));
        xVals.add(dateToWeek(getFetureDate(1)));
        xVals.add(dateToWeek(getFetureDate(2)));
        xVals.add(dateToWeek(getFetureDate(3)));
        xVals.add(dateToWeek(getFetureDate(4)));
        xVals.add(dateToWeek(getFetureDate(5)));
        xVals.add(dateToWeek(getFetureDate(6)));

        // The three loads are independent and run concurrently; ordering exists only inside the
        // allcount chain.
        bossnum();
        branch3weekonline();
        allcount01();
        // The branch name comes from local storage rather than any response, so a newly stored
        // "BRANCH_NAME" shows on the next init or refresh.
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.ui_dispatching_home_yfhLayout, R.id.dbLay, R.id.tv_leftTitle, R.id.sybLay, R.id.ui_dispatching_home_yckLayout, R.id.ui_dispatching_home_dfhLayout})
    public void onViewClicked(View view) {
        // Every destination except the notice screen and the branch picker is gated on
        // PermissUtils.getReportformPermissDetail(); without it a short toast is shown and nothing
        // launches.
        switch (view.getId()) {
            case R.id.ui_dispatching_home_yfhLayout:
                launch(NoticeActivity.class);
                break;
            // This layout and the next both open DataReportActivity under the same check.
            case R.id.ui_dispatching_home_dfhLayout:
                if (PermissUtils.getReportformPermissDetail()) {
                    launch(DataReportActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.ui_dispatching_home_yckLayout:
                if (PermissUtils.getReportformPermissDetail()) {
                    launch(DataReportActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.dbLay:
                if (PermissUtils.getReportformPermissDetail()) {
                    // The month extra is year, dash, then Calendar.MONTH + 1 because Calendar
                    // months start at zero; it is not zero-padded, so the third month gives a
                    // value ending in "-3".
                    Calendar calendar = Calendar.getInstance();
                    startActivity(new Intent(context, IncomeMonthActivty.class)
                            .putExtra("month", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1)));
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
                break;
            case R.id.sybLay:
                if (PermissUtils.getReportformPermissDetail()) {
                    launch(LastClassActivity.class);
                } else {
                    ToastUtils.toastShort("暂无权限");
                }


                break;
            case R.id.tv_leftTitle:
                // Opens ChoiceActivity with type "1"; the title label itself is re-read from
                // storage on init and refresh.
                startActivity(new Intent(context, ChoiceActivity.class).putExtra("type", "1"));
                break;
        }
    }

    private void bossnum() {
        // Statuses other than 0 and 1011 leave every view unchanged.
        HttpAdapter.getSerives().bossnum_new(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {

            @Override
            protected void onSuccess(ResultObjectModel response) {
                if (response.getStatus() == 0) {
                    // The data arrives as a Gson LinkedTreeMap, in which JSON numbers are Doubles,
                    // so each value reaches DecimalFormat as a Number.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.getData();
                    // No grouping separators and no trailing zeros, with up to eleven fraction
                    // digits: 1234.50 shows "1234.5" and 8.0 shows "8".
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    //本期提成
                    numP.setText(df.format(linkedTreeMap.get("LastDutyIncome")));
                    //截至目前提成金额
                    money.setText(df.format(linkedTreeMap.get("CurrentMonthTotalIncome")));
                    //在岗率
                    jbjl.setText(df.format(linkedTreeMap.get("CurrentOnline")) + "/" + df.format(linkedTreeMap.get("CurrentTotal")));
                    //当天/本周/本月数据
                    dzfdd.setText(df.format(linkedTreeMap.get("daydata")) + "/" + df.format(linkedTreeMap.get("weekenddata")) + "/" + df.format(linkedTreeMap.get("monthdata")));
                    //消息通知
                    xxtz.setText(df.format(linkedTreeMap.get("Notification")));
                } else if (response.getStatus() == 1011) {
                    // Same handling in every response handler: toast the server message, close the
                    // WsManager socket, clear the stored user, set "is_auto_login" to "2", then
                    // start LoginActivity with NEW_TASK and CLEAR_TASK so the current task's
                    // activities are removed and back cannot return here.
                    ToastUtils.toastShort(response.getMsg());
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
    public void fetchData() {

    }

    //检查能不能下拉刷新
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {

        // Refresh is allowed only when ScrollableLayout reports it may pull to refresh and the
        // default handler also finds the content can be pulled down.
        if (sl_root.isCanPullToRefresh()) {

            return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);

        }

        return false;
    }


    //下拉刷新
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Re-fires the same three loads as onInit; the allcount01 call takes a new chain id, so
        // weekly callbacks still pending from the previous chain return early.
        bossnum();
        branch3weekonline();
        allcount01();
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        // Ends the refresh right after enqueueing, so the header closes without waiting for any
        // response; the charts update later, when their callbacks arrive.
        pfl_root.refreshComplete();

    }

    //近三周在线数据，每条线的名称由接口返回
    private void branch3weekonline() {
        HttpAdapter.getSerives().branch3weekonline(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultStrModel>(context) {

            @Override
            protected void onSuccess(ResultStrModel response) {
                LineDataSet set2401 = null;
                if (response.getStatus() == 0) {
                    try {
                        // Expects an array of objects, each holding a "name" string and a "data"
                        // array of numeric strings.
                        jsonArray = new JSONArray(response.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    yVals2401 = new ArrayList<>();
                    yVals2402 = new ArrayList<>();
                    yVals2403 = new ArrayList<>();
                    LineDataSet set2402 = null;
                    LineDataSet set2403 = null;
                    // Only indices 0 to 2 build a set; value j of object i becomes point (j,
                    // value) and "name" becomes the legend label, e.g. data ["0","4","7"] gives
                    // (0,0), (1,4), (2,7).
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONArray data = jsonArray.getJSONObject(i).getJSONArray("data");
                            if (i == 0) {
                                for (int j = 0; j < data.length(); j++) {
                                    yVals2401.add(new Entry(j, Float.parseFloat(data.getString(j))));
                                }
                                set2401 = new LineDataSet(yVals2401, jsonArray.getJSONObject(i).getString("name"));
                                // The same three colors, in the same order, as the this-week,
                                // last-week and week-before lines of the weekly chart.
                                set2401.setColor(Color.rgb(11, 184, 141));
                                set2401.setLineWidth(2f);
                            }
                            if (i == 1) {
                                for (int j = 0; j < data.length(); j++) {
                                    yVals2402.add(new Entry(j, Float.parseFloat(data.getString(j))));
                                }
                                set2402 = new LineDataSet(yVals2402, jsonArray.getJSONObject(i).getString("name"));
                                set2402.setColor(Color.rgb(39, 183, 253));
                                set2402.setLineWidth(2f);
                            }
                            if (i == 2) {
                                for (int j = 0; j < data.length(); j++) {
                                    yVals2403.add(new Entry(j, Float.parseFloat(data.getString(j))));
                                }
                                set2403 = new LineDataSet(yVals2403, jsonArray.getJSONObject(i).getString("name"));
                                set2403.setColor(Color.rgb(255, 108, 72));
                                set2403.setLineWidth(2f);
                            }

                        } catch (JSONException e) {
                            // A JSON error stops processing of that one object, but the loop goes
                            // on with the next index.
                            e.printStackTrace();
                        }
                    }

                    LineData lineDataSi = new LineData();
                    lineDataSi.addDataSet(set2401);
                    lineDataSi.addDataSet(set2402);
                    lineDataSi.addDataSet(set2403);
                    // mChart24 is restyled on every successful response: legend below the chart,
                    // bottom x axis, no right axis and a left axis floored at 0.
                    mChart24.setData(lineDataSi);
                    mChart24.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                    mChart24.getDescription().setEnabled(false);
                    mChart24.getLegend().setEnabled(true);
                    mChart24.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                    mChart24.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    //不绘制纵坐标线
                    mChart24.getXAxis().setDrawGridLines(false);
                    //右边坐标
                    mChart24.getAxisRight().setEnabled(false);
                    //左边坐标
                    mChart24.getAxisLeft().setAxisMinValue(0);
                    mChart24.getAxisLeft().setDrawGridLines(true);
                    mChart24.setDrawGridBackground(true);
                    // Animates for 1000 ms along x and 2000 ms along y.
                    mChart24.animateXY(1000, 2000);
                } else if (response.getStatus() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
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


    //本周
    private void allcount01() {
        // Increments weekChainId and captures it; allcount02 and allcount03 capture it without
        // incrementing, so the three steps of one chain share an id. E.g. init takes id 1, a
        // refresh before those responses takes id 2, and the id-1 callbacks then return without
        // touching lineDataSz.
        final int chainId = ++weekChainId;
        HttpAdapter.getSerives().allcount("1", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnNoResponseListener<ResultStrModel>(context) {
            @Override
            protected void onSuccess(ResultStrModel response) {
                if (response.getStatus() == 0) {
                    // Checked before any shared state is touched, so an old chain cannot add a
                    // line to the newer chain's lineDataSz or start its next step.
                    if (chainId != weekChainId) {
                        return;
                    }
                    try {
                        // The payload here is a flat array of numeric strings, one per day index.
                        jsonArray = new JSONArray(response.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //加载本周线
                    lineDataSz = new LineData();
                    yVals1 = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // Index i is the x position; the axis formatter set in allcount03 maps
                            // 0 to 6 to weekday labels.
                            yVals1.add(new Entry(i, Float.parseFloat(jsonArray.getString(i))));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LineDataSet set1 = new LineDataSet(yVals1, "本周");
                    set1.setColor(Color.rgb(11, 184, 141));
                    set1.setLineWidth(2f);
                    lineDataSz.addDataSet(set1);

                    // The next step starts only after this one succeeds with status 0, which fixes
                    // the set order as this week, last week, week before.
                    allcount02();
                } else if (response.getStatus() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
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
//上周

    private void allcount02() {
        final int chainId = weekChainId;
        HttpAdapter.getSerives().allcount("2", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnNoResponseListener<ResultStrModel>(context) {
            @Override
            protected void onSuccess(ResultStrModel response) {
                if (response.getStatus() == 0) {
                    if (chainId != weekChainId) {
                        return;
                    }
                    try {
                        jsonArray = new JSONArray(response.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    yVals2 = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // BarEntry extends Entry in the chart library, so it can sit in the
                            // Entry list behind a LineDataSet.
                            yVals2.add(new BarEntry(i, Float.parseFloat(jsonArray.getString(i))));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LineDataSet set2 = new LineDataSet(yVals2, "上周");
                    set2.setColor(Color.rgb(39, 183, 253));
                    set2.setLineWidth(2f);
                    lineDataSz.addDataSet(set2);
                    // Continues the chain with the same chain id.
                    allcount03();
                } else if (response.getStatus() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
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
//上上周

    private void allcount03() {
        final int chainId = weekChainId;
        HttpAdapter.getSerives().allcount("3", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnNoResponseListener<ResultStrModel>(context) {
            @Override
            protected void onSuccess(ResultStrModel response) {
                if (response.getStatus() == 0) {
                    if (chainId != weekChainId) {
                        return;
                    }
                    try {
                        jsonArray = new JSONArray(response.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    yVals3 = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            yVals3.add(new BarEntry(i, Float.parseFloat(jsonArray.getString(i))));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    LineDataSet set3 = new LineDataSet(yVals3, "上上周");
                    set3.setColor(Color.rgb(255, 108, 72));
                    set3.setLineWidth(2f);
                    // Third set added; only here is lineDataSz handed to mChart, so the chart
                    // shows no new data until all three requests of one chain succeed.
                    lineDataSz.addDataSet(set3);
                    //添加坐标

                    XAxis xAxis = mChart.getXAxis();
                    // A granularity of 1 keeps axis labels on whole indices, so each label maps to
                    // one day.
                    xAxis.setGranularity(1f);
                    xAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            String weekData = "";
                            // The cast truncates the axis value; 0 labels today's weekday, 6 the
                            // weekday six days ahead, and any other value gets an empty label. The
                            // dates are recomputed on every call.
                            switch ((int) value) {
                                case 0:
                                    weekData = dateToWeek(getFetureDate(0));
                                    break;
                                case 1:
                                    weekData = dateToWeek(getFetureDate(1));
                                    break;
                                case 2:
                                    weekData = dateToWeek(getFetureDate(2));
                                    break;
                                case 3:
                                    weekData = dateToWeek(getFetureDate(3));
                                    break;
                                case 4:
                                    weekData = dateToWeek(getFetureDate(4));
                                    break;
                                case 5:
                                    weekData = dateToWeek(getFetureDate(5));
                                    break;
                                case 6:
                                    weekData = dateToWeek(getFetureDate(6));
                                    break;
                                default:
                                    break;
                            }
                            return weekData;
                        }
                    });
                    mChart.setData(lineDataSz);
                    mChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                    mChart.getLegend().setEnabled(true);
                    mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                    mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                    //不绘制纵坐标线
                    mChart.getXAxis().setDrawGridLines(false);
                    //右边坐标
                    mChart.getAxisRight().setEnabled(false);
                    // As with mChart24, styling is reapplied on every completed chain.
                    mChart.getDescription().setEnabled(false);
                    //左边坐标
                    mChart.getAxisLeft().setAxisMinValue(0);
                    mChart.getAxisLeft().setDrawGridLines(true);
                    mChart.setDrawGridBackground(true);
                    mChart.animateXY(1000, 2000);
                } else if (response.getStatus() == 1011) {
                    ToastUtils.toastShort(response.getMsg());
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


    //将日期转成为星期
    private String dateToWeek(String datetime) {
        // datetime is expected as "yyyy-MM-dd", the form getFetureDate produces.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            // If parsing fails, cal keeps the current time, so today's weekday is returned.
            datet = f.parse(datetime);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays;
        // e.g. a Wednesday gives 4 - 1 = 3, "周三".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }


//获取今天及未来多少天的日期
    private String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // Adds the offset through DAY_OF_YEAR; the default lenient Calendar rolls past year end,
        // so day 365 plus 1 in a non-leap year becomes the first day of the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Formats as "yyyy-MM-dd", the form that dateToWeek parses.
        String result = format.format(today);
        Log.e(null, result);
        return result;
    }
}
