package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the views of AddMessageActivity into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class AddMessageActivity_ViewBinding<T extends AddMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit = null;

    this.target = null;
  }
}
