/*
 * Wires the add-salesman screen's views to fields of the target activity and sends clicks on seven
 * views to its one onClick method, then undoes all of it in unbind. The constructor looks up each
 * view by id in source and assigns it to a target field. For each clickable view it also keeps a
 * private reference so that the listener can be removed later. unbind may be called only once per
 * instance: it nulls the target's view fields, detaches every listener it set and drops the
 * target.
 */
package com.evletix.ui.salesman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * 业务员新增
 */
public class AddSalesmanActivity_ViewBinding<T extends AddSalesmanActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null at the end, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Each of the seven View fields below holds a view whose click listener unbind must remove; of
   * these, only text_top_right is also a field on the target.
   */
  private View viewTextTopRight;

  private View viewDuty04Parent;

  private View viewJgdjLay;

  private View viewSpflLay;

  private View viewZzspflLay;

  private View viewZxcgLay;

  private View viewBczdLay;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id or a view of another type
   * throws at once, with the quoted description in the message. The layout and the activity's
   * fields therefore have to stay in step.
   */
  @UiThread
  public AddSalesmanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    // The top-right view is both a field and a click source, so it is found once as a plain View,
    // cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.text_top_right, "field 'text_top_right' and method 'onClick'");
    target.text_top_right = Utils.castView(view, R.id.text_top_right, "field 'text_top_right'", TextView.class);
    viewTextTopRight = view;
    // The debouncing listener filters rapid repeated taps before doClick runs; every click in this
    // class goes to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ui_add_salesman_name = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_name, "field 'ui_add_salesman_name'", TextView.class);
    target.ui_add_salesman_address = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_address, "field 'ui_add_salesman_address'", TextView.class);
    target.ui_add_salesman_qq = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_qq, "field 'ui_add_salesman_qq'", TextView.class);
    target.ui_add_salesman_phone = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_phone, "field 'ui_add_salesman_phone'", TextView.class);
    target.ui_add_salesman_zdps = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_zdps, "field 'ui_add_salesman_zdps'", TextView.class);
    target.ui_add_salesman_jgdj = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_jgdj, "field 'ui_add_salesman_jgdj'", TextView.class);
    target.ui_add_salesman_spfl = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_spfl, "field 'ui_add_salesman_spfl'", TextView.class);
    target.ui_add_salesman_zzspfl = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_zzspfl, "field 'ui_add_salesman_zzspfl'", TextView.class);
    target.ui_add_salesman_zxcg = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_zxcg, "field 'ui_add_salesman_zxcg'", TextView.class);
    target.ui_add_salesman_bczd = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_bczd, "field 'ui_add_salesman_bczd'", TextView.class);
    target.ui_add_salesman_hdfk = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_hdfk, "field 'ui_add_salesman_hdfk'", CheckBox.class);
    target.ui_add_salesman_zfb = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_zfb, "field 'ui_add_salesman_zfb'", CheckBox.class);
    target.ui_add_salesman_wx = Utils.findRequiredViewAsType(source, R.id.ui_add_salesman_wx, "field 'ui_add_salesman_wx'", CheckBox.class);
    // The field ui_add_shift_duty_04_child is filled from the view with id moreSet, while
    // ui_add_shift_duty_04_parent is bound below as a click source only.
    target.ui_add_shift_duty_04_child = Utils.findRequiredViewAsType(source, R.id.moreSet, "field 'ui_add_shift_duty_04_child'", LinearLayout.class);
    // Views bound only for clicks are found without a cast, since the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ui_add_shift_duty_04_parent, "method 'onClick'");
    viewDuty04Parent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five row layouts below each follow this same pattern and forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.ui_add_salesman_jgdjLay, "method 'onClick'");
    viewJgdjLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_salesman_spflLay, "method 'onClick'");
    viewSpflLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_salesman_zzspflLay, "method 'onClick'");
    viewZzspflLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_salesman_zxcgLay, "method 'onClick'");
    viewZxcgLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_salesman_bczdLay, "method 'onClick'");
    viewBczdLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the old view tree be released even while the activity
    // object is still referenced.
    target.tvTopTitle = null;
    target.text_top_right = null;
    target.ui_add_salesman_name = null;
    target.ui_add_salesman_address = null;
    target.ui_add_salesman_qq = null;
    target.ui_add_salesman_phone = null;
    target.ui_add_salesman_zdps = null;
    target.ui_add_salesman_jgdj = null;
    target.ui_add_salesman_spfl = null;
    target.ui_add_salesman_zzspfl = null;
    target.ui_add_salesman_zxcg = null;
    target.ui_add_salesman_bczd = null;
    target.ui_add_salesman_hdfk = null;
    target.ui_add_salesman_zfb = null;
    target.ui_add_salesman_wx = null;
    target.ui_add_shift_duty_04_child = null;

    // The anonymous listeners capture target, so each one is detached before its view reference is
    // dropped; otherwise the views would keep the activity reachable.
    viewTextTopRight.setOnClickListener(null);
    viewTextTopRight = null;
    viewDuty04Parent.setOnClickListener(null);
    viewDuty04Parent = null;
    viewJgdjLay.setOnClickListener(null);
    viewJgdjLay = null;
    viewSpflLay.setOnClickListener(null);
    viewSpflLay = null;
    viewZzspflLay.setOnClickListener(null);
    viewZzspflLay = null;
    viewZxcgLay.setOnClickListener(null);
    viewZxcgLay = null;
    viewBczdLay.setOnClickListener(null);
    viewBczdLay = null;

    this.target = null;
  }
}
