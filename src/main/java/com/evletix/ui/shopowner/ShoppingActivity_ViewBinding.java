/*
 * Connects the four annotated view fields of ShoppingActivity to views in its layout and sends
 * clicks on the clear-cart and submit views to onViewClicked. The two clickable views are kept in
 * fields so unbind can remove their listeners; unbind then nulls every field and may be called
 * only once.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class ShoppingActivity_ViewBinding<T extends ShoppingActivity> implements Unbinder {
  protected T target;

  private View view2131297280;

  private View view2131297752;

  @UiThread
  public ShoppingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a temporary variable for each of the two click targets.
    View view;
    target.totalTxt = Utils.findRequiredViewAsType(source, R.id.ui_shop_total, "field 'totalTxt'", TextView.class);
    target.shopPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'shopPullToRefreshLayout'", PullToRefreshLayout.class);
    target.shopList = Utils.findRequiredViewAsType(source, R.id.home_PullScrollView, "field 'shopList'", PullListView.class);
    target.nodata_lay = Utils.findRequiredViewAsType(source, R.id.nodata_lay, "field 'nodata_lay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_qk, "method 'onViewClicked'");
    view2131297280 = view;
    // DebouncingOnClickListener lets only the first of several clicks in the same frame through,
    // so a burst of taps opens at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both views forward to the same method, which tells them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_shop_fragment_sub, "method 'onViewClicked'");
    view2131297752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalTxt = null;
    target.shopPullToRefreshLayout = null;
    target.shopList = null;
    target.nodata_lay = null;

    // Removing the listeners frees the anonymous listeners that hold the final target, so the
    // views no longer keep the activity reachable.
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297752.setOnClickListener(null);
    view2131297752 = null;

    this.target = null;
  }
}
