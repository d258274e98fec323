package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the views of ResetPassActivity into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class ResetPassActivity_ViewBinding<T extends ResetPassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPassActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.newPas = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'newPas'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newPas = null;

    this.target = null;
  }
}
