/*
 * Binds the list and the refresh layout of MoveClassFragment01 by id, and unbind clears both
 * fields so the fragment drops its views. Calling unbind a second time throws, because target is
 * already null.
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

public class MoveClassFragment01_ViewBinding<T extends MoveClassFragment01> implements Unbinder {
  protected T target;

  @UiThread
  public MoveClassFragment01_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: a missing view or one of the wrong type throws, with the field name in the
    // message.
    target.home_PullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'home_PullListView'", PullListView.class);
    target.home_PullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'home_PullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_PullListView = null;
    target.home_PullToRefreshLayout = null;

    this.target = null;
  }
}
