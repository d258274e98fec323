/*
 * Connects DHuoActivity to its layout. The constructor looks up six views in the source view,
 * stores them in the activity's fields and attaches click listeners to the search and cart buttons
 * that forward to onViewClicked. unbind reverses this: it clears those fields, removes both
 * listeners and drops the target, so it works once and a second call throws.
 */
package com.evletix.ui.boss;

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

public class DHuoActivity_ViewBinding<T extends DHuoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which later calls read as a sign that the bindings are already
   * released.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the listeners: this field keeps the goods_search view, and
   * the next one the gwc view.
   */
  private View view2131296693;

  private View view2131296704;

  @UiThread
  public DHuoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the message, so a missing view or wrong type fails at bind
    // time and names that field.
    target.cart_PullListView = Utils.findRequiredViewAsType(source, R.id.cart_PullListView, "field 'cart_PullListView'", InScrollListView.class);
    target.xh_PullListView = Utils.findRequiredViewAsType(source, R.id.xh_PullListView, "field 'xh_PullListView'", InScrollListView.class);
    target.sb_PullListView = Utils.findRequiredViewAsType(source, R.id.sb_PullListView, "field 'sb_PullListView'", InScrollListView.class);
    target.goods_PullListView = Utils.findRequiredViewAsType(source, R.id.goods_PullListView, "field 'goods_PullListView'", PullListView.class);
    target.gwcTxt = Utils.findRequiredViewAsType(source, R.id.gwcTxt, "field 'gwcTxt'", Button.class);
    target.goods_PullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_PullToRefreshLayout, "field 'goods_PullToRefreshLayout'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_search, "method 'onViewClicked'");
    view2131296693 = view;
    // Both buttons share onViewClicked, which switches on the clicked view's id; the debouncing
    // listener stops rapid repeated taps from all reaching it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc, "method 'onViewClicked'");
    view2131296704 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cart_PullListView = null;
    target.xh_PullListView = null;
    target.sb_PullListView = null;
    target.goods_PullListView = null;
    target.gwcTxt = null;
    target.goods_PullToRefreshLayout = null;

    // Each listener captures target, so removing it stops the button views from keeping the
    // activity reachable after unbind.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;

    this.target = null;
  }
}
