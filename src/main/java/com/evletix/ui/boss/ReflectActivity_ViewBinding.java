/*
 * Assigns ReflectActivity's pull-to-refresh layout, its list and its title from the layout, and
 * clears all three in unbind, which works only once.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

/**
 * Binds the views of ReflectActivity into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class ReflectActivity_ViewBinding<T extends ReflectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReflectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must hold a PullToRefreshLayout under home_PullToRefreshLayout and a PullListView
    // under home_PullListView; a missing view, or one of another type, throws here.
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullToRefreshLayout = null;
    target.myPullListView = null;
    target.tvTopTitle = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
