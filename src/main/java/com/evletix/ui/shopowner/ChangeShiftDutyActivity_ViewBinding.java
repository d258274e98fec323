/*
 * Connects the views of a shift-duty form to the fields of a ChangeShiftDutyActivity and sends
 * clicks on fourteen views to the activity's single onClick method. The constructor searches the
 * given source view by id for each required view, casts it to the field's declared type and stores
 * it on the target. For the fourteen clickable views it also keeps its own reference in a view
 * field. unbind undoes both steps in one pass: it clears the target's fields, removes each stored
 * listener and drops the target, so it can run only once after construction.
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
 * T lets this binding serve ChangeShiftDutyActivity or any subclass of it, since every field
 * written here is declared on that class.
 */
public class ChangeShiftDutyActivity_ViewBinding<T extends ChangeShiftDutyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value here as proof that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each view field below holds one view that got a click listener in the constructor, kept so
   * unbind can detach that listener; the first five views are also stored in target fields, the
   * other nine are referenced only here.
   */
  private View view2131297532;

  private View view2131297526;

  private View view2131297527;

  private View view2131297529;

  private View view2131297530;

  private View view2131296449;

  private View view2131297454;

  private View view2131297531;

  private View view2131297535;

  private View view2131297538;

  private View view2131297541;

  private View view2131297547;

  private View view2131297573;

  private View view2131297558;

  @UiThread
  public ChangeShiftDutyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, so one object can be cast for a field, kept in a
    // view field and given its handler.
    View view;
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.ui_add_shift_duty_01_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_01_child, "field 'ui_add_shift_duty_01_child'", LinearLayout.class);
    // Looked up untyped first so the same instance can be cast for the field and also kept for its
    // listener; the description names both the field and the onClick method, so an error points at
    // either.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_01_time, "field 'ui_add_shift_duty_01_time' and method 'onClick'");
    target.ui_add_shift_duty_01_time = Utils.castView(view, R.id.ui_add_shift_duty_01_time, "field 'ui_add_shift_duty_01_time'", TextView.class);
    view2131297532 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous debounced
    // click, and passes the rest on through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick, so the activity
        // must tell the views apart by the id of p0.
        target.onClick(p0);
      }
    });
    // ui_add_shift_duty_01_bc, _beg, _end and _name follow the same steps as _time: a TextView
    // field that is also clickable.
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
    // From here through remark, views are bound to fields only, with no listener, so they need no
    // view field and unbind only nulls them.
    target.ui_add_shift_duty_02_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_02_child, "field 'ui_add_shift_duty_02_child'", LinearLayout.class);
    // InScrollListView is a project list view class; the cast fails if the layout puts a different
    // class under this id.
    target.ui_add_shift_duty_02_listview = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_02_listview, "field 'ui_add_shift_duty_02_listview'", InScrollListView.class);
    target.ui_add_shift_duty_03_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_03_child, "field 'ui_add_shift_duty_03_child'", LinearLayout.class);
    target.ui_add_shift_duty_03_listview = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_03_listview, "field 'ui_add_shift_duty_03_listview'", InScrollListView.class);
    target.ui_add_shift_duty_04_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_child, "field 'ui_add_shift_duty_04_child'", LinearLayout.class);
    // The 04, 05 and 07 sections each fill fields named jbsr, yhj, sjsr and yhjTxt: three
    // EditTexts and one TextView.
    target.ui_add_shift_duty_04_jbsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_jbsr, "field 'ui_add_shift_duty_04_jbsr'", EditText.class);
    target.ui_add_shift_duty_04_yhj = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_yhj, "field 'ui_add_shift_duty_04_yhj'", EditText.class);
    target.ui_add_shift_duty_04_sjsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_sjsr, "field 'ui_add_shift_duty_04_sjsr'", EditText.class);
    target.ui_add_shift_duty_04_yhjTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_04_yhjTxt, "field 'ui_add_shift_duty_04_yhjTxt'", TextView.class);
    target.ui_add_shift_duty_05_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_child, "field 'ui_add_shift_duty_05_child'", LinearLayout.class);
    target.ui_add_shift_duty_05_jbsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_jbsr, "field 'ui_add_shift_duty_05_jbsr'", EditText.class);
    target.ui_add_shift_duty_05_yhj = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_yhj, "field 'ui_add_shift_duty_05_yhj'", EditText.class);
    target.ui_add_shift_duty_05_sjsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_sjsr, "field 'ui_add_shift_duty_05_sjsr'", EditText.class);
    target.ui_add_shift_duty_05_yhjTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_05_yhjTxt, "field 'ui_add_shift_duty_05_yhjTxt'", TextView.class);
    // The 06 section binds eleven EditTexts, counting tyq, and seven TextViews whose names are
    // those of seven of the EditText fields with Txt appended.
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
    target.ui_add_shift_duty_06_ssze = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_ssze, "field 'ui_add_shift_duty_06_ssze'", EditText.class);
    target.ui_add_shift_duty_06_sksrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_sksrTxt, "field 'ui_add_shift_duty_06_sksrTxt'", TextView.class);
    target.ui_add_shift_duty_06_tgsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_tgsrTxt, "field 'ui_add_shift_duty_06_tgsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_spsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_spsrTxt, "field 'ui_add_shift_duty_06_spsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_dksrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_dksrTxt, "field 'ui_add_shift_duty_06_dksrTxt'", TextView.class);
    target.ui_add_shift_duty_06_qtsrTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_qtsrTxt, "field 'ui_add_shift_duty_06_qtsrTxt'", TextView.class);
    target.ui_add_shift_duty_06_fyzcTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_fyzcTxt, "field 'ui_add_shift_duty_06_fyzcTxt'", TextView.class);
    target.ui_add_shift_duty_06_cdxTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_cdxTxt, "field 'ui_add_shift_duty_06_cdxTxt'", TextView.class);
    target.ui_add_shift_duty_06_tyq = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_06_tyq, "field 'ui_add_shift_duty_06_tyq'", EditText.class);
    target.ui_add_shift_duty_07_child = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_child, "field 'ui_add_shift_duty_07_child'", LinearLayout.class);
    target.ui_add_shift_duty_07_jbsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_spsr, "field 'ui_add_shift_duty_07_jbsr'", EditText.class);
    target.ui_add_shift_duty_07_yhj = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_yhj, "field 'ui_add_shift_duty_07_yhj'", EditText.class);
    target.ui_add_shift_duty_07_sjsr = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_sjsr, "field 'ui_add_shift_duty_07_sjsr'", EditText.class);
    target.ui_add_shift_duty_07_yhjTxt = Utils.findRequiredViewAsType(source, R.id.ui_add_shift_duty_07_yhjTxt, "field 'ui_add_shift_duty_07_yhjTxt'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    // The remaining nine views get a listener but no target field; their descriptions name only
    // the method, and the view fields are their only references here.
    view = Utils.findRequiredView(source, R.id.ckdj, "method 'onClick'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_rightTitle is clickable, while tv_topTitle was bound as a field only and so never reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_rightTitle, "method 'onClick'");
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each section's parent view is clickable; all seven route to the same onClick, which receives
    // the parent itself as p0.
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
    // The 07 parent is bound before the 06 parent; the order only changes which missing id is
    // reported, since binding stops at the first failure.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_07_parent, "method 'onClick'");
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    T target = this.target;
    // A null target means a previous unbind already ran, so a repeat call fails here before
    // touching any field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field set in the constructor stops the activity from reaching the views after
    // unbind; this list must stay in step with the constructor whenever a field is added or
    // removed.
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
    target.ui_add_shift_duty_05_child = null;
    target.ui_add_shift_duty_05_jbsr = null;
    target.ui_add_shift_duty_05_yhj = null;
    target.ui_add_shift_duty_05_sjsr = null;
    target.ui_add_shift_duty_05_yhjTxt = null;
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
    target.ui_add_shift_duty_06_ssze = null;
    target.ui_add_shift_duty_06_sksrTxt = null;
    target.ui_add_shift_duty_06_tgsrTxt = null;
    target.ui_add_shift_duty_06_spsrTxt = null;
    target.ui_add_shift_duty_06_dksrTxt = null;
    target.ui_add_shift_duty_06_qtsrTxt = null;
    target.ui_add_shift_duty_06_fyzcTxt = null;
    target.ui_add_shift_duty_06_cdxTxt = null;
    target.ui_add_shift_duty_06_tyq = null;
    target.ui_add_shift_duty_07_child = null;
    target.ui_add_shift_duty_07_jbsr = null;
    target.ui_add_shift_duty_07_yhj = null;
    target.ui_add_shift_duty_07_sjsr = null;
    target.ui_add_shift_duty_07_yhjTxt = null;
    target.remark = null;

    // Each listener is an anonymous class holding the target, so it is removed from its view
    // before the reference is dropped; otherwise the views would keep the activity reachable.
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
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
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

    // Cleared last, after the fields and listeners, so the check at the start of unbind rejects
    // any later call.
    this.target = null;
  }
}
