/*
 * Shows the signed-in user's cart in a pull-to-refresh list with a running total, and lets the
 * user clear the cart or turn it into an order. onResume always reloads the cart through fetchData
 * and cart(), and a pull gesture reloads it again after a one-second delay. The clear and order
 * actions each go through a confirm dialog before their request is sent. A cleared cart is
 * reloaded, and a created order opens ShopSureActivity with the branch figures from the reply.
 * Every request sends the stored TOKEN, and a 1011 status in any reply disconnects the socket,
 * drops the saved user, sets is_auto_login to "2" and restarts at LoginActivity as a fresh task.
 */
package com.evletix.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.TabMainActivity;
import com.evletix.adapter.CatListAdapter;
import com.evletix.base.BaseApplication;
import com.evletix.base.BaseFragment;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.ResultModel;
import com.evletix.model.ResultObjectModel;
import com.evletix.ui.act.ChoiceActivity;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 类描述：购物车
 * <p>
 *
 */
public class ShopFragment extends BaseFragment {

    /**
     * Host activity captured in onInit; it is used to build the dialogs, response listeners and
     * intents.
     */
    private Context context;
    /**
     * Replaced with a new instance on every successful cart reply, and null until the first such
     * reply arrives.
     */
    private CatListAdapter catListAdapter;
    /**
     * Static, so the title passed to the last newInstance(String, int) call is shared by every
     * instance of this fragment.
     */
    private static String mTitle;
    @BindView(R.id.home_dq)
    TextView homeDq;
    @BindView(R.id.ui_shop_total)
    TextView totalTxt;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout shopPullToRefreshLayout;
    @BindView(R.id.home_PullScrollView)
    PullListView shopList;
    /**
     * Bundle key under which newInstance stores the flag and onInit reads it back.
     */
    private static String BUNDLE_flag = "BUNDLE_flag";
    public static TabMainActivity myTabActivity;
    /**
     * Stays 0 when the fragment was made with the no-argument newInstance, since no arguments
     * bundle is set then.
     */
    private int flag;
    /**
     * Built once in onInit; order() needs it to be set before any reply arrives.
     */
    private DecimalFormat decimalFormat;

    @Override
    protected void onInit() {
        context = getActivity();
        // The pattern has no grouping and no forced decimals, so order() turns 12.0 into "12" and
        // 3.50 into "3.5" rather than the "12.0" a plain Double would print.
        decimalFormat = new DecimalFormat("###################.###########");
        Bundle bundle = this.getArguments();//得到标记
        if (bundle != null) {
            flag = bundle.getInt(BUNDLE_flag);
        }
        shopPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Posted with a one-second delay; the success toast and refreshFinish run in the
                // same step, right after cart() enqueues its request and before its reply is
                // handled.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cart();
                        shopPullToRefreshLayout.refreshFinish(true);
                        ToastUtils.toastShort("刷新成功");
                    }
                }, 1000);
            }

            // Load-more does nothing; the list changes only through cart().
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header shows the branch name kept in shared preferences under BRANCH_NAME, and it is
        // read again on every resume.
        homeDq.setText(BaseApplication.getInstance().getSpUtil().getString("BRANCH_NAME"));
        // Reloads the cart on every resume, so changes made while another screen was open show
        // when the user comes back.
        fetchData();
    }

    @Override
    public void fetchData() {
        Log.e("zp", "购物车");
        cart();
    }

    @Override
    protected int getLayout() {
        return R.layout.ui_shop_fragment;
    }

    /**
     * Leaves the arguments unset, so flag keeps its default of 0.
     */
    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        return fragment;
    }

    public static ShopFragment newInstance(String title, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_flag, flag);
        // Written to the static field, not the bundle, so it is not restored with the fragment's
        // arguments.
        mTitle = title;
        ShopFragment ff = new ShopFragment();
        ff.setArguments(bundle);
        return ff;
    }

    /**
     * One handler serves three views: the branch label opens ChoiceActivity, relayout asks to
     * clear the cart, and ui_shop_fragment_sub asks to create an order.
     */
    @OnClick({R.id.home_dq, R.id.relayout, R.id.ui_shop_fragment_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_dq:
                launch(ChoiceActivity.class);
                break;
            case R.id.relayout:
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "确定清空购物车吗？", 1);
                confirmDialog.show();
                // Taps outside the dialog are ignored, so it closes only through confirm or
                // cancel.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        confirmDialog.dismiss();
                        // The dialog is dismissed first, and the clear request is sent after it is
                        // gone.
                        clear();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case R.id.ui_shop_fragment_sub:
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
                break;
        }
    }

    /**
     * 购物车列表
     */
    private void cart() {
        // Fetches the cart for the stored TOKEN; the reply is handled by the listener built with
        // this fragment's context.
        HttpAdapter.getSerives().cart(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {

                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            // The unchecked cast assumes that data is a JSON array of objects,
                            // with one map per cart line.
                            List<LinkedTreeMap> linkedTreeMapList = (List<LinkedTreeMap>) model.getData();
                            catListAdapter = new CatListAdapter(getActivity(), linkedTreeMapList);
                            // A fresh adapter replaces the old one, so the list shows only the
                            // rows of the latest reply.
                            shopList.setAdapter(catListAdapter);
                            // The total is taken from the reply's msg field, with the yuan sign
                            // appended.
                            totalTxt.setText(model.getMsg() + "￥");
                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK drops the existing activity stack,
                            // so Back from the login screen cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(model.getMsg());
                        }

                    }
                });

    }


    /**
     * 清空购物车
     */
    private void clear() {
        HttpAdapter.getSerives().clear(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(context) {

                    @Override
                    protected void onSuccess(ResultModel model) {
                        if (model.getStatus() == 0) {
                            ToastUtils.toastShort(model.getMsg());
                            // The total is reset locally, and the label shows "0￥" until the
                            // reload's reply overwrites it with the server's msg.
                            cart();
                            totalTxt.setText("0￥");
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

    /**
     * 生成订单
     */
    private void order() {
        // Asks the server to turn the current cart into an order; only the token is sent.
        HttpAdapter.getSerives().order(BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultObjectModel>(context) {

                    @Override
                    protected void onSuccess(ResultObjectModel model) {
                        if (model.getStatus() == 0) {
                            Log.e("zp", model.getData() + "");
                            // Data is a single map. The four numeric fields go through
                            // decimalFormat, which accepts only Number values, so a missing or
                            // non-numeric field makes format throw IllegalArgumentException. For
                            // example, a money value of 25.0 is passed on as "25".
                            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) model.getData();
                            // branch_name is joined with "" instead of being formatted, so a
                            // missing name is passed on as the text "null".
                            startActivity(new Intent(context, ShopSureActivity.class)
                                    .putExtra("branch_id", decimalFormat.format(linkedTreeMap.get("branch_id")))
                                    .putExtra("branch_minmoney", decimalFormat.format(linkedTreeMap.get("branch_minmoney")))
                                    .putExtra("branch_pay", decimalFormat.format(linkedTreeMap.get("branch_pay")))
                                    .putExtra("money", decimalFormat.format(linkedTreeMap.get("money")))
                                    .putExtra("branch_name", linkedTreeMap.get("branch_name") + ""));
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

    /**
     * Empties the shown list at once and then refetches it. catListAdapter must already exist,
     * meaning cart() has succeeded at least once; otherwise this throws NullPointerException.
     */
    public void RefreshActivity() {
        catListAdapter.clear();
        catListAdapter.notifyDataSetChanged();
        cart();
    }
}
