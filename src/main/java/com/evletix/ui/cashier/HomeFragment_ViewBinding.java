/*
 * Binds views from a layout root to fields of a HomeFragment and routes clicks from six views to
 * its onViewClicked method, and unbind undoes both. The constructor looks up each required view by
 * id, casts it and assigns it to the target's field. For each clickable view it also keeps the
 * view in a field of its own, so that unbind can detach the listener later. unbind is meant to run
 * once per binding: it clears the target's fields, removes every listener and drops the target,
 * and a second call throws.
 */
package com.evletix.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evletix.R;
import com.evletix.utils.scrollablelayout.ScrollableLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * T lets any subclass of HomeFragment be bound through the same fields, and the binding holds that
 * target until unbind.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind uses that null to detect a
   * repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener. The same view is also stored in
   * target.branchName, while the View fields below hold click-only views that have no field on the
   * target.
   */
  private View branchNameView;

  private View sjbbLayView;

  private View yfhLayoutView;

  private View dbLayView;

  private View yckLayoutView;

  private View dfhLayoutView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that depend on this id, so a missing view
    // yields an error that points at them; findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.tv_leftTitle, "field 'branchName' and method 'onViewClicked'");
    target.branchName = Utils.castView(view, R.id.tv_leftTitle, "field 'branchName'", TextView.class);
    branchNameView = view;
    // DebouncingOnClickListener drops a click that arrives right after another. Every listener
    // here passes the clicked view to the same onViewClicked, so the target must tell them apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so unbind only has to null their fields.
    target.numP = Utils.findRequiredViewAsType(source, R.id.numP, "field 'numP'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.jbjl = Utils.findRequiredViewAsType(source, R.id.jbjl, "field 'jbjl'", TextView.class);
    target.dzfdd = Utils.findRequiredViewAsType(source, R.id.dzfdd, "field 'dzfdd'", TextView.class);
    target.xxtz = Utils.findRequiredViewAsType(source, R.id.xxtz, "field 'xxtz'", TextView.class);
    target.cashTxt = Utils.findRequiredViewAsType(source, R.id.cashTxt, "field 'cashTxt'", TextView.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollableLayout.class);
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    target.mChart24 = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart24, "field 'mChart24'", LineChart.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart01, "field 'mChart'", LineChart.class);
    // Click-only view: it is not stored on the target, only in sjbbLayView for cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.sjbbLay, "method 'onViewClicked'");
    sjbbLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_yfhLayout, "method 'onViewClicked'");
    yfhLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbLay, "method 'onViewClicked'");
    dbLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_yckLayout, "method 'onViewClicked'");
    yckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_dfhLayout, "method 'onViewClicked'");
    dfhLayoutView = view;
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
    // Guards against a second unbind, which would otherwise call setOnClickListener on the view
    // fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from keeping views alive after its view hierarchy is
    // gone.
    target.branchName = null;
    target.numP = null;
    target.money = null;
    target.jbjl = null;
    target.dzfdd = null;
    target.xxtz = null;
    target.cashTxt = null;
    target.pfl_root = null;
    target.sl_root = null;
    target.sjtj_lay = null;
    target.mChart24 = null;
    target.mChart = null;

    // Each anonymous listener captures the target, so removing it stops these views from
    // referencing the fragment.
    branchNameView.setOnClickListener(null);
    branchNameView = null;
    sjbbLayView.setOnClickListener(null);
    sjbbLayView = null;
    yfhLayoutView.setOnClickListener(null);
    yfhLayoutView = null;
    dbLayView.setOnClickListener(null);
    dbLayView = null;
    yckLayoutView.setOnClickListener(null);
    yckLayoutView = null;
    dfhLayoutView.setOnClickListener(null);
    dfhLayoutView = null;

    // Cleared last; this null is what makes a repeated call fail at the check above.
    this.target = null;
  }
}
