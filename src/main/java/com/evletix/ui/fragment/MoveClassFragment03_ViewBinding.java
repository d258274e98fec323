/*
 * Attaches a MoveClassFragment03's pull list and refresh layout to views in a root view, and
 * detaches them on unbind. The constructor binds, and unbind is allowed only once.
 */
package com.evletix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class MoveClassFragment03_ViewBinding<T extends MoveClassFragment03> implements Unbinder {
  protected T target;

  @UiThread
  public MoveClassFragment03_ViewBinding(T target, View source) {
    this.target = target;

    // Fails right away if this id is missing or the view is not a PullListView.
    target.home_PullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'home_PullListView'", PullListView.class);
    target.home_PullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'home_PullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds no target and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_PullListView = null;
    target.home_PullToRefreshLayout = null;

    this.target = null;
  }
}
