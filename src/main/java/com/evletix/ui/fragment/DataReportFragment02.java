/*
 * Fetches branch statistics over HTTP and draws them into seven MPAndroidChart views. Four line
 * charts each overlay three weekly series, one bar chart shows a single series, one line chart
 * shows up to three series, and one line chart shows up to seven series over x labels 0 to 23.
 * onInit starts everything. The allcount, wangfeicount, shangpincount and shuibacount families
 * each run as a three-step chain: step 01 creates a LineData, step 02 appends to it, and step 03
 * appends the last series and binds the whole object to its chart. branchmember, branch3weekonline
 * and branch24honline each fill their chart from one response. Every success handler parses the
 * body into the shared jsonArray field and reads it back in the same callback; status 0 draws, and
 * status 1011 logs the user out.
 */
package com.evletix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evletix.R;
import com.evletix.TabMainActivity;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultStrModel;
import com.evletix.model.SaleCountModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class DataReportFragment02 extends BaseFragment {

    /**
     * mChart receives the three allcount series, mChart01 the wangfeicount series, mChart02 the
     * shangpincount series and mChart03 the shuibacount series. Each chart gets its data only when
     * the third request of its chain succeeds.
     */
    @BindView(R.id.ui_data_report_layout02_chart01)
    LineChart mChart;
    @BindView(R.id.ui_data_report_layout02_chart02)
    LineChart mChart01;
    @BindView(R.id.ui_data_report_layout02_chart03)
    LineChart mChart02;
    @BindView(R.id.ui_data_report_layout02_chart04)
    LineChart mChart03;
    /**
     * Bar chart filled by branchmember with one series. Its x positions 0 to 6 are labelled with
     * weekdays counted from today.
     */
    @BindView(R.id.ui_data_report_layout02_chartZhy)
    BarChart mChartZhy;
    /**
     * Filled by branch3weekonline with the series at response indexes 0 to 2. No value formatter
     * is installed on its x axis, so its labels are the library's numeric defaults.
     */
    @BindView(R.id.ui_data_report_layout02_chart24)
    LineChart mChart24;
    /**
     * Filled by branch24honline with up to seven series. Its x labels come from xVals24 through a
     * modulo lookup.
     */
    @BindView(R.id.ui_data_report_layout02_chart24p)
    LineChart mChart24p;
    protected Typeface mTfLight;
    protected Typeface mTfRegular;
    /**
     * Bundle key shared by newInstance, which writes the flag, and onInit, which reads it. Both
     * sides must use this same key, or onInit reads the default 0.
     */
    private static String BUNDLE_flag = "BUNDLE_flag";
    /**
     * Static, so the values written by newInstance are shared by every instance of this class.
     * Each later newInstance call replaces them for all instances, not only for the fragment it
     * creates.
     */
    private static String mTitle;
    private static int mflag;
    /**
     * Host activity captured at the start of onInit. The response handlers use it for colour
     * lookups and for the LoginActivity intent, so they depend on onInit having run before any
     * response arrives.
     */
    private Context context;
    /**
     * Seven weekday labels, from today through six days ahead, built once in onInit. The weekly
     * charts' formatters compute the same labels again each time they are called, instead of
     * reading this list.
     */
    private ArrayList<String> xVals;
    /**
     * Holds the strings "0" to "23". It is filled in onInit before any request is sent, so the
     * mChart24p formatter always finds 24 labels to index into.
     */
    private ArrayList<String> xVals24;
    /**
     * Grouped by chain: yVals1 to yVals3 hold the allcount series, yVals4 to yVals6 wangfeicount,
     * yVals7 to yVals9 shangpincount and yVals10 to yVals12 shuibacount. Each handler assigns a
     * new list to its field before filling it, so a later response replaces the earlier points
     * instead of adding to them.
     */
    private ArrayList<Entry> yVals1;
    private ArrayList<Entry> yVals2;
    private ArrayList<Entry> yVals3;
    private ArrayList<Entry> yVals4;
    private ArrayList<Entry> yVals5;
    private ArrayList<Entry> yVals6;
    private ArrayList<Entry> yVals7;
    private ArrayList<Entry> yVals8;
    private ArrayList<Entry> yVals9;
    private ArrayList<Entry> yVals10;
    private ArrayList<Entry> yVals11;
    private ArrayList<Entry> yVals12;
    /**
     * Lists for the mChart24 series, one per response object at indexes 0, 1 and 2.
     */
    private ArrayList<Entry> yVals2401;
    private ArrayList<Entry> yVals2402;
    private ArrayList<Entry> yVals2403;
    /**
     * Lists for the mChart24p series, one per response object at indexes 0 to 6. Each list is
     * recreated whenever a branch24honline response succeeds.
     */
    private ArrayList<Entry> yVals24p01;
    private ArrayList<Entry> yVals24p02;
    private ArrayList<Entry> yVals24p03;
    private ArrayList<Entry> yVals24p04;
    private ArrayList<Entry> yVals24p05;
    private ArrayList<Entry> yVals24p06;
    private ArrayList<Entry> yVals24p07;
    private ArrayList<BarEntry> yValsZhy;
    /**
     * Instance copy of the bundle flag. onInit sets it only when arguments exist, so a fragment
     * from the no-argument newInstance keeps 0.
     */
    private int flag;
    /**
     * Accumulators for the four chains: lineDataSb for shuibacount, lineDataSp for shangpincount,
     * lineDataWf for wangfeicount and lineDataAll for allcount. Step 01 assigns a new object,
     * steps 02 and 03 append to it, and step 03 binds it to its chart. A step 02 or 03 response
     * depends on step 01 having assigned the object first.
     */
    private LineData lineDataSb;
    private LineData lineDataSp;
    private LineData lineDataWf;
    private LineData lineDataAll;
    /**
     * Parse buffer used by all fifteen request handlers. Each success handler writes its parsed
     * body here and then loops over it within the same callback, before handing control back.
     */
    private JSONArray jsonArray;
    public static TabMainActivity myTabActivity;
    private SaleCountModel saleCountModel;

    /**
     * Puts flag in the arguments Bundle, which Android keeps when it re-creates the fragment. The
     * same flag also goes into the static mflag, and title goes only into the static mTitle.
     * onInit reads only the Bundle copy, so a re-created fragment still gets its own flag.
     */
    public static DataReportFragment02 newInstance(String title, int flag) {
        DataReportFragment02 fragment = new DataReportFragment02();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_flag, flag);
        mTitle = title;
        mflag = flag;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment without arguments. getArguments then returns null in onInit, the bundle
     * block is skipped, and flag keeps its default 0.
     */
    public static DataReportFragment02 newInstance() {
        DataReportFragment02 fragment = new DataReportFragment02();
        return fragment;
    }

    /**
     * Layout resource that BaseFragment inflates; it must contain all seven chart ids bound above.
     */
    @Override
    protected int getLayout() {
        return R.layout.ui_data_report_layout02;
    }

    @Override
    protected void onInit() {
        // getActivity returns null while the fragment is detached. Every handler later reads this
        // field for resources and intents, so onInit must run while attached.
        context = getActivity();
        Bundle bundle = getArguments();
        // Arguments exist only when the two-argument newInstance built this fragment.
        if (bundle != null) {
            flag = bundle.getInt(BUNDLE_flag);
            LogUtils.loge("flag:" + getChildFragmentManager().hashCode());
        }
        // Both fonts are loaded by file name from the app's assets folder, so the names here must
        // match the asset files exactly.
        mTfRegular = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");
        xVals = new ArrayList<String>();
        // Entry k is the weekday of today plus k days. For example, on a Friday the list runs 星期五,
        // 星期六, 星期日 and so on, ending at 星期四 as entry 6.
        xVals.add(dateToWeek(getFetureDate(0)));
        xVals.add(dateToWeek(getFetureDate(1)));
        xVals.add(dateToWeek(getFetureDate(2)));
        xVals.add(dateToWeek(getFetureDate(3)));
        xVals.add(dateToWeek(getFetureDate(4)));
        xVals.add(dateToWeek(getFetureDate(5)));
        xVals.add(dateToWeek(getFetureDate(6)));
        xVals24 = new ArrayList<>();
        // Concatenating with an empty string turns each hour index into its text. Entry k is the
        // string form of k, e.g. entry 9 is "9".
        for (int i = 0; i < 24; i++) {
            xVals24.add(i + "");
        }
        // Seven starts with no ordering between them: four begin three-step chains and three are
        // single requests. When every status is 0, 4 × 3 + 3 = 15 requests are sent in total. Each
        // chain keeps its own internal order because each step is sent only from the success
        // branch of the step before it.
        allcount01();
        wangfeicount01();
        shangpincount01();
        shuibacount01();
        branchmember();
        branch3weekonline();
        branch24honline();
    }

    @Override
    public void fetchData() {
    }

    /**
     * Draws mChart24p from a JSON array of objects, each with a name and a data array of values
     * that must parse as floats. Object i becomes series i with its own colour, and value j inside
     * it becomes the point at x = j. The request sends only the stored TOKEN, with no branch id.
     */
    private void branch24honline() {
        HttpAdapter.getSerives().branch24honline(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    // Handles a response that reached the client. Only status 0 changes the chart,
                    // status 1011 triggers logout, and any other status leaves mChart24p as it
                    // was.
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                // model.getData() carries the JSON text, which is parsed into the
                                // shared jsonArray field that the loop below iterates.
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Fresh lists on each successful response, so a repeated load replaces
                            // every series instead of extending it.
                            yVals24p01 = new ArrayList<Entry>();
                            yVals24p02 = new ArrayList<Entry>();
                            yVals24p03 = new ArrayList<Entry>();
                            yVals24p04 = new ArrayList<Entry>();
                            yVals24p05 = new ArrayList<Entry>();
                            yVals24p06 = new ArrayList<Entry>();
                            yVals24p07 = new ArrayList<Entry>();
                            // Each set stays null unless a response object exists at its index and
                            // both its data array and name were read. The null check before adding
                            // them to the LineData relies on this.
                            LineDataSet dataSet1 = null, dataSet2 = null, dataSet3 = null, dataSet4 = null, dataSet5 = null, dataSet6 = null, dataSet7 = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // If the data array or the name is missing, the JSONException
                                    // is caught for that object alone. The loop goes on with the
                                    // next object, and the set for this index stays null.
                                    JSONArray array = jsonArray.getJSONObject(i).getJSONArray("data");
                                    // The object's index picks both its list and its colour: 0
                                    // red, 1 green, 2 yellow, 3 black, 4 magenta, 5 cyan, 6 blue.
                                    // Objects at index 7 or higher match no branch, so they are
                                    // read but not charted.
                                    if (i == 0) {
                                        for (int j = 0; j < array.length(); j++) {
                                            // In MPAndroidChart BarEntry extends Entry, so these
                                            // points fit a LineDataSet. The x value is the
                                            // position inside the data array, so the third value
                                            // of a series lands at x = 2 and lines up with label
                                            // "2".
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals24p01.add(barEntry);
                                        }
                                        dataSet1 = new LineDataSet(yVals24p01, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet1.setColor(Color.RED);
                                    }
                                    if (i == 1) {
                                        for (int j = 0; j < array.length(); j++) {
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals24p02.add(barEntry);
                                        }
                                        dataSet2 = new LineDataSet(yVals24p02, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet2.setColor(Color.GREEN);
                                    }
                                    if (i == 2) {
                                        for (int j = 0; j < array.length(); j++) {
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals24p03.add(barEntry);
                                        }
                                        dataSet3 = new LineDataSet(yVals24p03, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet3.setColor(Color.YELLOW);
                                    }
                                    if (i == 3) {
                                        for (int j = 0; j < array.length(); j++) {
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals24p04.add(barEntry);
                                        }
                                        dataSet4 = new LineDataSet(yVals24p04, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet4.setColor(Color.BLACK);
                                    }
                                    if (i == 4) {
                                        for (int j = 0; j < array.length(); j++) {
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals24p05.add(barEntry);
                                        }
                                        dataSet5 = new LineDataSet(yVals24p05, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet5.setColor(Color.MAGENTA);
                                    }
                                    if (i == 5) {
                                        for (int j = 0; j < array.length(); j++) {
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals24p06.add(barEntry);
                                        }
                                        dataSet6 = new LineDataSet(yVals24p06, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet6.setColor(Color.CYAN);
                                        // Only the sixth series gets a smaller value text size;
                                        // the other six keep the default.
                                        dataSet6.setValueTextSize(2f);
                                    }
                                    if (i == 6) {
                                        for (int j = 0; j < array.length(); j++) {
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals24p07.add(barEntry);
                                        }
                                        dataSet7 = new LineDataSet(yVals24p07, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet7.setColor(Color.BLUE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
//                              dataset集合
                            LineData lineDatas = new LineData();
                            // Sets that are still null are skipped. A response with four complete
                            // objects therefore gives four lines, in the order of the response.
                            for (LineDataSet set : new LineDataSet[]{dataSet1, dataSet2, dataSet3, dataSet4, dataSet5, dataSet6, dataSet7}) {
                                if (set != null) {
                                    lineDatas.addDataSet(set);
                                }
                            }
                            /*x轴显示*/
                            mChart24p.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    return xVals24.get((int) value % xVals24.size());
                                }
                            });
                            // Data is attached before the axis and legend are styled; the calls
                            // that follow only change how it is drawn.
                            mChart24p.setData(lineDatas);
                            mChart24p.setBackgroundColor(Color.WHITE);
                            mChart24p.setDrawGridBackground(false);
                            mChart24p.setDrawBorders(false);
                            // The x animation runs 1000 ms and the y animation 2000 ms, so points
                            // finish spreading sideways before they reach full height.
                            mChart24p.animateXY(1000, 2000);
                            mChart24p.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            // The axis starts at 0 and labels step by whole units, so the
                            // formatter's integer cast gets 0, 1, 2 and so on, not fractional
                            // positions.
                            mChart24p.getXAxis().setAxisMinimum(0);
                            mChart24p.getXAxis().setGranularity(1f);
                            mChart24p.getXAxis().setDrawGridLines(false);
                            // Asks the library for about five labels without forcing the count.
                            // Granularity 1 still keeps them on whole hour indexes.
                            mChart24p.getXAxis().setLabelCount(5);
                            YAxis leftAxis = mChart24p.getAxisLeft();
                            YAxis rightAxis = mChart24p.getAxisRight();
                            // Both Y axes floor at 0, and the right one is then hidden, leaving
                            // the left axis as the only visible scale.
                            leftAxis.setAxisMinimum(0f);
                            rightAxis.setAxisMinimum(0f);
                            rightAxis.setEnabled(false);
                            leftAxis.setAxisMinValue(0);
                            leftAxis.setDrawGridLines(false);
                            // The legend is drawn outside the plotted area, with 11-point text.
                            mChart24p.getLegend().setDrawInside(false);
                            mChart24p.getLegend().setForm(Legend.LegendForm.LINE);
                            mChart24p.getLegend().setTextSize(11f);
                            //显示位置 左下方
                            mChart24p.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                            mChart24p.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                            mChart24p.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
                            mChart24p.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            // This later setForm call overwrites the LINE form set above, so the
                            // legend entries appear as circles.
                            mChart24p.getLegend().setForm(Legend.LegendForm.CIRCLE);
                            // With a null description, no description text is drawn in the chart
                            // corner.
                            mChart24p.setDescription(null);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK empties the current
                            // task before LoginActivity starts, so Back cannot return to this
                            // report screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Draws mChart24 from the same response shape as branch24honline: objects with a name and a
     * data array. Only objects 0, 1 and 2 are charted, in red, green and yellow. Each value j
     * becomes the point at x = j.
     */
    private void branch3weekonline() {
        HttpAdapter.getSerives().branch3weekonline(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        // Status 0 is the only case that builds the series; other values go to the
                        // 1011 check or do nothing.
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // New lists on each success, so the previous three series are
                            // discarded rather than merged.
                            yVals2401 = new ArrayList<Entry>();
                            yVals2402 = new ArrayList<Entry>();
                            yVals2403 = new ArrayList<Entry>();
                            LineDataSet dataSet1 = null, dataSet2 = null, dataSet3 = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // A missing data array or name skips that object through the
                                    // catch below, and the loop continues with the next index.
                                    JSONArray array = jsonArray.getJSONObject(i).getJSONArray("data");
                                    // Index 0 fills yVals2401 and gets red; indexes 1 and 2 below
                                    // follow the same pattern with green and yellow. Objects past
                                    // index 2 are read but not charted.
                                    if (i == 0) {
                                        for (int j = 0; j < array.length(); j++) {
                                            // The value's position j inside the data array becomes
                                            // its x coordinate. A series of seven values covers x
                                            // 0 to 6.
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals2401.add(barEntry);
                                        }
                                        dataSet1 = new LineDataSet(yVals2401, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet1.setColor(Color.RED);
                                    }
                                    if (i == 1) {
                                        for (int j = 0; j < array.length(); j++) {
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals2402.add(barEntry);
                                        }
                                        dataSet2 = new LineDataSet(yVals2402, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet2.setColor(Color.GREEN);
                                    }
                                    if (i == 2) {
                                        for (int j = 0; j < array.length(); j++) {
                                            BarEntry barEntry = new BarEntry(j, Float.parseFloat(array.getString(j)));
                                            yVals2403.add(barEntry);
                                        }
                                        dataSet3 = new LineDataSet(yVals2403, jsonArray.getJSONObject(i).getString("name"));
                                        dataSet3.setColor(Color.YELLOW);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
                            sets.add(dataSet1);
                            sets.add(dataSet2);
                            sets.add(dataSet3);
                            LineData lineDatas = new LineData();
                            // The three sets are added in index order, so the legend lists them in
                            // the order the server sent them.
                            lineDatas.addDataSet(dataSet1);
                            lineDatas.addDataSet(dataSet2);
                            lineDatas.addDataSet(dataSet3);
                            // Data is attached first, and the styling calls below act on the chart
                            // that now holds it.
                            mChart24.setData(lineDatas);
                            // The host activity's resources are used here, so this lookup does not
                            // need the fragment to be attached.
                            mChart24.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                            // The legend sits below the chart with circle markers, the same layout
                            // as the four weekly charts.
                            mChart24.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            mChart24.getLegend().setForm(Legend.LegendForm.CIRCLE);
                            mChart24.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            mChart24.getXAxis().setDrawGridLines(false);
                            // The right Y axis stays visible here, unlike on mChart24p and
                            // mChartZhy where it is disabled.
                            mChart24.getAxisRight().setEnabled(true);
                            // Only the left axis gets a minimum of 0; no minimum is set on the
                            // right axis in this method.
                            mChart24.getAxisLeft().setAxisMinValue(0);
                            mChart24.getAxisLeft().setDrawGridLines(false);
                            // The same 1000 ms x and 2000 ms y animation as the other charts.
                            mChart24.animateXY(1000, 2000);
                            mChart24.setDescription(null);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * First step of the allcount chain for mChart. It requests type "1" for the stored BRANCH_ID,
     * puts the red 本周 series into a new lineDataAll and, only on success, calls allcount02. If the
     * step fails, the later steps never run and mChart gets no data.
     */
    private void allcount01() {
        // The first argument selects which series the server returns. The chain passes "1", "2"
        // and "3" in turn, and each step adds its result as the next series.
        HttpAdapter.getSerives().allcount("1", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A new lineDataAll is created each time step 01 succeeds, so a fresh
                            // run of the chain starts from an empty set list. Steps 02 and 03 add
                            // to this object.
                            yVals1 = new ArrayList<Entry>();
                            lineDataAll = new LineData();
                            // Expects a flat JSON array of numbers. Element i becomes the point at
                            // x = i, so seven values fill x 0 to 6 under the weekday labels.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // When getString fails for one element, only that point is
                                    // dropped, and later points keep their own index. For example,
                                    // a failure at i = 3 leaves points at x 0, 1, 2, 4, 5 and 6,
                                    // still under their weekdays.
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals1.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The label and red colour mark this as the first of three overlaid
                            // series. Steps 02 and 03 add green and yellow.
                            LineDataSet dataSet = new LineDataSet(yVals1, "本周");
                            dataSet.setColor(Color.RED);
                            lineDataAll.addDataSet(dataSet);
                            // Sent only after the first series is stored. This fixes the set order
                            // at red, green, yellow and makes sure lineDataAll exists before
                            // allcount02 appends to it.
                            allcount02();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Second step of the allcount chain. It requests type "2", appends the green 上周 series to
     * lineDataAll and starts allcount03.
     */
    private void allcount02() {
        HttpAdapter.getSerives().allcount("2", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        // On success the chain continues; status 1011 logs out, and any other
                        // status ends the chain here.
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Only the point list is recreated; lineDataAll still holds the series
                            // added by allcount01.
                            yVals2 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // Same indexing as step one: value i sits at x = i, so this
                                    // series lines up day by day with the red series.
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals2.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals2, "上周");
                            dataSet.setColor(Color.GREEN);
                            // Appends to the object created in allcount01, so it relies on that
                            // step having completed first. After this line lineDataAll holds two
                            // sets.
                            lineDataAll.addDataSet(dataSet);
                            // A 1011 or any other non-zero status here stops the chain before this
                            // call, so mChart never receives data.
                            allcount03();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Last step of the allcount chain. It appends the yellow 上上周 series, installs the weekday
     * formatter and binds the three-set lineDataAll to mChart.
     */
    private void allcount03() {
        HttpAdapter.getSerives().allcount("3", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A new list for the third series; the first two sets stay in
                            // lineDataAll untouched.
                            yVals3 = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals3.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals3, "上上周");
                            dataSet.setColor(Color.YELLOW);
                            // After this line lineDataAll holds three sets in the order red,
                            // green, yellow, which is the legend order.
                            lineDataAll.addDataSet(dataSet);
                            XAxis xAxis = mChart.getXAxis();
                            // Labels step by whole units, so the formatter below receives whole
                            // positions 0, 1, 2 and so on.
                            xAxis.setGranularity(1f);
                            // Maps x positions 0 to 6 to weekdays counted from today; any other
                            // position gets an empty label. The date is read each time a label is
                            // drawn, not when the data arrived. For example, on a Monday position
                            // 2 becomes 星期三.
                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    String s = "";
                                    switch ((int) value) {
                                        case 0:
                                            s = dateToWeek(getFetureDate(0));
                                            break;
                                        case 1:
                                            s = dateToWeek(getFetureDate(1));
                                            break;
                                        case 2:
                                            s = dateToWeek(getFetureDate(2));
                                            break;
                                        case 3:
                                            s = dateToWeek(getFetureDate(3));
                                            break;
                                        case 4:
                                            s = dateToWeek(getFetureDate(4));
                                            break;
                                        case 5:
                                            s = dateToWeek(getFetureDate(5));
                                            break;
                                        case 6:
                                            s = dateToWeek(getFetureDate(6));
                                            break;
                                    }
                                    return s;
                                }
                            });
                            // Binding happens only here, after all three series exist, so the
                            // chart appears with the full comparison at once.
                            mChart.setData(lineDataAll);
                            // The colour comes from the white resource, looked up through the
                            // context stored in onInit.
                            mChart.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                            mChart.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            mChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
                            mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            mChart.getXAxis().setDrawGridLines(false);
                            // The right Y axis stays visible, so the scale appears on both sides.
                            mChart.getAxisRight().setEnabled(true);
                            // The left axis is floored at 0, so the lowest value does not become
                            // the bottom of the chart.
                            mChart.getAxisLeft().setAxisMinValue(0);
                            mChart.getAxisLeft().setDrawGridLines(false);
                            // The same 1000 ms x and 2000 ms y animation used by every chart here.
                            mChart.animateXY(1000, 2000);
                            mChart.setDescription(null);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Single request for mChartZhy, sent with only the TOKEN. A flat JSON array of numbers becomes
     * one bar series, 本周, coloured with colorPrimary. Element i becomes bar i, labelled with the
     * weekday of today plus i days.
     */
    private void branchmember() {
        HttpAdapter.getSerives().branchmember(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            yValsZhy = new ArrayList<>();
                            // Bars go into this local list in response order. Element i becomes
                            // bar position i, so seven elements give bars 0 to 6.
                            ArrayList<BarEntry> values = new ArrayList<BarEntry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // If getString fails for one element, only that bar is
                                    // missing; the other bars keep their positions.
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    values.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            BarDataSet dataSet = new BarDataSet(values, "本周");
                            // The colour is looked up from the colorPrimary resource through the
                            // context captured in onInit.
                            dataSet.setColor(context.getResources().getColor(R.color.colorPrimary));
                            XAxis xAxis = mChartZhy.getXAxis();
                            xAxis.setGranularity(1f);
                            // Same weekday mapping as the line charts: bar 0 is today and bar 6 is
                            // six days ahead. Any other position gets an empty label.
                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    String s = "";
                                    switch ((int) value) {
                                        case 0:
                                            s = dateToWeek(getFetureDate(0));
                                            break;
                                        case 1:
                                            s = dateToWeek(getFetureDate(1));
                                            break;
                                        case 2:
                                            s = dateToWeek(getFetureDate(2));
                                            break;
                                        case 3:
                                            s = dateToWeek(getFetureDate(3));
                                            break;
                                        case 4:
                                            s = dateToWeek(getFetureDate(4));
                                            break;
                                        case 5:
                                            s = dateToWeek(getFetureDate(5));
                                            break;
                                        case 6:
                                            s = dateToWeek(getFetureDate(6));
                                            break;
                                    }
                                    return s;
                                }
                            });
                            // A BarData holding one set; no bar width is set here, so the
                            // library's default width applies.
                            BarData lineDatas = new BarData();
                            lineDatas.addDataSet(dataSet);
                            mChartZhy.setData(lineDatas);
                            mChartZhy.setBackgroundColor(Color.WHITE);
                            mChartZhy.setDrawGridBackground(false);
                            // Bar shadows are off. The full-bar highlight setting only affects
                            // stacked bars, and each entry here holds a single value.
                            mChartZhy.setDrawBarShadow(false);
                            mChartZhy.setHighlightFullBarEnabled(false);
                            mChartZhy.setDrawBorders(false);
                            mChartZhy.animateXY(1000, 2000);
                            // Axis styling comes after setData, and the value formatter installed
                            // above stays in place.
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setAxisMinimum(0);
                            xAxis.setGranularity(1f);
                            xAxis.setDrawGridLines(false);
                            // Asks for about five x labels without forcing the count, so the
                            // library picks the actual label positions.
                            xAxis.setLabelCount(5);
                            YAxis leftAxis = mChartZhy.getAxisLeft();
                            YAxis rightAxis = mChartZhy.getAxisRight();
                            // Both Y axes floor at 0 and the right axis is hidden, the same scale
                            // setup as mChart24p.
                            leftAxis.setAxisMinimum(0f);
                            rightAxis.setAxisMinimum(0f);
                            rightAxis.setEnabled(false);
                            leftAxis.setAxisMinValue(0);
                            leftAxis.setDrawGridLines(false);
                            mChartZhy.getLegend().setDrawInside(false);
                            mChartZhy.getLegend().setForm(Legend.LegendForm.LINE);
                            mChartZhy.getLegend().setTextSize(11f);
                            //显示位置 左下方
                            mChartZhy.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                            mChartZhy.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                            mChartZhy.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
                            mChartZhy.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            // The last setForm call wins, so the legend shows circles instead of
                            // the LINE form set earlier.
                            mChartZhy.getLegend().setForm(Legend.LegendForm.CIRCLE);
                            mChartZhy.setDescription(null);
                            mChartZhy.setDescription(null);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * First step of the wangfeicount chain for mChart01, with the same three-step shape as
     * allcount. Type "1" gives the red 本周 series in a new lineDataWf, then wangfeicount02 is sent.
     */
    private void wangfeicount01() {
        HttpAdapter.getSerives().wangfeicount("1", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            yVals4 = new ArrayList<Entry>();
                            // Each successful first step creates a new lineDataWf, and steps 02
                            // and 03 append to this same object.
                            lineDataWf = new LineData();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // Value i goes to x = i, matching the weekday index the
                                    // mChart01 formatter uses.
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals4.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            LineDataSet dataSet = new LineDataSet(yVals4, "本周");
                            dataSet.setColor(Color.RED);
                            lineDataWf.addDataSet(dataSet);
                            // Sent only after the red series is stored, which keeps the set order
                            // and guarantees lineDataWf exists before step 02 appends.
                            wangfeicount02();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Second wangfeicount step: type "2" becomes the green 上周 series appended to lineDataWf, then
     * wangfeicount03 is sent.
     */
    private void wangfeicount02() {
        HttpAdapter.getSerives().wangfeicount("2", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Only this step's point list is replaced; lineDataWf keeps the red
                            // set from step one.
                            yVals5 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals5.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals5, "上周");
                            dataSet.setColor(Color.GREEN);
                            // Relies on wangfeicount01 having created lineDataWf. After this
                            // append it holds two sets.
                            lineDataWf.addDataSet(dataSet);
                            // Sent only on status 0. Any other status ends the chain before
                            // mChart01 gets data.
                            wangfeicount03();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Final wangfeicount step. It appends the yellow 上上周 series, installs the weekday formatter
     * and binds lineDataWf to mChart01.
     */
    private void wangfeicount03() {
        HttpAdapter.getSerives().wangfeicount("3", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A new list for the third series, filled with the same index-as-x
                            // rule as the first two.
                            yVals6 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals6.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals6, "上上周");
                            dataSet.setColor(Color.YELLOW);
                            // lineDataWf now holds three sets, red, green and yellow, in request
                            // order.
                            lineDataWf.addDataSet(dataSet);
                            XAxis xAxis = mChart01.getXAxis();
                            xAxis.setGranularity(1f);
                            // Position k from 0 to 6 is labelled with the weekday of today plus k
                            // days; other positions show an empty string.
                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    String s = "";
                                    switch ((int) value) {
                                        case 0:
                                            s = dateToWeek(getFetureDate(0));
                                            break;
                                        case 1:
                                            s = dateToWeek(getFetureDate(1));
                                            break;
                                        case 2:
                                            s = dateToWeek(getFetureDate(2));
                                            break;
                                        case 3:
                                            s = dateToWeek(getFetureDate(3));
                                            break;
                                        case 4:
                                            s = dateToWeek(getFetureDate(4));
                                            break;
                                        case 5:
                                            s = dateToWeek(getFetureDate(5));
                                            break;
                                        case 6:
                                            s = dateToWeek(getFetureDate(6));
                                            break;
                                    }
                                    return s;
                                }
                            });
                            // Binding happens only after the third series is added, so the chart
                            // never shows a partial comparison.
                            mChart01.setData(lineDataWf);
                            mChart01.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                            mChart01.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            mChart01.getLegend().setForm(Legend.LegendForm.CIRCLE);
                            mChart01.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            mChart01.getXAxis().setDrawGridLines(false);
                            // The right axis stays visible here, as on mChart.
                            mChart01.getAxisRight().setEnabled(true);
                            mChart01.getAxisLeft().setAxisMinValue(0);
                            mChart01.getAxisLeft().setDrawGridLines(false);
                            mChart01.animateXY(1000, 2000);
                            mChart01.setDescription(null);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * First step of the shangpincount chain for mChart02. Type "1" for the stored BRANCH_ID
     * becomes the red 本周 series in a new lineDataSp, and shangpincount02 is sent only when this
     * succeeds.
     */
    private void shangpincount01() {
        HttpAdapter.getSerives().shangpincount("1", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            yVals7 = new ArrayList<Entry>();
                            // A new lineDataSp for each successful first step; the next two steps
                            // add their series to it.
                            lineDataSp = new LineData();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // Dense indexing: element i is placed at x = i whatever its
                                    // value, so day positions stay fixed.
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals7.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals7, "本周");
                            dataSet.setColor(Color.RED);
                            lineDataSp.addDataSet(dataSet);
                            // Sent after the first set is stored, so lineDataSp exists when step
                            // 02 appends and the set order stays red, green, yellow.
                            shangpincount02();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Second shangpincount step: type "2" becomes the green 上周 series appended to lineDataSp, then
     * shangpincount03 is sent.
     */
    private void shangpincount02() {
        HttpAdapter.getSerives().shangpincount("2", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Only the point list is new; the red set added by step one stays in
                            // lineDataSp.
                            yVals8 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals8.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals8, "上周");
                            dataSet.setColor(Color.GREEN);
                            // Appends to the object from shangpincount01. After this line
                            // lineDataSp holds two sets.
                            lineDataSp.addDataSet(dataSet);
                            // Sent only on status 0. A 1011 or any other status leaves mChart02
                            // without data from this run.
                            shangpincount03();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Final shangpincount step. It appends the yellow 上上周 series, installs the weekday formatter
     * and binds lineDataSp to mChart02.
     */
    private void shangpincount03() {
        HttpAdapter.getSerives().shangpincount("3", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A new list for the third series, indexed like the first two so all
                            // three line up by day.
                            yVals9 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals9.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals9, "上上周");
                            dataSet.setColor(Color.YELLOW);
                            // After this append lineDataSp holds the red, green and yellow sets in
                            // that order.
                            lineDataSp.addDataSet(dataSet);
                            XAxis xAxis = mChart02.getXAxis();
                            xAxis.setGranularity(1f);
                            // Labels x positions 0 to 6 with weekdays counted from today; anything
                            // else gets an empty label.
                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    String s = "";
                                    switch ((int) value) {
                                        case 0:
                                            s = dateToWeek(getFetureDate(0));
                                            break;
                                        case 1:
                                            s = dateToWeek(getFetureDate(1));
                                            break;
                                        case 2:
                                            s = dateToWeek(getFetureDate(2));
                                            break;
                                        case 3:
                                            s = dateToWeek(getFetureDate(3));
                                            break;
                                        case 4:
                                            s = dateToWeek(getFetureDate(4));
                                            break;
                                        case 5:
                                            s = dateToWeek(getFetureDate(5));
                                            break;
                                        case 6:
                                            s = dateToWeek(getFetureDate(6));
                                            break;
                                    }
                                    return s;
                                }
                            });
                            // Data is bound only now, with all three series present.
                            mChart02.setData(lineDataSp);
                            mChart02.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                            mChart02.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            mChart02.getLegend().setForm(Legend.LegendForm.CIRCLE);
                            mChart02.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            mChart02.getXAxis().setDrawGridLines(false);
                            mChart02.getAxisRight().setEnabled(true);
                            // The left axis starts at 0, so the series are drawn against a zero
                            // baseline.
                            mChart02.getAxisLeft().setAxisMinValue(0);
                            mChart02.getAxisLeft().setDrawGridLines(false);
                            mChart02.animateXY(1000, 2000);
                            mChart02.setDescription(null);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * First step of the shuibacount chain for mChart03. Type "1" becomes the red 本周 series in a
     * new lineDataSb, and only a status 0 response sends shuibacount02.
     */
    private void shuibacount01() {
        HttpAdapter.getSerives().shuibacount("1", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            yVals10 = new ArrayList<Entry>();
                            // A new lineDataSb for each successful first step; steps 02 and 03 add
                            // to this object.
                            lineDataSb = new LineData();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // Element i becomes the point at x = i, so x 0 to 6 match the
                                    // seven weekday labels.
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals10.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals10, "本周");
                            dataSet.setColor(Color.RED);
                            lineDataSb.addDataSet(dataSet);
                            // Sent after the red set is stored, so the following step finds
                            // lineDataSb already created.
                            shuibacount02();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Second shuibacount step: type "2" becomes the green 上周 series appended to lineDataSb, then
     * shuibacount03 is sent.
     */
    private void shuibacount02() {
        HttpAdapter.getSerives().shuibacount("2", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Only the point list is replaced; lineDataSb keeps its first set.
                            yVals11 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals11.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals11, "上周");
                            dataSet.setColor(Color.GREEN);
                            // Relies on shuibacount01 having created lineDataSb. After this line
                            // it holds two sets.
                            lineDataSb.addDataSet(dataSet);
                            // Sent only on success, so any non-zero status ends the chain before
                            // mChart03 gets data.
                            shuibacount03();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Final shuibacount step. It appends the yellow 上上周 series, installs the weekday formatter and
     * binds lineDataSb to mChart03.
     */
    private void shuibacount03() {
        HttpAdapter.getSerives().shuibacount("3", BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultStrModel>(getActivity()) {
                    @Override
                    protected void onSuccess(ResultStrModel model) {
                        if (model.getStatus() == 0) {
                            try {
                                jsonArray = new JSONArray(model.getData());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A new list for the third series, filled with the same index-as-x
                            // rule.
                            yVals12 = new ArrayList<Entry>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    BarEntry barEntry = new BarEntry(i, Float.parseFloat(jsonArray.getString(i)));
                                    yVals12.add(barEntry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            LineDataSet dataSet = new LineDataSet(yVals12, "上上周");
                            dataSet.setColor(Color.YELLOW);
                            // lineDataSb now holds the red, green and yellow sets in request
                            // order.
                            lineDataSb.addDataSet(dataSet);
                            XAxis xAxis = mChart03.getXAxis();
                            xAxis.setGranularity(1f);
                            // Position k from 0 to 6 shows the weekday of today plus k days,
                            // computed at draw time; other positions are left blank.
                            xAxis.setValueFormatter(new IAxisValueFormatter() {
                                @Override
                                public String getFormattedValue(float value, AxisBase axis) {
                                    String s = "";
                                    switch ((int) value) {
                                        case 0:
                                            s = dateToWeek(getFetureDate(0));
                                            break;
                                        case 1:
                                            s = dateToWeek(getFetureDate(1));
                                            break;
                                        case 2:
                                            s = dateToWeek(getFetureDate(2));
                                            break;
                                        case 3:
                                            s = dateToWeek(getFetureDate(3));
                                            break;
                                        case 4:
                                            s = dateToWeek(getFetureDate(4));
                                            break;
                                        case 5:
                                            s = dateToWeek(getFetureDate(5));
                                            break;
                                        case 6:
                                            s = dateToWeek(getFetureDate(6));
                                            break;
                                    }
                                    return s;
                                }
                            });
                            // Binding happens only here, once all three series exist.
                            mChart03.setData(lineDataSb);
                            mChart03.setGridBackgroundColor(context.getResources().getColor(R.color.white));
                            mChart03.getLegend().setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
                            mChart03.getLegend().setForm(Legend.LegendForm.CIRCLE);
                            mChart03.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                            mChart03.getXAxis().setDrawGridLines(false);
                            mChart03.getAxisRight().setEnabled(true);
                            mChart03.getAxisLeft().setAxisMinValue(0);
                            mChart03.getAxisLeft().setDrawGridLines(false);
                            mChart03.animateXY(1000, 2000);
                            mChart03.setDescription(null);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);//清除shareperference存储的用户信息
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    //传入yyyy-mm-dd格式的时间，返回对应的星期
    private String dateToWeek(String datetime) {
        // A new formatter on each call, whose pattern must match the text getFetureDate produces,
        // since the string goes through a format-then-parse round trip.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Ordered Sunday first because Calendar.DAY_OF_WEEK numbers Sunday as 1 and Saturday as 7.
        // Subtracting 1 therefore gives indexes 0 to 6 into this array.
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        // If parsing fails, cal keeps the current time from getInstance, so the method returns
        // today's weekday instead of failing.
        try {
            datet = f.parse(datetime);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, a Thursday gives DAY_OF_WEEK 5, w becomes 4, and weekDays[4] is 星期四.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * Returns the date i days after now as yyyy-MM-dd text, using the default time zone and
     * locale. i = 0 gives today.
     */
    private String getFetureDate(int i) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day of year past the end of the year rolls into the
        // next year. For example, day 365 of a 365-day year plus 2 becomes day 2 of the following
        // year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + i);
        Date date = calendar.getTime();
        // The same pattern that dateToWeek parses, so the date survives the round trip through
        // text unchanged.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
        Log.e(null, dateStr);
        return dateStr;
    }
}
