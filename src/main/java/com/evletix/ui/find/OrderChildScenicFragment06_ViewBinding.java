/*
 * Binds the order list fragment's list view and refresh layout. The constructor looks up each view
 * in source by id and assigns it to the target's fields; unbind sets those fields and the stored
 * target back to null.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class OrderChildScenicFragment06_ViewBinding<T extends OrderChildScenicFragment06> implements Unbinder {
  protected T target;

  @UiThread
  public OrderChildScenicFragment06_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type.
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.my_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    this.target = null;
  }
}
