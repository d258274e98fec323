/*
 * Binds ShiftManagementActivity's two TextView fields from source in the constructor and sets them
 * back to null in unbind. A missing id or a view of the wrong type throws IllegalStateException at
 * lookup.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class ShiftManagementActivity_ViewBinding<T extends ShiftManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShiftManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.text_top_right = Utils.findRequiredViewAsType(source, R.id.text_top_right, "field 'text_top_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against calling unbind twice, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.text_top_right = null;

    this.target = null;
  }
}
