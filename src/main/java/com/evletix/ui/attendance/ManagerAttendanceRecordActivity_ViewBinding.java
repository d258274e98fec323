/*
 * Looks up six views of a ManagerAttendanceRecordActivity by id and stores them, cast to their
 * declared types, in the target's fields; unbind nulls them again and clears the target. No click
 * handlers are attached, so unbind has only fields to clear.
 */
package com.evletix.ui.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

/**
 * Binds the views of ManagerAttendanceRecordActivity into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class ManagerAttendanceRecordActivity_ViewBinding<T extends ManagerAttendanceRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ManagerAttendanceRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout ids home_PullToRefreshLayout and home_PullListView differ from the field names;
    // renaming either side needs this mapping kept in step.
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nameBtn = Utils.findRequiredViewAsType(source, R.id.nameBtn, "field 'nameBtn'", Button.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'roleName'", TextView.class);
    target.todayDate = Utils.findRequiredViewAsType(source, R.id.todayDate, "field 'todayDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullToRefreshLayout = null;
    target.myPullListView = null;
    target.name = null;
    target.nameBtn = null;
    target.roleName = null;
    target.todayDate = null;

    this.target = null;
  }
}
