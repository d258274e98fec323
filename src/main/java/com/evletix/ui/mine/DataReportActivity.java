/*
 * Shows three report pages in a ViewPager with tabs: weekly store report, monthly store report and
 * summary, in that order. initView builds the fragment list, attaches an adapter that serves that
 * list and links the TabLayout to the pager. It then names the tabs by index. The view fields are
 * filled by DataReportActivity_ViewBinding.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.ui.fragment.DataReportFragment01;
import com.evletix.ui.fragment.DataReportFragment02;
import com.evletix.ui.fragment.DataReportFragment03;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from getLayoutResId, and page setup happens in initView.
 */
public class DataReportActivity extends BaseActivity {

    private Context context = this;


    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;

    private MyFragmentPagerAdapter adapter;
    /**
     * List order is page order, and the tab titles in initView depend on it: index 0 weekly, 1
     * monthly, 2 summary.
     */
    private List<Fragment> fragments;
    private DataReportFragment01 dataReportFragment01;
    private DataReportFragment02 dataReportFragment02;
    private DataReportFragment03 dataReportFragment03;


    @Override
    protected int getLayoutResId() {
        return R.layout.ui_data_report;
    }

    @Override
    protected void initView() {


        tvTopTitle.setText("数据报表");


        fragments = new ArrayList<>();

        //本店周报表
        dataReportFragment02 = (DataReportFragment02) DataReportFragment02.instantiate(context,
                DataReportFragment02.class.getName());
        // Fragment.instantiate builds each page by class name through its no-argument constructor.
        fragments.add(dataReportFragment02);

        //本店月报表
        dataReportFragment03 = (DataReportFragment03) DataReportFragment03.instantiate(context,
                DataReportFragment03.class.getName());
        fragments.add(dataReportFragment03);


        //汇总统计
        dataReportFragment01 = (DataReportFragment01) DataReportFragment01.instantiate(context,
                DataReportFragment01.class.getName());
        fragments.add(dataReportFragment01);


        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page. The adapter has no page titles, so
        // the tabs are named afterwards, and getTabAt(0..2) needs all three pages to exist.
        mTabLayout.setupWithViewPager(mViewPager);

        /**
         * 设置标签标题
         */
        mTabLayout.getTabAt(0).setText("本店周报表");
        mTabLayout.getTabAt(1).setText("本店月报表");
        mTabLayout.getTabAt(2).setText("汇总统计");

    }


    /**
     * Serves pages straight from the outer fragments list; its count is the list size.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager does not already hold
            // the page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


    }

}
