/*
 * Shows one delivery order, fetched by the id passed in the intent, and offers the next step for
 * its status. initView reads id and is_online and wires clicks on the outbound list. onResume
 * calls deliveryorderdetail on every return, which rewrites the texts, the status-dependent action
 * views and both lists. orderStatus, userPhone and address are filled only by that response and
 * read later by the click handler. Until it arrives, the action buttons do nothing and the call
 * and map actions use empty values.
 */
package com.evletix.ui.dispatching;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.LstOutAdapter;
import com.evletix.adapter.ProdAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.find.DeliverGoodsActivity;
import com.evletix.ui.find.DeliveryActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.socket.WsManager;
import com.evletix.views.InScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 配送订单详情：订单 "id"，"is_online" 0 在线支付 1 货到付款
 */
public class DispathingDetailActivity extends BaseActivity {
    /**
     * Hides the inherited context inside this class, so every use of context here refers to this
     * activity.
     */
    private Context context = this;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    @BindView(R.id.ui_dispatching_order_detail_fh)
    LinearLayout ui_dispatching_order_detail_fh;//发货信息
    @BindView(R.id.ui_dispatching_order_detail_branchname)
    TextView ui_dispatching_order_detail_branchname;
    @BindView(R.id.ui_dispatching_order_detail_status)
    TextView ui_dispatching_order_detail_status;
    @BindView(R.id.ui_dispatching_order_detail_sp_totalTxt_money)
    TextView ui_dispatching_order_detail_sp_totalTxt_money;//商品合计
    @BindView(R.id.ui_dispatching_order_detail_psxx_shr)
    TextView ui_dispatching_order_detail_psxx_shr;//收货人
    @BindView(R.id.ui_dispatching_order_detail_psxx_lxdh)
    TextView ui_dispatching_order_detail_psxx_lxdh;//联系电话
    @BindView(R.id.ui_dispatching_order_detail_psxx_shdz)
    TextView ui_dispatching_order_detail_psxx_shdz;//收货地址
    @BindView(R.id.ui_dispatching_order_detail_psxx_shdz_01)
    TextView ui_dispatching_order_detail_psxx_shdz_01;
    @BindView(R.id.ui_dispatching_order_detail_ddxx_ddh)
    TextView ui_dispatching_order_detail_ddxx_ddh;//订单号
    @BindView(R.id.ui_dispatching_order_detail_ddxx_xdsj)
    TextView ui_dispatching_order_detail_ddxx_xdsj;//下单时间
    @BindView(R.id.ui_dispatching_order_detail_ddxx_zffs)
    ImageView ui_dispatching_order_detail_ddxx_zffs;//支付方式
    @BindView(R.id.ljfh)
    ImageView ljfh;
    @BindView(R.id.ui_dispatching_order_detail_bottomTxt)
    TextView ui_dispatching_order_detail_bottomTxt;
    @BindView(R.id.ui_dispatching_order_detail_buttomLayout)
    LinearLayout ui_dispatching_order_detail_buttomLayout;
    @BindView(R.id.ui_dispatching_order_detail_sp_PullListView)
    InScrollListView ui_dispatching_order_detail_sp_PullListView;//商品
    @BindView(R.id.ui_dispatching_order_detail_fh_PullListView)
    InScrollListView ui_dispatching_order_detail_fh_PullListView;//出库单

    /**
     * Order id string from the intent. It is sent to deliveryorderdetail and passed on to the next
     * screens.
     */
    private String id;
    /**
     * Status code formatted from the last response, e.g. "0" or "1". It is empty before that, so
     * no action branch matches.
     */
    private String orderStatus = "";
    /**
     * Filled from the response with + "", so a missing key becomes the text "null"; the same holds
     * for address.
     */
    private String userPhone = "";
    private String address = "";
    private List<LinkedTreeMap> lst_prod;
    /**
     * Rows behind the outbound list, read by position in the item click handler.
     */
    private List<LinkedTreeMap> lst_out2;
    /**
     * Formats Gson's Double values without a fraction, e.g. 57.0 becomes "57", for the status, id
     * and delivery_status strings.
     */
    private DecimalFormat df;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_dispatching_order_detail;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("订单详情");
        df = new DecimalFormat("###################.###########");
        id = getIntent().getStringExtra("id");
        // Only "0" and "1" choose an icon; any other value keeps the layout's default image.
        if ("0".equals(getIntent().getStringExtra("is_online"))) {
            ui_dispatching_order_detail_ddxx_zffs.setImageDrawable(getResources().getDrawable(R.mipmap.zxzf));
        } else if ("1".equals(getIntent().getStringExtra("is_online"))) {
            ui_dispatching_order_detail_ddxx_zffs.setImageDrawable(getResources().getDrawable(R.mipmap.hdfk));
        }
        ui_dispatching_order_detail_fh_PullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores clicks before the first response or on an empty list, where get(i) would
                // fail.
                if (lst_out2 != null && lst_out2.size() != 0) {
                    startActivity(new Intent(context, LstOutDetailActivity.class)
                            .putExtra("delivery_status", df.format(lst_out2.get(i).get("delivery_status")))
                            .putExtra("id", df.format(lst_out2.get(i).get("id"))));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //出库、发货后返回时刷新状态
        deliveryorderdetail();
    }

