/*
 * Runs the dispatcher home screen: three order counters, the first page of pending orders, a
 * drawer with a logout action, and an optional version check. initView wires the list clicks and
 * may call isUpdate. onResume calls deliveryclient for types "0", "1" and "2" on every return, so
 * counts and list are current after work done in other screens. Each response writes only into the
 * counter for its type; type "0" also replaces lst and the adapter that the row click handler
 * reads. Server status 1011 and the logout dialog both end the session and open the login screen
 * in a fresh task.
 */
package com.evletix.ui.dispatching;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.igexin.sdk.PushManager;
import com.evletix.R;
import com.evletix.adapter.DispatchingAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.HttpVersionAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.model.ResultRefeshModel;
import com.evletix.model.ResultVersionModel;
import com.evletix.ui.UpdateDialogActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.CommonUtils;
import com.evletix.utils.AppUtilsDemo;
import com.evletix.utils.LogUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 派单员首页：待发货 / 已出库 / 已发货 数量，待发货订单列表，左侧抽屉退出登录
 */
public class DispatchingActivity extends BaseActivity {

    @BindView(R.id.ui_dispatching_drawerLayout)
    DrawerLayout drawerLayout;//抽屉
    @BindView(R.id.ui_dispatching_left)
    LinearLayout leftLayout;//左侧抽屉
    @BindView(R.id.ui_dispatching_left_name)
    TextView ui_dispatching_left_name;//名称
    @BindView(R.id.ui_dispatching_home_dfh)
    TextView ui_dispatching_home_dfh;//待发货
    @BindView(R.id.ui_dispatching_home_yck)
    TextView ui_dispatching_home_yck;//已出库
    @BindView(R.id.ui_dispatching_home_yfh)
    TextView ui_dispatching_home_yfh;//已发货
    @BindView(R.id.home_PullListView)
    InScrollListView myPullListView;//待发货列表

