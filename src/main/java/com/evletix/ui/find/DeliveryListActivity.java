/*
 * Shows the products of one delivery record in a pull-to-refresh list. The order id comes from the
 * order detail held on BaseApplication, and the token comes from its shared-preference helper.
 * initView loads the list once, and a pull-down reloads it through the same delivery() call after
 * a one-second delay. A reply with status 0 fills the list, and status 1011 clears the stored
 * login and opens LoginActivity in a fresh task. Any other status only shows the server message.
 * The order detail must already be set on BaseApplication, because delivery() reads its id
 * directly.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.adapter.DeliveryListAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.DeliveryBean;
import com.evletix.model.ResultListModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.utils.socket.WsManager;

/**
 * 物流信息列表页
 */

public class DeliveryListActivity extends BaseActivity {
    /**
     * The activity itself, used as the Context for the response listener and for the adapter.
     */
    private Context context = this;
    @BindView(R.id.home_PullListView)
    PullListView myPullListView;
    @BindView(R.id.home_PullToRefreshLayout)
    PullToRefreshLayout myPullToRefreshLayout;
    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;
    /**
     * A new adapter replaces this one on each successful reply; the old one is not updated in
     * place.
     */
    private DeliveryListAdapter deliveryAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_delivery_list;
    }

    @Override
    protected void initView() {
        // The first request starts here, before the pull listener is attached, so the list loads
        // without any pull.
        tvTopTitle.setText("列表");
        delivery();

        myPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Waits 1000 ms and then reloads. refreshFinish runs right after the request is
                // queued, so the header closes before the reply arrives.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        delivery();
                        myPullToRefreshLayout.refreshFinish(true);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up only closes the footer after 1000 ms. No further data is requested.
                pullToRefreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        myPullToRefreshLayout.loadMoreFinish(true);
                    }
                }, 1000);
            }
        });


    }


    /**
     * Queues an asynchronous request for the current order's deliveries. onSuccess runs later
     * through OnResponseListener and swaps in whatever adapter the reply produces.
     */
    private void delivery() {
        HttpAdapter.getSerives()
                .delivery(BaseApplication.getInstance()
                        .getOrderDetailBean().getId(), BaseApplication.getInstance()
                        .getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultListModel<DeliveryBean>>(context) {
                    @Override
                    protected void onSuccess(ResultListModel<DeliveryBean> model) {
                        if (model.getStatus() == 0) {
                            // Only the first entry's delivery_prods is shown; with no entries the
                            // list is left empty.
                            if (model.getData().isEmpty()) {
                                // Clearing the adapter removes rows from an earlier load, so a
                                // refresh that returns nothing shows an empty list instead of
                                // stale rows.
                                myPullListView.setAdapter(null);
                                return;
                            }
                            deliveryAdapter = new DeliveryListAdapter(context,
                                    model.getData().get(0).getDelivery_prods());
                            myPullListView.setAdapter(deliveryAdapter);

                        } else if (model.getStatus() == 1011) {
                            ToastUtils.toastShort(model.getMsg());
                            // The socket is closed, the stored user is erased and is_auto_login is
                            // set to "2", all before LoginActivity opens, so the login screen
                            // starts without the old session.
                            WsManager.getInstance().disconnect();
                            BaseApplication.getInstance().getSpUtil().putObject("user", null);
                            BaseApplication.getInstance().getSpUtil().putString("is_auto_login", "2");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK finishes every activity in the
                            // current task, so Back from the login screen cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//关键的一步，设置启动模式
                            startActivity(intent);
                        } else {
                            // Any other status is shown as a toast and leaves the current list as
                            // it was.
                            ToastUtils.toastShort(model.getMsg());
                        }
                    }
                });
    }


}
