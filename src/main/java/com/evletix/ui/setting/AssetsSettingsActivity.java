/*
 * Lets a user view and edit one record of asset settings: a total-assets amount, a record date, a
 * remark and three on/off notification switches. initView asks the server for the current values,
 * and the response fills the form and the three switch strings, which the checkbox listeners then
 * keep in step as the user toggles. Saving goes through a confirm dialog, offered only when the
 * stored "user_permiss" value is "0", and sends the form text and switch strings with the stored
 * token. Both requests treat status 0 as success and status 1011 as a forced return to the login
 * screen.
 */
package com.evletix.ui.setting;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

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
import java.util.Calendar;

public class AssetsSettingsActivity extends BaseActivity {
    @BindView(R.id.sms_switch_check)
    CheckBox sms_switch_check;
    @BindView(R.id.wx_switch_check)
    CheckBox wx_switch_check;
    @BindView(R.id.email_switch_check)
    CheckBox email_switch_check;
    @BindView(R.id.gross_assets_edit)
    EditText gross_assets_edit;
    @BindView(R.id.record_date_txt)
    TextView record_date_txt;
    @BindView(R.id.remark_edit)
    EditText remark_edit;
    /**
     * Each holds "1" or "0" as sent to the server; each stays null until the load response sets it
     * or its checkbox is toggled, and a null is passed as-is to the save request.
     */
    private String sms_switch,wx_switch,email_switch;
    private Context context = this;
    /**
     * Captured once in initView, so the date picker opens on the day the screen was created, not
     * on the date shown in record_date_txt.
     */
    private Calendar calendar;
    @Override
    protected int getLayoutResId() {
        return R.layout.ui_assets_setting;
    }

    @Override
    protected void initView() {
        calendar = Calendar.getInstance();
        branch_assets_setting();
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored value "0" lets the user save; any other value just shows a
                // no-permission toast and sends nothing.
                if (BaseApplication.getInstance().getSpUtil().getString("user_permiss").equals("0")) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定保存吗？", 1);
                    confirmDialog.show();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog.dismiss();
                            branch_assets_setting_save();
                        }
                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                }else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
        record_date_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        context, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        // 更新TextView控件日期 小于10加0
                        record_date_txt.setText(new StringBuilder().append(year).append("-")
                                .append(isOne(month + 1)).append("-")
                                .append(isOne(dayOfMonth)));
                    }
                }
                        , calendar.get(Calendar.YEAR)
                        , calendar.get(Calendar.MONTH)
                        , calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        // Each listener maps checked to "1" and unchecked to "0" in its matching field, so a save
        // sends the box state the user last chose.
        sms_switch_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    sms_switch = "1";
                }else {
                    sms_switch = "0";
                }
            }
        });
        wx_switch_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    wx_switch = "1";
                }else {
                    wx_switch = "0";
                }
            }
        });
        email_switch_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    email_switch = "1";
                }else {
                    email_switch = "0";
                }
            }
        });
    }
    /**
     * Sends the three text fields as typed, with no local checks, plus the three switch strings.
     * On status 0 it toasts and closes the screen; on 1011 it disconnects the socket manager,
     * stores null under "user" and "2" under "is_auto_login", and opens LoginActivity; any other
     * status only shows the server message.
     */
    public void branch_assets_setting_save(){
        HttpAdapter.getSerives().branch_assets_setting_save(gross_assets_edit.getText().toString(),
                record_date_txt.getText().toString(),remark_edit.getText().toString(),sms_switch,wx_switch,
                email_switch, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel responseModel) {
                        if (responseModel.getStatus() == 0){
                            ToastUtils.toastShort("保存成功！");
                            finish();
                        }else if(responseModel.getStatus() == 1011) {
                            ToastUtils.toastShort(responseModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK removes every activity in the task, this
                            // one included, so Back cannot return here from the login screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(responseModel.getMsg());
                        }
                    }
                });
    }
    /**
     * Fills the form only on status 0; status 1011 sends the user to login as in the save path,
     * and any other status is dropped without a message.
     */
    public void branch_assets_setting(){
        HttpAdapter.getSerives().branch_assets_setting(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel responseModel) {
                        if (responseModel.getStatus() == 0){
                            // The data is a generic map in which Gson stores JSON numbers as
                            // Double, so every number goes through DecimalFormat before it is
                            // compared or shown.
                            LinkedTreeMap account = (LinkedTreeMap) responseModel.getData();
                            // No grouping, up to 11 fraction digits and no trailing zeros: 1.0
                            // becomes "1" and 12500.25 stays "12500.25", which is why the switch
                            // tests can compare against "1" and "0".
                            DecimalFormat mDeff = new DecimalFormat("###################.###########");
                            if (mDeff.format(account.get("sms_switch")).equals("1")){
                                sms_switch_check.setChecked(true);
                                sms_switch = "1";
                            }else if (mDeff.format(account.get("sms_switch")).equals("0")){
                                sms_switch_check.setChecked(false);
                                sms_switch = "0";
                            }
                            if (mDeff.format(account.get("wx_switch")).equals("1")){
                                wx_switch_check.setChecked(true);
                                wx_switch = "1";
                            }else if (mDeff.format(account.get("wx_switch")).equals("0")){
                                wx_switch_check.setChecked(false);
                                wx_switch = "0";
                            }
                            if (mDeff.format(account.get("email_switch")).equals("1")){
                                email_switch_check.setChecked(true);
                                email_switch = "1";
                            }else if (mDeff.format(account.get("email_switch")).equals("0")){
                                email_switch_check.setChecked(false);
                                email_switch = "0";
                            }
                            // Shown in formatted form, so 1000.0 appears as "1000".
                            gross_assets_edit.setText(mDeff.format(account.get("gross_assets")));
                            // String concatenation turns any value into text; a missing or null
                            // one is shown as empty text.
                            record_date_txt.setText(account.get("record_date") == null ? "" : account.get("record_date")+"");
                            remark_edit.setText(account.get("remark") == null ? "" : account.get("remark")+"");
                        }else if(responseModel.getStatus() == 1011) {
                            ToastUtils.toastShort(responseModel.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }
    /**
     * Left-pads a one-digit value with a zero: 5 gives "05", 12 gives "12". The callers pass only
     * month + 1 and the day of the month.
     */
    private String isOne(int str){
        if (str < 10){
            return "0"+str;
        }else {
            return str+"";
        }
    }
}
