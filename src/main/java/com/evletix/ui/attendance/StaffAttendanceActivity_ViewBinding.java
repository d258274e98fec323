/*
 * Wires StaffAttendanceActivity to its layout: the constructor looks up eighteen views into the
 * activity's fields and attaches click listeners to four more, and unbind undoes both. Every
 * lookup is required, so a missing id or a view of the wrong class throws while binding. All four
 * clickable views forward to the same target.onClick, which therefore has to tell them apart by
 * the clicked view's id. Construct it on the UI thread and call unbind once, when the activity's
 * views go away.
 */
package com.evletix.ui.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StaffAttendanceActivity_ViewBinding<T extends StaffAttendanceActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
   * spent.
   */
  protected T target;

  /**
   * The four clickable views are held only so unbind can remove the listeners attached to them;
   * they are not written into the activity.
   */
  private View qdImgView;
  private View dtImgView;
  private View kqjlLatView;
  private View wdpbLayView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  @UiThread
  public StaffAttendanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: look it up, remember it in its field, then attach a
    // listener.
    View view;
    target.roleName = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'roleName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.todayDate = Utils.findRequiredViewAsType(source, R.id.todayDate, "field 'todayDate'", TextView.class);
    target.nowTime = Utils.findRequiredViewAsType(source, R.id.nowTime, "field 'nowTime'", TextView.class);
    target.dksj = Utils.findRequiredViewAsType(source, R.id.dksj, "field 'dksj'", TextView.class);
    target.qdbz = Utils.findRequiredViewAsType(source, R.id.qdbz, "field 'qdbz'", TextView.class);
    target.qddz = Utils.findRequiredViewAsType(source, R.id.qddz, "field 'qddz'", TextView.class);
    target.qdzt = Utils.findRequiredViewAsType(source, R.id.qdzt, "field 'qdzt'", TextView.class);
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    target.qdtp = Utils.findRequiredViewAsType(source, R.id.qdtp, "field 'qdtp'", ImageView.class);
    target.wqdLay = Utils.findRequiredViewAsType(source, R.id.wqdLay, "field 'wqdLay'", LinearLayout.class);
    target.yqdLay = Utils.findRequiredViewAsType(source, R.id.yqdLay, "field 'yqdLay'", LinearLayout.class);
    target.wqtLay = Utils.findRequiredViewAsType(source, R.id.wqtLay, "field 'wqtLay'", LinearLayout.class);
    target.yqtLay = Utils.findRequiredViewAsType(source, R.id.yqtLay, "field 'yqtLay'", LinearLayout.class);
    target.xbdksj = Utils.findRequiredViewAsType(source, R.id.xbdksj, "field 'xbdksj'", TextView.class);
    target.xbdkdz = Utils.findRequiredViewAsType(source, R.id.xbdkdz, "field 'xbdkdz'", TextView.class);
    target.nameBtn = Utils.findRequiredViewAsType(source, R.id.nameBtn, "field 'nameBtn'", Button.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    // The description string is what the thrown error reports if qdImg is missing from source.
    view = Utils.findRequiredView(source, R.id.qdImg, "method 'onClick'");
    qdImgView = view;
    // DebouncingOnClickListener ignores further clicks until it re-arms on the main thread, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dtImg, "method 'onClick'");
    dtImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kqjlLat, "method 'onClick'");
    kqjlLatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdpbLay, "method 'onClick'");
    wdpbLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because the first call set target to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding; any later use of
    // these fields through the activity meets null.
    target.roleName = null;
    target.name = null;
    target.todayDate = null;
    target.nowTime = null;
    target.dksj = null;
    target.qdbz = null;
    target.qddz = null;
    target.qdzt = null;
    target.sjtj_lay = null;
    target.qdtp = null;
    target.wqdLay = null;
    target.yqdLay = null;
    target.wqtLay = null;
    target.yqtLay = null;
    target.xbdksj = null;
    target.xbdkdz = null;
    target.nameBtn = null;
    target.pfl_root = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the activity reachable.
    qdImgView.setOnClickListener(null);
    qdImgView = null;
    dtImgView.setOnClickListener(null);
    dtImgView = null;
    kqjlLatView.setOnClickListener(null);
    kqjlLatView = null;
    wdpbLayView.setOnClickListener(null);
    wdpbLayView = null;

    // Cleared last, so the guard at the top catches a repeat call.
    this.target = null;
  }
}
