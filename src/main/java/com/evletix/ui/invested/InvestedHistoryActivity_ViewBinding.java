package com.evletix.ui.invested;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the views of InvestedHistoryActivity into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class InvestedHistoryActivity_ViewBinding<T extends InvestedHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvestedHistoryActivity_ViewBinding(T target, View source) {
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
