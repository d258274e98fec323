/*
 * Hosts the cashier's main screen, where a bottom tab group switches among fragments in one
 * container, except the tab at position 2, which launches PayCreatActivity instead. initView runs
 * the optional version check, drops any fragments the system restored into the container, and
 * creates fresh instances of all five fragments. It then shows the home fragment and wires tab
 * selection to switchFragment. Fragments are hidden and shown rather than replaced, so each keeps
 * its state while another is on screen. Other code moves the tabs through the static
 * choiceFragment and setTab, which reach the group through a static field that onDestroy clears.
 */
package com.evletix.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.http.HttpVersionAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.model.ResultRefeshModel;
import com.evletix.model.ResultVersionModel;
import com.evletix.ui.UpdateDialogActivity;
import com.evletix.ui.shopowner.PayCreatActivity;
import com.evletix.ui.shopowner.ScanFragment;
import com.evletix.utils.CommonUtils;
import com.evletix.utils.AppUtilsDemo;
import com.evletix.utils.LogUtils;
import com.evletix.views.EasyRadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainCashierActivity extends BaseActivity {

    public Context context = this;
    /**
     * The fragment on screen; switchFragment hides it when another tab is picked.
     */
    Fragment currentFragment;
    HomeFragment homeFragment;
    ScheduleFragment scheduleFragment;
    ScanFragment scanFragment;
    DutyFragment dutyFragment;
    MineFragment mineFragment;
    /**
     * Time in ms of the last back press that showed the exit prompt. It starts at zero, so the
     * first press always prompts.
     */
    private long mkeyTime;
    /**
     * Indexed by tab position: 0 home, 1 schedule, 2 scan, 3 duty, 4 mine. A tab never shows index
     * 2, because onSelect launches an activity for that position.
     */
    List<Fragment> fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_main_cashier;
    }

    @Override
    protected void initView() {
        // The flag defaults to true, so the check runs unless false was stored under updateCheck.
        sharedPreferences = context.getSharedPreferences(AppUtilsDemo.user_share, Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("updateCheck", true)) {
            isUpdate();
        }
        easyRadioGroup = (EasyRadioGroup) findViewById(R.id.home_bottom);
        // After a process restart the fragment manager re-creates the old fragments. Removing
        // those in frag_container keeps them from stacking under the fresh instances created
        // below.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            FragmentTransaction removeRestored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : restored) {
                if (fragment != null && fragment.getId() == R.id.frag_container) {
                    removeRestored.remove(fragment);
                }
            }
            removeRestored.commitAllowingStateLoss();
        }

        fragments = new ArrayList<>();
        homeFragment = (HomeFragment) Fragment.instantiate(this, HomeFragment.class.getName());
        scheduleFragment = (ScheduleFragment) Fragment.instantiate(this, ScheduleFragment.class.getName());
        scanFragment = (ScanFragment) Fragment.instantiate(this, ScanFragment.class.getName());
        dutyFragment = (DutyFragment) Fragment.instantiate(this, DutyFragment.class.getName());
        mineFragment = (MineFragment) Fragment.instantiate(this, MineFragment.class.getName());
        fragments.add(homeFragment);
        fragments.add(scheduleFragment);
        fragments.add(scanFragment);
        fragments.add(dutyFragment);
        fragments.add(mineFragment);
        currentFragment = homeFragment;
        // A null fromFragment makes switchFragment only add the home fragment, with nothing to
        // hide.
        switchFragment(null, currentFragment);
        easyRadioGroup.setOnTabSelectListener(new EasyRadioGroup.OnTabSelectListener() {
            @Override
            public void onSelect(View view, int position) {
                // Position 2 leaves currentFragment unchanged, so the previous tab's fragment
                // stays underneath the launched screen.
                if (position == 2) {
                    launch(PayCreatActivity.class);
                } else {
                    // switchFragment needs the old currentFragment as the one to hide, so the
                    // field is updated only after the call.
                    switchFragment(currentFragment, fragments.get(position));
                    currentFragment = fragments.get(position);
                }
                Log.e("zp", "qq" + position);
            }
        });
        // Only runs below API 21. The group's parent must be a CardView, or the cast throws.
        if (Build.VERSION.SDK_INT < 21) {
            reflectBg((CardView) easyRadioGroup.getParent());
        }
    }

    private SharedPreferences sharedPreferences;

    /**
     * Fetches the server's version info and opens UpdateDialogActivity, passing the update
     * description and download URL. It does so only when the response code is 0 and compareVersion
     * of the server's build version against the installed versionName is positive. Failures go to
     * the listener's default handling.
     */
    private void isUpdate() {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Captured as a final local so the asynchronous callback can read it.
        final String versionCode = packageInfo.versionName;
        HttpVersionAdapter.getSerives().version()
                .enqueue(new OnNoResponseListener<ResultRefeshModel<ResultVersionModel>>(context) {
                    @Override
                    protected void onSuccess(ResultRefeshModel<ResultVersionModel> model) {
                        if (model.getCode() == 0) {
                            LogUtils.loge("appVersion=" + versionCode);
                            if (CommonUtils.compareVersion(model.getData().getBuildVersion(), versionCode) > 0) {
                                startActivity(new Intent(context, UpdateDialogActivity.class)
                                        .putExtra("content", model.getData().getBuildUpdateDescription())
                                        .putExtra("url", model.getData().getDownloadURL()));
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                    }
                });
    }

    /**
     * Static so choiceFragment and setTab can reach the tabs without an activity instance. It
     * holds the group from the most recent initView and is null before that and after that
     * activity is destroyed.
     */
    private static EasyRadioGroup easyRadioGroup;

    /**
     * Does nothing before initView has run or after the activity is destroyed.
     */
    public static void choiceFragment(int position) {
        if (easyRadioGroup != null) {
            easyRadioGroup.setTabCurrenItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        // Compared by identity, so destroying an older activity does not clear a group that a
        // newer instance has already stored.
        if (easyRadioGroup == findViewById(R.id.home_bottom)) {
            easyRadioGroup = null;
        }
        super.onDestroy();
    }

    // Removes the pre-Lollipop CardView shadow padding and resizes its background bounds via reflection.
    private void reflectBg(final CardView cardView) {
        try {
            Field cprField = cardView.getClass().getDeclaredField("mCardViewDelegate");
            cprField.setAccessible(true);
            Object cpr = cprField.get(cardView);
            Method prMethod = cpr.getClass().getDeclaredMethod("setShadowPadding", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
            // Sets the delegate's padding to zero on all four sides.
            prMethod.invoke(cpr, new Object[]{Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0)});
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Delayed 100 ms so layout has assigned the card its size. Before layout, the width and
        // height are zero.
        cardView.postDelayed(new Runnable() {
            public void run() {
                Drawable cardBackground = cardView.getBackground();
                try {
                    Field cardBoundsField = cardBackground.getClass().getDeclaredField("mCardBounds");
                    cardBoundsField.setAccessible(true);
                    RectF rect = (RectF) cardBoundsField.get(cardBackground);
                    // Resets the bounds to cover the whole card from its top-left corner, then
                    // invalidateSelf redraws the background with them.
                    rect.set(0, 0, cardView.getWidth(), cardView.getHeight());
                    cardBackground.invalidateSelf();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }, 100L);
    }

    public static void setTab(int position) {
        // Same guard as choiceFragment: without an initialized group the call is ignored.
        if (easyRadioGroup == null) {
            return;
        }
        easyRadioGroup.setPosition(position);
        easyRadioGroup.setPosition(position);
    }

    /**
     * Makes one transaction. With a null fromFragment the target is only added. Otherwise the
     * target is added on first use, the old fragment is hidden and the new one shown.
     */
    public void switchFragment(Fragment fromFragment, Fragment toFragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (fromFragment == null) {
            beginTransaction.add(R.id.frag_container, toFragment);
        } else {
            // Checking the manager's list keeps a fragment from being added twice, which the
            // fragment manager rejects with an exception.
            if (!getSupportFragmentManager().getFragments().contains(toFragment)) {
                beginTransaction.add(R.id.frag_container, toFragment);
            }
            beginTransaction.hide(fromFragment);
            beginTransaction.show(toFragment);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 5000 ms with mkeyTime 0 prompts and stores 5000. A second press
            // at 6500 ms falls within 2000 ms and finishes, while one at 7500 ms prompts again.
            if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                mkeyTime = System.currentTimeMillis();
                showToast("再按一次退出程序");
            } else {
                finish();
            }
            // Consuming the back key keeps the default handling from closing the activity on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
