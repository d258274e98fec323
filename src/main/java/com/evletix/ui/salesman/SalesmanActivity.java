/*
 * Home screen with two tabs, 客户 and 门店, each a fragment held in a list that the pager adapter
 * reads. On start it may check the server for a newer build, shows the stored user name as the
 * title, and offers a logout guarded by a confirm dialog. Logout disconnects the socket, removes
 * the push alias for the stored user id, clears the saved user and restarts the task at login. The
 * back key must be pressed twice within two seconds to finish.
 */
package com.evletix.ui.salesman;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpVersionAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.model.ResultRefeshModel;
import com.evletix.model.ResultVersionModel;
import com.evletix.ui.UpdateDialogActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.CommonUtils;
import com.evletix.utils.AppUtilsDemo;
import com.evletix.utils.LogUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 营销员首页：客户列表 / 门店列表
 */
public class SalesmanActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Filled once in initView and read by position in the adapter, so its order sets the tab
     * order.
     */
    private List<Fragment> fragments;
    private SharedPreferences sharedPreferences;
    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always just
     * shows the toast.
     */
    private long mkeyTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_salesman;
    }

    @Override
    protected void initView() {
        sharedPreferences = context.getSharedPreferences(AppUtilsDemo.user_share, MODE_PRIVATE);
        // The update check runs unless the preference updateCheck is false; a missing key counts
        // as true.
        if (sharedPreferences.getBoolean("updateCheck", true)) {
            isUpdate();
        }
        ((TextView) findViewById(R.id.tv_topTitle)).setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        TextView text_top_right = (TextView) findViewById(R.id.text_top_right);
        text_top_right.setText("退出");
        text_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });

        mTabLayout = (TabLayout) findViewById(R.id.destination_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.destination_viewpager);
        fragments = new ArrayList<>();
        fragments.add(SalesmanFragment01.newInstance("客户", 0));
        fragments.add(SalesmanFragment02.newInstance("门店", 1));
        // The adapter reads the fragments list, so the list has to be filled before the adapter is
        // set.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's page titles; this adapter supplies
        // none, so the labels are set right after.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("客户");
        mTabLayout.getTabAt(1).setText("门店");
    }

    private void quit() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定退出吗？", 1);
        confirmDialog.show();
        // Outside touches do not close the dialog, so the user must pick confirm or cancel.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                // Sign-out steps here match the forced sign-out on status 1011 in the other
                // screens, with the push alias for the stored USER_ID removed in addition.
                WsManager.getInstance().disconnect();
                /* 退出登录时取消推送别名 */
                MiPushClient.unsetAlias(context, BaseApplication.getInstance().getSpUtil().getString("USER_ID"), PushManager.getInstance().getClientid(context));
                BaseApplication.getInstance().getSpUtil().putObject("user", null);
                BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Reads the installed versionName, asks the version service for the newest build, and opens
     * UpdateDialogActivity with its description and download URL when compareVersion(server build,
     * installed) is positive; for any other result nothing happens.
     */
    private void isUpdate() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String versionName = packageInfo.versionName;
        HttpVersionAdapter.getSerives().version().enqueue(new OnNoResponseListener<ResultRefeshModel<ResultVersionModel>>(context) {
            @Override
            protected void onSuccess(ResultRefeshModel<ResultVersionModel> version) {
                // Only code 0 is acted on; any other code leaves the screen as it is.
                if (version.getCode() == 0) {
                    LogUtils.loge("appVersion=" + versionName);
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

    /**
     * Back is consumed either way: a press more than 2000 ms after the last recorded one stores
     * the time and shows a toast, and a press within that window finishes. Presses 1.5 s apart
     * finish; presses 2.5 s apart only show the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                mkeyTime = System.currentTimeMillis();
                showToast("再按一次退出程序");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the fragment manager, so getItem is
     * asked only when a page is first created.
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
