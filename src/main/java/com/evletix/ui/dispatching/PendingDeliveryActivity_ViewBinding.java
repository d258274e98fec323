/*
 * Binds the three views named by PendingDeliveryActivity's @BindView fields, looking each one up
 * by id in the source view. The lookup fails if a view is missing or has another type. unbind
 * clears the fields and the target so the views can be released.
 */
package com.evletix.ui.dispatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class PendingDeliveryActivity_ViewBinding<T extends PendingDeliveryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PendingDeliveryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    this.target = null;
  }
}
