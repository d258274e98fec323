/*
 * Shows a finance home screen: setup may first check for an app update, then starts three
 * token-authenticated requests whose callbacks fill the income totals, an order list and a
 * one-month line chart. Every callback follows one pattern: status 0 updates its views, status
 * 1011 clears the stored login and restarts at the login screen, and any other status shows the
 * server message. The order-list response is kept in lst so a list click can open a detail screen
 * with that row's id and is_online values. xVals is kept so the chart's x-axis formatter can label
 * points after the data is set. A drawer, a logout confirmation and a double-press back exit
 * handle navigation.
 */
package com.evletix.ui.finance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.FinanceAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.HttpVersionAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultRefeshModel;
import com.evletix.model.ResultVersionModel;
import com.evletix.ui.UpdateDialogActivity;
import com.evletix.ui.dispatching.DispathingDetailActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.CommonUtils;
import com.evletix.utils.AppUtilsDemo;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** ClassName:FinanceActivity
 * Description: 财务
 */
public class FinanceActivity extends BaseActivity {
    /**
     * Activity reference captured at construction; the request listeners, Intents and preferences
     * lookup below all use it.
     */
    private Context context = this;

    @BindView(R.id.ui_finance_drawerLayout)
    DrawerLayout drawerLayout;//抽屉
    @BindView(R.id.ui_finance_home)
    LinearLayout homeLayout;//主页
    @BindView(R.id.ui_dispatching_left_psy)
    ImageView ui_dispatching_left_psy;//头像按钮
    @BindView(R.id.ui_dispatching_left)
    LinearLayout leftLayout;//左侧抽屉
    @BindView(R.id.ui_dispatching_left_name)
    TextView ui_dispatching_left_name;//名称
    @BindView(R.id.ui_finance_home_day_money)
    TextView ui_finance_home_day_money;//日收入
    @BindView(R.id.ui_finance_home_all_money)
    TextView ui_finance_home_all_money;//累计收入
    @BindView(R.id.ui_finance_home_dzf)
    TextView ui_finance_home_dzf;//待支付
    @BindView(R.id.ui_finance_home_yzf)
    TextView ui_finance_home_yzf;//已支付
    @BindView(R.id.ui_finance_home_dzxx)
    TextView ui_finance_home_dzxx;//待支付信息
    @BindView(R.id.pullScrollView)
    ScrollView pullScrollView;
    @BindView(R.id.home_PullListView)
    InScrollListView myPullListView;//派单列表
    @BindView(R.id.ui_finance_home_chart)
    LineChart mChart;
    /**
     * Rows of the latest order-list response; null until managefinanceorderlist succeeds, and list
     * item positions index straight into it.
     */
    private List<LinkedTreeMap> lst;//返回的json数组
    private FinanceAdapter dispatchingAdapter;
    private SharedPreferences sharedPreferences;//偏好设置
    /**
     * Captured once in initView and reused as the end date for both the list and the chart
     * requests.
     */
    private Date currentDate;
    /**
     * Formats dates as yyyy-MM-dd for request parameters; it must exist before
     * managefinanceorderlist and financechart run.
     */
    private SimpleDateFormat sdf;

    protected Typeface mTfLight;
    /**
     * Chart points built in financechart; each Entry's x value is its index, which is also the
     * position of its label in xVals.
     */
    private ArrayList<Entry> yVals1;//获取的y轴的数据
    /**
     * Kept as a field because the x-axis formatter reads it whenever the chart redraws, long after
     * financechart's callback has returned.
     */
    private ArrayList<String> xVals;//获取的x轴的数据
    private JSONArray jsonArray;
    private List<LinkedTreeMap> lstChart;//返回的json数组
    /**
     * Taken from mChart in initView before the chart request, so the chart callback can style both
     * axes.
     */
    private XAxis xAxis;//x轴
    private YAxis yAxis;//y轴


