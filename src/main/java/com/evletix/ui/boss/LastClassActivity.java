/*
 * Shows shift data in two tabs over a ViewPager. initView creates the two page fragments once, the
 * inner adapter hands them out by position, and the tab strip is then linked to the pager.
 */
package com.evletix.ui.boss;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 班次数据：本班（当前班次）和上一班（上个班次）两个标签页。
 */
public class LastClassActivity extends BaseActivity {

    private Context context = this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;

    private MyFragmentPagerAdapter adapter;
    /**
     * Page list shared by initView and the adapter. Position 0 is the current shift page and
     * position 1 the previous shift page, matching the tab texts set below.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_last_class;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("班次数据");

        fragments = new ArrayList<>();
        fragments.add(Fragment.instantiate(context, LastClassFragment01.class.getName()));
        fragments.add(Fragment.instantiate(context, LastClassFragment02.class.getName()));

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter's page titles and would drop any earlier text. getTabAt(1) exists because
        // getCount returns 2.
        mTabLayout.getTabAt(0).setText("本班");
        mTabLayout.getTabAt(1).setText("上一班");
    }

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
