/*
 * A BaseFragment that shows an order's outbound records and its recipient details. onInit takes
 * the order id from the host activity's intent and requests deliveryorderdetail. A status-0
 * response fills lst_out2 and the adapter, sets the contact fields and shows or hides the shipping
 * section according to order_status. fetchData registers the row click, which opens
 * LstOutDetailActivity with the row's delivery_status and id. The click handler reads lst_out2,
 * which is only assigned by a successful response.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.LstOutAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.dispatching.LstOutDetailActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 配送
 */
public class OrderDeliveryActivity extends BaseFragment {
    private Context context;

    @BindView(R.id.ui_dispatching_order_detail_fh)
    LinearLayout ui_dispatching_order_detail_fh;
    @BindView(R.id.ui_dispatching_order_detail_psxx_shr)
    TextView ui_dispatching_order_detail_psxx_shr;
    @BindView(R.id.ui_dispatching_order_detail_psxx_lxdh)
    TextView ui_dispatching_order_detail_psxx_lxdh;
    @BindView(R.id.ui_dispatching_order_detail_psxx_shdz)
    TextView ui_dispatching_order_detail_psxx_shdz;
    @BindView(R.id.ui_dispatching_order_detail_psxx_shdz_01)
    TextView ui_dispatching_order_detail_psxx_shdz_01;
    @BindView(R.id.ui_dispatching_order_detail_fh_PullListView)
    InScrollListView ui_dispatching_order_detail_fh_PullListView;
    private LstOutAdapter lstOutAdapter;
    private String id;
    /**
     * Rows of the response's "lst_out2" array; both the adapter and the click handler read this
     * list.
     */
    private List<LinkedTreeMap> lst_out2;

    @Override
    protected int getLayout() {
        return R.layout.ui_order_delivery;
    }

    @Override
    protected void onInit() {
        context = getActivity();

        // The id is the "id" extra that OrderDetailActivity was started with, so both tabs of that
        // screen load the same order.
        id = getActivity().getIntent().getStringExtra("id");

        deliveryorderdetail();
    }

    @Override
    public void fetchData() {
        ui_dispatching_order_detail_fh_PullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Checks that the list has rows before lst_out2 is indexed by the tapped position
                // i.
                if (lst_out2.size() != 0) {
                    DecimalFormat df2 = new DecimalFormat("###################.###########");
                    // Both values go through df2, so Gson doubles such as 1.0 are passed on as
                    // "1".
                    startActivity(new Intent(context, LstOutDetailActivity.class).putExtra("delivery_status", df2.format(lst_out2.get(i).get("delivery_status"))).putExtra("id", df2.format(lst_out2.get(i).get("id"))));
                }
            }
        });
    }

    /**
     * 配送单详情
     */
    private void deliveryorderdetail() {
        HttpAdapter.getSerives().deliveryorderdetail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {
            @Override
            protected void onSuccess(ResultObjectModel model) {
                if (model.getStatus() == 0) {
                    DecimalFormat df2 = new DecimalFormat("###################.###########");
                    // The payload is a JSON object with a nested "order" object and a "lst_out2"
                    // array.
                    LinkedTreeMap delivery_orderBean = (LinkedTreeMap) model.getData();
                    LinkedTreeMap orderBean = (LinkedTreeMap) delivery_orderBean.get("order");
                    lst_out2 = (ArrayList<LinkedTreeMap>) delivery_orderBean.get("lst_out2");

                    lstOutAdapter = new LstOutAdapter(context, lst_out2);

                    ui_dispatching_order_detail_fh_PullListView.setAdapter(lstOutAdapter);
                    // order_status is formatted first, so 1.0 compares equal to "1". Status 0
                    // hides the shipping section and 1, 2 and 4 show it; any other value leaves
                    // the visibility unchanged.
                    if (df2.format(orderBean.get("order_status")).equals("0")) {
                        ui_dispatching_order_detail_fh.setVisibility(View.GONE);
                    } else if (df2.format(orderBean.get("order_status")).equals("1")) {
                        ui_dispatching_order_detail_fh.setVisibility(View.VISIBLE);
                    } else if (df2.format(orderBean.get("order_status")).equals("2")) {
                        ui_dispatching_order_detail_fh.setVisibility(View.VISIBLE);
                    } else if (df2.format(orderBean.get("order_status")).equals("4")) {
                        ui_dispatching_order_detail_fh.setVisibility(View.VISIBLE);
                    }
                    // Concatenating with "" turns a missing key into the text "null" instead of
                    // throwing.
                    ui_dispatching_order_detail_psxx_lxdh.setText(orderBean.get("user_phone") + "");//联系电话
                    ui_dispatching_order_detail_psxx_shdz.setText(orderBean.get("branch_addr") + "");//收货地址
                    ui_dispatching_order_detail_psxx_shdz_01.setText(orderBean.get("branch_name") + "");
                    ui_dispatching_order_detail_psxx_shr.setText(orderBean.get("user_name") + "");//联系人
                } else if (model.getStatus() == 1011) {
                    ToastUtils.toastShort(model.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any other status only shows the server's message.
                    ToastUtils.toastShort(model.getMsg());
                }
            }
        });
    }
}
