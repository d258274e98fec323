/*
 * Attaches a MoveClassFragment02's pull list and refresh layout to views looked up in a root view,
 * then detaches them on unbind. The constructor does the binding and must come first, and unbind
 * can run only once per instance.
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

public class MoveClassFragment02_ViewBinding<T extends MoveClassFragment02> implements Unbinder {
  protected T target;

  @UiThread
  public MoveClassFragment02_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails right away if the id is absent or the view has another type.
    target.home_PullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'home_PullListView'", PullListView.class);
    target.home_PullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'home_PullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds no target and throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_PullListView = null;
    target.home_PullToRefreshLayout = null;

    this.target = null;
  }
}
