/*
 * Main tabbed screen. initView attaches a four-page fragment adapter to a ViewPager and links an
 * AlphaTabsIndicator to that pager. The indicator is kept in a static field, so setTab can switch
 * tabs from outside this activity. The same adapter also listens for page changes and adjusts tab
 * badges when a page is selected. The back key is intercepted, so leaving the screen takes two
 * presses within two seconds.
 */
package com.evletix;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.evletix.base.BaseActivity;
import com.evletix.ui.find.OrderFragment;
import com.evletix.ui.home.HomeFragment;
import com.evletix.ui.mine.MineFragment;
import com.evletix.ui.shop.ShopFragment;
import com.evletix.utils.alphatabs.AlphaTabsIndicator;
import com.evletix.utils.alphatabs.OnTabChangedListner;
import com.evletix.utils.updateUtil.VersionInfo;

import java.util.ArrayList;
import java.util.List;

public class TabMainActivity extends BaseActivity {

  private Context context;

  /**
   * Static so setTab can reach it without an instance; it is assigned only in initView and cleared
   * in onDestroy, and setTab does nothing while it is unset.
   */
  private static AlphaTabsIndicator alphaTabsIndicator;

  private String downLoadUrl;

  @BindView(R.id.pop)
  View pop;

  /**
   * These initializers run in declaration order, so APK_FILE_NAME must come after VERSIONCODE and
   * APK_NAME. With the values shown it becomes "1update.apk", and APK_LOCATION becomes
   * "/updateVersion/1update.apk".
   */
  VersionInfo mVersionInfo = null;
  private String APK_NAME = "update.apk";
  private String VERSIONCODE = "1";
  private String APK_FILE_NAME = VERSIONCODE + APK_NAME;
  private String APK_LOCATION = "/updateVersion/" + APK_FILE_NAME;

  @Override
  public void initView() {
    context = this;

    // The page limit set below is 5, which is more than the four pages, so every fragment stays
    // attached instead of being rebuilt as the user swipes.
    ViewPager mViewPager = (ViewPager) findViewById(R.id.mViewPager);
    // The adapter both supplies the pages and, once registered as the page-change listener, reacts
    // to page selection.
    MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(mainAdapter);
    mViewPager.addOnPageChangeListener(mainAdapter);
    //设置显示几个上一个、下一个
    mViewPager.setOffscreenPageLimit(5);
    //tab的菜单
    alphaTabsIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
    // Linking the indicator to the pager keeps the highlighted tab in step with swipes.
    alphaTabsIndicator.setViewPager(mViewPager);

    alphaTabsIndicator.setTabCurrenItem(0);

    // A tapped tab is passed back to the indicator by its index, so the indicator moves to that
    // tab.
    alphaTabsIndicator.setOnTabChangedListner(new OnTabChangedListner() {
      @Override
      public void onTabSelected(int tabNum) {
        alphaTabsIndicator.setCurrenItem(tabNum);

      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    // Each instance overwrites the static field in initView. The field is cleared only if it still
    // holds this activity's own view; a newer instance that has already replaced it keeps its
    // reference, so setTab goes on working for that instance.
    if (alphaTabsIndicator == findViewById(R.id.alphaIndicator)) {
      alphaTabsIndicator = null;
    }
    super.onDestroy();
  }

  /**
   * Can be called without an activity instance. It does nothing until initView has run, or after
   * the owning activity has been destroyed.
   */
  public static void setTab(int id) {
    if (alphaTabsIndicator == null) {
      return;
    }
    alphaTabsIndicator.setTabCurrenItem(id);

  }

  /*
 * 拦截退出
 */
  private long mkeyTime;

  /**
   * The first back press stores the time and shows a toast. A second press within 2000 ms finishes
   * the activity. For example, presses 1500 ms apart exit, while presses 2500 ms apart just show
   * the toast again. Returning true consumes the back event, so the default handling never runs
   * for it.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if ((System.currentTimeMillis() - mkeyTime) > 2000) {
        mkeyTime = System.currentTimeMillis();
        showToast("再按一次退出程序");
      } else {
        this.finish();
      }
      return true;
    }
    // Keys other than back get the default handling.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_main_tab;
  }

  /**
   * The four fragments are created once in the constructor, and getItem returns those same
   * instances rather than new ones.
   */
  private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = {"首页", "购物车", "订单", "我的"};

    public MainAdapter(FragmentManager fm) {
      super(fm);

      // Each fragment gets its tab title and 0 as its second argument. The list order sets the
      // page order and must match the tab order in the indicator.
      fragments.add(HomeFragment.newInstance(titles[0], 0));
      fragments.add(ShopFragment.newInstance(titles[1], 0));
      fragments.add(OrderFragment.newInstance(titles[2], 0));
      fragments.add(MineFragment.newInstance(titles[3], 0));

    }

    @Override
    public Fragment getItem(int position) {
      // Valid positions are 0–3. Any other value throws IndexOutOfBoundsException from the list.
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
      // Selecting page 0 lowers its badge by one, never below zero; pages 2 and 3 clear the badge
      // on the current tab view.
      if (position == 0) {
        // The badge drops by one on each selection, so a badge of 3 reads 2 after the user opens
        // the first page once. Page 1 changes no badge.
        if (alphaTabsIndicator.getTabView(0).getBadgeNumber() > 0) {
          alphaTabsIndicator.getTabView(0)
                  .showNumber(alphaTabsIndicator.getTabView(0).getBadgeNumber() - 1);
        }
      } else if (2 == position) {
        alphaTabsIndicator.getCurrentItemView().removeShow();
      } else if (3 == position) {
        alphaTabsIndicator.getCurrentItemView().removeShow();
      } else if (4 == position) {
        alphaTabsIndicator.removeAllBadge();
      }


    }


  }

}
