/*
 * Shows the cashier dashboard: counters from workreport and bossnum, a three-series chart in
 * mChart24 and a three-week comparison in mChart. onInit and each pull-to-refresh start the same
 * four loads. allcount01 starts a chain in which each success calls the next of allcount02 and
 * allcount03, each adding one series to the shared lineDataSz, and only the last step hands the
 * data to mChart. The allcountSeq counter tags each chain, so callbacks from an older chain stop
 * once a newer one has begun. Every handler treats status 1011 by disconnecting the socket,
 * clearing the saved user and restarting at LoginActivity.
 */
package com.evletix.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.evletix.ui.find.UnpaidActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.mine.DataReportActivity;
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
 * 收银首页
 */
public class HomeFragment extends BaseFragment implements PtrHandler {

    /**
     * Set in onInit from getActivity(). It is used as the Context for requests, intents and chart
     * colours.
     */
    private Context context;

    @BindView(R.id.tv_leftTitle)
    TextView branchName;

    @BindView(R.id.pfl_root)
    PtrClassicFrameLayout pfl_root;
    @BindView(R.id.sl_root)
    ScrollableLayout sl_root;
    @BindView(R.id.sjtj_lay)
    ScrollView sjtj_lay;
    @BindView(R.id.ui_data_report_layout02_chart01)
    LineChart mChart;

    /**
     * Shared by branch3weekonline and all three allcount callbacks. Each callback overwrites it
     * with its own reply before reading it.
     */
    private JSONArray jsonArray;
    /**
     * This is a field rather than a local because the three callbacks of one chain must all add to
     * the same instance.
     */
    private LineData lineDataSz;
    /**
     * Chain counter. allcount01 increments it, and a callback whose captured value differs returns
     * without touching the chart. For example, onInit starts chain 1, a refresh starts chain 2,
     * and a late reply from chain 1 sees 1 != 2 and stops, so it cannot add a fourth series to
     * chain 2's lineDataSz.
     */
    private int allcountSeq;

    @Override
    protected int getLayout() {
        return R.layout.ui_home_cashier;
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected void onInit() {
        context = getActivity();

        pfl_root.setEnabledNextPtrAtOnce(true);
        //设置刷新时间
        pfl_root.setLastUpdateTimeRelateObject(this);
        //设置下拉监听
        pfl_root.setPtrHandler(this);
        //刷新的时候是否保持头部
        pfl_root.setKeepHeaderWhenRefresh(true);

        sl_root.getHelper().setCurrentScrollableContainer(sjtj_lay);
        // The four loads run independently of each other; only the allcount steps depend on one
        // another.
        workreport();
        bossnum();


        // The branch name comes from local storage rather than from a request, so it shows before
        // any reply.
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));

        //部门当日24小时在线折线
        branch3weekonline();

