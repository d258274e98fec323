/*
 * Looks up three required views by id into CampaignActivity's fields and clears them in unbind.
 * There are no click bindings, so unbind has no listeners to remove.
 */
package com.evletix.ui.boss;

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
 * Binds the campaign list, its refresh layout and the title into CampaignActivity.
 */
public class CampaignActivity_ViewBinding<T extends CampaignActivity> implements Unbinder {
  protected T target;

  /**
   * If any of the three ids is missing from source, or belongs to a view of another class,
   * construction throws.
   */
  @UiThread
  public CampaignActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the views, so they are not held after unbinding.
    target.myPullListView = null;
    target.myPullToRefreshLayout = null;
    target.tv_topTitle = null;

    this.target = null;
  }
}
