/*
 * Binds ten views of an order detail fragment's layout into the fragment's fields, and clears them
 * on unbind. The constructor fills seven plain text views, two status text views and the product
 * list view. Each lookup fails at once if its id is missing or the view has the wrong type. unbind
 * nulls every one of these fields and then drops the target.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailFragment_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same fragment's fields later.
    this.target = target;

    // The quoted field name is used only in the error message when this view cannot be found or
    // cast.
    target.orderDetail_txt01 = Utils.findRequiredViewAsType(source, R.id.ui_order_detail_txt1, "field 'orderDetail_txt01'", TextView.class);
    target.orderDetail_txt02 = Utils.findRequiredViewAsType(source, R.id.ui_order_detail_txt2, "field 'orderDetail_txt02'", TextView.class);
    target.orderDetail_txt03 = Utils.findRequiredViewAsType(source, R.id.ui_order_detail_txt3, "field 'orderDetail_txt03'", TextView.class);
    target.orderDetail_txt04 = Utils.findRequiredViewAsType(source, R.id.ui_order_detail_txt4, "field 'orderDetail_txt04'", TextView.class);
    target.orderDetail_txt05 = Utils.findRequiredViewAsType(source, R.id.ui_order_detail_txt5, "field 'orderDetail_txt05'", TextView.class);
    target.orderDetail_txt06 = Utils.findRequiredViewAsType(source, R.id.ui_order_detail_txt6, "field 'orderDetail_txt06'", TextView.class);
    target.orderDetail_txt07 = Utils.findRequiredViewAsType(source, R.id.ui_order_detail_txt7, "field 'orderDetail_txt07'", TextView.class);
    target.ui_dispatching_order_detail_status = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_status, "field 'ui_dispatching_order_detail_status'", TextView.class);
    target.ui_dispatching_order_detail_ddxx_xdsj = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_ddxx_xdsj, "field 'ui_dispatching_order_detail_ddxx_xdsj'", TextView.class);
    // The list view is bound as InScrollListView. The fragment sets its adapter once the order
    // response arrives.
    target.ui_dispatching_order_detail_sp_PullListView = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_sp_PullListView, "field 'ui_dispatching_order_detail_sp_PullListView'", InScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderDetail_txt01 = null;
    target.orderDetail_txt02 = null;
    target.orderDetail_txt03 = null;
    target.orderDetail_txt04 = null;
    target.orderDetail_txt05 = null;
    target.orderDetail_txt06 = null;
    target.orderDetail_txt07 = null;
    target.ui_dispatching_order_detail_status = null;
    target.ui_dispatching_order_detail_ddxx_xdsj = null;
    target.ui_dispatching_order_detail_sp_PullListView = null;

    // Dropping the target last makes this binder unusable from here on.
    this.target = null;
  }
}
