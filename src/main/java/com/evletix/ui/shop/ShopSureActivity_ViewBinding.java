/*
 * Connects ShopSureActivity's annotated views and its single click handler to the views under the
 * given root, and releases them in unbind. The constructor assigns each typed field by id and
 * routes clicks on shop_bottom to onViewClicked through a debouncing listener. After unbind the
 * fields are null again, and unbind may run only once.
 */
package com.evletix.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class ShopSureActivity_ViewBinding<T extends ShopSureActivity> implements Unbinder {
  protected T target;

  /**
   * The only click view kept here, because shop_bottom has no field on the activity and unbind
   * still needs the view to remove its listener.
   */
  private View shopBottomView;

  @UiThread
  public ShopSureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout must provide all nine views with these types.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.ui_shop_sure_txt01 = Utils.findRequiredViewAsType(source, R.id.ui_shop_sure_txt01, "field 'ui_shop_sure_txt01'", TextView.class);
    target.ui_shop_sure_txt02 = Utils.findRequiredViewAsType(source, R.id.ui_shop_sure_txt02, "field 'ui_shop_sure_txt02'", TextView.class);
    target.ui_shop_sure_txt03 = Utils.findRequiredViewAsType(source, R.id.ui_shop_sure_txt03, "field 'ui_shop_sure_txt03'", TextView.class);
    target.ui_shop_sure_txt05 = Utils.findRequiredViewAsType(source, R.id.ui_shop_sure_txt05, "field 'ui_shop_sure_txt05'", EditText.class);
    target.pay01 = Utils.findRequiredViewAsType(source, R.id.ui_shop_sure_pay01, "field 'pay01'", RadioButton.class);
    target.pay02 = Utils.findRequiredViewAsType(source, R.id.ui_shop_sure_pay02, "field 'pay02'", RadioButton.class);
    target.pay03 = Utils.findRequiredViewAsType(source, R.id.ui_shop_sure_pay03, "field 'pay03'", RadioButton.class);
    target.ui_dispatching_order_detail_sp_PullListView = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_sp_PullListView, "field 'ui_dispatching_order_detail_sp_PullListView'", InScrollListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.shop_bottom, "method 'onViewClicked'");
    shopBottomView = view;
    // Debouncing drops a second tap that lands before the first has been handled, so one quick
    // double press sends one confirm.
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
    // Guards against a second unbind, which would otherwise act on bindings that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_shop_sure_txt01 = null;
    target.ui_shop_sure_txt02 = null;
    target.ui_shop_sure_txt03 = null;
    target.ui_shop_sure_txt05 = null;
    target.pay01 = null;
    target.pay02 = null;
    target.pay03 = null;
    target.ui_dispatching_order_detail_sp_PullListView = null;

    // Clearing the listener removes its reference to the activity, which it holds through the
    // captured target.
    shopBottomView.setOnClickListener(null);
    shopBottomView = null;

    this.target = null;
  }
}
