/*
 * Shows the current user's shopping cart, loaded from the server on every onResume and on
 * pull-to-refresh, and lets the user empty the cart or turn it into an order, each after a
 * confirmation dialog. cart fills the list or the no-data layout and writes the total; clear
 * empties the cart on the server and then reloads it; order places the order, hands the cached
 * cart rows to BaseApplication and opens ShopSureActivity with the branch and money values
 * returned. Every call sends the TOKEN from preferences and treats status 1011 the same way: it
 * logs the user out and opens the login screen.
 */
package com.evletix.ui.shopowner;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.ShoppingAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.ui.shop.ShopSureActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ShoppingActivity extends BaseActivity {

    private Context context = ShoppingActivity.this;

    /**
     * Created anew on each non-empty cart load and stays null until the first one.
     */
    private ShoppingAdapter catListAdapter;

    /**
     * Cart rows from the last successful cart call; order passes this list on, so it reflects the
     * cart as last displayed.
     */
    private ArrayList<LinkedTreeMap> linkedTreeMapList;

    @BindView(R.id.ui_shop_total)
    public TextView totalTxt;

    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout shopPullToRefreshLayout;
    @BindView(R.id.home_PullScrollView)
    PullListView shopList;
    @BindView(R.id.nodata_lay)
    LinearLayout nodata_lay;
    /**
     * Prints Gson's Double values without grouping or a trailing fraction, e.g. 1500.0 as "1500"
     * and 12.5 as "12.5".
     */
    private DecimalFormat decimalFormat;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_shopping;
    }

    @Override
    protected void initView() {
        decimalFormat = new DecimalFormat("###################.###########");

        shopPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The reload runs after 1000 ms, and the refresh indicator closes as soon as the
                // request is queued.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cart();
                        shopPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The cart has no paging, so load-more only closes the indicator.
                shopPullToRefreshLayout.loadMoreFinish(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list and total in line with the server's cart
        // whenever the screen returns to the foreground.
        cart();
    }


    @OnClick({R.id.shop_qk, R.id.ui_shop_fragment_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_qk:
                // The cart is cleared only from doConfirm; outside touches are ignored, so the
                // user has to pick confirm or cancel.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定清空购物车吗？", 1);
                confirmDialog.show();
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        clear();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });

                break;
            case R.id.ui_shop_fragment_sub:
                // Order creation needs the order-create permission; without it only a toast is
                // shown.
                if(PermissUtils.getDDPermissCreate()){
                    final ConfirmDialog confirmDialog01 = new ConfirmDialog(context, "确定生成订单吗？", 1);
                    confirmDialog01.show();
                    confirmDialog01.setCanceledOnTouchOutside(false);
                    confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog01.dismiss();
                            order();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog01.dismiss();
                        }
                    });
                }else {
                    ToastUtils.toastShort("暂无权限");
                }

                break;


        }
    }

 private  void cart(){
     HttpAdapter.getSerives().cart(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {
         @Override
         protected void onSuccess(ResultObjectModel rs) {
             if (rs.getStatus() == 0) {
                 // A null or empty cart shows the no-data layout and detaches the list adapter.
                 linkedTreeMapList = (ArrayList) rs.getData();
                 if (linkedTreeMapList == null || linkedTreeMapList.size() == 0) {
                     nodata_lay.setVisibility(View.VISIBLE);
                     shopList.setAdapter(null);
                 } else {
                     nodata_lay.setVisibility(View.GONE);
                     catListAdapter = new ShoppingAdapter(ShoppingActivity.this);
                     catListAdapter.setData(linkedTreeMapList);

                     shopList.setAdapter(catListAdapter);
                 }
                 // The total comes from the response's msg field, e.g. msg "36.5" displays
                 // "￥36.5"; it is set whether or not the cart is empty.
                 totalTxt.setText("￥" + rs.getMsg());

             } else if (rs.getStatus() == 1011) {
                 ToastUtils.toastShort(rs.getMsg());
                 WsManager.getInstance().disconnect();
                 BaseApplication.getInstance().getSpUtil().putObject("user", null);
                 BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                 Intent intent = new Intent(context, LoginActivity.class);
                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                         | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                 startActivity(intent);
             } else {
                 ToastUtils.toastShort(rs.getMsg());
             }
         }
     });
 }

    private void clear() {
        HttpAdapter.getSerives().clear(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultModel>(context) {

            @Override
            protected void onSuccess(ResultModel rs) {
                if (rs.getStatus() == 0) {
                    ToastUtils.toastShort(rs.getMsg());
                    // The cart is reloaded, and the total is set to ￥0 at once; the reload's
                    // response later overwrites it with its own msg.
                    cart();
                    totalTxt.setText("￥0");

                } else if (rs.getStatus() == 1011) {
                    ToastUtils.toastShort(rs.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(rs.getMsg());
                }

            }
        });

    }

    private void order() {
        HttpAdapter.getSerives().order(BaseApplication.getInstance().getSpUtil().getString("TOKEN")).enqueue(new OnResponseListener<ResultObjectModel>(context) {

            @Override
            protected void onSuccess(ResultObjectModel rs) {
                if (rs.getStatus() == 0) {
                    Log.e("zp", rs.getData() + "");
                    // The response data is a map whose branch_id, branch_minmoney, branch_pay,
                    // money and branch_name entries become the extras below.
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) rs.getData();
                    // The cart rows go to the next screen through BaseApplication rather than
                    // through the intent.
                    BaseApplication.getInstance().setlinkedTreeMapList(linkedTreeMapList);
                    // Numeric values are formatted, e.g. 20.0 as "20"; branch_name is joined with
                    // "", so a missing name becomes the text "null".
                    startActivity(new Intent(context, ShopSureActivity.class)
                            .putExtra("branch_id", decimalFormat.format(linkedTreeMap.get("branch_id")))
                            .putExtra("branch_minmoney", decimalFormat.format(linkedTreeMap.get("branch_minmoney")))
                            .putExtra("branch_pay", decimalFormat.format(linkedTreeMap.get("branch_pay")))
                            .putExtra("money", decimalFormat.format(linkedTreeMap.get("money")))
                            .putExtra("branch_name", linkedTreeMap.get("branch_name") + "")
                    );


                } else if (rs.getStatus() == 1011) {
                    ToastUtils.toastShort(rs.getMsg());
                    WsManager.getInstance().disconnect();
                    BaseApplication.getInstance().getSpUtil().putObject("user", null);
                    BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    ToastUtils.toastShort(rs.getMsg());
                }

            }
        });

    }


    /**
     * Notifies the current adapter, then reloads the cart from the server; catListAdapter must
     * exist, which means a non-empty cart has been loaded before.
     */
    public void RefreshActivity() {
        catListAdapter.notifyDataSetChanged();
        // 更新数据
        cart();

    }


}
