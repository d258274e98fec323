/*
 * Order detail screen with a two-tab ViewPager holding OrderDetailFragment and
 * OrderDeliveryActivity; both fragments read the order "id" from this activity's intent. onCreate
 * calls onInit after super.onCreate, so the layout and the bound views must already exist by then.
 * initView requests the order detail, stores it in BaseApplication where other code can read it,
 * and hides the cancel bar for some statuses. The cancel bar checks a permission, asks for
 * confirmation, then calls cancel, which closes the screen on success.
 */
package com.evletix.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.http.HttpAdapter;
import com.evletix.http.OnResponseListener;
import com.evletix.model.OrderDetailBean;
import com.evletix.model.ResultModel;
import com.evletix.ui.login.LoginActivity;
import com.evletix.utils.ToastUtils;
import com.evletix.utils.dialog.ConfirmDialog;
import com.evletix.utils.permiss.PermissUtils;
import com.evletix.utils.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理-详情
 */
public class OrderDetailActivity extends BaseActivity {
    private Context context;

    @BindView(R.id.destination_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.destination_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.shop_bottom)
    LinearLayout cancelLay;

    private OrderDetailFragment orderDetailFragment;
    private OrderDeliveryActivity orderDeliveryActivity;
    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
    }

    /**
     * Assigning this in the constructor makes context available to the dialogs and request
     * callbacks created later.
     */
    public OrderDetailActivity() {
        context = this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_mine_order_detail;
    }

    @Override
    protected void initView() {
        // The same extra is read by the delivery fragment through getActivity().getIntent().
        id = getIntent().getStringExtra("id");

        detail(id);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.shop_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the modify permission only a "no permission" toast is shown, and no
                // dialog appears.
                if (PermissUtils.getDDPermissModify()) {
                    ConfirmDialog confirmDialog01 =
                            new ConfirmDialog(context, "确定取消订单吗？", 1);
                    confirmDialog01.show();
                    confirmDialog01.setCanceledOnTouchOutside(false);
                    confirmDialog01.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            confirmDialog01.dismiss();
                            // The dialog is dismissed before the request is enqueued; the result
                            // arrives later through cancel's callback.
                            cancel(id);
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog01.dismiss();
                        }
                    });
                } else {
                    ToastUtils.toastShort("暂无权限");
                }
            }
        });
    }

    private void cancel(String id) {
        HttpAdapter.getSerives().cancel(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel>(context) {
            @Override
            protected void onSuccess(ResultModel model) {
                if (model.getStatus() == 0) {
                    ToastUtils.toastShort(model.getMsg());
                    // Finishing returns to the order list, whose onResume reloads page 1.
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

    private void detail(String id) {
        HttpAdapter.getSerives().detail(id, BaseApplication.getInstance().getSpUtil().getString("TOKEN"))
                .enqueue(new OnResponseListener<ResultModel<OrderDetailBean>>(context) {
            @Override
            protected void onSuccess(ResultModel<OrderDetailBean> model) {
                if (model.getStatus() == 0) {
                    // The bean is stored before the status check, so it is kept even when the
                    // cancel bar stays visible.
                    BaseApplication.getInstance().setOrderDetailBean(model.getData());
                    // The cancel bar is hidden for statuses 1, 2, 4, 5, 6 and 7, and stays visible
                    // for any other value, such as "0" or "3".
                    if (model.getData().getOrder_status().equals("2") || model.getData().getOrder_status().equals("1") ||
                            model.getData().getOrder_status().equals("4") || model.getData().getOrder_status().equals("5") ||
                            model.getData().getOrder_status().equals("6") || model.getData().getOrder_status().equals("7")) {
                        cancelLay.setVisibility(View.GONE);
                    }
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

    protected void onInit() {
        fragments = new ArrayList<>();
        // Both fragments are created without arguments; they get the order id from the activity's
        // intent instead.
        orderDetailFragment = (OrderDetailFragment) Fragment.instantiate(context, OrderDetailFragment.class.getName());
        orderDeliveryActivity = (OrderDeliveryActivity) Fragment.instantiate(context, OrderDeliveryActivity.class.getName());
        fragments.add(orderDetailFragment);
        fragments.add(orderDeliveryActivity);

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Tabs exist only after setupWithViewPager builds them from the adapter, and getTabAt(1)
        // needs both fragments in the list.
        mTabLayout.getTabAt(0).setText("订单信息");
        mTabLayout.getTabAt(1).setText("出库/发货记录");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Serves the fragments held in the fragments list; FragmentPagerAdapter calls getItem only
     * when its FragmentManager has no fragment for that position yet.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
