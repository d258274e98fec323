/*
 * Binds the four EditText views with the matching ids from the source view into the activity's
 * fields and sets them back to null on unbind. Every lookup is required, so a layout that lacks
 * one of these ids fails when binding.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class MdInfoActivity_ViewBinding<T extends MdInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MdInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.branch_content = Utils.findRequiredViewAsType(source, R.id.branch_content, "field 'branch_content'", EditText.class);
    target.branch_ts = Utils.findRequiredViewAsType(source, R.id.branch_ts, "field 'branch_ts'", EditText.class);
    target.branch_money = Utils.findRequiredViewAsType(source, R.id.branch_money, "field 'branch_money'", EditText.class);
    target.branch_phone = Utils.findRequiredViewAsType(source, R.id.branch_phone, "field 'branch_phone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.branch_content = null;
    target.branch_ts = null;
    target.branch_money = null;
    target.branch_phone = null;

    this.target = null;
  }
}
