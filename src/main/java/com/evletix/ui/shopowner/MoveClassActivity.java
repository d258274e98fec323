/*
 * Shows a three-tab screen titled 调班. initView sets the title, makes the back button finish the
 * activity, and puts three fragments into a list. It then hands a pager adapter to the ViewPager
 * and lets the tab layout mirror it. The adapter reads the outer fragments list directly, so the
 * list must be filled before setAdapter is called, and initView relies on the @BindView fields
 * already being bound.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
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
import com.evletix.ui.fragment.MoveClassFragment01;
import com.evletix.ui.fragment.MoveClassFragment02;
import com.evletix.ui.fragment.MoveClassFragment03;

import java.util.ArrayList;
import java.util.List;

/**
 * 调班
 */
public class MoveClassActivity extends BaseActivity {

    /**
     * Field initializers run inside the constructor, so this holds the activity itself.
     */
    private Context context = this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;

    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;
    private MoveClassFragment01 moveClassFragment01;
    private MoveClassFragment02 moveClassFragment02;
    private MoveClassFragment03 moveClassFragment03;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_move_class;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("调班");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The order of adds fixes the page order: indexes 0, 1 and 2 match the tab texts set at
        // the end of initView.
        fragments = new ArrayList<>();
        //我的班次
        fragments.add(moveClassFragment01 = (MoveClassFragment01) Fragment.instantiate(context, MoveClassFragment01.class.getName()));
        //我的申请
        fragments.add(moveClassFragment02 = (MoveClassFragment02) Fragment.instantiate(context, MoveClassFragment02.class.getName()));
        //申请记录
        fragments.add(moveClassFragment03 = (MoveClassFragment03) Fragment.instantiate(context, MoveClassFragment03.class.getName()));
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, one per page. The adapter
        // supplies no page titles, so the texts are set afterwards; texts set before this call
        // would be discarded.
        mTabLayout.setupWithViewPager(mViewPager);
        // getTabAt returns null for an index with no tab, so these three calls depend on the list
        // holding at least three fragments.
        mTabLayout.getTabAt(0).setText("我的班次");
        mTabLayout.getTabAt(1).setText("我的申请");
        mTabLayout.getTabAt(2).setText("申请记录");
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager has no fragment for that
     * position yet. After a restore, the pager may show managed fragments rather than the
     * instances held in the list.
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
