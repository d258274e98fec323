/*
 * Hosts two staff list pages in a ViewPager with tabs. onCreate runs the base setup first and then
 * onInit. onInit creates AllStaffYgActivity and StaffYgFragment as fragments, stores them in a
 * list that the inner FragmentPagerAdapter reads, and links the TabLayout to the pager. initView
 * wires the back button and hides the add-member action.
 */
package com.evletix.ui.cashier;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.ui.mine.AddMemberActivity;

import java.util.ArrayList;
import java.util.List;

public class StaffYgActivity extends BaseActivity {

    private Context context = this;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;


    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;
    private StaffYgFragment staffFragment;
    private AllStaffYgActivity allStaffActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit uses mViewPager and mTabLayout, so both views must be bound by the time it runs.
        onInit();
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hidden, so the AddMemberActivity launch below cannot be triggered while the text stays
        // gone.
        findViewById(R.id.text_top_right).setVisibility(View.GONE);
        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(AddMemberActivity.class);
            }
        });

    }

    protected void onInit() {
        fragments = new ArrayList<>();
        // Fragment.instantiate builds each page through its no-argument constructor; the list
        // order sets both page order and tab order.
        fragments.add(allStaffActivity = (AllStaffYgActivity) Fragment.instantiate(context, AllStaffYgActivity.class.getName()));
        fragments.add(staffFragment = (StaffYgFragment) Fragment.instantiate(context, StaffYgFragment.class.getName()));
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, which supplies no titles, so the
        // texts are set afterwards. getTabAt(0) and getTabAt(1) exist because the list holds two
        // pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("门店员工");
        mTabLayout.getTabAt(1).setText("当班员工");
    }

    /**
     * FragmentPagerAdapter适配器
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only for a page it does not already hold; it returns the
            // instance from the list rather than creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_mine_staff;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
