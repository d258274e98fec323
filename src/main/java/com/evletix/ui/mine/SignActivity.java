/*
 * Attendance screen with two tabs, attendance and schedule, each shown as a fragment in a
 * ViewPager. onCreate asks for a translucent status bar on API 19 and above, then onInit builds
 * the fragment list, backs the pager with the inner adapter and links the tab strip. initView
 * wires the back button to finish. The adapter reads the same fragments list, so the tabs' count
 * and order follow it.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.ui.fragment.SignFragment01;
import com.evletix.ui.fragment.SignFragment02;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的考勤
 */
public class SignActivity extends CheckPermissionsActivity {
    private Context context = this;

    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;
    /**
     * The fragments list is shared with the adapter; its order sets tab positions 0 and 1.
     */
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;

    private SignFragment01 signFragment01;
    private SignFragment02 signFragment02;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //4.4以上沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow();
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // ORs the flag into the existing attributes so the window's other flags are kept.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
        }
        // Runs after super.onCreate because onInit dereferences mViewPager and mTabLayout.
        onInit();
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            } });

    }

    protected void onInit() {
        fragments  = new ArrayList<>();
        // Fragment.instantiate builds each fragment by class name through its no-argument
        // constructor.
        signFragment01  =  (SignFragment01) Fragment.instantiate(context,SignFragment01.class.getName());
        signFragment02  =  (SignFragment02) Fragment.instantiate(context,SignFragment02.class.getName());
        fragments.add(signFragment01);
        fragments.add(signFragment02);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter. The adapter supplies no page
        // titles, so the titles are set afterwards; text set before this call would be replaced.
        mTabLayout.setupWithViewPager(mViewPager);
        // getTabAt returns null past the tab count, so indices 0 and 1 rely on both fragments
        // having been added above.
        mTabLayout.getTabAt(0).setText("我的考勤");
        mTabLayout.getTabAt(1).setText("我的排班");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }




    @Override
    protected int getLayoutResId() {
        return R.layout.ui_mine_sign;
    }

    /**
     * getItem returns the prebuilt instances from fragments rather than creating new ones, and
     * getCount follows the list size.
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
