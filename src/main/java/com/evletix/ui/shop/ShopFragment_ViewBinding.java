/*
 * Connects ShopFragment's annotated fields and its click handler to the views found under the
 * given root, and disconnects them again in unbind. The constructor looks up each id and stores
 * the typed views on the target. It also gives home_dq, relayout and ui_shop_fragment_sub
 * listeners that all forward to onViewClicked. unbind may be called only once after construction.
 */
package com.evletix.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  /**
   * Click views are kept here so unbind can remove their listeners; relayout and the submit view
   * have no matching field on the fragment.
   */
  private View homeDqView;

  private View relayoutView;

  private View shopSubView;

  @UiThread
  public ShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.home_dq, "field 'homeDq' and method 'onViewClicked'");
    target.homeDq = Utils.castView(view, R.id.home_dq, "field 'homeDq'", TextView.class);
    homeDqView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalTxt = Utils.findRequiredViewAsType(source, R.id.ui_shop_total, "field 'totalTxt'", TextView.class);
    target.shopPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'shopPullToRefreshLayout'", PullToRefreshLayout.class);
    target.shopList = Utils.findRequiredViewAsType(source, R.id.home_PullScrollView, "field 'shopList'", PullListView.class);
    view = Utils.findRequiredView(source, R.id.relayout, "method 'onViewClicked'");
    relayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_shop_fragment_sub, "method 'onViewClicked'");
    shopSubView = view;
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
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeDq = null;
    target.totalTxt = null;
    target.shopPullToRefreshLayout = null;
    target.shopList = null;

    // The listeners are removed as well, because each anonymous listener holds the captured target
    // fragment.
    homeDqView.setOnClickListener(null);
    homeDqView = null;
    relayoutView.setOnClickListener(null);
    relayoutView = null;
    shopSubView.setOnClickListener(null);
    shopSubView = null;

    this.target = null;
  }
}
