/*
 * Binds the single list field of ShelvesDutyActivity to the InScrollListView with id
 * home_PullListView, and unbind clears it again.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class ShelvesDutyActivity_ViewBinding<T extends ShelvesDutyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShelvesDutyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", InScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;

    this.target = null;
  }
}