        //部门本周上周、上上周折线
        allcount01();


    }


    @BindView(R.id.numP)
    TextView numP;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.dzfdd)
    TextView dzfdd;
    @BindView(R.id.xxtz)
    TextView xxtz;
    @BindView(R.id.jbjl)
    TextView jbjl;
    @BindView(R.id.cashTxt)
    TextView cashTxt;

    private void bossnum() {
        // This uses getActivity() as the listener's context, while branch3weekonline and the
        // allcount calls pass the context field. Both are the same activity once onInit has run.
        HttpAdapter.getSerives().bossnum_new(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                // Only statuses 0 and 1011 are handled; any other status leaves the previous text
                // on screen.
                if (resultModel.getStatus() == 0) {
                    LinkedTreeMap map = (LinkedTreeMap) resultModel.getData();
                    // Gson returns numbers as Double. This pattern prints 3.0 as "3" and 2.5 as
                    // "2.5", without grouping separators.
                    DecimalFormat df = new DecimalFormat("###################.###########");

                    // Day, week and month values are joined by slashes, so 3.0, 10.0 and 42.0 give
                    // "3/10/42".
                    jbjl.setText(df.format(map.get("daydata")) + "/" + df.format(map.get("weekenddata")) + "/" + df.format(map.get("monthdata")));
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    // Status 1011 disconnects the socket, stores a null "user", sets is_auto_login
                    // to "2" and opens LoginActivity with NEW_TASK and CLEAR_TASK, which removes
                    // the existing back stack. The same sequence appears in every handler below.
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
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.dbLay, R.id.sjbbLay, R.id.tv_leftTitle,
            R.id.ui_dispatching_home_dfhLayout, R.id.ui_dispatching_home_yfhLayout, R.id.ui_dispatching_home_yckLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dbLay:
                MainCashierActivity.choiceFragment(3);
                break;
            case R.id.sjbbLay:
                // Two entries lead to DataReportActivity, and both require the report permission;
                // without it, only a toast is shown.
                if (!PermissUtils.getReportformPermissDetail()) {
                    ToastUtils.toastShort("暂无权限");
                    return;
                }
                launch(DataReportActivity.class);
                break;
            case R.id.tv_leftTitle:   //点击选择模式
                // Opens ChoiceActivity with type "2". It is started without a request for a
                // result.
                startActivity(new Intent(context, ChoiceActivity.class).putExtra("type", "2"));
                break;

            case R.id.ui_dispatching_home_dfhLayout:
                if (!PermissUtils.getReportformPermissDetail()) {
                    ToastUtils.toastShort("暂无权限");
                    return;
                }
                launch(DataReportActivity.class);
                break;

            case R.id.ui_dispatching_home_yfhLayout:

                ToastUtils.toastShort("敬请期待");
                break;
            case R.id.ui_dispatching_home_yckLayout:

                // Opens UnpaidActivity with no permission check, unlike the report entries.
                launch(UnpaidActivity.class);


                break;
        }
    }

    //统计信息
    private void workreport() {
        HttpAdapter.getSerives().workreport(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                if (resultModel.getStatus() == 0) {
                    LinkedTreeMap map = (LinkedTreeMap) resultModel.getData();
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // Shown as online/total, so 5.0 and 12.0 give "5/12".
                    numP.setText(df.format(map.get("CurrentOnline")) + "/" + df.format(map.get("CurrentTotal")));
                    money.setText(df.format(map.get("CurrentDutyIncome")));
                    cashTxt.setText(df.format(map.get("CurrentDutyCash")));

                    // Pending payments and notifications are shown as plain counts through the
                    // same format.
                    dzfdd.setText(df.format(map.get("PendingPayment")));
                    xxtz.setText(df.format(map.get("Notification")));
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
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
        // A pull starts only when the ScrollableLayout reports that it can be pulled and the
        // content is scrolled to its top, so a drag inside a scrolled list does not start a
        // refresh.
        if (sl_root.isCanPullToRefresh()) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Restarts the same loads as onInit. allcount01 bumps allcountSeq, so any chain still
        // running from before is dropped.
        workreport();
        bossnum();
        branch3weekonline();//部门当日24小时在线折线


        allcount01();//部门本周上周、上上周折线


        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));

        // The header is released right after the requests are started, not when their replies
        // arrive.
        pfl_root.refreshComplete();
    }

    /**
     * Point lists for the three series of mChart24, rebuilt on every successful reply.
     */
    private ArrayList<Entry> yVals2401;
    private ArrayList<Entry> yVals2402;
    private ArrayList<Entry> yVals2403;

    @BindView(R.id.ui_data_report_layout02_chart24)
    LineChart mChart24;

    /**
     * Draws mChart24 from one request whose reply holds all three series at once, unlike mChart,
     * which needs three chained requests.
     */
    private void branch3weekonline() {
        HttpAdapter.getSerives().branch3weekonline(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(context) {
                    @Override
                    protected void onSuccess(ResultStrModel resultModel) {
                        LineDataSet set1 = null;
                        if (resultModel.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(resultModel.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            yVals2401 = new ArrayList<Entry>();
                            yVals2402 = new ArrayList<Entry>();
                            yVals2403 = new ArrayList<Entry>();
                            LineDataSet set2 = null;
                            LineDataSet set3 = null;
                            // The reply is an array of objects, each with a name used as the
                            // legend label and a data array of numeric strings. Each entry's
                            // position in data becomes its x value, so data ["4","7"] gives points
                            // (0,4) and (1,7).
                            for (int i = 0; i < jsonArray.length(); i++) {

                                try {
                                    JSONArray array = jsonArray.getJSONObject(i).getJSONArray("data");
                                    // Only the first three objects are drawn, in fixed colours;
                                    // any later object is parsed but not used.
                                    if (i == 0) {
                                        for (int j = 0; j < array.length(); j++) {
                                            yVals2401.add(new Entry(j, Float.parseFloat(array.getString(j))));
                                        }
                                        set1 = new LineDataSet(yVals2401, jsonArray.getJSONObject(i).getString("name"));
                                        set1.setColor(Color.rgb(11, 184, 141));
                                        set1.setLineWidth(2f);

                                    }
                                    if (i == 1) {
                                        for (int j = 0; j < array.length(); j++) {
                                            yVals2402.add(new Entry(j, Float.parseFloat(array.getString(j))));
                                        }
                                        set2 = new LineDataSet(yVals2402, jsonArray.getJSONObject(i).getString("name"));
                                        set2.setColor(Color.rgb(39, 183, 253));
                                        set2.setLineWidth(2f);
                                    }
                                    if (i == 2) {
                                        for (int j = 0; j < array.length(); j++) {
                                            yVals2403.add(new Entry(j, Float.parseFloat(array.getString(j))));
                                        }
                                        set3 = new LineDataSet(yVals2403, jsonArray.getJSONObject(i).getString("name"));
                                        set3.setColor(Color.rgb(255, 108, 72));
                                        set3.setLineWidth(2f);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            // Sets are added in reply order, which fixes their legend order.
                            LineData data = new LineData();
                            data.addDataSet(set1);
                            data.addDataSet(set2);
                            data.addDataSet(set3);

                            // Replacing the data on each reply means a refresh draws the new
                            // series instead of adding to the old ones.
                            mChart24.setData(data);

                            mChart24.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                            mChart24.getDescription().setEnabled(false);
                            mChart24.getLegend().setEnabled(true);
                            mChart24.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            mChart24.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            mChart24.getXAxis().setDrawGridLines(false);
                            mChart24.getAxisRight().setEnabled(false);
                            // The left axis starts at 0 and the right axis is hidden, so all
                            // series share one scale that begins at zero.
                            mChart24.getAxisLeft().setAxisMinValue(0f);
                            mChart24.getAxisLeft().setDrawGridLines(true);
                            mChart24.setDrawGridBackground(true);


                            mChart24.animateXY(1000, 2000);//动画时间


                        } else if (resultModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultModel.getMsg());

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
     * Builds mChart from three requests, each with a different first argument. "1", "2" and "3"
     * give the series labelled 本周, 上周 and 上上周.
     */
    private void allcount01() {
        // The pre-increment gives this chain a new number before its first request, so the check
        // below passes only while no newer chain has started.
        final int seq = ++allcountSeq;
        HttpAdapter.getSerives().allcount("1", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnNoResponseListener<ResultStrModel>(context) {
                    @Override
                    protected void onSuccess(ResultStrModel resultModel) {
                        if (seq != allcountSeq) {
                            return;
                        }
                        if (resultModel.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(resultModel.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // creates it with the 本周 set, allcount02 appends 上周 and allcount03
                            // appends 上上周 before handing it to mChart. The set order, and so the
                            lineDataSz = new LineData();
                            // This reply is a flat array of numeric strings, and element i becomes
                            // point (i, value).
                            yVals1 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    yVals1.add(new Entry(i, Float.parseFloat(jsonArray.getString(i))));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet set3 = new LineDataSet(yVals1, "本周");
                            set3.setColor(Color.rgb(11, 184, 141));
                            set3.setLineWidth(2f);
                            lineDataSz.addDataSet(set3);

                            // The next request starts only after this series is added, which keeps
                            // the sets in 本周, 上周, 上上周 order whatever the network timing. Any
                            // status other than 0 ends the chain, so mChart keeps its previous
                            // data.
                            allcount02();

                        } else if (resultModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultModel.getMsg());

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
     * Point lists for the 本周, 上周 and 上上周 series, one for each step of the chain.
     */
    private ArrayList<Entry> yVals1;
    private ArrayList<Entry> yVals2;
    private ArrayList<Entry> yVals3;


    private void allcount02() {
        // Reads the counter without incrementing it, so this request carries the number of the
        // chain that called it.
        final int seq = allcountSeq;
        HttpAdapter.getSerives().allcount("2", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnNoResponseListener<ResultStrModel>(context) {
                    @Override
                    protected void onSuccess(ResultStrModel resultModel) {
                        if (seq != allcountSeq) {
                            return;
                        }
                        if (resultModel.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(resultModel.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            yVals2 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // BarEntry extends Entry, so LineDataSet takes these points
                                    // the same way as in allcount01.
                                    yVals2.add(new BarEntry(i, Float.parseFloat(jsonArray.getString(i))));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Each chart gives index 0, 1 and 2 the same three colours, so 上周
                            // matches mChart24's second series.
                            LineDataSet set1 = new LineDataSet(yVals2, "上周");
                            set1.setColor(Color.rgb(39, 183, 253));
                            set1.setLineWidth(2f);

                            lineDataSz.addDataSet(set1);
                            allcount03();


                        } else if (resultModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultModel.getMsg());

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

    private void allcount03() {
        final int seq = allcountSeq;
        HttpAdapter.getSerives().allcount("3", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnNoResponseListener<ResultStrModel>(context) {
                    @Override
                    protected void onSuccess(ResultStrModel resultModel) {
                        if (seq != allcountSeq) {
                            return;
                        }
                        if (resultModel.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(resultModel.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            yVals3 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    yVals3.add(new BarEntry(i, Float.parseFloat(jsonArray.getString(i))));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet set2 = new LineDataSet(yVals3, "上上周");
                            set2.setColor(Color.rgb(255, 108, 72));
                            set2.setLineWidth(2f);

                            // With the third set added, the data is complete and is handed to
                            // mChart below.
                            lineDataSz.addDataSet(set2);

                            XAxis xAxis = mChart.getXAxis();
                            xAxis.setGranularity(1f); // only intervals of 1 day
                            // Labels x values 0 to 6 with the weekday of today plus that many
                            // days. If today is a Wednesday, 0 reads 周三 and 1 reads 周四; any other
                            // value gets an empty label.
                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    String date = "";
                                    // The cast truncates, so a value between points, such as 2.6,
                                    // is labelled like 2.
                                    switch ((int) value) {
                                        case 0:
                                            date = dateToWeek(getFetureDate(0));
                                            break;
                                        case 1:
                                            date = dateToWeek(getFetureDate(1));
                                            break;
                                        case 2:
                                            date = dateToWeek(getFetureDate(2));
                                            break;
                                        case 3:
                                            date = dateToWeek(getFetureDate(3));
                                            break;
                                        case 4:
                                            date = dateToWeek(getFetureDate(4));
                                            break;
                                        case 5:
                                            date = dateToWeek(getFetureDate(5));
                                            break;
                                        case 6:
                                            date = dateToWeek(getFetureDate(6));
                                            break;
                                    }
                                    return date;
                                }
                            });
                            mChart.setData(lineDataSz);

                            mChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                            // Legend entries come from the set labels 本周, 上周 and 上上周, in the order
                            // the chain added them.
                            mChart.getLegend().setEnabled(true);
                            mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            mChart.getXAxis().setDrawGridLines(false);
                            mChart.getAxisRight().setEnabled(false);
                            mChart.getDescription().setEnabled(false);
                            mChart.getAxisLeft().setAxisMinValue(0f);
                            mChart.getAxisLeft().setDrawGridLines(true);
                            mChart.setDrawGridBackground(true);

                            mChart.animateXY(1000, 2000);//动画时间


                        } else if (resultModel.getStatus() == 1011) {
                            ToastUtils.toastShort(resultModel.getMsg());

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

    //根据日期取得星期几
    private String dateToWeek(String datetime) {
        // Parses yyyy-MM-dd text and returns its weekday name. If parsing fails, cal keeps the
        // current time, so today's weekday is returned.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            datet = f.parse(datetime);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // directly; a Monday gives 1 and 周一.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 返回未来 第 day 天的日期
     */
    private String getFetureDate(int day) {
        // Adds day to the day of the year. Calendar is lenient by default, so going past the last
        // day of the year rolls over into the next year.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR) + day);
        Date date = today.getTime();
        // Formats as yyyy-MM-dd, the same pattern that dateToWeek parses back.
        String result = new SimpleDateFormat("yyyy-MM-dd").format(date);
        Log.e(null, result);
        return result;
    }

}
