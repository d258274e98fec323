/*
 * Wires DeliverGoodsActivity to its layout. Three views are looked up into the activity's fields,
 * and two clickable views forward their clicks to onViewClicked. The clickable views are kept in
 * view2131297709 and view2131297279 so unbind can detach their listeners and drop every reference.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class DeliverGoodsActivity_ViewBinding<T extends DeliverGoodsActivity> implements Unbinder {
  protected T target;

  private View view2131297709;

  private View view2131297279;

  @UiThread
  public DeliverGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    // The two EditTexts are the fields the sheet selection writes into, so both ids must exist in
    // the layout.
    target.name = Utils.findRequiredViewAsType(source, R.id.ui_deliver_goods_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.ui_deliver_goods_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ui_order_detail_layout1, "method 'onViewClicked'");
    view2131297709 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the view, so
    // onViewClicked can switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.shop_bottom, "method 'onViewClicked'");
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.name = null;
    target.phone = null;

    // Clearing the listeners stops later clicks from reaching an activity whose fields are already
    // null.
    view2131297709.setOnClickListener(null);
    view2131297709 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
  }
}
