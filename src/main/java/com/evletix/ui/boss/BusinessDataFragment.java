/*
 * Hosts a two-page ViewPager with tabs labelled 当月 and 上月, built from BusinessData01Fragment and
 * BusinessData02Fragment. The top-right button opens HistoryDataActivity. The title shows the
 * stored branch name, and tapping it opens ChoiceActivity with type "1".
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.R;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.ui.act.ChoiceActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessDataFragment extends BaseFragment {

    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;
    /**
     * Filled once in onInit; the pager adapter indexes it, so its order sets the tab order.
     */
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;
    private BusinessData01Fragment businessData01Fragment;
    private BusinessData02Fragment businessData02Fragment;
    @BindView(R.id.tv_leftTitle)
    TextView branchName;

    private Context context;
    @Override
    protected void onInit() {
        context = getActivity();
        fragments = new ArrayList<>();
        // Fragment.instantiate builds each page through its no-argument constructor.
        fragments.add(businessData01Fragment = (BusinessData01Fragment) Fragment.instantiate(getContext(), BusinessData01Fragment.class.getName()));
        fragments.add(businessData02Fragment = (BusinessData02Fragment) Fragment.instantiate(getContext(), BusinessData02Fragment.class.getName()));

        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // The adapter gives no page titles, so the two tab labels are set after setupWithViewPager
        // has created one tab per page.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("当月");
        mTabLayout.getTabAt(1).setText("上月");
        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(HistoryDataActivity.class);
            }
        });

        // Reads the branch name saved under BRANCH_NAME in the preferences.
        branchName.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));

    }

    @Override
    public void fetchData() {

    }
     @Override
     public void onResume() {
         super.onResume();

     }
    @OnClick(R.id.tv_leftTitle)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_leftTitle:

                // Opens ChoiceActivity with type "1".
                startActivity(new Intent(context, ChoiceActivity.class).putExtra("type", "1"));
                break;

        }
    }
    @Override
     protected int getLayout() {
         return R.layout.ui_business_data;
     }

    /**
     * FragmentPagerAdapter keeps the page fragments in the child FragmentManager, so getItem runs
     * only when a page's fragment is not there yet.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int postion) {

            return fragments.get(postion);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
