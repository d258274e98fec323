/*
 * Fills the title, the PullListView and its PullToRefreshLayout of UnpaidActivity from a layout
 * root, and nulls them on unbind.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;
import com.evletix.R;

/**
 * Binds the title and the paged order list of UnpaidActivity.
 */
public class UnpaidActivity_ViewBinding<T extends UnpaidActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws with the quoted field name if an id is missing or the view is of
   * another class; the two list ids are home_PullListView and home_PullToRefreshLayout.
   */
  @UiThread
  public UnpaidActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind clears anything; after it target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    // Setting target to null releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
