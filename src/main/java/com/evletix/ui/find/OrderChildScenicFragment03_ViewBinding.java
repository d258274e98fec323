package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

/**
 * Binds the two list views of OrderChildScenicFragment03 and releases them again in unbind().
 */
public class OrderChildScenicFragment03_ViewBinding<T extends OrderChildScenicFragment03> implements Unbinder {
  protected T target;

  @UiThread
  public OrderChildScenicFragment03_ViewBinding(T target, View source) {
    this.target = target;

    // Both views must exist in source with these ids and types, or binding fails here instead of
    // on first use.
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.my_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    this.target = null;
  }
}
