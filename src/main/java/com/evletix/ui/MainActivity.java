/*
 * Hosts the shop-owner main screen, where a bottom tab group switches between five fragments in
 * one container and the middle tab opens a checkout screen instead. initView drops fragments the
 * FragmentManager restored, creates fresh ones, and shows the home fragment. It then wires the tab
 * listener to switchFragment, which hides the current fragment and shows or adds the chosen one.
 * On start it may ask a version service for a newer build, and on older Android it removes the tab
 * bar's card shadow through reflection. The tab group sits in a static field, so choiceFragment
 * can change the tab from elsewhere while this activity lives.
 */
package com.evletix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.http.HttpVersionAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.model.ResultRefeshModel;
import com.evletix.model.ResultVersionModel;
import com.evletix.ui.shopowner.GoodsFragment;
import com.evletix.ui.shopowner.HomeFragment;
import com.evletix.ui.shopowner.MineFragment;
import com.evletix.ui.shopowner.PayCreatActivity;
import com.evletix.ui.shopowner.ScanFragment;
import com.evletix.ui.shopowner.ScheduleFragment;
import com.evletix.utils.CommonUtils;
import com.evletix.utils.AppUtilsDemo;
import com.evletix.utils.LogUtils;
import com.evletix.views.EasyRadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    public Context context = this;
    HomeFragment homeFragment;
    ScheduleFragment scheduleFragment;
    ScanFragment scanFragment;
    GoodsFragment goodsFragment;
    MineFragment mineFragment;
    Fragment currentFragment;
    /**
     * Static so choiceFragment can reach it without an instance; onDestroy clears it only when it
     * still points to this activity's own view.
     */
    private static EasyRadioGroup easyRadioGroup;
    /**
     * Positions match the tab indexes 0 to 4; position 2 holds scanFragment, but that tab launches
     * PayCreatActivity instead of showing it.
     */
    List<Fragment> fragments;
    private SharedPreferences sharedPreferences;

    @Override
    public void initView() {
        // The update check runs unless the stored "updateCheck" flag is false; a missing key
        // counts as true.
        sharedPreferences = context.getSharedPreferences(AppUtilsDemo.user_share, MODE_PRIVATE);
        if (sharedPreferences.getBoolean("updateCheck", true))
            isUpdate();

        easyRadioGroup = (EasyRadioGroup) findViewById(R.id.home_bottom);
        FragmentManager restoredFm = getSupportFragmentManager();
        // After a recreation the FragmentManager brings back the old fragments; removing them
        // first keeps them from stacking under the fresh instances created below.
        if (restoredFm.getFragments() != null && !restoredFm.getFragments().isEmpty()) {
            FragmentTransaction restoredTransaction = restoredFm.beginTransaction();
            for (Fragment restored : restoredFm.getFragments()) {
                if (restored != null) restoredTransaction.remove(restored);
            }
            restoredTransaction.commitAllowingStateLoss();
        }
        fragments = new ArrayList<>();
        fragments.add(homeFragment = (HomeFragment) Fragment.instantiate(this, HomeFragment.class.getName()));
        fragments.add(scheduleFragment = (ScheduleFragment) Fragment.instantiate(this, ScheduleFragment.class.getName()));
        fragments.add(scanFragment = (ScanFragment) Fragment.instantiate(this, ScanFragment.class.getName()));
        fragments.add(goodsFragment = (GoodsFragment) Fragment.instantiate(this, GoodsFragment.class.getName()));
        fragments.add(mineFragment = (MineFragment) Fragment.instantiate(this, MineFragment.class.getName()));

        // The first call passes null, so the home fragment is only added and there is nothing to
        // hide.
        switchFragment(null, currentFragment = homeFragment);

        easyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            @Override
            public void onSelect(View radioButton, int CurrentItem) {
                // currentFragment is not changed for tab 2, so after returning from checkout the
                // next switch still hides the fragment that was last shown.
                if (CurrentItem == 2) {
                    //跳转到发起结账界面
                    launch(PayCreatActivity.class);
                } else {
                    // For example, going from tab 0 to tab 3 hides homeFragment and shows
                    // goodsFragment, adding it to the container on its first visit.
                    switchFragment(currentFragment, fragments.get(CurrentItem));
                    currentFragment = fragments.get(CurrentItem);
                    // The mine tab also calls cart with the activity context every time it is
                    // selected.
                    if (CurrentItem == 4) {
                        mineFragment.cart(context);
                    }
                }
            }
        });

        // The parent of the tab group must be a CardView or this cast fails; newer API levels skip
        // the reflection entirely.
        if (android.os.Build.VERSION.SDK_INT < 21)
            reflectBg((CardView) easyRadioGroup.getParent());
    }

    /**
     * 反射去除卡片阴影
     * @param cardView
     */
    private void reflectBg(final CardView cardView) {
        // Reaches the card's private delegate and sets its shadow padding to zero on all four
        // sides; each reflection failure is only printed, and the bounds fix below still runs.
        try {
            Field mCardViewDelegate = cardView.getClass().getDeclaredField("mCardViewDelegate");
            mCardViewDelegate.setAccessible(true);
            Object cardViewDelegate = mCardViewDelegate.get(cardView);

            Class cardViewDelegateImpl = cardViewDelegate.getClass();
            Method setShadowPadding = cardViewDelegateImpl.getDeclaredMethod("setShadowPadding",int.class, int.class, int.class, int.class);

            setShadowPadding.invoke(cardViewDelegate, 0,0,0,0);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Runs 100 ms later. The bounds copied below are the card's size at that moment.
        cardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable background = cardView.getBackground();
                try {
                    // Reads the background drawable's private bounds rectangle and changes it in
                    // place, then invalidates the drawable so it redraws with the new size.
                    Field mCardBounds = background.getClass().getDeclaredField("mCardBounds");
                    mCardBounds.setAccessible(true);
                    RectF rectF = (RectF) mCardBounds.get(background);
                    // The bounds are a rectangle starting at 0,0 with the card's width and
                    // height, not its position in its parent.
                    rectF.set(0, 0, cardView.getWidth(), cardView.getHeight());
                    background.invalidateSelf();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Selects a tab by index on the current MainActivity's tab group; does nothing when no
     * MainActivity has stored the field or after onDestroy cleared it.
     */
    public static void choiceFragment(int choice) {
        if (easyRadioGroup != null)
            easyRadioGroup.setTabCurrenItem(choice);
    }

    @Override
    protected void onDestroy() {
        // Comparing with this activity's own view keeps a newer MainActivity, which has already
        // stored its group in the shared static field, from losing it.
        if (easyRadioGroup == findViewById(R.id.home_bottom))
            easyRadioGroup = null;
        super.onDestroy();
    }

    /**
     * Fragments are hidden and shown rather than replaced, so each keeps its views and state
     * between tab switches.
     */
    public void switchFragment(Fragment oldFragment, Fragment newFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (oldFragment == null) {
            transaction.add(R.id.frag_container, newFragment);
        } else {
            //不包含新添加fragment的情况下，添加到关联
            if (!fm.getFragments().contains(newFragment))
                transaction.add(R.id.frag_container, newFragment);
            // Hide and show go in the same transaction, so the swap happens at once; picking the
            // current tab again hides and then re-shows the same fragment.
            transaction.hide(oldFragment);
            transaction.show(newFragment);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved,
        // at the cost that the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 means the first press
     * always shows it.
     */
    private long mkeyTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理连续点击两次back操作退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time T shows the toast and stores T; a second press at T+1500
            // finishes, while one at T+2500 shows the toast again and stores the new time.
            if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                mkeyTime = System.currentTimeMillis();
                showToast("再按一次退出程序");
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not also close
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the installed versionName, then asks the version service asynchronously; the
     * comparison and any dialog launch happen later in the callback.
     */
    private void isUpdate() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        final String versionName = packageInfo.versionName;

        HttpVersionAdapter.getSerives().version().enqueue(new OnNoResponseListener<ResultRefeshModel<ResultVersionModel>>(context) {
            @Override
            protected void onSuccess(ResultRefeshModel<ResultVersionModel> version) {
                // Only a response code of 0 is treated as usable version data.
                if (version.getCode() == 0) {
                    LogUtils.loge("appVersion=" + versionName);
                    // Both versions are compared part by part as whole numbers split on dots.
                    // For example, "1.10" is higher than "1.9".
                    if (CommonUtils.compareVersion(version.getData().getBuildVersion(), versionName) > 0) {
                        // The dialog receives the server's update description and download URL as
                        // the "content" and "url" extras.
                        startActivity(new Intent(context, UpdateDialogActivity.class)
                                .putExtra("content", version.getData().getBuildUpdateDescription())
                                .putExtra("url", version.getData().getDownloadURL()));
                    }
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                // Failures are left to the listener's base handling, and no dialog is shown.
                super.onFailure(errorMsg);
            }
        });
    }

}
