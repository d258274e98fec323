/*
 * Lets a signed-in user change their password. Tapping the top-right view checks that all three
 * fields are filled and that the new password matches its confirmation, then calls `changepwd`.
 * `changepwd` sends the request in the background with the stored token. On success the cached
 * login data is cleared and the login screen opens as a fresh task. The field bindings and the
 * click hookup come from the matching `_ViewBinding` class.
 */
package com.evletix.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

/**
 * 修改密码
 */

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.pwd_old)
    EditText pwd_old;
    @BindView(R.id.pwd_new)
    EditText pwd_new;
    @BindView(R.id.pwd_confirm)
    EditText pwd_confirm;

    /**
     * Kept so the anonymous response callback can pass the activity as a `Context` to
     * `OnResponseListener` and to the login `Intent`.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_change_password;
    }

    @Override
    protected void initView() {
        onInit();
    }

    /**
     * Empty hook called from `initView`; a subclass can override it to add setup after the views
     * are bound.
     */
    protected void onInit() {
    }

    @OnClick(R.id.text_top_right)
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Checks run in order and stop at the first failure, so only one toast shows per tap.
            case R.id.text_top_right:
                if (TextUtils.isEmpty(pwd_old.getText().toString())) {
                    ToastUtils.toastShort("旧密码不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(pwd_new.getText().toString())) {
                    ToastUtils.toastShort("新密码不能为空!");
                    return;
                }
                // An empty confirmation field shows the same message as an empty new-password
                // field.
                if (TextUtils.isEmpty(pwd_confirm.getText().toString())) {
                    ToastUtils.toastShort("新密码不能为空!");
                    return;
                }
                // Compares the full text exactly, with no trimming, so trailing spaces count as a
                // mismatch.
                if (!pwd_new.getText().toString().equals(pwd_confirm.getText().toString())) {
                    ToastUtils.toastShort("2次输入密码不一致!");
                    return;
                }
                changepwd();
        }
    }

    private void changepwd() {
        // Sends old, new and confirmation text plus the `TOKEN` stored in the app preferences. The
        // call is queued, so `onSuccess` runs later.
        HttpAdapter.getSerives().changepwd(pwd_old.getText().toString(), pwd_new.getText().toString(),
                pwd_confirm.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
        .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel resultModel) {
                // Status 0 clears the cached `user`, sets `is_auto_login` and also blanks
                // `login_psw`. The clear-task flags remove this screen and those under it, so Back
                // cannot return to them.
                if (resultModel.getStatus() == 0) {
                    ToastUtils.toastShort("修改成功,请重新登录!");
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    BaseApplication.getInstance().getSpUtil().putString("login_psw", "");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (resultModel.getStatus() == 1011) {
                    ToastUtils.toastShort(resultModel.getMsg());
                    //断开socket
                    WsManager.getInstance().disconnect();
                    //清除登陆缓存数据
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else{
                    // Any other status shows the server's message and keeps the form open for
                    // another try.
                    ToastUtils.toastShort(resultModel.getMsg());
                }
            }
        });
    }
}
