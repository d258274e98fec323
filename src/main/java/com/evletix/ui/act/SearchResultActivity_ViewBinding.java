/*
 * ButterKnife-style binding that fills the three @BindView fields of a SearchResultActivity from
 * its view tree and clears them again. Each findRequiredViewAsType call fails with an exception
 * naming the quoted field if the id is missing or has another view type. unbind nulls the fields
 * and the target.
 */
package com.evletix.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    this.target = null;
  }
}
