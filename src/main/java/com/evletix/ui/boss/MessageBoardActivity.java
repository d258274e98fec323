/*
 * Shows a message board as four tabbed pages. initView builds one fragment per page, hands the
 * list to a pager adapter, links the tab strip to the pager and then names the tabs. The adapter
 * reads the activity's fragments list directly, so the list's order fixes both the page order and
 * which label each page gets.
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
import com.evletix.ui.find.MessageBoardFragment01;
import com.evletix.ui.find.MessageBoardFragment02;
import com.evletix.ui.find.MessageBoardFragment03;
import com.evletix.ui.find.MessageBoardFragment04;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言板：按处理状态分四个标签页（全部、待处理、处理中、已完成）。
 */
public class MessageBoardActivity extends BaseActivity {

    /**
     * Holds the activity itself, so code inside inner and anonymous classes can pass it where a
     * Context is needed.
     */
    private Context context = this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;

    private MyFragmentPagerAdapter adapter;
    /**
     * Filled once in initView and read by the adapter; index i is page i and tab i.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_message_board;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("留言板");

        fragments = new ArrayList<>();
        // Fragment.instantiate builds each page through its no-argument constructor, with no
        // arguments bundle.
        fragments.add(Fragment.instantiate(context, MessageBoardFragment01.class.getName()));
        fragments.add(Fragment.instantiate(context, MessageBoardFragment02.class.getName()));
        fragments.add(Fragment.instantiate(context, MessageBoardFragment03.class.getName()));
        fragments.add(Fragment.instantiate(context, MessageBoardFragment04.class.getName()));

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Creates one tab per adapter page, so it has to run after setAdapter. The adapter
        // supplies no page titles, so the tabs are named by hand below. Naming them before this
        // call would fail, because getTabAt returns null while no tabs exist.
        mTabLayout.setupWithViewPager(mViewPager);

        // Indices 0 to 3 follow the order in which fragments 01 to 04 were added.
        mTabLayout.getTabAt(0).setText("全部");
        mTabLayout.getTabAt(1).setText("待处理");
        mTabLayout.getTabAt(2).setText("处理中");
        mTabLayout.getTabAt(3).setText("已完成");
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, here 0 to 3.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
