/*
 * Butter Knife binder that fills the activity's annotated view fields from the inflated layout and
 * clears them again on unbind.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class SinglePaiBanActivity_ViewBinding<T extends SinglePaiBanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SinglePaiBanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text appears only in that error message.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit00, "field 'yg'", TextView.class);
    target.shiftText = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit01, "field 'bc'", TextView.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit02, "field 'begin'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit03, "field 'end'", TextView.class);
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit04, "field 'bz'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.staffName = null;
    target.shiftText = null;
    target.begin = null;
    target.end = null;
    target.remarkInput = null;
    target.date = null;

    // Clearing target last makes any later unbind fail the null check above.
    this.target = null;
  }
}