    @OnClick({R.id.ljfh, R.id.ui_dispatching_order_detail_buttomLayout, R.id.ui_dispatching_order_detail_lxLayout, R.id.ui_dispatching_order_detail_dhLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both action views branch on the same orderStatus. For status "1" the top icon opens
            // LstOutActivity while the bottom bar opens DeliverGoodsActivity; other statuses do
            // nothing.
            case R.id.ljfh:
                if (orderStatus.equals("0")) {//待派发：出库
                    startActivity(new Intent(context, DeliveryActivity.class).putExtra("id", id));
                } else if (orderStatus.equals("1")) {//配送中：出库单
                    startActivity(new Intent(context, LstOutActivity.class).putExtra("id", id));
                }
                break;
            case R.id.ui_dispatching_order_detail_buttomLayout:
                if (orderStatus.equals("0")) {
                    startActivity(new Intent(context, DeliveryActivity.class).putExtra("id", id));
                } else if (orderStatus.equals("1")) {
                    startActivity(new Intent(context, DeliverGoodsActivity.class).putExtra("id", id));
                }
                break;
            case R.id.ui_dispatching_order_detail_lxLayout://联系收货人
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userPhone)));
                break;
            case R.id.ui_dispatching_order_detail_dhLayout://导航到收货地址
                // Uri.encode escapes spaces and other characters so the address stays a single q
                // value. geo:0,0 with q asks the map app to search for that text.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
                // resolveActivity is null when no installed app handles geo URIs, which avoids an
                // ActivityNotFoundException from startActivity.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort("未找到地图应用");
                }
                break;
        }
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
                            // The casts expect data to be a JSON object holding "order",
                            // "lst_prod" and "lst_out2", with order itself an object.
                            LinkedTreeMap data = (LinkedTreeMap) model.getData();
                            LinkedTreeMap order = (LinkedTreeMap) data.get("order");
                            // order_status arrives as a Double such as 1.0 and becomes "1", the
                            // form compared by the branches below and by the click handler.
                            orderStatus = df.format(order.get("order_status"));
                            userPhone = order.get("user_phone") + "";
                            address = order.get("branch_addr") + "";

                            ui_dispatching_order_detail_branchname.setText(order.get("branch_name") + "");
                            // Html.fromHtml renders any markup inside the status string instead of
                            // showing the tags as text.
                            ui_dispatching_order_detail_status.setText(Html.fromHtml(order.get("order_status_str") + ""));
                            ui_dispatching_order_detail_sp_totalTxt_money.setText(order.get("order_money") + "");
                            ui_dispatching_order_detail_psxx_shr.setText(order.get("user_name") + "");//联系人
                            ui_dispatching_order_detail_psxx_lxdh.setText(userPhone);//联系电话
                            ui_dispatching_order_detail_psxx_shdz.setText(address);//收货地址
                            ui_dispatching_order_detail_psxx_shdz_01.setText(order.get("branch_name") + "");
                            ui_dispatching_order_detail_ddxx_ddh.setText(df.format(order.get("id")));
                            ui_dispatching_order_detail_ddxx_xdsj.setText(order.get("order_date_str") + "");

                            //配送状态 0 待派发 1 配送中 2 已送达
                            if (orderStatus.equals("0")) {
                                ljfh.setImageDrawable(getResources().getDrawable(R.mipmap.ljck));
                                ljfh.setVisibility(View.VISIBLE);
                                ui_dispatching_order_detail_bottomTxt.setText("立即出库");
                                ui_dispatching_order_detail_buttomLayout.setVisibility(View.VISIBLE);
                                ui_dispatching_order_detail_fh.setVisibility(View.GONE);
                            } else if (orderStatus.equals("1")) {
                                ljfh.setImageDrawable(getResources().getDrawable(R.mipmap.ljfh));
                                ljfh.setVisibility(View.VISIBLE);
                                ui_dispatching_order_detail_bottomTxt.setText("确认发货");
                                ui_dispatching_order_detail_buttomLayout.setVisibility(View.VISIBLE);
                                ui_dispatching_order_detail_fh.setVisibility(View.VISIBLE);
                            } else {
                                // Any other status, such as 2, hides both action views but keeps
                                // the outbound section visible.
                                ljfh.setVisibility(View.GONE);
                                ui_dispatching_order_detail_buttomLayout.setVisibility(View.GONE);
                                ui_dispatching_order_detail_fh.setVisibility(View.VISIBLE);
                            }

                            // Both lists get new adapters on every refresh, so they show exactly
                            // this response.
                            lst_prod = (ArrayList<LinkedTreeMap>) data.get("lst_prod");
                            ui_dispatching_order_detail_sp_PullListView.setAdapter(new ProdAdapter(context, lst_prod));
                            lst_out2 = (ArrayList<LinkedTreeMap>) data.get("lst_out2");
                            ui_dispatching_order_detail_fh_PullListView.setAdapter(new LstOutAdapter(context, lst_out2));
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Other statuses only show the server message and leave the previous
                            // content on screen.
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }
}
