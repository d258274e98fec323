/*
 * Connects an AssetsSettingsActivity to its layout: the constructor looks up six views by id under
 * the given root view and stores each, cast to its widget type, in the activity's fields, and
 * unbind later sets those fields back to null.
 */
package com.evletix.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class AssetsSettingsActivity_ViewBinding<T extends AssetsSettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssetsSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has that id or the view has another type, naming
    // the field in its message.
    target.sms_switch_check = Utils.findRequiredViewAsType(source, R.id.sms_switch_check, "field 'sms_switch_check'", CheckBox.class);
    target.wx_switch_check = Utils.findRequiredViewAsType(source, R.id.wx_switch_check, "field 'wx_switch_check'", CheckBox.class);
    target.email_switch_check = Utils.findRequiredViewAsType(source, R.id.email_switch_check, "field 'email_switch_check'", CheckBox.class);
    target.gross_assets_edit = Utils.findRequiredViewAsType(source, R.id.gross_assets_edit, "field 'gross_assets_edit'", EditText.class);
    target.record_date_txt = Utils.findRequiredViewAsType(source, R.id.record_date_txt, "field 'record_date_txt'", TextView.class);
    target.remark_edit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remark_edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sms_switch_check = null;
    target.wx_switch_check = null;
    target.email_switch_check = null;
    target.gross_assets_edit = null;
    target.record_date_txt = null;
    target.remark_edit = null;

    // Dropping the target reference is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
