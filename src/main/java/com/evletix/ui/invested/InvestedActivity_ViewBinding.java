/*
 * Binds InvestedActivity's invest_name, invest_rate and total_bonus TextViews by id. Each lookup
 * is required, so a missing view or a view of another type throws at bind time.
 */
package com.evletix.ui.invested;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the name, share rate and total dividend of InvestedActivity.
 */
public class InvestedActivity_ViewBinding<T extends InvestedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvestedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.invest_name = Utils.findRequiredViewAsType(source, R.id.invest_name, "field 'invest_name'", TextView.class);
    target.invest_rate = Utils.findRequiredViewAsType(source, R.id.invest_rate, "field 'invest_rate'", TextView.class);
    target.total_bonus = Utils.findRequiredViewAsType(source, R.id.total_bonus, "field 'total_bonus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After one unbind the target is null, so a repeated call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.invest_name = null;
    target.invest_rate = null;
    target.total_bonus = null;

    this.target = null;
  }
}
