/*
 * Loads the branch profile from the server into four editable fields and saves the edited values
 * back. initView starts the load at once and wires the title-bar button, which checks the stored
 * "user_permiss" flag, asks for confirmation and then sends all four fields. Both requests carry
 * the stored "TOKEN" and read the status the same way: 0 is success, 1011 ends the session and
 * returns to login, and any other status shows the server message.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;

public class MdInfoActivity extends BaseActivity {

    private Context context = this;
    @BindView(R.id.branch_content)
    EditText branch_content;
    @BindView(R.id.branch_ts)
    EditText branch_ts;
    @BindView(R.id.branch_money)
    EditText branch_money;
    @BindView(R.id.branch_phone)
    EditText branch_phone;

    @Override
    protected void initView() {

        branchgetProfile();
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a stored permission value of "0" may save; any other value gets a toast and
                // no dialog.
                if (!BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
                    ToastUtils.toastShort("暂无权限");
                    return;
                }

                ConfirmDialog dialog = new ConfirmDialog(context, "确定保存吗？", 1);
                dialog.show();
                // With outside taps turned off, the dialog closes only through confirm or cancel,
                // and both dismiss it before doing anything else.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        branchsetProfile();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_md_info;
    }

    /**
     * Fills the fields asynchronously. Until the response arrives they show what the layout holds,
     * and a save made before then sends those values.
     */
    public void branchgetProfile() {

        HttpAdapter.getSerives().branchgetProfile(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        if (result.getStatus() == 0) {
                            // Data is read as an untyped Gson map. A missing key comes back as
                            // null, which is shown as an empty field.
                            LinkedTreeMap resultBean = (LinkedTreeMap) result.getData();
                            // No grouping separators and up to 11 decimals, with trailing zeros
                            // dropped: 12.50 shows as "12.5" and 1000.0 as "1000". network_fee
                            // must be a Number or missing, because a string value makes format
                            // throw IllegalArgumentException.
                            DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

                            // Html.fromHtml turns stored markup into styled text. A later save
                            // reads getText().toString(), which drops the styling, so any markup
                            // goes back as plain text.
                            branch_content.setText(Html.fromHtml(textOf(resultBean.get("branch_profile"))));
                            branch_ts.setText(Html.fromHtml(textOf(resultBean.get("speciality"))));
                            branch_money.setText(resultBean.get("network_fee") == null ? "" : decimalFormat.format(resultBean.get("network_fee"))+"");
                            branch_phone.setText(textOf(resultBean.get("branch_phone")));

                        } else if (result.getStatus() == 1011) {
                            // Ending the session closes the socket connection, clears the stored
                            // user and sets "is_auto_login" to "2". It then starts login in a new
                            // task that replaces the whole back stack.
                            ToastUtils.toastShort(result.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(result.getMsg());
                        }
                    }
                });
    }


    /**
     * Turns null into "" rather than the text "null" that concatenation would give. Any other
     * value uses its toString, so a Double such as 5.0 becomes "5.0".
     */
    private static String textOf(Object value) {
        return value == null ? "" : value + "";
    }

    /**
     * Sends the content, speciality, fee and phone text in that order, followed by the token. The
     * fee goes as typed, not in the display format used when loading.
     */
    public void branchsetProfile() {

        HttpAdapter.getSerives().branchsetProfile(branch_content.getText().toString(), branch_ts.getText().toString(),
                branch_money.getText().toString(), branch_phone.getText().toString(), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel result) {
                        if (result.getStatus() == 0) {
                            ToastUtils.toastShort(result.getMsg());
                            // The screen closes only after the server reports status 0, so a
                            // rejected save leaves the edits on screen.
                            finish();

                        } else if (result.getStatus() == 1011) {
                            ToastUtils.toastShort(result.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(result.getMsg());
                        }
                    }
                });
    }





}
