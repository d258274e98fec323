/*
 * Hosts three bottom tabs in one container. initView may first check for an update, then removes
 * fragments the manager restored, creates the three tab fragments in tab order, shows the first
 * one, and connects the radio group to switchFragment. Tabs are swapped by hiding and showing
 * fragments, so each fragment is added once and keeps its state. The radio group is also held in a
 * static field so choiceFragment can change the tab from outside. A back press exits only if it is
 * repeated within two seconds.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.http.HttpVersionAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.model.ResultRefeshModel;
import com.evletix.model.ResultVersionModel;
import com.evletix.ui.UpdateDialogActivity;
import com.evletix.utils.CommonUtils;
import com.evletix.utils.AppUtilsDemo;
import com.evletix.utils.LogUtils;
import com.evletix.views.EasyRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 老板首页：首页 / 经营数据 / 我的
 */
public class MainBossActivity extends BaseActivity {
    HomeBossFragment homeBossFragment;
    BusinessDataFragment businessDataFragment;
    MineBossFragment mineBossFragment;
    Fragment currentFragment;
    /**
     * Static so that choiceFragment can reach the live screen's tab bar. onDestroy clears it.
     */
    private static EasyRadioGroup easyRadioGroup;
    /**
     * The order must match the radio group's tab indices: 0 is home, 1 is business data, 2 is
     * mine.
     */
    List<Fragment> fragments;
    private SharedPreferences sharedPreferences;
    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * takes the toast branch.
     */
    private long mkeyTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_main_boss;
    }

    @Override
    protected void initView() {
        sharedPreferences = context.getSharedPreferences(AppUtilsDemo.user_share, MODE_PRIVATE);
        // The update check runs unless updateCheck is stored as false. The default is true.
        if (sharedPreferences.getBoolean("updateCheck", true))
            isUpdate();

        easyRadioGroup = (EasyRadioGroup) findViewById(R.id.home_bottom);
        FragmentManager restoredFm = getSupportFragmentManager();
        // After the activity is recreated, the manager brings old fragments back into the
        // container. Removing them stops them from showing underneath the new instances created
        // below.
        if (restoredFm.getFragments() != null && !restoredFm.getFragments().isEmpty()) {
            FragmentTransaction restoredTransaction = restoredFm.beginTransaction();
            for (Fragment restored : restoredFm.getFragments()) {
                if (restored != null) restoredTransaction.remove(restored);
            }
            restoredTransaction.commitAllowingStateLoss();
        }
        fragments = new ArrayList<>();
        fragments.add(homeBossFragment = (HomeBossFragment) Fragment.instantiate(this, HomeBossFragment.class.getName()));
        fragments.add(businessDataFragment = (BusinessDataFragment) Fragment.instantiate(this, BusinessDataFragment.class.getName()));
        fragments.add(mineBossFragment = (MineBossFragment) Fragment.instantiate(this, MineBossFragment.class.getName()));

        // A null old fragment makes switchFragment simply add the home fragment. currentFragment
        // is set in the same statement.
        switchFragment(null, currentFragment = homeBossFragment);

        easyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            @Override
            public void onSelect(View radioButton, int CurrentItem) {
                switchFragment(currentFragment, fragments.get(CurrentItem));
                // currentFragment is updated only after the switch, because switchFragment needs
                // the previous fragment in order to hide it.
                currentFragment = fragments.get(CurrentItem);
                if (CurrentItem == 2) {
                    mineBossFragment.cart(context);
                }
            }
        });
    }

    public static void choiceFragment(int choice) {
        if (easyRadioGroup != null)
            easyRadioGroup.setTabCurrenItem(choice);
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it belongs to this instance. If an older activity is
        // destroyed after a newer one has stored its own group, the newer group stays in place.
        if (easyRadioGroup != null && easyRadioGroup.getContext() == this)
            easyRadioGroup = null;
        super.onDestroy();
    }

    public void switchFragment(Fragment oldFragment, Fragment newFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (oldFragment == null) {
            transaction.add(R.id.frag_container, newFragment);
        } else {
            //不包含新添加fragment的情况下，添加到关联
            if (!fm.getFragments().contains(newFragment))
                transaction.add(R.id.frag_container, newFragment);
            transaction.hide(oldFragment);
            transaction.show(newFragment);
        }
        // commitAllowingStateLoss lets the switch run even after state has been saved. The cost is
        // that this change is not kept in that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //处理连续点击两次back操作退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked example: a press at t=10000 stores that time. A second press at 11500 gives a
            // difference of 1500, which is not over 2000, so the activity finishes. A press at
            // 12500 instead gives 2500, which shows the toast again and resets the stored time.
            if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                mkeyTime = System.currentTimeMillis();
                showToast("再按一次退出程序");
            } else {
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs for this
            // key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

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

        // The request runs asynchronously. versionName is final so the callback can read it.
        HttpVersionAdapter.getSerives().version().enqueue(new OnNoResponseListener<ResultRefeshModel<ResultVersionModel>>(context) {
            @Override
            protected void onSuccess(ResultRefeshModel<ResultVersionModel> version) {
                if (version.getCode() == 0) {
                    LogUtils.loge("appVersion=" + versionName);
                    // The dialog opens only when the response code is 0 and compareVersion reports
                    // the server build as newer than the installed versionName. The description
                    // and download url go to the dialog as extras.
                    if (CommonUtils.compareVersion(version.getData().getBuildVersion(), versionName) > 0) {
                        startActivity(new Intent(context, UpdateDialogActivity.class)
                                .putExtra("content", version.getData().getBuildUpdateDescription())
                                .putExtra("url", version.getData().getDownloadURL()));
                    }
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
            }
        });
    }

}
