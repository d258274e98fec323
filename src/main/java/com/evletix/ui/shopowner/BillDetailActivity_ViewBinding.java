/*
 * Butter Knife binder that assigns the nine TextView fields of BillDetailActivity from the
 * inflated view when constructed and sets them back to null on unbind. It can write those fields
 * because they are package-private and this class shares their package.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class BillDetailActivity_ViewBinding<T extends BillDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView. The
    // quoted field name is used in that error message.
    target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", TextView.class);
    target.ddh = Utils.findRequiredViewAsType(source, R.id.ddh, "field 'ddh'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.pay_sale = Utils.findRequiredViewAsType(source, R.id.pay_sale, "field 'pay_sale'", TextView.class);
    target.pay_idx = Utils.findRequiredViewAsType(source, R.id.pay_idx, "field 'pay_idx'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.text_top_right = Utils.findRequiredViewAsType(source, R.id.text_top_right, "field 'text_top_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: target is cleared at its end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.branch = null;
    target.ddh = null;
    target.money = null;
    target.pay_sale = null;
    target.pay_idx = null;
    target.pay_type = null;
    target.pay_state = null;
    target.pay_time = null;
    target.text_top_right = null;

    // Dropping the reference lets the activity be collected and marks this binder as spent.
    this.target = null;
  }
}
