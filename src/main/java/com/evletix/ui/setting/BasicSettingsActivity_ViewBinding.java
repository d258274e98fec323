/*
 * Puts the views of a BasicSettingsActivity layout into that activity's fields and sends taps on
 * nine views to its one onViewClicked handler. unbind undoes all of this. The constructor looks up
 * each view in source and stops with an exception if any is absent. It keeps the nine tappable
 * views in private fields so that unbind can detach their listeners later. The bindings stay in
 * place until unbind runs once; a second call throws.
 */
package com.evletix.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class BasicSettingsActivity_ViewBinding<T extends BasicSettingsActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is also what the guard at the
   * top of unbind checks, so the binding can be cleared only once.
   */
  protected T target;

  /**
   * Each of these fields holds one of the nine views that got a click listener. Views bound to
   * activity fields are reached through target instead, but these are kept here because unbind
   * needs them to remove the listeners.
   */
  private View view2131297454;

  private View view2131296912;

  private View view2131297152;

  private View view2131297153;

  private View view2131297154;

  private View view2131297155;

  private View view2131297156;

  private View view2131297157;

  private View view2131297158;

  /**
   * Must run on the UI thread. target is final so the anonymous click listeners below can capture
   * it.
   */
  @UiThread
  public BasicSettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id isn't in source or the
    // view is of another type. The quoted text names the field in that message, so a missing view
    // fails here instead of later as a null.
    target.attend_switch_check = Utils.findRequiredViewAsType(source, R.id.attend_switch_check, "field 'attend_switch_check'", CheckBox.class);
    target.attend_coords_txt = Utils.findRequiredViewAsType(source, R.id.attend_coords_txt, "field 'attend_coords_txt'", TextView.class);
    target.attend_range_edit = Utils.findRequiredViewAsType(source, R.id.attend_range_edit, "field 'attend_range_edit'", EditText.class);
    target.effective_time_edit = Utils.findRequiredViewAsType(source, R.id.effective_time_edit, "field 'effective_time_edit'", EditText.class);
    target.late_time_edit = Utils.findRequiredViewAsType(source, R.id.late_time_edit, "field 'late_time_edit'", EditText.class);
    target.absenteeism_time_edit = Utils.findRequiredViewAsType(source, R.id.absenteeism_time_edit, "field 'absenteeism_time_edit'", EditText.class);
    target.work_overtime_edit = Utils.findRequiredViewAsType(source, R.id.work_overtime_edit, "field 'work_overtime_edit'", EditText.class);
    target.isShow_check = Utils.findRequiredViewAsType(source, R.id.isShow_check, "field 'isShow_check'", CheckBox.class);
    target.is_automation_check = Utils.findRequiredViewAsType(source, R.id.is_automation_check, "field 'is_automation_check'", CheckBox.class);
    target.is_clear_check = Utils.findRequiredViewAsType(source, R.id.is_clear_check, "field 'is_clear_check'", CheckBox.class);
    target.takeaway_switch_check = Utils.findRequiredViewAsType(source, R.id.takeaway_switch_check, "field 'takeaway_switch_check'", CheckBox.class);
    target.schedule_switch_check = Utils.findRequiredViewAsType(source, R.id.schedule_switch_check, "field 'schedule_switch_check'", CheckBox.class);
    target.broadcast_check = Utils.findRequiredViewAsType(source, R.id.broadcast_check, "field 'broadcast_check'", CheckBox.class);
    target.xjqlLay = Utils.findRequiredViewAsType(source, R.id.xjqlLay, "field 'xjqlLay'", LinearLayout.class);
    target.clear_beg = Utils.findRequiredViewAsType(source, R.id.clear_beg, "field 'clear_beg'", TextView.class);
    target.clear_end = Utils.findRequiredViewAsType(source, R.id.clear_end, "field 'clear_end'", TextView.class);
    // The one local view is reused for every click target. Each view is stored in its own field
    // before its listener is set, so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_rightTitle, "method 'onViewClicked'");
    view2131297454 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one's
    // reset is posted, so a fast double tap calls onViewClicked once. All nine views share that
    // handler and pass the tapped view as p0, so the handler can tell which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is used exactly as named in the layout; the seven ques views below follow the same
    // store-then-listen pattern.
    view = Utils.findRequiredView(source, R.id.loaction, "method 'onViewClicked'");
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ques01, "method 'onViewClicked'");
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ques02, "method 'onViewClicked'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ques03, "method 'onViewClicked'");
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ques04, "method 'onViewClicked'");
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ques05, "method 'onViewClicked'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ques06, "method 'onViewClicked'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ques07, "method 'onViewClicked'");
    view2131297158 = view;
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
    // The null check makes unbind one-shot: once target has been cleared, calling unbind again
    // throws an IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields lets those views be released even while the activity
    // object itself is still referenced.
    target.attend_switch_check = null;
    target.attend_coords_txt = null;
    target.attend_range_edit = null;
    target.effective_time_edit = null;
    target.late_time_edit = null;
    target.absenteeism_time_edit = null;
    target.work_overtime_edit = null;
    target.isShow_check = null;
    target.is_automation_check = null;
    target.is_clear_check = null;
    target.takeaway_switch_check = null;
    target.schedule_switch_check = null;
    target.broadcast_check = null;
    target.xjqlLay = null;
    target.clear_beg = null;
    target.clear_end = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // activity reachable. Every listener is removed before its stored view is dropped.
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;

    // Cleared last, after all the views and listeners, so the guard at the top of unbind only
    // trips once the work is done.
    this.target = null;
  }
}
