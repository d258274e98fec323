/*
 * Builds a two-page staff screen with tabs. onCreate calls onInit after super.onCreate, and onInit
 * uses mViewPager and mTabLayout, so both views must already be bound by then. onInit creates the
 * two fragments, puts them in the shared fragments list, gives that list to the pager adapter and
 * links the TabLayout to the pager. initView connects the back button to finish. It also connects
 * the top-right button, which opens the add-member screen only when the create permission check
 * passes.
 */
package com.evletix.ui.shopowner;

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
import com.evletix.utils.ToastUtils;
import com.evletix.utils.permiss.PermissUtils;

import java.util.ArrayList;
import java.util.List;

public class StaffActivity extends BaseActivity {

    private Context context=this;
    private StaffFragment staffFragment;
    private AllStaffActivity allStaffActivity;
    /**
     * Backing list for the adapter. Its order sets the page and tab order: index 0 is the on-duty
     * page and index 1 is the full staff page. It must be filled before setAdapter.
     */
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;

    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        findViewById(R.id.text_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission is checked on every click, not once at setup, so the current flag
                // decides the result.
                if (PermissUtils.getYgPermissCreate()){
                    launch(AddMemberActivity.class);
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
    }

    protected void onInit() {
        fragments = new ArrayList<>();
        // Fragment.instantiate creates the fragment by reflection with no arguments. The cast
        // throws ClassCastException if the class is not that Fragment type.
        staffFragment= (StaffFragment) Fragment.instantiate(context,StaffFragment.class.getName());
        allStaffActivity=(AllStaffActivity) Fragment.instantiate(context,AllStaffActivity.class.getName());
        fragments.add(staffFragment);
        fragments.add(allStaffActivity);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page. The adapter supplies no page titles,
        // so the labels are set afterwards.
        mTabLayout.setupWithViewPager(mViewPager);

        // getTabAt(0) and getTabAt(1) return tabs only because the adapter reports two pages.
        // Fewer pages would make these calls return null.
        mTabLayout.getTabAt(0).setText("当班员工");
        mTabLayout.getTabAt(1).setText("门店员工");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_mine_staff;
    }



    /**
     * FragmentPagerAdapter keeps its fragments in the FragmentManager and calls getItem only for a
     * page that is not yet added. getItem hands back the prebuilt instance from the list.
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
