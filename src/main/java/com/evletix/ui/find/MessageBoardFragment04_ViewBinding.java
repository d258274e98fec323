/*
 * Connects MessageBoardFragment04's list and refresh-layout fields to views in its inflated
 * layout, and releases them on unbind.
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

public class MessageBoardFragment04_ViewBinding<T extends MessageBoardFragment04> implements Unbinder {
  protected T target;

  @UiThread
  public MessageBoardFragment04_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view class makes the lookup throw, with the
    // field name in the message.
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.my_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    // Clearing target last means a repeated unbind fails the null check above.
    this.target = null;
  }
}
