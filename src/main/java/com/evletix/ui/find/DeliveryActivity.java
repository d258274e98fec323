/*
 * Loads an order's outbound product lines and lets the user confirm a stock-out with a quantity
 * per line. initView reads the order id and calls deliveryorderdetail, which takes lst_out from
 * the response and shows it through PordsDeliveryAdapter. A bottom-button click turns the
 * adapter's hashMap of row position to entered quantity into ProdTxt items and asks for
 * confirmation. ordersOut then sends those items as JSON, and status 0 closes the screen; status
 * 1011 in either request clears the session and opens login.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.PordsDeliveryAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.OrderDetailBean;
import com.evletix.model.ProdTxt;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeliveryActivity extends BaseActivity {
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    private Context context = this;
    private String orderId;
    private OrderDetailBean listDetail;
    /**
     * Product rows from the detail response, indexed by the same positions used as hashMap keys.
     * The list is null until the response arrives.
     */
    private List<LinkedTreeMap> lst_out;
    /**
     * Formats Gson's Double values without grouping or a trailing ".0"; for example, 7.0 becomes
     * "7" and 7.5 stays "7.5".
     */
    private DecimalFormat decimalFormat;
    private PordsDeliveryAdapter pordsAdapter;

    @BindView(R.id.ui_receiving_information01)
    TextView ui_receiving_information01;

    @BindView(R.id.ui_receiving_information02)
    TextView ui_receiving_information02;

    @BindView(R.id.ui_receiving_information03)
    TextView ui_receiving_information03;
    /**
     * Items sent by ordersOut, rebuilt on every bottom-button click.
     */
    private ArrayList<ProdTxt> prodTxts;
    private ProdTxt prodTxt;

    @Override
    protected void initView() {
        decimalFormat = new DecimalFormat("###################.###########");
        tvTopTitle.setText("确定出库");
        prodTxts = new ArrayList<>();
        // The id from the intent is used both to load the detail and as the order id of the
        // stock-out request.
        orderId = getIntent().getStringExtra("id");
        deliveryorderdetail();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_delivery;
    }

    @OnClick(R.id.shop_bottom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_bottom:
                // Before the detail response arrives there is nothing to send, so the click is
                // ignored.
                if (pordsAdapter == null || lst_out == null) {
                    break;
                }
                Log.e("zp", "zp=" + pordsAdapter.hashMap.toString());
                // Starting each click from an empty list keeps earlier clicks from adding the same
                // item twice.
                prodTxts = new ArrayList<>();
                if (pordsAdapter.hashMap.size() > 0) {
                    // Each hashMap entry maps a row position to the text entered for it, and the
                    // inner loop finds the row with that index. Entries {0:"3", 2:"1"} over three
                    // rows give two items: row 0's prod_id with total "3" and row 2's with "1".
                    // Rows without an entry are not sent, and a key with no matching row adds
                    // nothing.
                    for (Map.Entry<Integer, String> entry : pordsAdapter.hashMap.entrySet()) {
                        Object key = entry.getKey();
                        Object val = entry.getValue();
                        for (int i = 0; i < lst_out.size(); i++) {
                            if (Integer.parseInt(key + "") == i) {
                                prodTxt = new ProdTxt();
                                // prod_id goes through decimalFormat so the id is sent as "15"
                                // rather than "15.0".
                                prodTxt.setId(decimalFormat.format(lst_out.get(i).get("prod_id")));
                                prodTxt.setTotal(entry.getValue() + "");
                                prodTxts.add(prodTxt);
                                Log.e("zp", "zp=2222");
                            }
                        }

                    }
                }
                Log.e("zp", "zp2=" + new Gson().toJson(prodTxts));
                // The items are built before the dialog opens, so confirming sends this snapshot,
                // and later edits need another click.
                final ConfirmDialog confirmDialog01 = new ConfirmDialog(context, "确定出库吗？", 1);
                confirmDialog01.show();
                // Touching outside does not close the dialog, so it ends only through confirm or
                // cancel.
                confirmDialog01.setCanceledOnTouchOutside(false);
                confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog01.dismiss();
                        ordersOut();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog01.dismiss();
                    }
                });
                break;
        }
    }

    private void deliveryorderdetail() {
        HttpAdapter.getSerives().deliveryorderdetail(orderId, BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(this) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus().intValue() == 0) {
                    // The response data is a map, and only its lst_out entry is used here.
                    LinkedTreeMap data = (LinkedTreeMap) model.getData();
                    lst_out = (List<LinkedTreeMap>) data.get("lst_out");
                    // The adapter owns the hashMap that the bottom-button handler reads, so it
                    // must exist before a click can send anything.
                    pordsAdapter = new PordsDeliveryAdapter(context, lst_out);
                    myPullListView.setAdapter(pordsAdapter);
                } else if (model.getStatus().intValue() == 1011) {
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

    private void ordersOut() {
        // The items go out as a JSON string of ProdTxt objects, together with the order id and the
        // stored TOKEN.
        HttpAdapter.getSerives().ordersOut(orderId, BaseApplication.getInstance().getSpUtil().getString("TOKEN"),new Gson().toJson(prodTxts)).enqueue(new OnResponseListener<ResultModel>(context) {
            @Override
            protected void onSuccess(ResultModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    // On success the screen closes right after the toast.
                    finish();
                }else if(model.getStatus()==1011){
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login","2");
                    Intent intent = new Intent(context, com.evletix.ui.login.LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK leaves login as the only screen in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
