/*
 * Binds the list, the refresh layout, the two date fields and the two total labels of
 * YhqHxHistoryActivity to views found by ID in the source, and clears them on unbind. Each lookup
 * throws if the view is missing or has another type. unbind nulls all six fields and the target,
 * so calling it twice throws IllegalStateException, and the fields are null from then on.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class YhqHxHistoryActivity_ViewBinding<T extends YhqHxHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YhqHxHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The list and the refresh layout are custom classes, so the layout must declare these exact
    // types under home_PullListView and home_PullToRefreshLayout.
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.begin, "field 'begin'", EditText.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", EditText.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'totalCount'", TextView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;
    target.begin = null;
    target.end = null;
    target.totalCount = null;
    target.totalAmount = null;

    this.target = null;
  }
}
