/*
 * Shows a screen titled "订单管理" whose back button finishes the activity and whose container holds
 * one OrderFragment. initView adds the fragment only when the container is empty. Fragments that
 * the FragmentManager restores after recreation already fill the container, so the check keeps a
 * second copy from stacking on top.
 */
package com.evletix.ui.shopowner;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.R;
import com.evletix.base.BaseActivity;
import com.evletix.ui.find.OrderFragment;

/**
 * 订单管理：承载 OrderFragment（六个状态标签页和未支付角标）。
 */
public class OrderActivity extends BaseActivity {

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_order;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("订单管理");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.frag_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frag_container, Fragment.instantiate(this, OrderFragment.class.getName()))
                    .commit();
        }
    }
}
