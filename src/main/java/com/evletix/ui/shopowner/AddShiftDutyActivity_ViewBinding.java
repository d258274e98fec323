/*
 * Connects an AddShiftDutyActivity to the views of its layout and sends their clicks to the
 * activity's single onClick(View) handler. The constructor looks up each required view under
 * source, writes the typed references into the target's fields, and gives each clickable view a
 * debouncing listener, keeping that view in a private field of its own. unbind() undoes both
 * steps: it nulls the target's fields, detaches and drops each stored listener view, and finally
 * clears target. A binding can therefore be released only once. The constructor must run on the UI
 * thread with a source that already holds the layout.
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
 * The type parameter lets subclasses of AddShiftDutyActivity be bound through this code. The
 * target's fields are assigned directly from here, so they must be visible to this class, which is
 * one reason it sits in the activity's package.
 */
public class AddShiftDutyActivity_ViewBinding<T extends AddShiftDutyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() reads null here as the sign of a second
   * call.
   */
  protected T target;

  /**
   * Each view field of this kind holds one view that got a click listener, so unbind() can remove
   * exactly those listeners. Views that are only assigned to target fields are not kept here.
   */
  private View view2131297532;

  private View view2131297526;

  private View view2131297527;

  private View view2131297529;

  private View view2131297530;

  private View view2131297454;

  private View view2131297531;

  private View view2131297535;

  private View view2131297538;

  private View view2131297541;

  private View view2131297547;

  private View view2131297573;

  private View view2131297558;

  /**
   * Any missing id, or a view of the wrong class, makes the Utils lookup throw and stops the
   * binding part-way. Target fields and listeners set before that point stay set.
   */
  @UiThread
  public AddShiftDutyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Reused for every clickable view. It keeps the untyped view so the same object can be cast
    // into a target field and also stored for unbind().
    View view;
    // Finds the view and casts it in one step. The description string is used only in the error
    // message naming the failing field.
    target.ui_add_shift_duty_01_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_01_child, "field 'ui_add_shift_duty_01_child'", LinearLayout.class);
    // The description names both the field and onClick, so a failure message shows that this view
    // serves both roles. castView on the next line then checks that it is a TextView before
    // assigning it.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_01_time, "field 'ui_add_shift_duty_01_time' and method 'onClick'");
    target.ui_add_shift_duty_01_time = Utils.castView(view, R.id.ui_add_shift_duty_01_time, "field 'ui_add_shift_duty_01_time'", TextView.class);
    // Stored so unbind() can detach this listener later.
    view2131297532 = view;
    // Every listener forwards to the same target.onClick, so the handler has to tell the views
    // apart from its View argument. ButterKnife's debouncing base class drops clicks until its
    // posted re-enable runs, and that flag is shared by all such listeners. A quick second tap,
    // even on another view, can therefore be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor parameter target, which Java requires to be effectively final,
        // rather than this.target. Nulling the field in unbind() does not stop this call;
        // detaching the listener does.
        target.onClick(p0);
      }
    });
    // Same pattern as the view above: cast into a TextView field, kept for unbind(), and routed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_01_bc, "field 'ui_add_shift_duty_01_bc' and method 'onClick'");
    target.ui_add_shift_duty_01_bc = Utils.castView(view, R.id.ui_add_shift_duty_01_bc, "field 'ui_add_shift_duty_01_bc'", TextView.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_01_beg, "field 'ui_add_shift_duty_01_beg' and method 'onClick'");
    target.ui_add_shift_duty_01_beg = Utils.castView(view, R.id.ui_add_shift_duty_01_beg, "field 'ui_add_shift_duty_01_beg'", TextView.class);
    view2131297527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_01_end, "field 'ui_add_shift_duty_01_end' and method 'onClick'");
    target.ui_add_shift_duty_01_end = Utils.castView(view, R.id.ui_add_shift_duty_01_end, "field 'ui_add_shift_duty_01_end'", TextView.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_01_name, "field 'ui_add_shift_duty_01_name' and method 'onClick'");
    target.ui_add_shift_duty_01_name = Utils.castView(view, R.id.ui_add_shift_duty_01_name, "field 'ui_add_shift_duty_01_name'", TextView.class);
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to remark, views are only assigned to the target. They get no listener, so they
    // need no stored field, and unbind() only nulls them.
    target.ui_add_shift_duty_02_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_02_child, "field 'ui_add_shift_duty_02_child'", LinearLayout.class);
    // InScrollListView is a project class, and the cast check fails if the view at this id is of
    // any other class.
    target.ui_add_shift_duty_02_listview = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_02_listview, "field 'ui_add_shift_duty_02_listview'", InScrollListView.class);
    target.ui_add_shift_duty_03_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_03_child, "field 'ui_add_shift_duty_03_child'", LinearLayout.class);
    target.ui_add_shift_duty_03_listview = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_03_listview, "field 'ui_add_shift_duty_03_listview'", InScrollListView.class);
    target.ui_add_shift_duty_04_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_child, "field 'ui_add_shift_duty_04_child'", LinearLayout.class);
    target.ui_add_shift_duty_04_jbsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_jbsr, "field 'ui_add_shift_duty_04_jbsr'", EditText.class);
    target.ui_add_shift_duty_04_yhj = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_yhj, "field 'ui_add_shift_duty_04_yhj'", EditText.class);
    target.ui_add_shift_duty_04_sjsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_sjsr, "field 'ui_add_shift_duty_04_sjsr'", EditText.class);
    target.ui_add_shift_duty_04_yhjTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_yhjTxt, "field 'ui_add_shift_duty_04_yhjTxt'", TextView.class);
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
    target.ui_add_shift_duty_06_ssze = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_ssze, "field 'ui_add_shift_duty_06_ssze'", EditText.class);
    target.ui_add_shift_duty_06_sksrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_sksrTxt, "field 'ui_add_shift_duty_06_sksrTxt'", TextView.class);
    target.ui_add_shift_duty_06_tgsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_tgsrTxt, "field 'ui_add_shift_duty_06_tgsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_spsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_spsrTxt, "field 'ui_add_shift_duty_06_spsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_dksrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_dksrTxt, "field 'ui_add_shift_duty_06_dksrTxt'", TextView.class);
    target.ui_add_shift_duty_06_qtsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_qtsrTxt, "field 'ui_add_shift_duty_06_qtsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_fyzcTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_fyzcTxt, "field 'ui_add_shift_duty_06_fyzcTxt'", TextView.class);
    target.ui_add_shift_duty_06_cdxTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_cdxTxt, "field 'ui_add_shift_duty_06_cdxTxt'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // This view and the section parents below get a listener but no target field. Only the untyped
    // view is kept, and the description names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_rightTitle, "method 'onClick'");
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on each section's parent view reach the same onClick as the child views, so the
    // handler receives the parent view itself and must recognise it.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_01_parent, "method 'onClick'");
    view2131297531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_02_parent, "method 'onClick'");
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_03_parent, "method 'onClick'");
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_04_parent, "method 'onClick'");
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_05_parent, "method 'onClick'");
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_07_parent, "method 'onClick'");
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup. If any lookup throws, the constructor returns no binding object, so unbind()
    // cannot run for it and listeners attached earlier stay attached.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_06_parent, "method 'onClick'");
    view2131297558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all the clearing below act on one reference.
    T target = this.target;
    // A second call fails here with a clear message, not with a NullPointerException on target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's references lets the views be collected with their hierarchy even if the
    // activity object lives longer.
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
    target.ui_add_shift_duty_06_ssze = null;
    target.ui_add_shift_duty_06_sksrTxt = null;
    target.ui_add_shift_duty_06_tgsrTxt = null;
    target.ui_add_shift_duty_06_spsrTxt = null;
    target.ui_add_shift_duty_06_dksrTxt = null;
    target.ui_add_shift_duty_06_qtsrTxt = null;
    target.ui_add_shift_duty_06_fyzcTxt = null;
    target.ui_add_shift_duty_06_cdxTxt = null;
    target.remark = null;

    // Removing each listener drops the anonymous class that holds the target, so a view still
    // reachable elsewhere no longer keeps the activity alive. Each field is nulled right after, in
    // the same order the constructor set them.
    view2131297532.setOnClickListener(null);
    view2131297532 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297531.setOnClickListener(null);
    view2131297531 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;

    // Cleared last, so the guard above makes any later call throw.
    this.target = null;
  }
}
