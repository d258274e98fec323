/*
 * Binds the five annotated view fields of YhqHxActivity to views found by ID in the given source,
 * and clears them again on unbind. The constructor must run first. unbind sets every field and the
 * held target to null, so a second call throws IllegalStateException.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class YhqHxActivity_ViewBinding<T extends YhqHxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YhqHxActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is of another type, and the field
    // name is used in its message.
    target.ui_pay_creat_edit02 = Utils.findRequiredViewAsType(source, R.id.ui_pay_creat_edit02, "field 'ui_pay_creat_edit02'", EditText.class);
    target.yhqDetail = Utils.findRequiredViewAsType(source, R.id.yhqDetail, "field 'yhqDetail'", LinearLayout.class);
    target.lx_wf = Utils.findRequiredViewAsType(source, R.id.lx_wf, "field 'lx_wf'", Button.class);
    target.title_wf = Utils.findRequiredViewAsType(source, R.id.title_wf, "field 'title_wf'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ui_pay_creat_edit02 = null;
    target.yhqDetail = null;
    target.lx_wf = null;
    target.title_wf = null;
    target.money = null;

    this.target = null;
  }
}
