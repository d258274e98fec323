/*
 * Shows the balance and the withdrawable amount, fetched from the server each time the screen
 * resumes, and opens WithdrawalsActivity and ReflectActivity. The reply's status picks the
 * outcome: 0 fills the labels, 1011 ends the session and returns to login, and any other status
 * shows the server's message.
 */
package com.evletix.ui.boss;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.evletix.utils.socket.WsManager;

/**
 * 我的余额：显示余额和可提现金额，进入提现和提现记录。
 */
public class MyBalanceActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.amount)
    TextView amount;

    /**
     * The activity itself, passed to the response listener and to the login Intent from inside
     * anonymous classes.
     */
    private Context context = this;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_my_balance;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("我的余额");
        findViewById(R.id.txBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(WithdrawalsActivity.class);
            }
        });
        findViewById(R.id.tv_rightTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(ReflectActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //提现后返回时刷新余额
        bossbalance();
    }

    //查余额
    public void bossbalance() {
        HttpAdapter.getSerives().bossbalancenew(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    // Gson turns an untyped JSON object into a LinkedTreeMap, and JSON numbers in
                    // it become Double, so a balance sent as 12 prints as 12.0元.
                    LinkedTreeMap datas = (LinkedTreeMap) model.getData();
                    // Without real_total_amount, the reply is shown as a prompt to set up a
                    // withdrawal account, and the amount label keeps its previous text.
                    if (datas.containsKey("real_total_amount")) {
                        balance.setText(datas.get("real_total_amount") + "元");
                        amount.setText("可提现余额" + datas.get("amount") + "元");
                    } else {
                        balance.setText("请在后台设置提现账户");
                    }
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK finishes every activity in the task first, so Back
                    // from login cannot return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any other status leaves both labels as they were.
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
