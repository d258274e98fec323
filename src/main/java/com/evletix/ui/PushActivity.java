/*
 * Startup screen that makes sure push-related permissions are requested and then routes the user
 * onward. initView launches PermissionActivity with both permissions if either is missing, then
 * calls next without waiting for the result. next picks the destination from the application's
 * first-enter flag and the stored auto-login and login-type settings, then finishes this screen.
 * The skip button, bound in PushActivity_ViewBinding, also calls next.
 */
package com.evletix.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.dispatching.DispatchingActivity;
import com.evletix.ui.finance.FinanceActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.salesman.SalesmanActivity;
import com.evletix.ui.welcome.WelcomeActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushActivity extends BaseActivity {

    @BindView(R.id.push_time_tv)
    TextView tvTime;

    private String permissionInfo;
    int time = 1;
    final int totalCount = 3;
    private final int SDK_PERMISSION_REQUEST = 127;

    /**
     * Shared by all instances; iterating a CopyOnWriteArrayList works on a snapshot, so entries
     * added from other threads during a loop do not throw.
     */
    public static List<String> logList = new CopyOnWriteArrayList<String>();
    boolean skiped;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push;
    }

    @Override
    protected void initView() {
        // Push needs these; PermissionActivity asks for them and re-inits push once one is granted.
        String[] permissions = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is passed even when only one permission is missing, and break
                // makes sure PermissionActivity is started at most once.
                startActivity(new Intent(this, PermissionActivity.class).putExtra("permissions", permissions));
                break;
            }
        }
        next();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (skiped) {
                return;
            }
            tvTime.setText(String.valueOf(String.valueOf(totalCount - time)));
            time++;
            if (time > totalCount) {
                next();
            } else {
                startCount();
            }
        }
    };

    private void startCount() {
        getWindow().getDecorView().postDelayed(runnable, 1000);
    }

    @OnClick(R.id.ui_push_skip)
    public void onClick(View view) {
        // skiped is set first so the countdown runnable returns at once if it fires after the
        // skip.
        skiped = true;
        next();
    }

    /**
     * 判断 登录 引导页
     */
    private void next() {
        // A first launch always goes to WelcomeActivity, whatever the login settings say.
        if (BaseApplication.getInstance().isFirstEnter()) {
            launch(WelcomeActivity.class);
        } else {
            //启动app判断是否是自动登录
            if (BaseApplication.getInstance().getSpUtil().getString("is_auto_login").equals("1")) {
                //判断登录的类型
                if (BaseApplication.getInstance().getSpUtil().getString("login_type").equals("2")) {//是店长或者店员
                        launch(MainActivity.class);
                } else if (BaseApplication.getInstance().getSpUtil().getString("login_type").equals("3")) {//是派单员
                    launch(DispatchingActivity.class);
                } else if (BaseApplication.getInstance().getSpUtil().getString("login_type").equals("4")) {//是销售经理
                    launch(SalesmanActivity.class);
                } else if (BaseApplication.getInstance().getSpUtil().getString("login_type").equals("5")) {//是财务
                    launch(FinanceActivity.class);
                }else if (BaseApplication.getInstance().getSpUtil().getString("login_type").equals("6")) {//是收银员
                    launch(MainCashierActivity.class);
                }else if (BaseApplication.getInstance().getSpUtil().getString("login_type").equals("1")) {//是老板
                    launch(MainBossActivity.class);
                }else {
                    launch(LoginActivity.class);
                }

            } else {
                launch(LoginActivity.class);
            }

        }
        // finish runs after every branch, so this screen does not stay in the back stack behind
        // the destination.
        finish();
    }

    public void refreshLogInfo() {
        String msg = "";
        for (String nativeLog : logList) {
            msg += (nativeLog + "\n\n");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.setMainActivity(null);
    }
}