    /**
     * Compares the installed versionName with the server's buildVersion part by part, split on
     * dots, so "1.10" is higher than "1.9".
     */
    private void isUpdate() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The installed versionName is compared only when the response arrives; the request itself
        // is sent every time this method runs.
        String versionCode = packageInfo.versionName;
        HttpVersionAdapter.getSerives().version().enqueue(new OnResponseListener<ResultRefeshModel<ResultVersionModel>>(context) {
            @Override
            protected void onSuccess(ResultRefeshModel<ResultVersionModel> resultVersionModelResultRefeshModel) {
                if (resultVersionModelResultRefeshModel.getCode() == 0) {
                    //更新版本
                    LogUtils.loge("appVersion=" + versionCode);
                    // With the server version passed first, a positive result means the server
                    // build counts as newer, and UpdateDialogActivity opens with the update
                    // description and download URL as extras; an equal or older server version, or
                    // a non-zero code, shows nothing.
                    if (CommonUtils.compareVersion(resultVersionModelResultRefeshModel.getData().getBuildVersion(), versionCode) > 0) {
                        startActivity(new Intent(context, UpdateDialogActivity.class)
                                .putExtra("content", resultVersionModelResultRefeshModel.getData().getBuildUpdateDescription())
                                .putExtra("url", resultVersionModelResultRefeshModel.getData().getDownloadURL()));
                    }
                }
            }

            @Override
            protected void onFailure(String e) {
                // Failure handling is left entirely to OnResponseListener.
                super.onFailure(e);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_finance;
    }

    @Override
    protected void initView() {
        // The user preferences file is opened in private mode; updateCheck defaults to true, so
        // the update check runs unless the flag was stored as false.
        sharedPreferences = context.getSharedPreferences(AppUtilsDemo.user_share, MODE_PRIVATE);
        if (sharedPreferences.getBoolean("updateCheck", true)) {
            isUpdate();
        }
        // Date and formatter are set before the requests below because managefinanceorderlist and
        // financechart format them when building their parameters.
        currentDate = new Date();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        mTfLight = Typeface.createFromAsset(context.getAssets(), "OpenSans-Light.ttf");

        // Axis handles are fetched now and are styled later inside financechart's callback.
        xAxis = mChart.getXAxis();
        yAxis = mChart.getAxisLeft();

        pullScrollView.smoothScrollTo(0, 20);
        // The drawer header shows the USER_NAME string from the app's stored preferences.
        ui_dispatching_left_name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        drawerLayout.addDrawerListener(mSimpleDrawerListener);
        // The three requests start back to back, and each callback touches only its own views, so
        // the responses can come back in any order.
        financeincome();
        managefinanceorderlist();
        financechart();
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The guard ignores clicks while the list is empty; positions match lst one-to-one
                // because the adapter is built from that same list.
                if (lst.size() != 0) {
                    // The pattern prints numbers without grouping or trailing zeros, so a
                    // Gson-parsed double such as 42.0 becomes "42" and 1.5 stays "1.5"; both
                    // extras are sent as strings.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, DispathingDetailActivity.class)
                                    .putExtra("is_online", "" + df.format(lst.get(i).get("is_online")))
                                    .putExtra("id", "" + df.format(lst.get(i).get("id")))
                    );
                }
            }
        });
    }

    /**
     * One handler serves all bound clicks; the total-income view is bound here but has no case, so
     * tapping it does nothing.
     */
    @OnClick({R.id.btn_back, R.id.ui_finance_home_all_money, R.id.ui_finance_home_yzfLayout, R.id.ui_finance_home_dzfLayout, R.id.quit_layout, R.id.ui_finance_home_dzxxLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The menu button opens the left drawer rather than navigating back.
                drawerLayout.openDrawer(leftLayout);
                break;
            case R.id.ui_finance_home_dzfLayout://待支付
                // FinanceListActivity receives type "2" for pending payments and "1" for paid
                // ones.
                startActivity(new Intent(this, FinanceListActivity.class).putExtra("type", "2"));
                break;
            case R.id.ui_finance_home_yzfLayout://已支付
                startActivity(new Intent(this, FinanceListActivity.class).putExtra("type", "1"));
                break;
            case R.id.ui_finance_home_dzxxLayout:
                ToastUtils.toastShort("敬请期待");
                break;
            case R.id.quit_layout:
                // Logout asks for confirmation first; touching outside cannot dismiss the dialog,
                // so the user must choose confirm or cancel.
                final ConfirmDialog confirmDialog = new ConfirmDialog(this, "确定退出吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        // Confirm clears the stored user, sets is_auto_login to "2", opens the
                        // login screen and finishes this activity so back cannot return here.
                        confirmDialog.dismiss();
                        BaseApplication.getInstance().getSpUtil().putObject("user", null);
                        BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                        launch(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * @MethodName: financeincome
     * @Description: 财务合计
     */
    private void financeincome() {
        HttpAdapter.getSerives().financeincome(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel params) {
                if (params.getStatus() == 0) {
                    // data is the Gson map of totals; IncomeAll is read through its string form,
                    // so it may arrive as either a number or a numeric string.
                    LinkedTreeMap data = (LinkedTreeMap) params.getData();
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    // The value is rounded to a whole number only to choose the display. Below
                    // 100000 the raw value is shown unchanged; otherwise the rounded value is
                    // shown in units of ten thousand with a 万 suffix. Example: IncomeAll 123456.7
                    // rounds to 123457, and 123457 / 10000d prints as 12.3457万.
                    long l = Math.round(Float.parseFloat("" + data.get("IncomeAll")));
                    if (l < 100000) {
                        ui_finance_home_all_money.setText(data.get("IncomeAll") + "");//累计收入
                    } else {
                        ui_finance_home_all_money.setText(l / 10000d + "万");//累计收入
                    }
                    // Today's income is shown as the raw value's string form, so a double keeps
                    // its trailing .0, unlike the three counts below, which go through df.
                    ui_finance_home_day_money.setText(data.get("IncomeToday") + "");//日收入
                    ui_finance_home_dzf.setText(df.format(data.get("PendingPayment")) + "");//待支付
                    ui_finance_home_yzf.setText(df.format(data.get("AlreadyPaid")) + "");//已支付
                    ui_finance_home_dzxx.setText(df.format(data.get("PaymentMessage")) + "");//待到账消息
                } else if (params.getStatus() == 1011) {//清除登录信息并返回登录页
                    ToastUtils.toastShort(params.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the current task before
                    // LoginActivity starts, so this activity is removed without calling finish().
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(params.getMsg());
                }
            }
        });
    }

    /**
     * @MethodName: managefinanceorderlist
     * @Description: 财务订单列表
     */
    private void managefinanceorderlist() {
        // Requests orders with the fixed arguments "1", "10" and "1" and a date range from
        // 1989-01-01 to today, both as yyyy-MM-dd strings; the token comes from stored
        // preferences.
        HttpAdapter.getSerives().managefinanceorderlist("1", "10", "1", "1989-01-01", sdf.format(currentDate), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel params) {
                if (params.getStatus() == 0) {
                    // The data is cast straight to a list of Gson maps; each success builds a new
                    // adapter to replace the old one, and lst is what item clicks read.
                    lst = (ArrayList<LinkedTreeMap>) params.getData();
                    dispatchingAdapter = new FinanceAdapter(context, lst, "1");
                    myPullListView.setAdapter(dispatchingAdapter);
                } else if (params.getStatus() == 1011) {//清除登录信息并返回登录页
                    ToastUtils.toastShort(params.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(params.getMsg());
                }
            }
        });
    }

    /**
     * Description: 财务图表
     */
    private void financechart() {
        Calendar c = Calendar.getInstance();
        c.setTime(currentDate);
        // The range runs from the same day one month earlier up to today; Calendar clamps the day
        // when the earlier month is shorter, so the 31st maps to the 30th of a 30-day month.
        c.add(Calendar.MONTH, -1);// 往前推一个月
        Date monthDate = c.getTime();
        HttpAdapter.getSerives().financechart(sdf.format(monthDate), sdf.format(currentDate), BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel params) {
                if (params.getStatus() == 0) {
                    try {
                        // The chart data's string form is parsed as a JSON array; if parsing fails
                        // the method returns and the chart keeps whatever it showed before.
                        jsonArray = new JSONArray(params.getData() + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Fresh lists are made on every response, so points from an earlier call
                    // cannot mix in; xVals is swapped before the formatter below is set.
                    yVals1 = new ArrayList<>();
                    xVals = new ArrayList<>();
                    // Each element must hold a name and a data field whose string is itself a JSON
                    // array. The first item of that array becomes the point's y value, and the
                    // element index i becomes its x value.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            //y轴数据
                            yVals1.add(new BarEntry(i, Float.parseFloat((new JSONArray(jsonArray.getJSONObject(i).getString("data").toString())).getString(0))));
                            //x轴数据
                            xVals.add(jsonArray.getJSONObject(i).getString("name") + "");
                        } catch (JSONException e) {
                            // A JSONException stops only the rest of that element; the loop moves
                            // on, and any entry already added for the element stays.
                            e.printStackTrace();
                        }
                    }


                    //图表设置
                    //折线是lineDataSet，每个点的信息是entry，所以我们得先构造entry和lineDataSet
                    //一条折线是一个lineDataSet，可以为他们设置颜色，字体大小等等，一个lineData包含多条折线
                    // y轴的值
                    LineDataSet set1 = new LineDataSet(yVals1, null);
                    set1.setDrawFilled(true);    //是否填充线性图和柱状图底部
                    set1.setColor(getResources().getColor(R.color.colorPrimary));    //设置线性图和柱状图的颜色
                    set1.setFillColor(getResources().getColor(R.color.colorPrimary));    //设置线性图和柱状图底部填充的颜色
                    set1.setFillAlpha(70); //设置线性图和柱状图底部填充线性图和柱状图的透明度


                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    // LineData is built directly from the single set, so the chart holds one line.
                    LineData data = new LineData(set1);

                    //添加数据
                    mChart.setData(data);


                    // getXAxis returns the same axis object held in the xAxis field, so the
                    // styling at the end of this callback applies to this axis too.
                    XAxis mXAxis = mChart.getXAxis();
                    //设置X轴在上方还是下方
                    mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    // Point i shows its name from xVals.
                    mXAxis.setValueFormatter(new IAxisValueFormatter() {
                        @Override
                        public String getFormattedValue(float value, AxisBase axis) {
                            // The float axis value is truncated toward zero, so 2.0 reads xVals[2]
                            // and 1.6 reads xVals[1]; -1.0 or any index past the end gives an
                            // empty label.
                            int index = (int) value;
                            return index >= 0 && index < xVals.size() ? xVals.get(index) : "";
                        }
                    });

                    //设置X轴是否有网格
                    mXAxis.setDrawGridLines(false);

                    //隐藏右侧Y轴
                    mChart.getAxisRight().setEnabled(false);

                    //设置Y轴的最小值
                    mChart.getAxisLeft().setAxisMinValue(0);
                    // 显示Y轴网格线
                    mChart.getAxisLeft().setDrawGridLines(true);
                    //这里为背景设置的颜色
                    mChart.setDrawGridBackground(true);
                    //这里为背景颜色的设置
                    mChart.setGridBackgroundColor(getResources().getColor(R.color.white));
                    // 设置动画效果
                    mChart.animateXY(1000, 2000);
                    mChart.getLegend().setEnabled(false);//隐藏底部color标签


                    //设置对应的颜色
                    xAxis.setAxisLineColor(getResources().getColor(R.color.chart_line_bg));
                    yAxis.setAxisLineColor(getResources().getColor(R.color.chart_line_bg));
                    xAxis.setGridColor(getResources().getColor(R.color.chart_line_bg));
                    yAxis.setGridColor(getResources().getColor(R.color.chart_line_bg));
                    xAxis.setTextColor(getResources().getColor(R.color.text_gray));
                    yAxis.setTextColor(getResources().getColor(R.color.text_gray));
                    xAxis.setTextSize(10f);
                    yAxis.setTextSize(10f);

                } else if (params.getStatus() == 1011) {//清除登录信息并返回登录页
                    ToastUtils.toastShort(params.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(params.getMsg());
                }
            }
        });
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mkeyTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second press within 2000 ms finishes the activity, and a later press restarts the
            // window. Example: presses at t and t+1500 ms exit, while presses at t and t+2500 ms
            // show the hint twice.
            if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                mkeyTime = System.currentTimeMillis();
                showToast("再按一次退出程序");
            } else {
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps the open drawer clickable so that its touches are consumed by the drawer instead of
     * falling through to the home layout beneath it.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };
}
