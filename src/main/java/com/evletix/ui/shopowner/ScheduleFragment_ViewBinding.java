/*
 * Connects the schedule fragment to its layout: the constructor finds each required view by id,
 * casts it into the fragment's field, and sends clicks on five views to onViewClicked. Those five
 * are the title, add, role, status and time views. The title view serves as both a field and a
 * click target. unbind reverses this by nulling the fields, removing the listeners and dropping
 * its references. It may run only once per binding.
 */
package com.evletix.ui.shopowner;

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
 * Holds the fragment until unbind; a null target marks the bindings as cleared.
 */
public class ScheduleFragment_ViewBinding<T extends ScheduleFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields keeps one clickable view so unbind can detach its listener.
   */
  private View view2131297448;

  private View view2131296292;

  private View view2131297207;

  private View view2131297347;

  private View view2131297401;

  /**
   * findRequiredView and findRequiredViewAsType fail if an id is absent or has the wrong type, so
   * the layout must contain every bound id.
   */
  @UiThread
  public ScheduleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_leftTitle, "field 'branchName' and method 'onViewClicked'");
    target.branchName = Utils.castView(view, R.id.tv_leftTitle, "field 'branchName'", TextView.class);
    view2131297448 = view;
    // DebouncingOnClickListener ignores rapid repeat taps before forwarding to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.mTextMonthDay, "field 'mTextMonthDay'", TextView.class);
    target.scheduleList = Utils.findRequiredViewAsType(source, R.id.scheduleList, "field 'scheduleList'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.statusStr = Utils.findRequiredViewAsType(source, R.id.statusStr, "field 'statusStr'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roleLay, "method 'onViewClicked'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statusLay, "method 'onViewClicked'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeLay, "method 'onViewClicked'");
    view2131297401 = view;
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
    // A second unbind throws instead of dereferencing the already-cleared views.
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

    // Removing the listeners breaks the link from the views back to the fragment before the
    // references are dropped.
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;

    this.target = null;
  }
}
