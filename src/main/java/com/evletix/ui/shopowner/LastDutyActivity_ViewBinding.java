/*
 * Binds the views of a LastDutyActivity layout to that activity's fields, and clears them again.
 * The constructor looks up eleven views by ID in the given source view and writes them into the
 * target's fields: ten as TextView and one as LinearLayout. unbind() sets the same fields back to
 * null and drops the target reference. It may succeed only once per binding.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class LastDutyActivity_ViewBinding<T extends LastDutyActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is non-null from construction until unbind()
   * sets it to null.
   */
  protected T target;

  @UiThread
  public LastDutyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an ID is missing or its view is of another type,
    // Utils.findRequiredViewAsType throws, and the quoted field description is used in that error.
    target.ui_duty_jybs_total_01 = Utils.findRequiredViewAsType(source, R.id.ui_duty_jybs_total_01, "field 'ui_duty_jybs_total_01'", TextView.class);
    target.ui_duty_jybs_wx_01 = Utils.findRequiredViewAsType(source, R.id.ui_duty_jybs_wx_01, "field 'ui_duty_jybs_wx_01'", TextView.class);
    target.ui_duty_jybs_zfb_01 = Utils.findRequiredViewAsType(source, R.id.ui_duty_jybs_zfb_01, "field 'ui_duty_jybs_zfb_01'", TextView.class);
    target.ui_duty_jybs_name_01 = Utils.findRequiredViewAsType(source, R.id.ui_duty_jybs_name_01, "field 'ui_duty_jybs_name_01'", TextView.class);
    target.ui_duty_jyje_total_01 = Utils.findRequiredViewAsType(source, R.id.ui_duty_jyje_total_01, "field 'ui_duty_jyje_total_01'", TextView.class);
    target.ui_duty_jyje_wx_01 = Utils.findRequiredViewAsType(source, R.id.ui_duty_jyje_wx_01, "field 'ui_duty_jyje_wx_01'", TextView.class);
    target.ui_duty_jyje_zfb_01 = Utils.findRequiredViewAsType(source, R.id.ui_duty_jyje_zfb_01, "field 'ui_duty_jyje_zfb_01'", TextView.class);
    target.ui_duty_jyje_name_01 = Utils.findRequiredViewAsType(source, R.id.ui_duty_jyje_name_01, "field 'ui_duty_jyje_name_01'", TextView.class);
    target.ui_duty_cancletime = Utils.findRequiredViewAsType(source, R.id.ui_duty_cancletime, "field 'ui_duty_cancletime'", TextView.class);
    target.ui_duty_name = Utils.findRequiredViewAsType(source, R.id.ui_duty_name, "field 'ui_duty_name'", TextView.class);
    target.ui_duty_cancleLay = Utils.findRequiredViewAsType(source, R.id.ui_duty_cancleLay, "field 'ui_duty_cancleLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the fields below are cleared on the same object that
    // was checked for null.
    T target = this.target;
    // A second unbind() finds the reference already null and throws, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ui_duty_jybs_total_01 = null;
    target.ui_duty_jybs_wx_01 = null;
    target.ui_duty_jybs_zfb_01 = null;
    target.ui_duty_jybs_name_01 = null;
    target.ui_duty_jyje_total_01 = null;
    target.ui_duty_jyje_wx_01 = null;
    target.ui_duty_jyje_zfb_01 = null;
    target.ui_duty_jyje_name_01 = null;
    target.ui_duty_cancletime = null;
    target.ui_duty_name = null;
    target.ui_duty_cancleLay = null;

    // Clearing the reference last is what makes the null check above fire on any later call.
    this.target = null;
  }
}
