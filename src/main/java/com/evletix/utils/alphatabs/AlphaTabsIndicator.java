/*
 * A horizontal tab bar that collects its AlphaTabView children once inflation finishes and numbers
 * them 0, 1, … in child order. It selects tab 0 at the start. Taps select a tab, move an optional
 * ViewPager without animation and notify the listener. Page swipes from setViewPager only
 * re-select the tab and do not notify the listener. selectTab is the one place that updates
 * mCurrentItem and the tab colors, and it ignores out-of-range indexes.
 */
package com.evletix.utils.alphatabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. Its AlphaTabView children come from XML; a tap selects the tab, moves the
 * ViewPager to the same page and tells the OnTabChangedListner.
 */
public class AlphaTabsIndicator extends LinearLayout {
    /**
     * Holds only the AlphaTabView children, in layout order. A tab's index here is both its
     * position and its ViewPager page.
     */
    private List<AlphaTabView> mTabViews = new ArrayList<>();
    private ViewPager mViewPager;
    private OnTabChangedListner mListner;
    private int mCurrentItem;

    public AlphaTabsIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The position comes from the list size, not the child index, so other views between tabs
        // do not shift the numbers. For example, children [tab, divider, tab] give positions 0 and
        // 1.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AlphaTabView) {
                final AlphaTabView tabView = (AlphaTabView) getChildAt(i);
                final int position = mTabViews.size();
                mTabViews.add(tabView);
                tabView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrenItem(position);
                        if (mListner != null) {
                            mListner.onTabSelected(position);
                        }
                    }
                });
            }
        }
        // Marks the first tab selected. selectTab returns early if there are no tabs.
        selectTab(0);
    }

    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        // A swipe calls only selectTab, so the tab listener hears about taps but not swipes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    public void setOnTabChangedListner(OnTabChangedListner listner) {
        this.mListner = listner;
    }

    /**
     * Behaves the same as setCurrenItem.
     */
    public void setTabCurrenItem(int tabItem) {
        setCurrenItem(tabItem);
    }

    /**
     * Selects the tab and shows its page, without calling the listener.
     */
    public void setCurrenItem(int item) {
        selectTab(item);
        // This skips a redundant setCurrentItem when the pager is already on that page. false
        // switches pages without a scroll animation. The resulting onPageSelected calls selectTab
        // again with the same value, which has no effect.
        if (mViewPager != null && mViewPager.getCurrentItem() != item) {
            mViewPager.setCurrentItem(item, false);
        }
    }

    public AlphaTabView getTabView(int tabIndex) {
        return mTabViews.get(tabIndex);
    }

    public AlphaTabView getCurrentItemView() {
        // mCurrentItem starts at 0 and changes only inside selectTab.
        return mTabViews.get(mCurrentItem);
    }

    public void removeAllBadge() {
        for (AlphaTabView tabView : mTabViews) {
            tabView.removeShow();
        }
    }

    private void selectTab(int item) {
        // An out-of-range index leaves the selection unchanged. setCurrenItem still passes the
        // index on to the ViewPager.
        if (item < 0 || item >= mTabViews.size()) {
            return;
        }
        mCurrentItem = item;
        for (int i = 0; i < mTabViews.size(); i++) {
            mTabViews.get(i).setTabSelected(i == item);
        }
    }
}
