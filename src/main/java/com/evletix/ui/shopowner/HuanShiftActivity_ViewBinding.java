/*
 * Fills the list, its pull-to-refresh container and the title TextView of a HuanShiftActivity from
 * a root view, and nulls those three fields on unbind. It sets no listeners, so unbind only clears
 * fields, and a second unbind throws because target is already null.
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

public class HuanShiftActivity_ViewBinding<T extends HuanShiftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HuanShiftActivity_ViewBinding(T target, View source) {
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

    target.home_PullListView = null;
    target.home_PullToRefreshLayout = null;
    target.tv_topTitle = null;

    this.target = null;
  }
}
