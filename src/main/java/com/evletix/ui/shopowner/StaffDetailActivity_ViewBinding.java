/*
 * Binds the views of StaffDetailActivity. The constructor looks up each bound id in source and
 * assigns the view to the matching field. unbind sets those fields to null so the activity no
 * longer references the views. findRequiredViewAsType throws when an id is missing or the view has
 * the wrong type, and its message names the field.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.AllRoundImageView;

public class StaffDetailActivity_ViewBinding<T extends StaffDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind. That null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public StaffDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.zw = Utils.findRequiredViewAsType(source, R.id.zw, "field 'zw'", TextView.class);
    // The view in the layout must be an AllRoundImageView, because a plain ImageView would fail
    // the type check.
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
    // unbind can run only once. A second call finds target null and throws.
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

    // Releases the reference to the activity, so the binding object does not keep it alive.
    this.target = null;
  }
}
