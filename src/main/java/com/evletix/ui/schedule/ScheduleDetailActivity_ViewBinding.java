/*
 * Binds the seven views that ScheduleDetailActivity declares, looking each one up by id in the
 * constructor, and sets them back to null in unbind.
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

public class ScheduleDetailActivity_ViewBinding<T extends ScheduleDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScheduleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, naming the field in the message.
    target.work_title = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'work_title'", TextView.class);
    target.work_date_str = Utils.findRequiredViewAsType(source, R.id.work_date_str, "field 'work_date_str'", TextView.class);
    target.work_role = Utils.findRequiredViewAsType(source, R.id.work_role, "field 'work_role'", TextView.class);
    target.work_remark = Utils.findRequiredViewAsType(source, R.id.work_remark, "field 'work_remark'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_date_str = Utils.findRequiredViewAsType(source, R.id.user_date_str, "field 'user_date_str'", TextView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.picImg, "field 'picImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.work_title = null;
    target.work_date_str = null;
    target.work_role = null;
    target.work_remark = null;
    target.user_name = null;
    target.user_date_str = null;
    target.picImg = null;

    // Clearing target is what lets a repeated unbind be detected.
    this.target = null;
  }
}
