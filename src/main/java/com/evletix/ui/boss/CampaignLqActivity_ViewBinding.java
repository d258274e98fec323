/*
 * Connects CampaignLqActivity's three annotated view fields to views in its inflated layout, then
 * releases them. The constructor looks each view up by ID and fails if one is missing or has the
 * wrong type. unbind nulls the fields and can run only once, because a second call finds target
 * already null and throws IllegalStateException.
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

public class CampaignLqActivity_ViewBinding<T extends CampaignLqActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CampaignLqActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what marks the bindings as released for any later
    // unbind call.
    this.target = null;

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;
    target.tv_topTitle = null;
  }
}
