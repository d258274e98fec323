/*
 * Binds the eleven view fields of StaffDetailYgActivity to views found by id in a source view, and
 * clears them in unbind. Each lookup goes through Utils.findRequiredViewAsType, which checks both
 * that the view exists and that it has the expected class. A layout missing one of these ids
 * therefore fails at binding time, not later when the field is used.
 */
package com.evletix.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.AllRoundImageView;

public class StaffDetailYgActivity_ViewBinding<T extends StaffDetailYgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StaffDetailYgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.zw = Utils.findRequiredViewAsType(source, R.id.zw, "field 'zw'", TextView.class);
    // xing needs an AllRoundImageView, not just any ImageView, while star only needs an ImageView.
    target.xing = Utils.findRequiredViewAsType(source, R.id.xing, "field 'xing'", AllRoundImageView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.user_tel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'user_tel'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.name2 = null;
    target.zw = null;
    target.xing = null;
    target.role = null;
    target.status = null;
    target.phone = null;
    target.city = null;
    target.address = null;
    target.user_tel = null;
    target.star = null;

    // Clearing target last is what lets the check above catch a repeated call.
    this.target = null;
  }
}
