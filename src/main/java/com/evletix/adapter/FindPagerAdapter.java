/*
 * Supplies a fixed list of fragments to a pager, one page per fragment, each titled from the
 * UserBean at the same index.
 */
package com.evletix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evletix.model.bean.UserBean;
import com.evletix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页适配器，页面标题取自名字列表
 */
public class FindPagerAdapter extends FragmentPagerAdapter {

    /**
     * 各页面的 fragment 列表
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<UserBean> userBeanList;

    /**
     * 构造方法
     *
     * @param fm             FM
     * @param fragmentList   fragment列表
     * @param userBeanList 名字列表
     */
    public FindPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<UserBean> userBeanList) {
        super(fm);
        LogUtils.logi("----------"+fm.getFragments().size());
        // The caller's list replaces the empty default, so the page count is exactly the size of
        // that list.
        this.mFragments = fragmentList;
        this.userBeanList = userBeanList;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position as fragments, so userBeanList needs at least
        // as many entries as the fragment list.
        return userBeanList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
