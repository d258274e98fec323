/*
 * Shows last month's income totals and, below them, a two-tab pager. onInit fetches the totals,
 * wires a tap that shows or hides a detail block, then puts two list fragments into a ViewPager
 * tied to a TabLayout. bossincomenum fills the labels from the lst_last map of the reply; status
 * 1011 sends the user back to login instead. The pager's adapter serves the fragments list, so its
 * order fixes the order of the tabs.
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LastMonthIncomeNotes extends BaseFragment {

    private Context context;
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;

    private LastMonthIncomeNotes01 LastMonthIncomeNotes01;
    private LastMonthIncomeNotes02 LastMonthIncomeNotes02;

    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.jb)
    TextView jb;
    @BindView(R.id.monthStr)
    TextView monthStr;
    @BindView(R.id.wf)
    TextView wf;
    @BindView(R.id.xsp)
    TextView xsp;
    @BindView(R.id.sb)
    TextView sb;
    @BindView(R.id.qtsr)
    TextView qtsr;
    @BindView(R.id.srTotal)
    TextView srTotal;
    @BindView(R.id.jbxqLay)
    LinearLayout jbxqLay;
    /**
     * True means the next tap on jbhjLay shows jbxqLay. Each tap flips the flag and the visibility
     * together.
     */
    private boolean clickB =true;
    @Override
    protected void onInit() {
        context = getActivity();
        monthStr.setText("上月月收入");
        // Runs asynchronously, so the labels keep their layout text until the reply arrives.
        bossincomenum(1);
        findViewById(R.id.jbhjLay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickB){
                    jbxqLay.setVisibility(View.VISIBLE);
                    clickB = false;
                }else {
                    jbxqLay.setVisibility(View.GONE);
                    clickB = true;
                }
            }
        });
        fragments = new ArrayList<>();
        fragments.add(LastMonthIncomeNotes01 = (LastMonthIncomeNotes01) Fragment.instantiate(context, LastMonthIncomeNotes01.class.getName()));
        fragments.add(LastMonthIncomeNotes02 = (LastMonthIncomeNotes02) Fragment.instantiate(context, LastMonthIncomeNotes02.class.getName()));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, so the two tabs exist only after
        // this call. That is why the getTabAt calls must come after it.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("交班收入");
        mTabLayout.getTabAt(1).setText("其它收入");
    }

    public void bossincomenum(int transaction_num) {
        // Sends only the stored token, and the reply carries both lst_current and lst_last maps.
        HttpAdapter.getSerives().bossincomenum(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    LinkedTreeMap allDatas = (LinkedTreeMap) model.getData();
                    // The pattern drops grouping and trailing zeros, so a stored 35.0 prints as
                    // "35" and 12.5 stays "12.5".
                    DecimalFormat df = new DecimalFormat("###################.###########");

                    LinkedTreeMap lst_current = (LinkedTreeMap)allDatas.get("lst_current");
                    LinkedTreeMap lst_last = (LinkedTreeMap)allDatas.get("lst_last");


                    // Each label shows "￥" followed by one lst_last value. All five values are
                    // formatted with the same pattern.
                    wf.setText("￥"+ df.format(lst_last.get("Wangfei")));
                    xsp.setText("￥"+ df.format(lst_last.get("Shangpin")));
                    sb.setText("￥"+ df.format(lst_last.get("Shuiba")));
                    qtsr.setText("￥"+ df.format(lst_last.get("CostMoney")));
                    jb.setText("￥"+ df.format(lst_last.get("Shishou")));
                    // The total is Shishou plus CostMoney only, the jb and qtsr fields. It is
                    // summed as a decimal and passed through df, so 80 plus 20 shows
                    // "￥100".
                    srTotal.setText("￥"+ df.format(BigDecimal.valueOf(((Number) lst_last.get("Shishou")).doubleValue()).add(BigDecimal.valueOf(((Number) lst_last.get("CostMoney")).doubleValue()))));

                }else if(model.getStatus() == 1011){
                    // Status 1011 shows the server message, closes the socket, clears the stored
                    // user, sets is_auto_login to "2" and opens LoginActivity as a new task over a
                    // cleared stack. Other non-zero statuses change nothing.
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user",null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context,LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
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
     * Serves pages straight from fragments: page 0 is LastMonthIncomeNotes01 and page 1 is
     * LastMonthIncomeNotes02. FragmentPagerAdapter calls getItem only for a page whose fragment it
     * does not already hold.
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
}
