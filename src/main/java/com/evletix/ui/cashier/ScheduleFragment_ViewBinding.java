/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout,
 * then releases them again. The constructor looks up each required view, casts it into the
 * matching field, and routes clicks on the five tappable views to onViewClicked through debouncing
 * listeners. unbind clears those fields and detaches the listeners; the stored view references
 * exist only so those listeners can be detached.
 */
package com.evletix.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

/**
 * T allows a subclass of ScheduleFragment to use the same bindings.
 */
public class ScheduleFragment_ViewBinding<T extends ScheduleFragment> implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View branchNameView;

  private View addView;

  private View roleLayView;

  private View statusLayView;

  private View timeLayView;

  @UiThread
  public ScheduleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception when the id is absent from the layout, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_leftTitle, "field 'branchName' and method 'onViewClicked'");
    target.branchName = Utils.castView(view, R.id.tv_leftTitle, "field 'branchName'", TextView.class);
    branchNameView = view;
    // A debouncing listener drops a click that follows another one too closely, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only and get no click listener.
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.mTextMonthDay, "field 'mTextMonthDay'", TextView.class);
    target.scheduleList = Utils.findRequiredViewAsType(source, R.id.scheduleList, "field 'scheduleList'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.statusStr = Utils.findRequiredViewAsType(source, R.id.statusStr, "field 'statusStr'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTxt'", TextView.class);
    // add is clickable but has no field; the fragment reaches it only through onViewClicked.
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roleLay, "method 'onViewClicked'");
    roleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusLay, "method 'onViewClicked'");
    statusLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeLay, "method 'onViewClicked'");
    timeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.branchName = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.mTextMonthDay = null;
    target.scheduleList = null;
    target.myPullToRefreshLayout = null;
    target.role = null;
    target.statusStr = null;
    target.timeTxt = null;

    // Detaching listeners stops the anonymous classes, which capture the fragment, from keeping it
    // alive through the views.
    branchNameView.setOnClickListener(null);
    branchNameView = null;
    addView.setOnClickListener(null);
    addView = null;
    roleLayView.setOnClickListener(null);
    roleLayView = null;
    statusLayView.setOnClickListener(null);
    statusLayView = null;
    timeLayView.setOnClickListener(null);
    timeLayView = null;

    // Cleared last so a repeated call is detected by the check above.
    this.target = null;
  }
}
