/*
 * Lets the user withdraw funds. On start it fetches the balance and bank details, keeps the
 * available amount as text in moneyTxt, and shows the fee rate when the server sends one. The
 * withdraw-all button copies moneyTxt into the amount field. Submitting checks a permission, then
 * checks that the amount is filled in, can be parsed and is not above the balance, and asks for
 * confirmation before sending the amount and remark. Each response uses the same status handling:
 * 0 succeeds, 1011 logs the user out to the login screen, and other statuses toast the server
 * message.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class WithdrawalsActivity extends BaseActivity {

    private Context context = this;
    private Double kyTxt;
    private Double moneyTotal;
    /**
     * Holds the available balance exactly as the server's value prints, for example "100.0". It
     * stays null until the balance response arrives.
     */
    private String moneyTxt;
    private Double djTxt;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.bank_card)
    TextView bank_card;
    @BindView(R.id.rate)
    TextView rate;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.all_money)
    TextView all_money;
    @BindView(R.id.remark)
    EditText remark;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_withdrawals;
    }


    @Override
    protected void initView() {

        bossbalance();
        findViewById(R.id.all_tx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money.setText(moneyTxt);
            }
        });

        findViewById(R.id.ui_pay_creat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing else on this button runs unless the permission check returns true.
                if (PermissUtils.getZjPermissTx()) {
                    if (TextUtils.isEmpty(money.getText().toString())) {
                        ToastUtils.toastShort("请输入提现金额！");
                    } else {
                        boolean enough;
                        // Both sides are parsed here. A null moneyTxt (balance not loaded yet)
                        // throws NullPointerException, while a non-numeric entry or a balance of
                        // "null" throws NumberFormatException. Either way the user gets the
                        // invalid-amount toast.
                        try {
                            enough = moneyBig(Double.parseDouble(moneyTxt), Double.parseDouble(money.getText().toString()));
                        } catch (NumberFormatException | NullPointerException e) {
                            ToastUtils.toastShort("请输入正确的提现金额！");
                            return;
                        }
                        if (enough) {
                            // The request is sent only from doConfirm; cancel just closes the
                            // dialog.
                            ConfirmDialog confirmDialog = new ConfirmDialog(context,"确定申请提现吗？",1);
                            confirmDialog.show();
                            confirmDialog.setCanceledOnTouchOutside(false);
                            confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    confirmDialog.dismiss();
                                    bossapplycash();
                                }
                                @Override
                                public void doCancel() {
                                    confirmDialog.dismiss();
                                }
                            });

                        } else {
                            ToastUtils.toastShort("提现金额不能大于可提现金额！");
                        }
                    }
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });

        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(ReflectActivity.class);
            }
        });

    }
    //查余额
    public void bossbalance() {
        HttpAdapter.getSerives().bossbalancenew(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    LinkedTreeMap datas = (LinkedTreeMap) model.getData();
                    // Locale.US fixes '.' as the decimal separator, so Double.parseDouble can read
                    // the result under any device locale. With no grouping, up to 11 fraction
                    // digits and trailing zeros dropped, a rate of 5.0 formats as "5".
                    DecimalFormat df1 = new DecimalFormat("###################.###########", DecimalFormatSymbols.getInstance(Locale.US));
                    bank_name.setText("" + datas.get("bank_user"));
                    bank_card.setText("尾号" + datas.get("bank_card") + datas.get("bank_name") + "储蓄卡");
                    // Gson stores JSON numbers in a LinkedTreeMap as Double, so an amount of 100
                    // becomes "100.0", and a missing key gives "null".
                    moneyTxt="" + datas.get("amount");
                    all_money.setText("可提现余额"+moneyTxt+"元");

                    Log.e("zp", "zp=" + datas.get("rate"));
                    // String concatenation turns a null rate into "null", so a missing rate leaves
                    // the fee label as it was.
                    if (!("" + datas.get("rate")).equals("null")) {
                        rate.setText("提现金额（收取" + myPercent(Double.parseDouble(df1.format(datas.get("rate")))) + "）手续费");
                    }
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    //跳转登录界面
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }

    /**
     * Divides the rate by ten before adding the percent sign: 5.0 gives 5*100/1000 = 0.5, returned
     * as "0.5%".
     */
    public static String myPercent(double value) {
        double yyy = value * 100 / 1000;
        return yyy + "%";
    }//乘以0.1的手续费

    //雇主申请提现
    public void bossapplycash() {
        // Sends the field text as typed, not the parsed number, together with the remark and the
        // stored token.
        HttpAdapter.getSerives().bossapplycash(money.getText().toString(),remark.getText().toString(),BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort("提现成功！");
                    // Closes the screen after a successful request, without fetching the balance
                    // again.
                    finish();
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    //跳转登录界面
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
    /**
     * Equal amounts count as enough, so available 100.0 and requested 100.0 return true. Both
     * arguments come from parseDouble, so they are never null when unboxed.
     */
    private static boolean moneyBig(Double available, Double requested) {
        if (available >= requested) {
            return true;
        } else {
            return false;
        }

    }
}
