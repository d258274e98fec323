/*
 * Loads one order's details from the server and shows them in a fragment. onInit reads the order
 * id from the host activity's intent and starts the request. On status 0 the callback fills seven
 * text views and two HTML-rendered status lines from the response's nested "order" map, and fills
 * the product list from its "lst_prod" list. Status 1011 disconnects the socket, clears the stored
 * user, turns off auto login and opens a fresh login task. Any other status only shows the server
 * message.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.ProdAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.OrderDetailBean;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailFragment extends BaseFragment {
    @BindView(R.id.ui_order_detail_txt1)
    TextView orderDetail_txt01;
    @BindView(R.id.ui_order_detail_txt2)
    TextView orderDetail_txt02;
    @BindView(R.id.ui_order_detail_txt3)
    TextView orderDetail_txt03;
    @BindView(R.id.ui_order_detail_txt4)
    TextView orderDetail_txt04;
    @BindView(R.id.ui_order_detail_txt5)
    TextView orderDetail_txt05;
    @BindView(R.id.ui_order_detail_txt6)
    TextView orderDetail_txt06;
    @BindView(R.id.ui_order_detail_txt7)
    TextView orderDetail_txt07;


    @BindView(R.id.ui_dispatching_order_detail_status)
    TextView ui_dispatching_order_detail_status;
    @BindView(R.id.ui_dispatching_order_detail_ddxx_xdsj)
    TextView ui_dispatching_order_detail_ddxx_xdsj;

    @BindView(R.id.ui_dispatching_order_detail_sp_PullListView)
    InScrollListView ui_dispatching_order_detail_sp_PullListView;

    private ProdAdapter prodAdapter;

    /**
     * Taken from the host activity's "id" intent extra. It stays null if that extra is absent and
     * is sent to the request as is.
     */
    private String id;
    private List<LinkedTreeMap> lst_prod;
    private OrderDetailBean listDetail;

    /**
     * Kept in a field because the response callback needs it after onInit has returned.
     */
    private Context context;
    @Override
    protected int getLayout() {
        return R.layout.ui_order_detail;
    }

    @Override
    protected void onInit() {
        context = getActivity();
        id = getActivity().getIntent().getStringExtra("id");
        deliveryorderdetail();
    }

    private void deliveryorderdetail() {
        // The order id and the token saved under "TOKEN" in the app preferences are passed to the
        // request, which runs asynchronously through enqueue.
        HttpAdapter.getSerives().deliveryorderdetail(id,BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if(model.getStatus() == 0){
                            // The pattern has no grouping and allows up to eleven fraction digits.
                            // A whole-number id parsed as a Double, for example 1234.0, is
                            // therefore printed as "1234" rather than "1234.0".
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            LinkedTreeMap data = (LinkedTreeMap)model.getData();
                            LinkedTreeMap order = (LinkedTreeMap)data.get("order");
                            orderDetail_txt01.setText(df.format(order.get("id")));
                            // Appending "" turns a missing key into the text "null" instead of
                            // throwing.
                            orderDetail_txt02.setText(order.get("order_date_str")+"");
                            orderDetail_txt03.setText(order.get("user_name")+"");
                            orderDetail_txt04.setText(order.get("user_phone")+"");
                            orderDetail_txt05.setText(order.get("branch_addr")+"");
                            orderDetail_txt06.setText(order.get("order_money")+"");
                            orderDetail_txt07.setText(order.get("order_remark")+"");
                            // The status and payment strings are passed through Html.fromHtml, so
                            // any markup in them is rendered as styled text.
                            ui_dispatching_order_detail_status.setText(Html.fromHtml(order.get("order_status_str")+""));
                            ui_dispatching_order_detail_ddxx_xdsj.setText(Html.fromHtml(order.get("pay_type_str")+""));
                            // The cast expects "lst_prod" to arrive as a JSON array, which Gson
                            // holds as an ArrayList of maps.
                            lst_prod = (ArrayList<LinkedTreeMap>)data.get("lst_prod");
                            prodAdapter = new ProdAdapter(context, lst_prod);
                            ui_dispatching_order_detail_sp_PullListView.setAdapter(prodAdapter);
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            // Clearing the stored user and setting "is_auto_login" to "2" stops
                            // the previous session from being restored.
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // These flags make the login screen the root of a new task and discard
                            // the current back stack, so Back cannot return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }

    @Override
    public void fetchData() {

    }
}
