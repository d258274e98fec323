/*
 * Fragment that draws a bar chart of last month's daily totals, fetched for the branch id and
 * token stored in the app's shared settings. onInit loads a font asset, sets chart interaction
 * flags, then sends the request. On status 0 the reply's data string is parsed as a JSON array:
 * bar i gets element i as its height and "i+1" as its x label, then the legend and axes are styled
 * and animated. xVals is shared between the reply callback and the axis formatter, which reads it
 * each time labels are drawn. Status 1011 forces a logout as the other income screens do.
 */
package com.evletix.ui.income;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultStrModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LastMonthIncomeStatistics extends BaseFragment {

    @BindView(R.id.bar_chart)
    BarChart mChart;
    /**
     * Loaded in onInit and applied to the axis labels in the reply callback.
     */
    protected Typeface mTfLight;
    private Context context;
    /**
     * Day labels "1", "2", and so on, index-aligned with the entries in yVals.
     */
    private ArrayList<String> xVals;
    private ArrayList<BarEntry> yVals;
    /**
     * Holds the parsed reply and is reassigned on every successful response.
     */
    private JSONArray jsonArray;

    @Override
    protected int getLayout() {
        return R.layout.ui_month_income_layout_02;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        // Must be loaded before the request goes out, because the callback passes mTfLight to the
        // axes.
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");

        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setDrawBarShadow(false);
        lastmonthallcount();
    }

    @Override
    public void fetchData() {

    }

    private void lastmonthallcount() {
        String branchId = BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID");
        String token = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().lastmonthallcount(
                branchId,
                token
        ).enqueue(new OnResponseListener<ResultStrModel>(context) {
            @Override
            protected void onSuccess(ResultStrModel body) {
                if (body.getStatus() == 0) {
                    try {
                        // data is a JSON array in string form whose elements hold numbers as text.
                        jsonArray = new JSONArray(body.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    yVals = new ArrayList<BarEntry>();
                    xVals = new ArrayList<String>();
                    // For data ["0","12.5"], the loop builds the entries (0, 0.0) and (1, 12.5)
                    // with the labels "1" and "2".
                    for (int i = 0; i < jsonArray.length(); i++) {
                        xVals.add(i + 1 + "");
                        try {
                            yVals.add(new BarEntry(i, Float.parseFloat(jsonArray.getString(i))));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    BarDataSet set1 = new BarDataSet(yVals, "上月每日总收入统计 每日金额（元）");
                    set1.setColor(context.getResources().getColor(R.color.colorPrimary));
                    ArrayList<BarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    // A single data set is attached, and setData hands it to the chart.
                    BarData data = new BarData();
                    data.addDataSet(set1);
                    mChart.setData(data);
                    // apply styling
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
                            // The axis value is truncated to an index, so 2.0 shows xVals[2],
                            // which is "3". Ticks outside 0..size-1 get an empty label.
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
                    // With the left axis inverted, larger values are drawn lower, so bars hang
                    // down from the top.
                    yl.setInverted(true);
                    YAxis yr = mChart.getAxisRight();
                    yr.setTypeface(mTfLight);
                    yr.setDrawAxisLine(true);
                    yr.setDrawGridLines(false);
                    mChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                    mChart.getAxisRight().setEnabled(false);
                    // A minimum of 0 anchors the value axis at zero whatever the data holds.
                    mChart.getAxisLeft().setAxisMinValue(0f);
                    mChart.getAxisLeft().setDrawGridLines(false);
                    // Animates 1000 ms along x and 2000 ms along y, and redraws the chart with the
                    // new data.
                    mChart.animateXY(1000, 2000);
                } else if (body.getStatus() == 1011) {
                    ToastUtils.toastShort(body.getMsg());
                    /**断开socket**/
                    WsManager.getInstance().disconnect();
                    //自动登录标识:非自动登录状态
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The cleared task ensures the login screen starts with no earlier screens
                    // behind it.
                    startActivity(intent);
                }
            }
        });
    }
}
