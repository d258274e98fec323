package com.evletix.ui.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the views of OutcomeMonthFragment02 into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class OutcomeMonthFragment02_ViewBinding<T extends OutcomeMonthFragment02> implements Unbinder {
  protected T target;

  @UiThread
  public OutcomeMonthFragment02_ViewBinding(T target, View source) {
    this.target = target;

    target.pullListView = Utils.findRequiredViewAsType(source, R.id.pullListView, "field 'pullListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullListView = null;

    this.target = null;
  }
}
