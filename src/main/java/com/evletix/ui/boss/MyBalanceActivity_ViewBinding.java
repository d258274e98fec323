/*
 * Assigns MyBalanceActivity's three TextViews from the layout in the constructor and nulls them in
 * unbind, which may run only once.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the title, the balance and the withdrawable amount of MyBalanceActivity.
 */
public class MyBalanceActivity_ViewBinding<T extends MyBalanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not a TextView.
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this turns a repeat call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.balance = null;
    target.amount = null;

    this.target = null;
  }
}
