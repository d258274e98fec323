/*
 * Drives the forgotten-password screen. Typing a phone number schedules an account lookup, which
 * runs after 1500 ms with no further edits. The lookup fills the account sheet and auto-selects
 * when exactly one account matches. The "hq" label requests an SMS code; on success it starts a
 * 60-tick countdown, posted on the window's decor view, that blocks repeat requests until it ends.
 * The submit button checks its fields in a fixed order and then sends the selected account id,
 * phone, code and new password, and a status 0 reply closes the screen. onDestroy removes both
 * pending callbacks so neither touches views after the screen is gone.
 */
package com.evletix.ui.login;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnNoResponseListener;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FindPsswordActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.login_psw_et)
    EditText login_psw_et;
    @BindView(R.id.login_psw_et_again)
    EditText login_psw_et_again;
    @BindView(R.id.user_phone)
    TextView user_phone;
    public  @BindView(R.id.dxCode)
    EditText dxCode;
    public  @BindView(R.id.hq)
    TextView hq;
    private DecimalFormat decimalFormat;
    private Context context=this;
    /**
     * totalCount and time together drive the countdown label, and time counts ticks starting from
     * 1.
     */
    final int totalCount = 60;
    int time = 1;
    /**
     * isClick is true from a successful code request until the countdown ends, and while it is
     * set, taps on "hq" only show a toast.
     */
    private boolean isClick;
    /**
     * stringPhone holds one sheet entry per account found for the typed number, and each lookup
     * replaces it rather than clearing it.
     */
    private List<TieBean> stringPhone = new ArrayList<>();

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Trace: with time at 1, the first tick shows 59 and time becomes 2. The tick that
            // shows 0 raises time to 61, which exceeds 60, so it calls next() instead of posting
            // again. The label therefore counts from 59 down to 0 over about 60 seconds.
            hq.setText(String.valueOf(totalCount - time) + "秒后重新发送");
            hq.setTextColor(getResources().getColor(R.color.red));
            time++;
            if (time > totalCount) {
                next();
            } else {
                startCount();
            }
        }

    };
    private Handler handler = new Handler();
    private String user_id;
    private Runnable delayRun;
    @Override
    protected void initView() {
        // delayRun must exist before the text watcher is registered, because afterTextChanged
        // posts it on the first edit.
        delayRun = new Runnable() {
            @Override
            public void run() {
                userinfo();
            }
        };
        // Gson parses JSON numbers inside a LinkedTreeMap as Double, so ids arrive as values like
        // 42.0, and this pattern prints them without a trailing fraction, giving "42".
        decimalFormat = new DecimalFormat("###################.###########");
        login_phone_et.addTextChangedListener(this);

    }

    private void startCount() {
        // Each tick schedules the next, so only one chain should run; a successful send clears any
        // pending tick before starting another.
        getWindow().getDecorView().postDelayed(runnable, 1000);
    }

    private void next() {
        isClick = false;
        hq.setText("点击获取");
        hq.setTextColor(getResources().getColor(R.color.colorPrimary));
    }


    @OnClick({R.id.login_btn, R.id.hq,R.id.user_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn :
                if (TextUtils.isEmpty(login_phone_et.getText().toString())) {
                    ToastUtils.toastShort("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(dxCode.getText().toString())) {
                    ToastUtils.toastShort("请输入验证码！");
                    return;
                }

                // user_id stays empty when the lookup found no account, or found several and none
                // was chosen from the sheet.
                if (TextUtils.isEmpty(user_id)) {
                    ToastUtils.toastShort("请选择登录账户！");
                    return;
                }
                if (TextUtils.isEmpty(login_psw_et.getText().toString())) {
                    ToastUtils.toastShort("请输入密码！");
                    return;
                }
                if (TextUtils.isEmpty(login_psw_et_again.getText().toString())) {
                    ToastUtils.toastShort("请输入密码！");
                    return;
                }

                if(!login_psw_et.getText().toString().equals(login_psw_et_again.getText().toString())){
                    ToastUtils.toastShort("2次密码输入不一致！");
                    return;
                }
                userforget();
                break;
            case R.id.user_phone:
                // stringPhone is empty before any lookup finishes, and after a lookup that found
                // nothing or got a non-zero status.
                if (stringPhone.size()==0){
                    ToastUtils.toastShort("没有检测到您的登录账号,请输入正确的手机号码！");
                    return;
                }
                DialogUIUtils.showSheet(context, stringPhone, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Picking an entry copies its title into the label and its int id into
                        // user_id, which submit then sends.
                        user_phone.setText(stringPhone.get(position).getTitle());
                        user_id=""+stringPhone.get(position).getId();
                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.hq:
                if (isClick) {
                    ToastUtils.toastShort("请稍后再点！");
                    return;
                }
                if (TextUtils.isEmpty(login_phone_et.getText().toString())) {
                    ToastUtils.toastShort("手机号不能为空！");
                    return;
                }
                usermsg();
                break;

        }
    }

    private void usermsg() {
        HttpAdapter.getSerives().usermsg(login_phone_et.getText().toString())
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {

                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (resultObjectModel.getStatus() == 0) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            isClick = true;
                            getWindow().getDecorView().removeCallbacks(runnable);
                            // time goes back to 1 so that the new countdown starts again from 59.
                            time = 1;
                            startCount();
                        } else {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }

                    }

                });
    }
    private void userinfo() {
        HttpAdapter.getSerives().userinfo(login_phone_et.getText().toString())
                .enqueue(new OnNoResponseListener<ResultObjectModel>(this) {

                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (resultObjectModel.getStatus() == 0) {
                            List<Object> listArray = (List<Object>) resultObjectModel.getData();
                            // The list is rebuilt on each status 0 reply so that entries from an
                            // earlier number do not linger.
                            stringPhone = new ArrayList<>();
                            if (listArray.size()==0){
                                ToastUtils.toastShort("没有检测到您的登录账号！");
                                user_phone.setText("请选择登录账号");
                                user_id="";
                            }else{

                                // A single match is selected without showing the sheet; several
                                // matches clear the selection and wait for the user to pick one.
                                if (listArray.size()==1){
                                    user_phone.setText(""+((LinkedTreeMap) listArray.get(0)).get("user_phone"));
                                    user_id=decimalFormat.format(((LinkedTreeMap) listArray.get(0)).get("id"));
                                }else{
                                    user_phone.setText("请选择登录账号");
                                    user_id="";
                                }

                                for(int i=0;i<listArray.size();i++) {
                                    // Each id is formatted to plain digits and then parsed to int
                                    // for the sheet entry: 42.0 becomes "42" and then 42.
                                    stringPhone.add(new TieBean("" + ((LinkedTreeMap) listArray.get(i)).get("user_phone"), Integer.parseInt(decimalFormat.format(((LinkedTreeMap) listArray.get(i)).get("id")))));

                                }
                            }

                        } else {
                            // Any non-zero status empties the sheet and the selection, so submit
                            // stops at the user_id check until a later lookup succeeds.
                            stringPhone = new ArrayList<>();
                            user_phone.setText("请选择登录账号");
                            user_id="";
                        }

                    }

                });
    }
    private void userforget() {
        // user_id is sent as chosen through the lookup or the sheet, alongside the typed phone
        // number, the SMS code and the first password field.
        HttpAdapter.getSerives().userforget(user_id,login_phone_et.getText().toString(),dxCode.getText().toString(),login_psw_et.getText().toString())
                .enqueue(new OnResponseListener<ResultObjectModel>(this) {

                    @Override
                    protected void onSuccess(ResultObjectModel resultObjectModel) {
                        if (resultObjectModel.getStatus() == 0) {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                            finish();
                        } else {
                            ToastUtils.toastShort(resultObjectModel.getMsg());
                        }

                    }

                });
    }
    @Override
    public void afterTextChanged(Editable arg0) {
        if (delayRun != null) {
            //每次edittext有变化的时候，则移除上次发出的延迟线程
            handler.removeCallbacks(delayRun);
        }
        //延迟1500ms，如果不再输入字符，则执行该线程的run方法
        handler.postDelayed(delayRun, 1500);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_find_password;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(delayRun);
        getWindow().getDecorView().removeCallbacks(runnable);
        super.onDestroy();
    }
}
