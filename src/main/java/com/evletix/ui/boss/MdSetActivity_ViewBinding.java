/*
 * Connects MdSetActivity's views to its fields and sends clicks from nine views to onViewClicked.
 * The constructor first binds the attendance settings, then six shift start and end labels that
 * are both fields and click targets, then a block of switches and inputs, and last three views
 * that only take clicks. Each clickable view is also kept privately so unbind can remove its
 * listener before references are cleared. The binding can be undone only once; a second unbind
 * throws.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the views of MdSetActivity into its fields and sends clicks to target.onViewClicked.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class MdSetActivity_ViewBinding<T extends MdSetActivity> implements Unbinder {
  /**
   * The bound activity until unbind runs. The listeners call it, and unbind's null check reads it.
   */
  protected T target;

  /**
   * The six shift label views are kept so unbind can remove their listeners. Their fields on
   * target are cleared separately.
   */
  private View foreShiftSView;

  private View foreShiftEView;

  private View middleShiftSView;

  private View middleShiftEView;

  private View nightShiftSView;

  private View nightShiftEView;

  /**
   * The three click-only views have no field on target, so these references are the only way
   * unbind can reach them.
   */
  private View tvRightTitleView;

  private View loactionView;

  private View bczdLayView;

  @UiThread
  public MdSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a cast and a listener.
    View view;
    // Each field-only lookup checks presence and type together. The first missing or mismatched id
    // throws IllegalStateException and ends the constructor, leaving the later fields unset.
    target.attend_switch = Utils.findRequiredViewAsType(source, R.id.attend_switch, "field 'attend_switch'", CheckBox.class);
    target.attend_coords = Utils.findRequiredViewAsType(source, R.id.attend_coords, "field 'attend_coords'", TextView.class);
    target.attend_range = Utils.findRequiredViewAsType(source, R.id.attend_range, "field 'attend_range'", EditText.class);
    target.strict_attendance = Utils.findRequiredViewAsType(source, R.id.strict_attendance, "field 'strict_attendance'", CheckBox.class);
    target.effective_time = Utils.findRequiredViewAsType(source, R.id.effective_time, "field 'effective_time'", EditText.class);
    target.late_time = Utils.findRequiredViewAsType(source, R.id.late_time, "field 'late_time'", EditText.class);
    target.absenteeism_time = Utils.findRequiredViewAsType(source, R.id.absenteeism_time, "field 'absenteeism_time'", EditText.class);
    // Fetched as a plain view first so the same instance can be cast to TextView and given a
    // listener. The description names both uses so the error message shows which one failed.
    view = Utils.findRequiredView(source, R.id.fore_shift_s, "field 'fore_shift_s' and method 'onViewClicked'");
    target.fore_shift_s = Utils.castView(view, R.id.fore_shift_s, "field 'fore_shift_s'", TextView.class);
    foreShiftSView = view;
    // The listener captures the final target. DebouncingOnClickListener drops a click that arrives
    // before the click in progress has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fore_shift_e, "field 'fore_shift_e' and method 'onViewClicked'");
    target.fore_shift_e = Utils.castView(view, R.id.fore_shift_e, "field 'fore_shift_e'", TextView.class);
    foreShiftEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_shift_s, "field 'middle_shift_s' and method 'onViewClicked'");
    target.middle_shift_s = Utils.castView(view, R.id.middle_shift_s, "field 'middle_shift_s'", TextView.class);
    middleShiftSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_shift_e, "field 'middle_shift_e' and method 'onViewClicked'");
    target.middle_shift_e = Utils.castView(view, R.id.middle_shift_e, "field 'middle_shift_e'", TextView.class);
    middleShiftEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_shift_s, "field 'night_shift_s' and method 'onViewClicked'");
    target.night_shift_s = Utils.castView(view, R.id.night_shift_s, "field 'night_shift_s'", TextView.class);
    nightShiftSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_shift_e, "field 'night_shift_e' and method 'onViewClicked'");
    target.night_shift_e = Utils.castView(view, R.id.night_shift_e, "field 'night_shift_e'", TextView.class);
    nightShiftEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkboxes and edit texts here are typed, so a layout that puts another kind of widget
    // under one of these ids fails on that line.
    target.isShow = Utils.findRequiredViewAsType(source, R.id.isShow, "field 'isShow'", CheckBox.class);
    target.pos_open_min = Utils.findRequiredViewAsType(source, R.id.pos_open_min, "field 'pos_open_min'", CheckBox.class);
    target.pos_notice_open_ = Utils.findRequiredViewAsType(source, R.id.pos_notice_open_, "field 'pos_notice_open_'", CheckBox.class);
    target.first_online_pay = Utils.findRequiredViewAsType(source, R.id.first_online_pay, "field 'first_online_pay'", CheckBox.class);
    target.able_sale = Utils.findRequiredViewAsType(source, R.id.able_sale, "field 'able_sale'", CheckBox.class);
    target.open_online_pay = Utils.findRequiredViewAsType(source, R.id.open_online_pay, "field 'open_online_pay'", CheckBox.class);
    target.branch_content = Utils.findRequiredViewAsType(source, R.id.branch_content, "field 'branch_content'", EditText.class);
    target.pubwin = Utils.findRequiredViewAsType(source, R.id.pubwin, "field 'pubwin'", CheckBox.class);
    target.work_overtime = Utils.findRequiredViewAsType(source, R.id.work_overtime, "field 'work_overtime'", EditText.class);
    target.branch_shifts_total = Utils.findRequiredViewAsType(source, R.id.branch_shifts_total, "field 'branch_shifts_total'", TextView.class);
    target.zbLay = Utils.findRequiredViewAsType(source, R.id.zbLay, "field 'zbLay'", RelativeLayout.class);
    // The three click-only views are looked up without a cast because they are never stored on
    // target.
    view = Utils.findRequiredView(source, R.id.tv_rightTitle, "method 'onViewClicked'");
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loaction, "method 'onViewClicked'");
    loactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bczdLay, "method 'onViewClicked'");
    bczdLayView = view;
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
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared, including the six shift labels that also
    // have listeners.
    target.attend_switch = null;
    target.attend_coords = null;
    target.attend_range = null;
    target.strict_attendance = null;
    target.effective_time = null;
    target.late_time = null;
    target.absenteeism_time = null;
    target.fore_shift_s = null;
    target.fore_shift_e = null;
    target.middle_shift_s = null;
    target.middle_shift_e = null;
    target.night_shift_s = null;
    target.night_shift_e = null;
    target.isShow = null;
    target.pos_open_min = null;
    target.pos_notice_open_ = null;
    target.first_online_pay = null;
    target.able_sale = null;
    target.open_online_pay = null;
    target.branch_content = null;
    target.pubwin = null;
    target.work_overtime = null;
    target.branch_shifts_total = null;
    target.zbLay = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity, so views that outlive the screen do not keep it reachable.
    foreShiftSView.setOnClickListener(null);
    foreShiftSView = null;
    foreShiftEView.setOnClickListener(null);
    foreShiftEView = null;
    middleShiftSView.setOnClickListener(null);
    middleShiftSView = null;
    middleShiftEView.setOnClickListener(null);
    middleShiftEView = null;
    nightShiftSView.setOnClickListener(null);
    nightShiftSView = null;
    nightShiftEView.setOnClickListener(null);
    nightShiftEView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    loactionView.setOnClickListener(null);
    loactionView = null;
    bczdLayView.setOnClickListener(null);
    bczdLayView = null;

    // Cleared last, so a repeated unbind is caught by the check at the top.
    this.target = null;
  }
}
