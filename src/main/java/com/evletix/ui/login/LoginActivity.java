/*
 * Signs a user in by phone and password, then opens the home screen that matches the user's role.
 * initView fills the form from the app's preference store. onClick checks the inputs and calls
 * login, which sends the upper-case MD5 of the password. When the reply has status 0, login stores
 * the session values (TOKEN, BRANCH_ID, USER_ID and others) that other screens read, starts
 * WsService and routes by user_status and role_id. saveMembers keeps a separate list of accounts
 * in the "userInfo" preferences for account switching.
 */
package com.evletix.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.igexin.sdk.PushManager;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.MainActivity;
import com.evletix.ui.boss.MainBossActivity;
import com.evletix.ui.cashier.MainCashierActivity;
import com.evletix.ui.dispatching.DispatchingActivity;
import com.evletix.ui.finance.FinanceActivity;
import com.evletix.ui.salesman.SalesmanActivity;
import com.evletix.utils.MD5Util;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsService;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.DecimalFormat;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.login_psw_et)
    EditText login_psw_et;
    @BindView(R.id.login_save_pwd)
    CheckBox login_save_pwd;

    /**
     * Push client id, read in initView and used later when the user id is bound as an alias for
     * both push services.
     */
    private String cid;
    private DecimalFormat decimalFormat;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_login;
    }

    @Override
    protected void initView() {
        cid = PushManager.getInstance().getClientid(this);
        // Gson reads untyped JSON numbers as doubles, so this pattern turns 7.0 into "7". The
        // string comparisons of user_status and role_id below depend on it.
        decimalFormat = new DecimalFormat("###################.###########");
        login_phone_et.setText(BaseApplication.getInstance().getSpUtil().getString("login_phone"));
        //记住密码
        if (BaseApplication.getInstance().getSpUtil().getString("save_pwd").equals("1")) {
            // The stored password is shown only when the last successful login had the save box
            // checked.
            login_psw_et.setText(BaseApplication.getInstance().getSpUtil().getString("login_psw"));
            login_save_pwd.setChecked(true);
        }
    }

    @OnClick({R.id.login_btn, R.id.login_forget, R.id.login_qhzh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Phone is checked before password, so only the first empty field is reported and
                // no request is sent.
                if (TextUtils.isEmpty(login_phone_et.getText().toString())) {
                    ToastUtils.toastShort("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(login_psw_et.getText().toString())) {
                    ToastUtils.toastShort("请输入密码！");
                    return;
                }
                login(login_phone_et.getText().toString(), login_psw_et.getText().toString());
                break;
            case R.id.login_forget://忘记密码
                launch(FindPsswordActivity.class);
                break;
            case R.id.login_qhzh://切换账号
                // Passes the last phone that logged in successfully to the account-switch screen.
                startActivity(new Intent(context, QhzhActivity.class).putExtra("num", BaseApplication.getInstance().getSpUtil().getString("login_phone")));
                break;
        }
    }

    private void login(final String phone, final String password) {
        // The first argument is a fixed "1", and the password is hashed with MD5_upcase before it
        // is sent.
        HttpAdapter.getSerives().login("1", phone, MD5Util.MD5_upcase(password)).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel entity) {
                if (entity.getStatus() == 0) {
                    LinkedTreeMap json = (LinkedTreeMap) entity.getData();
                    // The same formatted user id, for example 42.0 becoming "42", is bound as the
                    // alias for both push services.
                    MiPushClient.setAlias(context, "" + decimalFormat.format(json.get("id")), cid);
                    PushManager.getInstance().bindAlias(context, "" + decimalFormat.format(json.get("id")), cid);
                    // These values are written before routing, so every screen opened below can
                    // read TOKEN and the branch and user ids. String concatenation stores a
                    // missing field as "null".
                    BaseApplication.getInstance().getSpUtil().putString("TOKEN", "" + json.get("token"));
                    BaseApplication.getInstance().getSpUtil().putString("BRANCH_ID", "" + decimalFormat.format(json.get("branch_id")));
                    BaseApplication.getInstance().getSpUtil().putString("BRANCH_NAME", "" + json.get("branch_name"));
                    BaseApplication.getInstance().getSpUtil().putString("USER_ID", "" + decimalFormat.format(json.get("id")));
                    BaseApplication.getInstance().getSpUtil().putString("USER_NAME", "" + json.get("user_name"));
                    BaseApplication.getInstance().getSpUtil().putString("ROLE_NAME", "" + json.get("role_name"));
                    BaseApplication.getInstance().getSpUtil().putString("PARENNT_NAME", "" + json.get("parent_name"));
                    BaseApplication.getInstance().getSpUtil().putString("user_img", "" + json.get("user_img"));
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "1");
                    BaseApplication.getInstance().getSpUtil().putString("login_phone", phone);
                    // When the box is not checked, the password is overwritten with an empty
                    // string and save_pwd is set to "0", so the next initView leaves the field
                    // blank.
                    if (login_save_pwd.isChecked()) {
                        BaseApplication.getInstance().getSpUtil().putString("login_psw", password);
                        BaseApplication.getInstance().getSpUtil().putString("save_pwd", "1");
                    } else {
                        BaseApplication.getInstance().getSpUtil().putString("login_psw", "");
                        BaseApplication.getInstance().getSpUtil().putString("save_pwd", "0");
                    }
                    // Updates the account list before the next screen starts, using the same save
                    // flag.
                    saveMembers(phone, password, login_save_pwd.isChecked());

                    startService(new Intent(LoginActivity.this,
                            WsService.class));

                    // Routing runs as one else-if chain. user_status "1" opens the boss screen
                    // with login_type "1", and user_permiss is forced to "0" there instead of
                    // being copied from the reply.
                    if (decimalFormat.format(json.get("user_status")).equals("1")) {// 老板 店员:0、2         老板:1
                        BaseApplication.getInstance().getSpUtil().putString("login_type", "1");
                        Intent intent = new Intent(context, MainBossActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        BaseApplication.getInstance().getSpUtil().putString("user_permiss", "0");
                    } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("1")) {//调度人员:3
                        BaseApplication.getInstance().getSpUtil().putString("login_type", "3");
                        Intent intent = new Intent(context, DispatchingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                    } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("2")) {//调度人员:3
                        BaseApplication.getInstance().getSpUtil().putString("login_type", "3");
                        Intent intent = new Intent(context, DispatchingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                    } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("3")) {//营销员:4
                        BaseApplication.getInstance().getSpUtil().putString("login_type", "4");
                        Intent intent = new Intent(context, SalesmanActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                    } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("4")) {
                        ToastUtils.toastShort("您的账号没有此权限!");
                    } else if (decimalFormat.format(json.get("user_status")).equals("0") && decimalFormat.format(json.get("role_id")).equals("5")) {//财务:5
                        BaseApplication.getInstance().getSpUtil().putString("login_type", "5");
                        Intent intent = new Intent(context, FinanceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                    } else if (decimalFormat.format(json.get("user_status")).equals("2")) {
                        if (("" + json.get("role_name")).contains("店长")) {//店长:2
                            BaseApplication.getInstance().getSpUtil().putString("login_type", "2");
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                        } else if (decimalFormat.format(json.get("role_id")).equals("0")) {//管理员:1
                            BaseApplication.getInstance().getSpUtil().putString("login_type", "1");
                            Intent intent = new Intent(context, MainBossActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                        } else {//店员:6
                            BaseApplication.getInstance().getSpUtil().putString("login_type", "6");
                            Intent intent = new Intent(context, MainCashierActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            BaseApplication.getInstance().getSpUtil().putString("user_permiss", "" + json.get("user_permiss"));
                        }
                    } else {
                        ToastUtils.toastShort("您的账号没有此权限!");
                    }
                } else {
                    ToastUtils.toastShort(entity.getMsg());
                }
            }
        });
    }

    /**
     * 保存的账号列表（切换账号读取）："账号/密码" 以逗号分隔
     */
    private void saveMembers(String phone, String password, boolean save) {
        // Entries are "phone/password" pairs joined by commas.
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String content = sharedPreferences.getString("members", "");
        StringBuilder members = new StringBuilder();
        // The current account goes first, but only when saving was chosen.
        if (save) {
            members.append(phone).append("/").append(password);
        }
        if (!content.isEmpty()) {
            for (String s : content.split(",")) {
                // An older entry for the same phone is dropped, so each phone appears at most
                // once. For example, with content "a/1,b/2", phone "b", password "3" and save
                // true, the result is "b/3,a/1". With save false it is "a/1", so the account is
                // removed.
                if (!s.split("/")[0].equals(phone)) {
                    if (members.length() > 0) {
                        members.append(",");
                    }
                    members.append(s);
                }
            }
        }
        // commit writes synchronously, so the list is stored before the next screen can read it.
        sharedPreferences.edit().putString("members", members.toString()).commit();
    }
}
