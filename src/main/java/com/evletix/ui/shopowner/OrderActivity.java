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
import com.evletix.ui.find.OrderChildScenicFragment01;
import com.evletix.ui.find.OrderChildScenicFragment02;
import com.evletix.ui.find.OrderChildScenicFragment03;
import com.evletix.ui.find.OrderChildScenicFragment04;
import com.evletix.ui.find.OrderChildScenicFragment05;
import com.evletix.ui.find.OrderChildScenicFragment06;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderActivity extends BaseActivity {

    private Context context = this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;

    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;
    private OrderChildScenicFragment04 newQuestionFragment04;
    private OrderChildScenicFragment01 newQuestionFragment01;
    private OrderChildScenicFragment02 newQuestionFragment02;
    private OrderChildScenicFragment03 newQuestionFragment03;
    private OrderChildScenicFragment05 newQuestionFragment05;
    private OrderChildScenicFragment06 newQuestionFragment06;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_order;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("订单管理");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fragments = new ArrayList<>();
        newQuestionFragment04 = (OrderChildScenicFragment04) Fragment.instantiate(context, OrderChildScenicFragment04.class.getName());
        newQuestionFragment01 = (OrderChildScenicFragment01) Fragment.instantiate(context, OrderChildScenicFragment01.class.getName());
        newQuestionFragment02 = (OrderChildScenicFragment02) Fragment.instantiate(context, OrderChildScenicFragment02.class.getName());
        newQuestionFragment03 = (OrderChildScenicFragment03) Fragment.instantiate(context, OrderChildScenicFragment03.class.getName());
        newQuestionFragment05 = (OrderChildScenicFragment05) Fragment.instantiate(context, OrderChildScenicFragment05.class.getName());
        newQuestionFragment06 = (OrderChildScenicFragment06) Fragment.instantiate(context, OrderChildScenicFragment06.class.getName());
        fragments.add(newQuestionFragment04);
        fragments.add(newQuestionFragment01);
        fragments.add(newQuestionFragment02);
        fragments.add(newQuestionFragment03);
        fragments.add(newQuestionFragment05);
        fragments.add(newQuestionFragment06);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("全部");
        mTabLayout.getTabAt(1).setText("待发货");
        mTabLayout.getTabAt(2).setText("已出库");
        mTabLayout.getTabAt(3).setText("已发货");
        mTabLayout.getTabAt(4).setText("待付款");
        mTabLayout.getTabAt(5).setText("已完成");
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
