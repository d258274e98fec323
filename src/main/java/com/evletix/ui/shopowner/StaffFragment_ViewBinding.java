/*
 * Binds StaffFragment's list and refresh layout by id in the constructor, and unbind sets both
 * fields back to null. A missing view or a view of the wrong type throws at bind time, and a
 * second unbind throws because target is already null.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class StaffFragment_ViewBinding<T extends StaffFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StaffFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    // Drops the fragment reference, so this binding no longer keeps it alive.
    this.target = null;
  }
}
