/*
 * Supplies a pager with a fixed list of fragments and titles each page with the name of the user
 * at the same index. The page count follows the fragment list, so the user list must be at least
 * as long or getPageTitle throws IndexOutOfBoundsException. Both lists are kept by reference.
 */
package com.evletix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evletix.model.bean.UserBean;
import com.evletix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * The empty list set here is replaced by the constructor's argument.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private List<UserBean> userBeanList;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<UserBean> userBeanList) {
        super(fm);
        LogUtils.logi("----------MyPagerAdapter");
        this.mFragments = mFragments;
        this.userBeanList = userBeanList;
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
