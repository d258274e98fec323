/*
 * Wires SalesmanFragment02's list view and refresh layout to the views with those ids under the
 * source view, and unbind clears them again. Utils.findRequiredViewAsType fails if a view is
 * missing or has another type.
 */
package com.evletix.ui.salesman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class SalesmanFragment02_ViewBinding<T extends SalesmanFragment02> implements Unbinder {
  protected T target;

  @UiThread
  public SalesmanFragment02_ViewBinding(T target, View source) {
    this.target = target;

    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.my_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    this.target = null;
  }
}
