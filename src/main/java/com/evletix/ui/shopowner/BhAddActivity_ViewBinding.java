/*
 * Connects BhAddActivity's list field to R.id.home_PullListView and clears it on unbind. The
 * lookup fails if that view is missing or is not an InScrollListView, and a second unbind throws
 * IllegalStateException.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class BhAddActivity_ViewBinding<T extends BhAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BhAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.home_PullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'home_PullListView'", InScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_PullListView = null;

    this.target = null;
  }
}