    /**
     * Rows of the type "0" response, replaced by each successful type "0" call. The row click
     * handler indexes into it by position, so it must be the same list the current adapter shows.
     */
    private List<LinkedTreeMap> lst;
    /**
     * Rebuilt on each type "0" response. Its hasNoData flag decides whether a row click opens the
     * detail screen.
     */
    private DispatchingAdapter dispatchingAdapter;
    private SharedPreferences sharedPreferences;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long mkeyTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_dispatching;
    }

    @Override
    protected void initView() {
        sharedPreferences = context.getSharedPreferences(AppUtilsDemo.user_share, MODE_PRIVATE);
        // The flag defaults to true, so the update check runs unless the preference has been
        // stored as false.
        if (sharedPreferences.getBoolean("updateCheck", true)) {
            isUpdate();
        }
        ui_dispatching_left_name.setText(BaseApplication.getInstance().getSpUtil().getString("USER_NAME"));
        myPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When the adapter reports hasNoData, the clicked row is not an order, so nothing
                // opens and lst is not indexed.
                if (!dispatchingAdapter.hasNoData) {
                    // Gson keeps JSON numbers in LinkedTreeMap as Double. This pattern prints them
                    // without a fraction or grouping, e.g. 1234.0 becomes "1234", which is the id
                    // form the detail screen later sends to the server.
                    DecimalFormat df = new DecimalFormat("###################.###########");
                    startActivity(new Intent(context, DispathingDetailActivity.class)
                            .putExtra("is_online", "" + df.format(lst.get(i).get("is_online")))
                            .putExtra("id", "" + df.format(lst.get(i).get("id"))));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The three requests below are queued independently and may answer in any order. That is
        // harmless because each callback writes only the views for its own type.
        super.onResume();
        //出库、发货后回到首页时刷新数量和列表
        deliveryclient("0");
        deliveryclient("1");
        deliveryclient("2");
    }

    @OnClick({R.id.btn_back, R.id.ui_dispatching_home_dfhLayout, R.id.ui_dispatching_home_yckLayout, R.id.ui_dispatching_home_yfhLayout, R.id.quit_layout})
    public void onViewClicked(View view) {
        // The three counter layouts pass "0", "1" or "2" as type, the same codes deliveryclient
        // uses for those counters.
        switch (view.getId()) {
            case R.id.btn_back:
                drawerLayout.openDrawer(leftLayout);
                break;
            case R.id.ui_dispatching_home_dfhLayout://待发货
                startActivity(new Intent(context, PendingDeliveryActivity.class).putExtra("type", "0"));
                break;
            case R.id.ui_dispatching_home_yckLayout://已出库
                startActivity(new Intent(context, PendingDeliveryActivity.class).putExtra("type", "1"));
                break;
            case R.id.ui_dispatching_home_yfhLayout://已发货
                startActivity(new Intent(context, PendingDeliveryActivity.class).putExtra("type", "2"));
                break;
            case R.id.quit_layout:
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定退出吗？", 1);
                confirmDialog.show();
                // Outside taps are disabled after show, so the dialog closes only through confirm
                // or cancel.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        // Logout order: close the socket, remove the push alias bound to USER_ID,
                        // clear the stored user, set is_auto_login to "2", then start the login
                        // screen.
                        WsManager.getInstance().disconnect();
                        /* 退出登录时取消推送别名 */
                        MiPushClient.unsetAlias(context, BaseApplication.getInstance().getSpUtil().getString("USER_ID"), PushManager.getInstance().getClientid(context));
                        BaseApplication.getInstance().getSpUtil().putObject("user", null);
                        BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                        Intent intent = new Intent(context, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK finishes every activity in the current
                        // task, so back from the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 配送订单（type 0 待发货 1 已出库 2 已发货），total 为该类订单数量；待发货的第一页显示在首页
     */
    private void deliveryclient(final String type) {
        HttpAdapter.getSerives().
                deliveryclient("1", "10", type, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).
                enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel entity) {
                        // Status 0 is success. Status 1011 forces the same logout as the quit
                        // dialog, except that the push alias is not removed. Any other status only
                        // shows the server message.
                        if (entity.getStatus() == 0) {
                            if (type.equals("0")) {
                                ui_dispatching_home_dfh.setText(entity.getTotal());
                                // The cast expects data to be a JSON array, which Gson turns into
                                // an ArrayList of LinkedTreeMap. A new adapter is set rather than
                                // refreshing the old one, so the list shows exactly this response.
                                lst = (ArrayList<LinkedTreeMap>) entity.getData();
                                dispatchingAdapter = new DispatchingAdapter(context, lst);
                                myPullListView.setAdapter(dispatchingAdapter);
                            } else if (type.equals("1")) {
                                ui_dispatching_home_yck.setText(entity.getTotal());
                            } else {
                                ui_dispatching_home_yfh.setText(entity.getTotal());
                            }
                        } else if (entity.getStatus() == 1011) {
                            ToastUtils.toastShort(entity.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(entity.getMsg());
                        }
                    }
                });
    }

    private void isUpdate() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName of this app's own package, compared below against the build version reported
        // by the server.
        final String versionName = packageInfo.versionName;
        HttpVersionAdapter.getSerives().version().enqueue(new OnNoResponseListener<ResultRefeshModel<ResultVersionModel>>(context) {
            @Override
            protected void onSuccess(ResultRefeshModel<ResultVersionModel> version) {
                if (version.getCode() == 0) {
                    LogUtils.loge("appVersion=" + versionName);
                    // A positive compareVersion result opens the update screen with the server's
                    // description and download link; zero or negative opens nothing.
                    if (CommonUtils.compareVersion(version.getData().getBuildVersion(), versionName) > 0) {
                        startActivity(new Intent(context, UpdateDialogActivity.class)
                                .putExtra("content", version.getData().getBuildUpdateDescription())
                                .putExtra("url", version.getData().getDownloadURL()));
                    }
                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                // A failed version request only gets the listener's default handling, and no
                // update prompt appears.
                super.onFailure(errorMsg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example with no drawer open: first press at 10000 ms gives a gap over 2000, so the hint
        // shows and mkeyTime is 10000. A press at 11500 (gap 1500) finishes; a press at 12500
        // instead (gap 2500) shows the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(leftLayout)) {
                drawerLayout.closeDrawer(leftLayout);
            } else if ((System.currentTimeMillis() - mkeyTime) > 2000) {
                mkeyTime = System.currentTimeMillis();
                showToast("再按一次退出程序");
            } else {
                finish();
            }
            // Returning true consumes every back press, so the default back handling never runs
            // and the activity closes only through finish().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
