/*
 * Binds the list, refresh layout and title views of a DingShiftActivity from a source view, with
 * no click listeners; unbind nulls those three fields and can run only once.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class DingShiftActivity_ViewBinding<T extends DingShiftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DingShiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.home_PullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'home_PullListView'", PullListView.class);
    target.home_PullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'home_PullToRefreshLayout'", PullToRefreshLayout.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be nulled after this.target is cleared; a second call then
    // fails at the null check above.
    this.target = null;

    target.home_PullListView = null;
    target.home_PullToRefreshLayout = null;
    target.tv_topTitle = null;
  }
}
