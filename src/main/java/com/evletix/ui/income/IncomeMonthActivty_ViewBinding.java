package com.evletix.ui.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the views of IncomeMonthActivty into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class IncomeMonthActivty_ViewBinding<T extends IncomeMonthActivty> implements Unbinder {
  protected T target;

  @UiThread
  public IncomeMonthActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;

    this.target = null;
  }
}
