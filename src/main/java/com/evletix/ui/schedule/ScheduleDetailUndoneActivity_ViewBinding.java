/*
 * Butterknife binder for ScheduleDetailUndoneActivity: the constructor finds each annotated view
 * in source and assigns it to the target's field, failing when an id is missing or has the wrong
 * type. unbind clears those fields and the target reference.
 */
package com.evletix.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class ScheduleDetailUndoneActivity_ViewBinding<T extends ScheduleDetailUndoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScheduleDetailUndoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.work_title = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'work_title'", TextView.class);
    target.work_date_str = Utils.findRequiredViewAsType(source, R.id.work_date_str, "field 'work_date_str'", TextView.class);
    target.work_role = Utils.findRequiredViewAsType(source, R.id.work_role, "field 'work_role'", TextView.class);
    target.work_remark = Utils.findRequiredViewAsType(source, R.id.work_remark, "field 'work_remark'", TextView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.picImg, "field 'picImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbinding happens at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.work_title = null;
    target.work_date_str = null;
    target.work_role = null;
    target.work_remark = null;
    target.picImg = null;

    this.target = null;
  }
}
