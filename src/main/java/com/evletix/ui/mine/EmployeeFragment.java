/*
 * An activity, despite the name, that pages between two staff lists, EmployeeFragment01 and
 * EmployeeFragment02, through a ViewPager tied to a TabLayout. The pages are created once in
 * onInit and served by index from the shared fragments list. The header's right text opens
 * AddMemberActivity.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.ui.fragment.EmployeeFragment01;
import com.evletix.ui.fragment.EmployeeFragment02;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的=>门店员工
 */
public class EmployeeFragment extends BaseActivity {
    private Context context =this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.text_top_right)
    TextView text_top_right;

    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;

    private MyFragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    private EmployeeFragment01 signFragment01;
    private EmployeeFragment02 signFragment02;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_mine_sign;
    }

    @Override
    protected void initView() {

    }

    /**
     * onInit runs right after super.onCreate and uses the bound views at once, so they must
     * already be bound by then. initView is left empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
    }

    /**
     * 初始化
     */
    protected void onInit() {
        tvTopTitle.setText("门店员工");
        text_top_right.setVisibility(View.VISIBLE);
        text_top_right.setText("添加员工");

        fragments = new ArrayList<>();
        // Fragment.instantiate builds each page from its class name with the no-argument
        // constructor. The order of this list fixes the page order, with 01 first.
        fragments.add(signFragment01 = (EmployeeFragment01)
                EmployeeFragment01.instantiate(context, EmployeeFragment01.class.getName()));
        fragments.add(signFragment02 = (EmployeeFragment02)
                EmployeeFragment02.instantiate(context, EmployeeFragment02.class.getName()));
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Tabs are created from the adapter here, so titles can only be set afterwards. The
        // adapter supplies no page titles, so the tabs start blank.
        mTabLayout.setupWithViewPager(mViewPager);

        // Both getTabAt calls rely on exactly two fragments having been added above; with fewer,
        // one of them would return null.
        mTabLayout.getTabAt(0).setText("当班员工");
        mTabLayout.getTabAt(1).setText("所有员工");

        text_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(AddMemberActivity.class);
            }
        });
    }

    /**
     * 内部类
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() minus 1, so it indexes fragments directly.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
