/*
 * Shows a list of online data and a bar chart of per-branch sales totals. On init it reads the
 * flag argument, loads two font assets, sets up the chart's legend and axes, and then starts the
 * online-count request, whose result fills the list. The salescount request turns parallel
 * per-branch string lists into three grouped bar series. It builds the chart data the first time
 * and replaces the values in place after that. Both response handlers treat status 0 as success;
 * status 1011 disconnects the socket, clears the stored user, sets auto-login to "2" and reopens
 * the login screen on a cleared task.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;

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
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.google.gson.Gson;
import com.evletix.R;
import com.evletix.TabMainActivity;
import com.evletix.adapter.OnlineDataListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.OrderModel;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.SaleCountModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据 - 数据监控界面
 */
public class DataReportFragment01 extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the flag and onInit reads it back.
     */
    private static String BUNDLE_flag = "BUNDLE_flag";
    /**
     * Static, so each call to newInstance(title, flag) overwrites the title and flag for every
     * instance of this class.
     */
    private static String mTitle;
    private static int mflag;
    public static TabMainActivity myTabActivity;
    private Context context;

    @BindView(R.id.home_PullListView)
    ListView myPullListView;
    private OnlineDataListAdapter listAdapter;
    private int page = 1;
    /**
     * Per-instance copy of the flag, read from the arguments in onInit; it stays 0 when the
     * fragment was built without a bundle.
     */
    private int flag;
    private List<OrderModel> ordersList;
    protected Typeface mTfRegular;
    protected Typeface mTfLight;
    @BindView(R.id.bar_chart)
    BarChart mChart;

    private Legend legend;
    private XAxis xAxis;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private LimitLine limitLine;

    private SaleCountModel saleCountModel;
    /**
     * Filled by salescount and read later by the x-axis formatter, so it must hold the branch
     * names for the bars currently shown.
     */
    private ArrayList<String> xVals;// X轴坐标点
    private ArrayList<BarEntry> yVals;// 二维坐标点
    private ArrayList<BarEntry> yVals2;// 二维坐标点
    private ArrayList<BarEntry> yVals3;// 二维坐标点

    @Override
    protected void onInit() {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getInt(BUNDLE_flag);
            LogUtils.loge("flag" + ":" + getChildFragmentManager().hashCode());
        }

        mTfRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        // Chart styling runs before any request is sent, so the first data set is drawn with these
        // settings. Most settings go through the mChart field, and the parameter is used only for
        // setDescription; the two are the same object here.
        initBarChart(mChart);

        // The request is asynchronous: the list adapter is set only when the response arrives,
        // after onInit has returned.
        onlinecount();
    }

    /**
     * 初始化BarChart
     */
    private void initBarChart(BarChart barChart) {
        /***图表设置***/
        mChart.getDescription().setEnabled(false);

        // 是否可以缩放 x和y轴
        mChart.setPinchZoom(false);

        //是否绘制柱状阴影
        mChart.setDrawBarShadow(false);

        mChart.setDrawGridBackground(false);


        //获取图例
        Legend l = mChart.getLegend();
        // Places the legend inside the chart at the top right, with entries stacked vertically and
        // no extra vertical gap between them.
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        //字体
        l.setTextSize(8f);

        YAxis rightAxis = mChart.getAxisRight();
        // With the right axis off, the left axis alone carries the value scale.
        rightAxis.setEnabled(false);

        //x坐标轴设置
        xAxis = mChart.getXAxis();
        // Granularity 1 keeps x labels on whole-number steps, which match the integer indices
        // given to the bar entries in salescount; centring the labels puts them under each bar
        // group rather than at its left edge.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);

        // Y坐标轴设置
        YAxis leftAxis = mChart.getAxisLeft();
        // Shortens large axis values with a magnitude suffix, so 1500 shows as "1.5k".
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        // Leaves 35 percent of the axis range free above the tallest bar, in the area where the
        // legend is drawn inside the chart.
        leftAxis.setSpaceTop(35f);
        // Fixing the minimum at 0 makes bars grow from zero even when every value is large.
        leftAxis.setAxisMinimum(0);

        //Description
        Description description = new Description();
        description.setEnabled(false);
        // A disabled Description object is set, so no description text is drawn in the chart
        // corner.
        barChart.setDescription(description);


    }

    public static DataReportFragment01 newInstance() {
        // No arguments are set, so onInit finds a null bundle and flag keeps its default of 0.
        DataReportFragment01 fragment = new DataReportFragment01();
        return fragment;
    }

    public static DataReportFragment01 newInstance(String title, int flag) {
        DataReportFragment01 fragment = new DataReportFragment01();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_flag, flag);
        // Besides the bundle, title and flag are written to the static fields, so the most recent
        // call decides what they hold.
        mTitle = title;
        mflag = flag;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        // The layout must contain home_PullListView and bar_chart, because the view binding
        // requires both ids.
        return R.layout.ui_data_report_layout01;
    }

    @Override
    public void fetchData() {

    }

    private void onlinecount() {
        // The token is read from shared preferences under "TOKEN" each time the request is sent.
        HttpAdapter.getSerives().onlinecount(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(getActivity()) {

                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // The data is cast to a raw List, and a new adapter replaces the old
                            // one on each successful response.
                            List objList = (List) model.getData();
                            listAdapter = new OnlineDataListAdapter(context, objList);
                            myPullListView.setAdapter(listAdapter);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent1 = new Intent(context, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes the current task's
                            // activities, so back navigation cannot return here.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                        }
                    }
                });
    }

    /**
     * Builds three parallel bar series (beverage bar, small goods and network fees, per the data
     * set labels) from one response, one bar of each per branch.
     */
    private void salescount() {
        HttpAdapter.getSerives().salescount(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel<SaleCountModel>>(getActivity()) {

                    @Override
                    protected void onSuccess(ResultModel<SaleCountModel> model) {
                        if (model.getStatus() == 0) {
                            Gson gson = new Gson();
                            saleCountModel = model.getData();

                            xVals = new ArrayList<>();
                            ArrayList<BarEntry> yValues1 = new ArrayList<>();
                            ArrayList<BarEntry> yValues2 = new ArrayList<>();
                            ArrayList<BarEntry> yValues3 = new ArrayList<>();

                            // The branch-name count controls the loop, so each of the three value
                            // lists needs at least that many entries. Values arrive as strings and
                            // go through Float.parseFloat, which throws NumberFormatException on
                            // non-numeric text. Example: names ["A","B"] and beverage values
                            // ["12.5","3"] give entries (0, 12.5) and (1, 3).
                            for (int i = 0; i < saleCountModel.getBranchname().size(); i++) {
                                // String concatenation turns a null name into the text "null"
                                // instead of failing.
                                xVals.add("" + (String) saleCountModel.getBranchname().get(i));
                                BarEntry yEntry = new BarEntry(i, Float.parseFloat((String) saleCountModel.getShuibadata().get(i)));
                                BarEntry yEntry1 = new BarEntry(i, Float.parseFloat((String) saleCountModel.getShangpindata().get(i)));
                                BarEntry yEntry2 = new BarEntry(i, Float.parseFloat((String) saleCountModel.getWangfeidata().get(i)));
                                yValues1.add(yEntry);
                                yValues2.add(yEntry1);
                                yValues3.add(yEntry2);
                            }
                            BarData data;
                            // When the chart already has data, sets 0, 1 and 2 are fetched by
                            // index, which assumes the three sets the else branch creates.
                            if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
                                BarDataSet set1, set2, set3;
                                set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
                                set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
                                set3 = (BarDataSet) mChart.getData().getDataSetByIndex(2);

                                set1.setValues(yValues1);
                                set2.setValues(yValues2);
                                set3.setValues(yValues3);

                                // The data object and the chart are both notified, so the min/max
                                // values and axis ranges are recomputed before the redraw.
                                mChart.getData().notifyDataChanged();
                                mChart.notifyDataSetChanged();

                            } else {
                                BarDataSet set1, set2, set3;
                                set1 = new BarDataSet(yValues1, "水吧合计");
                                set1.setColor(Color.rgb(104, 241, 175));
                                set2 = new BarDataSet(yValues2, "小商品合计");
                                set2.setColor(Color.rgb(164, 228, 251));
                                set3 = new BarDataSet(yValues3, "网费合计");
                                set3.setColor(Color.rgb(242, 247, 158));

                                // Set order fixes the order of bars within each group: beverage,
                                // small goods, network fees.
                                data = new BarData(set1, set2, set3);
                                //数值显示格式
                                data.setValueFormatter(new LargeValueFormatter());
                                mChart.setData(data);
                            }

                            //x轴显示文字
                            mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    // The modulo wraps any out-of-range axis value back into the
                                    // list; with 3 names, a value of 4 gives index 1.
                                    return xVals.get((int) value % xVals.size());
                                }
                            });
                            // The bar width has to be set before groupBars, which uses it to place
                            // each bar. Each group spans (0.2 + 0.03) × 3 + 0.08 = 0.77 x units,
                            // starting at x = 0.
                            mChart.getBarData().setBarWidth(0.2f);
                            mChart.groupBars(0f, 0.08f, 0.03f);
                            // Forces a redraw so the new values and grouping appear.
                            mChart.invalidate();

                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent1 = new Intent(context, LoginActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);
                        }
                    }
                });
    }


    /**
     * Applies a colour, the legend form's line width and size, and turns on value labels for one
     * data set.
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(true);
    }

}
