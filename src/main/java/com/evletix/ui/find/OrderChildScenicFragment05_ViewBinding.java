/*
 * Connects OrderChildScenicFragment05's two BindView fields to the matching views in the inflated
 * layout, and unbind sets them back to null. Because unbind also drops its target reference, it
 * can run only once per binding.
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

public class OrderChildScenicFragment05_ViewBinding<T extends OrderChildScenicFragment05> implements Unbinder {
  protected T target;

  @UiThread
  public OrderChildScenicFragment05_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife raises an exception naming the field when the id is absent or of the wrong view
    // type.
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.my_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    this.target = null;
  }
}
