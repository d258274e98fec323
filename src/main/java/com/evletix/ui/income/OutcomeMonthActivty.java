/*
 * Activity that shows one month's expenses: three totals, their sum, and a ViewPager with three
 * expense fragments under tabs. The month comes from the "month" intent extra, is shown in the
 * title and is saved under "search_date" in shared settings, and month_out reads that key for its
 * request. Tapping the title toggles a date dialog. onDateSet writes the newly chosen year-month
 * to "search_date", then calls initData, which rebuilds the pages and fetches again. Each write to
 * "search_date" has to come before initData, because month_out reads the setting rather than a
 * parameter.
 */
package com.evletix.ui.income;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.DateTimeDialogOnlyYMD;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OutcomeMonthActivty extends BaseActivity implements DateTimeDialogOnlyYMD.MyOnDateSetListener {

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dh)
    TextView dh;
    @BindView(R.id.bx)
    TextView bx;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.srTotal)
    TextView srTotal;
    @BindView(R.id.monthStr)
    TextView monthStr;
    /**
     * Field initializers run after the activity object exists, so this refers to the activity
     * itself.
     */
    private Context context = this;
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;
    private OutcomeMonthFragment01 OutcomeMonthFragment01;
    private OutcomeMonthFragment02 OutcomeMonthFragment02;
    private OutcomeMonthFragment03 OutcomeMonthFragment03;
    /*日期月份选择*/
    private DateTimeDialogOnlyYMD dateTimeDialogOnlyYM;
    private Calendar calendar;
    /**
     * Used only in onDateSet to split a chosen date into year, month and day; it uses the device's
     * default locale.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");
    private String month;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_month_outcome_layout;
    }

    @Override
    protected void initView() {
        // The extra is shown as it arrives, and the label appends the fixed expense suffix to it.
        month = getIntent().getStringExtra("month");
        tv_topTitle.setText(month);
        monthStr.setText(month+"月支出");
        // Stored before initData runs, because month_out reads this key for its request.
        BaseApplication.getInstance().getSpUtil().putString("search_date",month);
        calendar = Calendar.getInstance();
        dateTimeDialogOnlyYM = new DateTimeDialogOnlyYMD(context, this, false, true, true);
        findViewById(R.id.text_top_right).setVisibility(View.GONE);

        tv_topTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimeDialogOnlyYM.hideOrShow();
            }
        });

        initData();
    }

    private void initData() {
        // Each call builds a fresh list of three fragments and a new pager adapter; onDateSet also
        // calls this after a date is picked.
        fragments = new ArrayList<>();
        OutcomeMonthFragment01 = (OutcomeMonthFragment01) Fragment.instantiate(context,
                OutcomeMonthFragment01.class.getName());
        fragments.add(OutcomeMonthFragment01);
        OutcomeMonthFragment02 = (OutcomeMonthFragment02) Fragment.instantiate(context,
                OutcomeMonthFragment02.class.getName());
        fragments.add(OutcomeMonthFragment02);
        OutcomeMonthFragment03 = (OutcomeMonthFragment03) Fragment.instantiate(context,
                OutcomeMonthFragment03.class.getName());
        fragments.add(OutcomeMonthFragment03);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager creates one tab per adapter page, so tabs 0 to 2 exist here. They are
        // titled order, reimbursement and wage expense.
        mTabLayout.getTabAt(0).setText("订货支出");
        mTabLayout.getTabAt(1).setText("报销支出");
        mTabLayout.getTabAt(2).setText("工资支出");
        month_out();
    }

    @Override
    public void onDateSet(Date date,int type) {
        // The formatted date has three parts separated by "-". Only the first two are rejoined,
        // giving year-month for the title, the label and the setting.
        String datetime = mFormatter.format(date);
        String[] dates = datetime.split("-");
        tv_topTitle.setText(dates[0] + "-" + dates[1] );
        monthStr.setText(dates[0] + "-" + dates[1] +"月支出");
        BaseApplication.getInstance().getSpUtil().putString("search_date",dates[0] + "-" + dates[1]);
        initData();
    }

    /**
     * Reads the activity's fragments list when the pager asks for it, so the page count is that
     * list's size, three.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    public void month_out() {
        String token = BaseApplication.getInstance().getSpUtil().getString("TOKEN");
        HttpAdapter.getSerives().month_out(
                BaseApplication.getInstance().getSpUtil().getString("search_date"),
                token).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel body) {
                if (body.getStatus() == 0) {
                    LinkedTreeMap<String, Object> mapChartBean = (LinkedTreeMap<String, Object>) body.getData();
                    // Locale.US symbols make the decimal point '.', so Double.parseDouble below
                    // can read the output on any device locale. Trailing zeros are dropped, so
                    // 150.0 becomes "150".
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########", new DecimalFormatSymbols(Locale.US));
                    LinkedTreeMap<String,Object>  mapStatics = (LinkedTreeMap<String, Object>)mapChartBean.get("statistics");
                    // Each total is shown after a fullwidth yen sign.
                    dh.setText("￥"+decimalFormat.format(mapStatics.get("dh_total")));
                    bx.setText("￥"+decimalFormat.format(mapStatics.get("cost_total")));
                    gz.setText("￥"+decimalFormat.format(mapStatics.get("wages_total")));
                    // Each total is formatted, parsed back and added. For 100.5, 20 and 0 the sum
                    // is 120.5, shown through Double's toString, so a whole sum shows as "120.0"
                    // with no yen sign.
                    double totalsr =  Double.parseDouble(decimalFormat.format(mapStatics.get("dh_total")))
                            +  Double.parseDouble(decimalFormat.format(mapStatics.get("cost_total")))
                            +  Double.parseDouble(decimalFormat.format(mapStatics.get("wages_total")));
                    srTotal.setText(""+totalsr);
                } else if (body.getStatus() == 1011) {
                    ToastUtils.toastShort(body.getMsg());
                    /**断开socket**/
                    WsManager.getInstance().disconnect();
                    //自动登录标识:非自动登录状态
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

    }
}
