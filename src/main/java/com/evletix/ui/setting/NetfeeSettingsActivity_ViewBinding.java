/*
 * Binds NetfeeSettingsActivity's single list field from the root view and releases it again:
 * unbind sets the field and the target to null and throws if called a second time.
 */
package com.evletix.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the fee list of NetfeeSettingsActivity.
 */
public class NetfeeSettingsActivity_ViewBinding<T extends NetfeeSettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NetfeeSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.netfeeList = Utils.findRequiredViewAsType(source, R.id.netfeeList, "field 'netfeeList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.netfeeList = null;

    this.target = null;
  }
}
