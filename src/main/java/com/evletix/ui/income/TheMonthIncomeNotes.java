/*
 * Shows the income summary for the month stored under search_date, with a two-tab pager of income
 * lists below it. onInit sends two independent requests. branchgetProfile picks which of three
 * detail layouts is visible from branch_attr, and month_data writes the amounts into TextViews in
 * those layouts. Tapping jbhjLay toggles the details between all hidden and the layout that
 * branch_attr selects. Both requests handle status 1011 by clearing the session and opening login.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TheMonthIncomeNotes extends BaseFragment {

    private Context context;
    private MyFragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    private TheMonthIncomeNotes01 TheMonthIncomeNotes01;
    private TheMonthIncomeNotes02 TheMonthIncomeNotes02;
    @BindView(R.id.sb_jd)
    TextView sb_jd;
    @BindView(R.id.xsp_jd)
    TextView xsp_jd;
    @BindView(R.id.ff_jd)
    TextView ff_jd;
    @BindView(R.id.qt_jd)
    TextView qt_jd;
    @BindView(R.id.wf_jdwb)
    TextView wf_jdwb;
    @BindView(R.id.xsp_jdwb)
    TextView xsp_jdwb;
    @BindView(R.id.sb_jdwb)
    TextView sb_jdwb;
    @BindView(R.id.ff_jdwb)
    TextView ff_jdwb;
    @BindView(R.id.qt_jdwb)
    TextView qt_jdwb;
    @BindView(R.id.jb)
    TextView jb;
    @BindView(R.id.qtsr)
    TextView qtsr;
    @BindView(R.id.srTotal)
    TextView srTotal;
    @BindView(R.id.wf)
    TextView wf;
    @BindView(R.id.xsp)
    TextView xsp;
    @BindView(R.id.monthStr)
    TextView monthStr;
    @BindView(R.id.sb)
    TextView sb;
    @BindView(R.id.qt_wb)
    TextView qt_wb;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.jdwbLay)
    LinearLayout jdwbLay;
    @BindView(R.id.jdLay)
    LinearLayout jdLay;
    @BindView(R.id.jbxqLay)
    LinearLayout jbxqLay;
    /**
     * Holds the formatted profile value, for example "1". It stays null until branchgetProfile
     * succeeds with that key.
     */
    private String branch_attr;
    /**
     * false means the details are showing, so the next tap hides them; true means the next tap
     * shows them again.
     */
    private boolean clickB = false;

    @Override
    protected void onInit() {
        context = getActivity();
        // The label is the stored search_date followed by a fixed suffix.
        monthStr.setText(BaseApplication.getInstance().getSpUtil().getString("search_date") + "月收入");
        // The two requests have no set order. Each callback writes only its own views, so either
        // one may finish first.
        branchgetProfile();
        month_data();
        findViewById(R.id.jbhjLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: clickB starts false, so the first tap hides all three layouts and sets
                // it to true. The second tap shows the layout for branch_attr, such as jdLay for
                // "1", and clears it. A value other than null, "0", "1" or "2" leaves all three
                // hidden on the second tap.
                if (clickB){
                    // without a branch attribute the profile shows the same layout as "0"
                    if (branch_attr == null || branch_attr.equals("0")){
                        jbxqLay.setVisibility(View.VISIBLE);
                        jdLay.setVisibility(View.GONE);
                        jdwbLay.setVisibility(View.GONE);
                    }else if (branch_attr.equals("1")){
                        jbxqLay.setVisibility(View.GONE);
                        jdLay.setVisibility(View.VISIBLE);
                        jdwbLay.setVisibility(View.GONE);
                    }else if (branch_attr.equals("2")){
                        jbxqLay.setVisibility(View.GONE);
                        jdLay.setVisibility(View.GONE);
                        jdwbLay.setVisibility(View.VISIBLE);
                    }
                    clickB = false;
                }else {
                    jbxqLay.setVisibility(View.GONE);
                    jdLay.setVisibility(View.GONE);
                    jdwbLay.setVisibility(View.GONE);
                    clickB = true;
                }
            }
        });
        //添加fragment
        fragments = new ArrayList<>();
        // The list order sets the tab order: index 0 is shift income and index 1 is other income.
        fragments.add(TheMonthIncomeNotes01 = (TheMonthIncomeNotes01) Fragment.instantiate(context, TheMonthIncomeNotes01.class.getName()));
        fragments.add(TheMonthIncomeNotes02 = (TheMonthIncomeNotes02) Fragment.instantiate(context, TheMonthIncomeNotes02.class.getName()));
        // The child fragment manager is used because these pages sit inside this fragment.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Titles are set after setupWithViewPager, because that call rebuilds the tabs from the
        // adapter's page titles and this adapter supplies none. getTabAt(0) and getTabAt(1) need
        // exactly two pages.
        mTabLayout.getTabAt(0).setText("交班收入");
        mTabLayout.getTabAt(1).setText("其它收入");
    }

    /**
     * Fetches the branch profile with the stored TOKEN and shows exactly one detail layout:
     * jbxqLay for "0", jdLay for "1", jdwbLay for "2".
     */
    public void branchgetProfile() {
        HttpAdapter.getSerives().branchgetProfile(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel body) {
                if (body.getStatus() == 0) {
                    LinkedTreeMap dataMap = (LinkedTreeMap) body.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
                    // A profile without the key gets the same layout as "0", and branch_attr stays
                    // null.
                    if (!dataMap.containsKey("branch_attr")){
                        jbxqLay.setVisibility(View.VISIBLE);
                        jdLay.setVisibility(View.GONE);
                        jdwbLay.setVisibility(View.GONE);
                    }else {
                        // Gson gives the number as a Double, so 1.0 is formatted to "1" before the
                        // string comparisons below.
                        branch_attr = decimalFormat.format(dataMap.get("branch_attr"));
                        if (decimalFormat.format(dataMap.get("branch_attr")).equals("0")) {
                            jbxqLay.setVisibility(View.VISIBLE);
                            jdLay.setVisibility(View.GONE);
                            jdwbLay.setVisibility(View.GONE);
                        } else if (decimalFormat.format(dataMap.get("branch_attr")).equals("1")) {
                            jbxqLay.setVisibility(View.GONE);
                            jdLay.setVisibility(View.VISIBLE);
                            jdwbLay.setVisibility(View.GONE);
                        } else if (decimalFormat.format(dataMap.get("branch_attr")).equals("2")) {
                            jbxqLay.setVisibility(View.GONE);
                            jdLay.setVisibility(View.GONE);
                            jdwbLay.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (body.getStatus() == 1011) {
                    // On 1011 the server message is shown, the socket is closed, the stored user
                    // is cleared and auto-login is set to "2". LoginActivity then opens as the
                    // root of a cleared task, so Back cannot return here.
                    ToastUtils.toastShort(body.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent i = new Intent(context, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else {
                    // Other statuses only show the server message; no layout visibility is
                    // changed.
                    ToastUtils.toastShort(body.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the monthly totals for search_date with the stored TOKEN and writes each one with a
     * ￥ prefix.
     */
    public void month_data() {
        HttpAdapter.getSerives().month_data(BaseApplication.getInstance().getSpUtil().getString("search_date"),BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel body) {
                if (body.getStatus() == 0) {
                    LinkedTreeMap dataMap = (LinkedTreeMap) body.getData();
                    // Locale.US keeps "." as the decimal separator, which the Double.parseDouble
                    // calls below need. The pattern has no grouping, allows up to 11 fraction
                    // digits and drops trailing zeros, so 150.5 prints as "150.5" and 200.0 as
                    // "200".
                    DecimalFormat decimalFormat = new DecimalFormat("###################.###########", DecimalFormatSymbols.getInstance(Locale.US));
                    // "0.00" always gives two decimals and a leading zero: 1234.5 becomes
                    // "1234.50", and 0.5 becomes "0.50".
                    DecimalFormat decimalFormat2 = new DecimalFormat("0.00");
                    // Every amount comes from this nested map, so the response must contain
                    // duty_MonthStatistics.
                    LinkedTreeMap duty_MonthStatistics = (LinkedTreeMap) dataMap.get("duty_MonthStatistics");
                    // The same amounts go into several TextViews so that whichever detail layout
                    // branch_attr selects can show them.
                    wf.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_wfsjsr")));
                    xsp.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_spsjsr")));
                    sb.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_sbsjsr")));
                    wf_jdwb.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_wfsjsr")));
                    xsp_jdwb.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_spsjsr")));
                    sb_jdwb.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_sbsjsr")));
                    ff_jdwb.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_ffsjsr")));
                    xsp_jd.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_spsjsr")));
                    sb_jd.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_sbsjsr")));
                    ff_jd.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_ffsjsr")));
                    // The remainder is duty_ssze minus the four listed parts, each turned into
                    // text and parsed back into a double. Example: ssze 1000, wfsjsr 200, spsjsr
                    // 150.5, sbsjsr 100 and ffsjsr 50 give 499.5, shown as "￥499.50".
                    qt_jd.setText("￥" + decimalFormat2.format(Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_ssze")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_wfsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_spsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_sbsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_ffsjsr"))))
                    );
                    // Same remainder as above, written to the second layout's field.
                    qt_jdwb.setText("￥" + decimalFormat2.format(Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_ssze")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_wfsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_spsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_sbsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_ffsjsr"))))
                    );
                    // Same remainder again, for the third set of fields.
                    qt_wb.setText("￥" + decimalFormat2.format(Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_ssze")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_wfsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_spsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_sbsjsr")))
                            - Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_ffsjsr"))))
                    );
                    qtsr.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("qtsr_total")));
                    // The shift total is printed through the plain pattern, so it shows no
                    // trailing zeros, unlike the two-decimal figures.
                    jb.setText("￥" + decimalFormat.format(duty_MonthStatistics.get("duty_ssze")));
                    // The grand total is duty_ssze plus qtsr_total. For example, 1000 and 250.25
                    // give "￥1250.25".
                    srTotal.setText("￥" + decimalFormat2.format(Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("duty_ssze")))
                            + Double.parseDouble(decimalFormat.format(duty_MonthStatistics.get("qtsr_total")))));

                } else if (body.getStatus() == 1011) {
                    // On 1011 the session is cleared and login opens, as in branchgetProfile;
                    // other statuses are ignored here without a message.
                    ToastUtils.toastShort(body.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent i = new Intent(context, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.ui_month_income_layout_01;
    }

    /**
     * Fragment适配器
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onInit instead of new ones. FragmentPagerAdapter
            // calls this only when a page is not yet attached to the manager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count follows the list, which holds two pages. The list must be filled before
            // the adapter is set.
            return fragments.size();
        }
    }
}
