/*
 * Fills the title, amount text and the two pay RadioButtons of OrderParAtivity from a layout root,
 * and nulls them on unbind.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the title, the amount and the two pay choices of OrderParAtivity.
 */
public class OrderParAtivity_ViewBinding<T extends OrderParAtivity> implements Unbinder {
  protected T target;

  /**
   * Each field is looked up with findRequiredViewAsType, which throws with the quoted field name
   * if the id is absent or the view has the wrong class, so a layout without pay01 or pay02 fails
   * as soon as the binding is created.
   */
  @UiThread
  public OrderParAtivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
    target.pay01 = Utils.findRequiredViewAsType(source, R.id.pay01, "field 'pay01'", RadioButton.class);
    target.pay02 = Utils.findRequiredViewAsType(source, R.id.pay02, "field 'pay02'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.moneyTxt = null;
    target.pay01 = null;
    target.pay02 = null;

    // Nulling target is what lets the check above detect a repeated unbind, and it releases the
    // activity.
    this.target = null;
  }
}
