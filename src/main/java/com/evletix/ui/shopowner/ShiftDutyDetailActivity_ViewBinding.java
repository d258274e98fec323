/*
 * Binds the shift-duty detail screen's views and click handlers to a ShiftDutyDetailActivity
 * instance, then releases them again. The constructor looks up each view by resource id in the
 * given source view and writes it into a field on the activity. It also attaches debouncing click
 * listeners to the ckdj view and to seven section parent views, each of which forwards the clicked
 * view to the activity's single onClick method. unbind must run after the constructor and at most
 * once. It nulls every activity field and detaches every listener, so the views and the activity
 * stop referencing each other.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

/**
 * T is bounded by ShiftDutyDetailActivity, so the same binding also serves a subclass of it. The
 * binder keeps a reference to the target until unbind clears it.
 */
public class ShiftDutyDetailActivity_ViewBinding<T extends ShiftDutyDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its only bound-or-cleared flag.
   * A second unbind call sees null here and throws.
   */
  protected T target;

  /**
   * Raw reference to the ckdj view, kept so unbind can remove its click listener. The activity's
   * own ckdj field is nulled separately and may not be reachable by then.
   */
  private View ckdjView;

  /**
   * The section parent views have no matching field on the activity; the binder holds them only so
   * their listeners can be detached in unbind.
   */
  private View shiftDuty01ParentView;

  private View shiftDuty02ParentView;

  private View shiftDuty03ParentView;

  private View shiftDuty04ParentView;

  private View shiftDuty05ParentView;

  private View shiftDuty07ParentView;

  private View shiftDuty06ParentView;

  /**
   * Must run on the UI thread, because it reads the view tree and registers listeners. Each
   * required lookup throws IllegalStateException if its id is missing from source or the view is
   * not of the requested class, so a layout change that drops or retypes any of these ids fails
   * here, at bind time.
   */
  @UiThread
  public ShiftDutyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message that is raised when the view
    // cannot be found or cast.
    target.tv_rightTitle = Utils.findRequiredViewAsType(source, R.id.tv_rightTitle, "field 'tv_rightTitle'", TextView.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.ui_add_shift_duty_01_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_01_child, "field 'ui_add_shift_duty_01_child'", LinearLayout.class);
    target.ui_add_shift_duty_01_time = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_01_time, "field 'ui_add_shift_duty_01_time'", TextView.class);
    target.ui_add_shift_duty_01_bc = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_01_bc, "field 'ui_add_shift_duty_01_bc'", TextView.class);
    target.ui_add_shift_duty_01_beg = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_01_beg, "field 'ui_add_shift_duty_01_beg'", TextView.class);
    target.ui_add_shift_duty_01_end = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_01_end, "field 'ui_add_shift_duty_01_end'", TextView.class);
    target.ui_add_shift_duty_01_name = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_01_name, "field 'ui_add_shift_duty_01_name'", TextView.class);
    target.ui_add_shift_duty_02_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_02_child, "field 'ui_add_shift_duty_02_child'", LinearLayout.class);
    target.ui_add_shift_duty_02_listview = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_02_listview, "field 'ui_add_shift_duty_02_listview'", InScrollListView.class);
    target.ui_add_shift_duty_03_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_03_child, "field 'ui_add_shift_duty_03_child'", LinearLayout.class);
    target.ui_add_shift_duty_03_listview = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_03_listview, "field 'ui_add_shift_duty_03_listview'", InScrollListView.class);
    target.ui_add_shift_duty_04_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_child, "field 'ui_add_shift_duty_04_child'", LinearLayout.class);
    target.ui_add_shift_duty_04_jbsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_jbsr, "field 'ui_add_shift_duty_04_jbsr'", EditText.class);
    target.ui_add_shift_duty_04_yhj = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_yhj, "field 'ui_add_shift_duty_04_yhj'", EditText.class);
    target.ui_add_shift_duty_04_sjsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_sjsr, "field 'ui_add_shift_duty_04_sjsr'", EditText.class);
    target.ui_add_shift_duty_04_yhjTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_yhjTxt, "field 'ui_add_shift_duty_04_yhjTxt'", TextView.class);
    target.ui_add_shift_duty_06_ssze = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_ssze, "field 'ui_add_shift_duty_06_ssze'", EditText.class);
    target.ui_add_shift_duty_05_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_child, "field 'ui_add_shift_duty_05_child'", LinearLayout.class);
    target.ui_add_shift_duty_05_jbsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_jbsr, "field 'ui_add_shift_duty_05_jbsr'", EditText.class);
    target.ui_add_shift_duty_05_yhj = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_yhj, "field 'ui_add_shift_duty_05_yhj'", EditText.class);
    target.ui_add_shift_duty_05_sjsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_sjsr, "field 'ui_add_shift_duty_05_sjsr'", EditText.class);
    target.ui_add_shift_duty_05_yhjTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_yhjTxt, "field 'ui_add_shift_duty_05_yhjTxt'", TextView.class);
    target.ui_add_shift_duty_07_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_child, "field 'ui_add_shift_duty_07_child'", LinearLayout.class);
    target.ui_add_shift_duty_07_jbsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_spsr, "field 'ui_add_shift_duty_07_jbsr'", EditText.class);
    target.ui_add_shift_duty_07_yhj = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_yhj, "field 'ui_add_shift_duty_07_yhj'", EditText.class);
    target.ui_add_shift_duty_07_sjsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_sjsr, "field 'ui_add_shift_duty_07_sjsr'", EditText.class);
    target.ui_add_shift_duty_07_yhjTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_yhjTxt, "field 'ui_add_shift_duty_07_yhjTxt'", TextView.class);
    target.ui_add_shift_duty_06_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_child, "field 'ui_add_shift_duty_06_child'", LinearLayout.class);
    target.ui_add_shift_duty_06_sksr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_sksr, "field 'ui_add_shift_duty_06_sksr'", EditText.class);
    target.ui_add_shift_duty_06_tgsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_tgsr, "field 'ui_add_shift_duty_06_tgsr'", EditText.class);
    target.ui_add_shift_duty_06_spsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_spsr, "field 'ui_add_shift_duty_06_spsr'", EditText.class);
    target.ui_add_shift_duty_06_dksr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_dksr, "field 'ui_add_shift_duty_06_dksr'", EditText.class);
    target.ui_add_shift_duty_06_qtsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_qtsr, "field 'ui_add_shift_duty_06_qtsr'", EditText.class);
    target.ui_add_shift_duty_06_fyzc = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_fyzc, "field 'ui_add_shift_duty_06_fyzc'", EditText.class);
    target.ui_add_shift_duty_06_cdx = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_cdx, "field 'ui_add_shift_duty_06_cdx'", EditText.class);
    target.ui_add_shift_duty_06_yjje = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_yjje, "field 'ui_add_shift_duty_06_yjje'", EditText.class);
    target.ui_add_shift_duty_06_sjje = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_sjje, "field 'ui_add_shift_duty_06_sjje'", EditText.class);
    target.ui_add_shift_duty_06_tyq = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_tyq, "field 'ui_add_shift_duty_06_tyq'", EditText.class);
    target.ui_add_shift_duty_06_sksrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_sksrTxt, "field 'ui_add_shift_duty_06_sksrTxt'", TextView.class);
    target.ui_add_shift_duty_06_tgsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_tgsrTxt, "field 'ui_add_shift_duty_06_tgsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_spsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_spsrTxt, "field 'ui_add_shift_duty_06_spsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_dksrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_dksrTxt, "field 'ui_add_shift_duty_06_dksrTxt'", TextView.class);
    target.ui_add_shift_duty_06_qtsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_qtsrTxt, "field 'ui_add_shift_duty_06_qtsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_fyzcTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_fyzcTxt, "field 'ui_add_shift_duty_06_fyzcTxt'", TextView.class);
    target.ui_add_shift_duty_06_cdxTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_cdxTxt, "field 'ui_add_shift_duty_06_cdxTxt'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // One local is reused for each clickable view in turn; every block finishes with it (listener
    // set, reference saved) before the next lookup overwrites it.
    View view;
    // ckdj is both a field and a click target, so it is fetched once as a plain View and then
    // cast. The description covers both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ckdj, "field 'ckdj' and method 'onClick'");
    target.ckdj = Utils.castView(view, R.id.ckdj, "field 'ckdj'", LinearLayout.class);
    // Saving the uncast View here keeps the listener removable in unbind even after target.ckdj
    // has been nulled.
    ckdjView = view;
    // DebouncingOnClickListener routes clicks through doClick and suppresses rapid repeat clicks,
    // so a double tap does not run onClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick with the clicked view, so that method
        // receives all eight sources and has to tell them apart by the view passed in. The
        // anonymous class captures the final target parameter, which keeps the activity reachable
        // from the view until the listener is removed.
        target.onClick(p0);
      }
    });
    // The parent views are bound for clicks only; the description mentions only the method,
    // because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_01_parent, "method 'onClick'");
    shiftDuty01ParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_02_parent, "method 'onClick'");
    shiftDuty02ParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_03_parent, "method 'onClick'");
    shiftDuty03ParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_04_parent, "method 'onClick'");
    shiftDuty04ParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_05_parent, "method 'onClick'");
    shiftDuty05ParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Section 07 is registered before 06. Each listener is independent, so this order has no
    // effect on behaviour.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_07_parent, "method 'onClick'");
    shiftDuty07ParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_06_parent, "method 'onClick'");
    shiftDuty06ParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper obliges any overriding unbind to call this one, so the fields and listeners here are
   * always released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call target is null, and a second call would
    // otherwise dereference the already cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each injected field drops the activity's references to views from the torn-down
    // layout, so they can be collected while the activity object is still alive.
    target.tv_rightTitle = null;
    target.tv_topTitle = null;
    target.ui_add_shift_duty_01_child = null;
    target.ui_add_shift_duty_01_time = null;
    target.ui_add_shift_duty_01_bc = null;
    target.ui_add_shift_duty_01_beg = null;
    target.ui_add_shift_duty_01_end = null;
    target.ui_add_shift_duty_01_name = null;
    target.ui_add_shift_duty_02_child = null;
    target.ui_add_shift_duty_02_listview = null;
    target.ui_add_shift_duty_03_child = null;
    target.ui_add_shift_duty_03_listview = null;
    target.ui_add_shift_duty_04_child = null;
    target.ui_add_shift_duty_04_jbsr = null;
    target.ui_add_shift_duty_04_yhj = null;
    target.ui_add_shift_duty_04_sjsr = null;
    target.ui_add_shift_duty_04_yhjTxt = null;
    target.ui_add_shift_duty_06_ssze = null;
    target.ui_add_shift_duty_05_child = null;
    target.ui_add_shift_duty_05_jbsr = null;
    target.ui_add_shift_duty_05_yhj = null;
    target.ui_add_shift_duty_05_sjsr = null;
    target.ui_add_shift_duty_05_yhjTxt = null;
    target.ui_add_shift_duty_07_child = null;
    target.ui_add_shift_duty_07_jbsr = null;
    target.ui_add_shift_duty_07_yhj = null;
    target.ui_add_shift_duty_07_sjsr = null;
    target.ui_add_shift_duty_07_yhjTxt = null;
    target.ui_add_shift_duty_06_child = null;
    target.ui_add_shift_duty_06_sksr = null;
    target.ui_add_shift_duty_06_tgsr = null;
    target.ui_add_shift_duty_06_spsr = null;
    target.ui_add_shift_duty_06_dksr = null;
    target.ui_add_shift_duty_06_qtsr = null;
    target.ui_add_shift_duty_06_fyzc = null;
    target.ui_add_shift_duty_06_cdx = null;
    target.ui_add_shift_duty_06_yjje = null;
    target.ui_add_shift_duty_06_sjje = null;
    target.ui_add_shift_duty_06_tyq = null;
    target.ui_add_shift_duty_06_sksrTxt = null;
    target.ui_add_shift_duty_06_tgsrTxt = null;
    target.ui_add_shift_duty_06_spsrTxt = null;
    target.ui_add_shift_duty_06_dksrTxt = null;
    target.ui_add_shift_duty_06_qtsrTxt = null;
    target.ui_add_shift_duty_06_fyzcTxt = null;
    target.ui_add_shift_duty_06_cdxTxt = null;
    target.remark = null;
    target.ckdj = null;

    // Each listener holds the captured activity, so it is removed before the saved reference is
    // cleared. The view would be unreachable once the reference is set to null.
    ckdjView.setOnClickListener(null);
    ckdjView = null;
    shiftDuty01ParentView.setOnClickListener(null);
    shiftDuty01ParentView = null;
    shiftDuty02ParentView.setOnClickListener(null);
    shiftDuty02ParentView = null;
    shiftDuty03ParentView.setOnClickListener(null);
    shiftDuty03ParentView = null;
    shiftDuty04ParentView.setOnClickListener(null);
    shiftDuty04ParentView = null;
    shiftDuty05ParentView.setOnClickListener(null);
    shiftDuty05ParentView = null;
    shiftDuty07ParentView.setOnClickListener(null);
    shiftDuty07ParentView = null;
    shiftDuty06ParentView.setOnClickListener(null);
    shiftDuty06ParentView = null;

    // Cleared last so that the guard above trips on any later unbind call.
    this.target = null;
  }
}
