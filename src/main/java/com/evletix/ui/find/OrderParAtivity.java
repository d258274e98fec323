/*
 * Pays one order whose id and amount come in as intent extras. The pay button branches on the
 * checked radio button. With pay01, ordersPay gets an sn and a url, opens WebViewActivty for a
 * result, and a result code of 10 leads to a query by sn. With pay02, payList loads the branch's
 * offline pay types into a bottom sheet, and choosing one calls switchpay, which finishes the
 * screen on success. Status 1011 in any of these replies clears the session and returns to
 * LoginActivity.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.home.WebViewActivty;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付：在线支付打开支付网页，线下支付选择门店的线下支付方式。
 */
public class OrderParAtivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tv_topTitle;
    @BindView(R.id.moneyTxt)
    TextView moneyTxt;
    @BindView(R.id.pay01)
    RadioButton pay01;
    @BindView(R.id.pay02)
    RadioButton pay02;

    private Context context = this;
    /**
     * Order id from the "id" extra, sent by both ordersPay and switchpay.
     */
    private String id;
    /**
     * Built anew on each successful payList reply; the sheet callback reads it by position, so it
     * must stay in the same order as the items passed to showSheet.
     */
    private List<TieBean> payTypes;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_order_pay;
    }

    @Override
    protected void initView() {
        tv_topTitle.setText("订单支付");
        id = getIntent().getStringExtra("id");
        // The amount is display-only: it comes from the "money" extra and is never sent to the
        // server here.
        moneyTxt.setText("￥" + getIntent().getStringExtra("money"));
        findViewById(R.id.payBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pay01 takes precedence if both are checked; with neither checked only a toast
                // appears and no request is sent.
                if (pay01.isChecked()) {
                    ordersPay();
                } else if (pay02.isChecked()) {
                    payList();
                } else {
                    ToastUtils.toastShort("请选择一种支付方式");
                }
            }
        });
    }

    //在线支付
    private void ordersPay() {
        // Online payment: sends the order id and the stored TOKEN, and on status 0 expects data to
        // hold sn and url.
        HttpAdapter.getSerives().ordersPay(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(context) {
                    @Override
                    protected void onSuccess(ResultModel model) {
                        if (model.getStatus() == 0) {
                            // The fields are joined with "" so a missing key becomes the text
                            // "null" rather than a null extra.
                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) model.getData();
                            Intent intent = new Intent().setClass(context, WebViewActivty.class)
                                    .putExtra("sn", linkedTreeMap.get("sn") + "")
                                    .putExtra("url", linkedTreeMap.get("url") + "");
                            // Request code 1 is passed, but onActivityResult checks only the
                            // result code, so any result code 10 starts the query.
                            startActivityForResult(intent, 1);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    //线下支付方式
    private void payList() {
        // The offline pay types are looked up by the stored BRANCH_ID, so the choices shown depend
        // on the branch saved at login.
        HttpAdapter.getSerives().payList(BaseApplication.getInstance().getSpUtil().getString("BRANCH_ID"), BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // Here data is a JSON array, so it arrives as a List of LinkedTreeMap
                            // rows rather than a single map.
                            List<LinkedTreeMap> list = (List<LinkedTreeMap>) model.getData();
                            // Gson gives untyped numbers as Double, so an id of 3 arrives as 3.0;
                            // this pattern formats it as "3", which Integer.parseInt accepts where
                            // "3.0" would throw.
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            payTypes = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                // Each row becomes a TieBean holding the display name and the
                                // integer id, the id being what switchpay later sends.
                                payTypes.add(new TieBean(list.get(i).get("name") + "", Integer.parseInt(df.format(list.get(i).get("id")))));
                            }
                            // Bottom sheet with a "取消" button; the position passed back indexes
                            // both the sheet items and payTypes.
                            DialogUIUtils.showSheet(context, payTypes, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                                @Override
                                public void onItemClick(CharSequence text, int position) {
                                    // The id is turned back into a String because switchpay sends
                                    // pay_type as text.
                                    switchpay(payTypes.get(position).getId() + "");
                                }

                                // The cancel button needs no action here.
                                @Override
                                public void onBottomBtnClick() {
                                }
                            }).show();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    //线下支付
    private void switchpay(String pay_type) {
        // Sets the order's offline pay type; success shows the server message and closes the
        // screen.
        HttpAdapter.getSerives().switchpay(id, pay_type, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            finish();
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 10 matters here; data must then be non-null and carry the "sn" extra, or
        // getStringExtra throws.
        super.onActivityResult(requestCode, resultCode, data);
        //支付网页返回后按 sn 查询支付结果
        if (resultCode == 10) {
            query(data.getStringExtra("sn"));
        }
    }

    /**
     * Asks the server for the result of the online payment identified by sn; the request carries
     * no TOKEN.
     */
    private void query(String sn) {
        HttpAdapter.getSerives().query(sn)
                .enqueue(new OnResponseListener<ResultModel>(this) {
                    @Override
                    protected void onSuccess(ResultModel model) {
                        // No status check: whatever the reply, its message is shown and the screen
                        // closes.
                        ToastUtils.toastShort(model.getMsg());
                        finish();
                    }
                });
    }
}
