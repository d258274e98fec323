/*
 * Assigns the two fields of StaffYgFragment, a PullListView and a PullToRefreshLayout, by looking
 * up their ids in the given source view with a type check, and sets both fields back to null in
 * unbind.
 */
package com.evletix.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class StaffYgFragment_ViewBinding<T extends StaffYgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StaffYgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    this.target = null;
  }
}
