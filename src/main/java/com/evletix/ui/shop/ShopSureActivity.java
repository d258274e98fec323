/*
 * Shows the order built from the cart and lets the user pick a payment option, add a remark and
 * confirm the order. initView reads the item list from BaseApplication and the branch figures from
 * the extras that ShopFragment put in the intent, then shows only the payment options enabled by
 * the branch_pay bits. Confirming with option 1 sends the order and closes on success. Option 2
 * sends the order and opens WebViewActivty with the returned sn and url. When that screen returns
 * result code 10, the sn it hands back is queried and this activity closes whatever the status.
 */
package com.evletix.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.ProdAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.PreModel;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.home.WebViewActivty;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.util.List;

/**
 * 类描述：提交订单
 * <p>
 */
public class ShopSureActivity extends BaseActivity {

    @BindView(R.id.ui_shop_sure_pay02)
    RadioButton pay02;
    @BindView(R.id.ui_shop_sure_pay03)
    RadioButton pay03;
    @BindView(R.id.ui_shop_sure_pay01)
    RadioButton pay01;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_shop_sure_txt01)
    TextView ui_shop_sure_txt01;
    @BindView(R.id.ui_shop_sure_txt02)
    TextView ui_shop_sure_txt02;
    @BindView(R.id.ui_shop_sure_txt03)
    TextView ui_shop_sure_txt03;
    @BindView(R.id.ui_dispatching_order_detail_sp_PullListView)
    InScrollListView ui_dispatching_order_detail_sp_PullListView;
    @BindView(R.id.ui_shop_sure_txt05)
    EditText ui_shop_sure_txt05;
    private ProdAdapter prodAdapter;
    /**
     * Item rows come from BaseApplication rather than from the intent; they are only shown and are
     * not sent with the order.
     */
    private List<LinkedTreeMap> linkedTreeMapList;
    private Context context = this;
    private String branchId;
    /**
     * Bit mask from branch_pay: the value 1 enables pay01 and the value 2 enables pay02. It stays
     * 0 when the extra is absent.
     */
    private int payStr;
    /**
     * Order total in fen, set from the money extra times 100.
     */
    private double money;
    private String body;
    private String amount;

    @Override
    protected void initView() {
        tvTopTitle.setText("提交订单");
        linkedTreeMapList = BaseApplication.getInstance().getlinkedTreeMapList();
        prodAdapter = new ProdAdapter(context, linkedTreeMapList);
        ui_dispatching_order_detail_sp_PullListView.setAdapter(prodAdapter);
        branchId = getIntent().getStringExtra("branch_id");
        body = getIntent().getStringExtra("branch_name");
        // Multiplied by 100, so "12.5" gives 1250.0; a missing money extra makes parseDouble throw
        // NullPointerException.
        money = Double.parseDouble(getIntent().getStringExtra("money")) * 100;
        Log.e("zp", "double=" + (int) money);
        ui_shop_sure_txt01.setText(getIntent().getStringExtra("money") + "元");
        ui_shop_sure_txt02.setText(getIntent().getStringExtra("branch_name"));
        ui_shop_sure_txt03.setText(getIntent().getStringExtra("branch_minmoney") + "元");
        if (getIntent().getStringExtra("branch_pay") != null) {
            // The extra must be an integer string such as "3"; ShopFragment formats it without
            // decimals, but a fractional value would make parseInt throw NumberFormatException.
            payStr = Integer.parseInt(getIntent().getStringExtra("branch_pay"));
        }
        // With branch_pay "3" both pay01 and pay02 are shown, with "2" only pay02 is shown, and
        // with no extra both are hidden. pay03 is never hidden here.
        if ((payStr & 1) == 1) {
            pay01.setVisibility(View.VISIBLE);
        } else {
            pay01.setVisibility(View.GONE);
        }
        if ((payStr & 2) == 2) {
            pay02.setVisibility(View.VISIBLE);
        } else {
            pay02.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_shop_sure;
    }

    @OnClick(R.id.shop_bottom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_bottom:
                // At least one option must be checked; otherwise only a hint toast is shown.
                if (pay01.isChecked() || pay02.isChecked() || pay03.isChecked()) {
                    // Each option is tested on its own, so every checked option would send its own
                    // confirm request.
                    if (pay01.isChecked()){
                        // The remark text from ui_shop_sure_txt05 is sent as typed, and it is
                        // empty if the user entered nothing.
                        confirm(1,ui_shop_sure_txt05.getText().toString(),"1");
                    }
                    if (pay02.isChecked()){
                        confirm(2,ui_shop_sure_txt05.getText().toString(),"2");
                    }
                    // pay03 never sends a request; it only shows a toast.
                    if (pay03.isChecked()){
                        ToastUtils.toastShort("暂时不支持微信支付");
                    }
                } else {
                    ToastUtils.toastShort("请选择一种支付方式");
                }
                break;
        }
    }

    /**
     * 支付
     */
    private void precreate(String branchId, String remark, String amount, String body, String payCode) {
        HttpAdapter.getSerives().precreate(branchId, remark, amount, body, payCode)
                .enqueue(new OnResponseListener<ResultModel<PreModel>>(this) {

                    @Override
                    protected void onSuccess(ResultModel<PreModel> model) {
                        if (model.getStatus() == 0) {
                            Intent intent = new Intent().setClass(context, WebViewActivty.class)
                                    .putExtra("sn", model.getData().getSn())
                                    .putExtra("url", model.getData().getQrcode());
                            startActivityForResult(intent, 1);
                        } else if (model.getStatus() == 1001) {
                            ToastUtils.toastShort(model.getMsg());
                            finish();
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                            finish();
                        }

                    }
                });
    }

    /**
     * 订单确认
     *
     */
    private void confirm(int tag,String remark, String payCode) {
        // Both branches call the same confirm endpoint; tag only decides what is done with a
        // successful reply.
        if (tag==1){
            HttpAdapter.getSerives().confirm(remark, payCode
                    ,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                    .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                        @Override
                        protected void onSuccess(ResultObjectModel model) {
                            if (model.getStatus() == 0) {
                                ToastUtils.toastShort(model.getMsg());
                                // Option 1 ends here: the server's message is shown and the screen
                                // closes.
                                finish();
                            } else if (model.getStatus() == 1011) {
                                ToastUtils.toastShort(model.getMsg());
                                WsManager.getInstance().disconnect();
                                BaseApplication.getInstance().getSpUtil().putObject("user", null);
                                BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.toastShort(model.getMsg());
                            }

                        }
                    });
        }else{
            HttpAdapter.getSerives().confirm(remark, payCode
                    ,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                    .enqueue(new OnResponseListener<ResultObjectModel>(this) {
                        @Override
                        protected void onSuccess(ResultObjectModel model) {
                            if (model.getStatus() == 0) {
                                // The reply data must be a map. sn and url are turned into strings
                                // by joining them with "", so a missing key becomes the text
                                // "null".
                                LinkedTreeMap linkedTreeMap= (LinkedTreeMap) model.getData();
                                Intent intent = new Intent().setClass(context, WebViewActivty.class)
                                        .putExtra("sn", linkedTreeMap.get("sn")+"")
                                        .putExtra("url",  linkedTreeMap.get("url")+"");
                                // Uses request code 1; onActivityResult checks only the result
                                // code.
                                startActivityForResult(intent, 1);
                            } else if (model.getStatus() == 1011) {
                                ToastUtils.toastShort(model.getMsg());
                                WsManager.getInstance().disconnect();
                                BaseApplication.getInstance().getSpUtil().putObject("user", null);
                                BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.toastShort(model.getMsg());
                            }

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 triggers a query, and in that case data must carry sn. Any other
        // code, including the cancel code from backing out, leaves this screen open.
        if (resultCode == 10) {
            query(data.getStringExtra("sn"));
        }
    }

    /**
     * 按 sn 查询，完成后关闭页面
     *
     * @param sn
     */
    private void query(String sn) {
        // Both branches finish, so the activity closes as soon as a reply reaches onSuccess,
        // whatever its status.
        HttpAdapter.getSerives().query(sn)
                .enqueue(new OnResponseListener<ResultModel>(this) {

                    @Override
                    protected void onSuccess(ResultModel model) {
                        if (model.getStatus() == 0) {
                            finish();
                        } else {
                            finish();
                        }

                    }
                });
    }
}
