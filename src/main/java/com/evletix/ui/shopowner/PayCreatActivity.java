/*
 * Lets the user enter an amount in yuan and pick a payment type, then starts ZXingActivity for a
 * result. When that activity returns result code 2, the activity sends a paycreate request with
 * three values: the "result" string it returned, the type in paySort, and the amount converted to
 * fen by changeY2F. paySort is shared state. Either the type sheet on the first field or the
 * single-choice dialog on the submit button sets it, and the dialog always runs last before the
 * request. The server status decides the outcome: 0 clears the amount, speaks it and opens
 * DutyActivity; 1011 logs out; anything else reports failure.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.AudioUtils;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建支付信息
 */

public class PayCreatActivity extends BaseActivity {
    private Context context = PayCreatActivity.this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_pay_creat_edit01)
    EditText ui_pay_creat_edit01;
    @BindView(R.id.ui_pay_creat_edit02)
    EditText ui_pay_creat_edit02;

    /**
     * Payment type sent as text to paycreate. The sheet stores the TieBean id and the dialog
     * stores the list position. Both lists are "购买商品", "网费充值" in the same order, so either way the
     * values are 0 and 1.
     */
    private int paySort = 0;
    private CountDownTimer timer;

    protected Typeface mTfRegular;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_pay_creat;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("输入金额");

        // The font is loaded from assets and applied only to the amount field.
        mTfRegular = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");

        ui_pay_creat_edit02.setTypeface(mTfRegular);
    }

    @OnClick({R.id.ui_pay_creat_edit01, R.id.ui_pay_creat_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the type field opens a bottom sheet. A choice writes its title into the
            // field and its id into paySort.
            case R.id.ui_pay_creat_edit01:
                final List<TieBean> items = new ArrayList<>();
                items.add(new TieBean("购买商品", 0));
                items.add(new TieBean("网费充值", 1));

                DialogUIUtils.showSheet(context, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        ui_pay_creat_edit01.setText(items.get(position).getTitle());
                        paySort = items.get(position).getId();

                    }

                    @Override
                    public void onBottomBtnClick() {

                    }
                }).show();
                break;
            case R.id.ui_pay_creat_btn:
                // Only emptiness is checked here. The text is parsed later, in onActivityResult,
                // by changeY2F(String).
                if (TextUtils.isEmpty(ui_pay_creat_edit02.getText())) {
                    ToastUtils.toastShort("请输入金额");
                } else {
                    //dialog
                    DialogUIUtils.showSingleChoose(PayCreatActivity.this, "选择购买类型", 2, new String[]{"购买商品", "网费充值"}, new DialogUIItemListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            paySort = position;


                            Intent intent = new Intent(context, ZXingActivity.class);
                            startActivityForResult(intent, 1);

                        }
                    }).show();

                }
                break;
        }
    }

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 creates an order, and requestCode is not checked. The "result" extra
        // of data becomes the first request argument.
        if (resultCode == 2) {
            //创建订单
            Log.e("zp", "result=" + data.getStringExtra("result"));
            Log.e("zp", "paySort=" + paySort);
            Log.e("zp", "money=" + changeY2F(ui_pay_creat_edit02.getText().toString()));
            // The amount is read again from the field at this moment and sent in fen. The token
            // comes from the stored "TOKEN" value.
            HttpAdapter.getSerives().paycreate(data.getStringExtra("result"), paySort + "", changeY2F(ui_pay_creat_edit02.getText().toString()), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                    .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                        @Override
                        protected void onSuccess(ResultObjectModel body) {
                            if (body.getStatus() == 0) {
                                ToastUtils.toastShort("支付成功");
                                // The amount text is captured before the field is cleared, so the
                                // spoken message still contains it.
                                String money = ui_pay_creat_edit02.getText().toString();
                                ui_pay_creat_edit02.setText("");
                                AudioUtils.getInstance().speakText("支付成功，收到金额" + money + "元");
                                launch(DutyActivity.class);
                            } else if (body.getStatus() == 1011) {
                                // Status 1011 signs the user out. It disconnects the socket,
                                // clears the stored user, sets "is_auto_login" to "2", and opens
                                // LoginActivity in a new task that replaces the back stack.
                                ToastUtils.toastShort(body.getMsg());
                                WsManager.getInstance().disconnect();
                                BaseApplication.getInstance().getSpUtil().putObject("user", null);
                                BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                                Intent loginIntent = new Intent(context, LoginActivity.class);
                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(loginIntent);
                            } else {
                                ToastUtils.toastShort("支付失败");
                                AudioUtils.getInstance().speakText("支付失败");
                            }
                        }
                    });
        }
    }


    /**
     * 将元为单位的转换为分 （乘100）
     *
     * @param amount
     * @return
     */
    public static String changeY2F(Long amount) {
        // Multiplies exactly with BigDecimal, so 12 becomes "1200".
        String currency = BigDecimal.valueOf(amount).multiply(new BigDecimal(100)).toString();
        return currency;
    }

    /**
     * 将元为单位的转换为分 （乘100）
     *
     * @param amount
     * @return
     */
    public static String changeY2F(String amount) {
        // Strips "$", "￥" and "," first, so "￥1,234.5" becomes "1234.5". The decimal point is then
        // shifted by string editing rather than arithmetic, and digits beyond the second decimal
        // place are truncated, not rounded.
        String currency = amount.replaceAll("\\$|\\￥|\\,", ""); // 处理包含, ￥ 或者$的金额
        int index = currency.indexOf(".");
        int length = currency.length();
        Long amLong = 0l;
        if (index == -1) {
            // With no point, two zeros are appended: "12" gives "1200".
            amLong = Long.valueOf(currency + "00");
        } else if (length - index >= 3) {
            // With two or more decimals, the text is cut after the second one: "12.345" has index
            // 2 and length 6, so substring(0, 5) is "12.34", which gives "1234".
            amLong = Long.valueOf((currency.substring(0, index + 3)).replace(".", ""));
        } else if (length - index == 2) {
            // With one decimal, "12.5" becomes "125" and the appended int 0 makes "1250".
            amLong = Long.valueOf((currency.substring(0, index + 2)).replace(".", "") + 0);
        } else {
            // With a trailing point, "12." becomes "12" plus "00", which is "1200".
            amLong = Long.valueOf((currency.substring(0, index + 1)).replace(".", "") + "00");
        }
        // Going through Long drops leading zeros: "0.05" becomes "005", which is returned as "5".
        return amLong.toString();
    }
}
