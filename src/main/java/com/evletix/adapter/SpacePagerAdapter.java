/*
 * Pages a fixed list of fragments and titles each page with the name of the UserBean at the same
 * index.
 */
package com.evletix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evletix.model.bean.UserBean;
import com.evletix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SpacePagerAdapter extends FragmentPagerAdapter {
    //显示的Fragment的容器
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Must be at least as long as mFragments, since getPageTitle indexes it with fragment
     * positions.
     */
    private List<UserBean> userBeanList;


    public SpacePagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<UserBean> userBeen) {
        super(fm);
        LogUtils.logi("----------MyPagerAdapter");
        // Replaces the empty list from the field initializer with the caller's list, which is kept
        // by reference.
        this.mFragments = mFragments;
        this.userBeanList = userBeen;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return userBeanList.get(position).getName();
    }
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
