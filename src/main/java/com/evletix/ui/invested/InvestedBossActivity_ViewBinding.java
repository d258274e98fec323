/*
 * Binds the investedList ListView of InvestedBossActivity by id. The lookup is required and
 * type-checked, and unbind clears the field once.
 */
package com.evletix.ui.invested;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the shareholder list of InvestedBossActivity.
 */
public class InvestedBossActivity_ViewBinding<T extends InvestedBossActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvestedBossActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.investedList = Utils.findRequiredViewAsType(source, R.id.investedList, "field 'investedList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.investedList = null;

    this.target = null;
  }
}
