/*
 * Assigns PaiBanActivity's four view fields from its layout in the constructor and clears them in
 * unbind. The binding holds the activity only until unbind runs.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.evletix.R;

/**
 * Binds the title, the date label, the calendar and the day's schedule list into PaiBanActivity.
 */
public class PaiBanActivity_ViewBinding<T extends PaiBanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaiBanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.mTextMonthDay, "field 'mTextMonthDay'", TextView.class);
    // The CalendarView type is checked here too, so a layout that places another view under this
    // id fails at bind time.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.mTextMonthDay = null;
    target.calendarView = null;
    // Nulling the four fields removes the activity's references to its views.
    target.recyclerView = null;

    this.target = null;
  }
}
