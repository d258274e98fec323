/*
 * Wires GoodsFragment to its layout. The constructor finds six views by id and stores them in the
 * fragment's fields. It then attaches debounced click listeners to the goods_search and gwc views,
 * and both forward the tapped view to target.onViewClicked. unbind nulls those fields, removes
 * both listeners, and may run only once per binding.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.views.InScrollListView;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, which is how a repeat
   * call is detected.
   */
  protected T target;

  /**
   * The fragment has no field for this view, so it is kept here only to detach its listener in
   * unbind.
   */
  private View goodsSearchView;

  private View gwcView;

  @UiThread
  public GoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source, so a layout missing any of these views fails at bind time instead of
    // leaving a null field.
    target.cart_PullListView = Utils.findRequiredViewAsType(source, R.id.cart_PullListView, "field 'cart_PullListView'", InScrollListView.class);
    target.xh_PullListView = Utils.findRequiredViewAsType(source, R.id.xh_PullListView, "field 'xh_PullListView'", InScrollListView.class);
    target.sb_PullListView = Utils.findRequiredViewAsType(source, R.id.sb_PullListView, "field 'sb_PullListView'", InScrollListView.class);
    target.goods_PullListView = Utils.findRequiredViewAsType(source, R.id.goods_PullListView, "field 'goods_PullListView'", PullListView.class);
    target.gwcTxt = Utils.findRequiredViewAsType(source, R.id.gwcTxt, "field 'gwcTxt'", Button.class);
    target.goods_PullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_PullToRefreshLayout, "field 'goods_PullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_search, "method 'onViewClicked'");
    goodsSearchView = view;
    // The debouncing listener ignores further clicks from any such listener until a re-enable
    // posted to the main thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc, "method 'onViewClicked'");
    gwcView = view;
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
    // A second unbind fails here instead of dereferencing the view fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cart_PullListView = null;
    target.xh_PullListView = null;
    target.sb_PullListView = null;
    target.goods_PullListView = null;
    target.gwcTxt = null;
    target.goods_PullToRefreshLayout = null;

    goodsSearchView.setOnClickListener(null);
    goodsSearchView = null;
    gwcView.setOnClickListener(null);
    gwcView = null;

    this.target = null;
  }
}
