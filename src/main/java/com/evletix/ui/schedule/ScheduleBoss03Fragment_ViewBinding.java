/*
 * ButterKnife binding for ScheduleBoss03Fragment: the constructor looks up seven views under the
 * given root and writes them into the fragment's fields, and unbind sets the same fields to null
 * so the fragment stops holding those views. A binding can be released once; a second unbind
 * throws.
 */
package com.evletix.ui.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of ScheduleBoss03Fragment into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class ScheduleBoss03Fragment_ViewBinding<T extends ScheduleBoss03Fragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  protected T target;

  @UiThread
  public ScheduleBoss03Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument is only the label used in the exception message when a lookup fails, so
    // it should keep naming the field it fills.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.mTextMonthDay, "field 'mTextMonthDay'", TextView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.scheduleList = Utils.findRequiredViewAsType(source, R.id.scheduleList, "field 'scheduleList'", InScrollListView.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarView = null;
    target.mTextMonthDay = null;
    target.calendarLayout = null;
    target.scheduleList = null;
    target.pfl_root = null;
    target.scrollView = null;
    target.role = null;

    this.target = null;
  }
}
