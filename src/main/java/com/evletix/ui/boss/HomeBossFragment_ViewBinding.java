/*
 * Connects HomeBossFragment's views to its fields and sends clicks from six views to its single
 * onViewClicked handler, which must tell them apart by the view it receives. The constructor looks
 * up each view in source, assigns the fields, and keeps each clickable view in a private field.
 * unbind later uses those private fields to remove the listeners and then clears everything. The
 * binding can be undone once: after unbind, target is null and a second call throws.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.scrollablelayout.ScrollableLayout;
import com.github.mikephil.charting.charts.LineChart;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of HomeBossFragment into its fields and sends clicks to target.onViewClicked.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class HomeBossFragment_ViewBinding<T extends HomeBossFragment> implements Unbinder {
  /**
   * The bound fragment until unbind runs. Afterwards it is null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. Views that are only
   * stored on target need no such copy.
   */
  private View tvLeftTitleView;

  private View uiDispatchingHomeYfhLayoutView;

  private View dbLayView;

  private View sybLayView;

  private View uiDispatchingHomeYckLayoutView;

  private View uiDispatchingHomeDfhLayoutView;

  @UiThread
  public HomeBossFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_leftTitle is both a field and a click source. It is fetched once as a plain view and then
    // cast, and the description names both uses so a failure message shows which one needed the
    // view.
    view = Utils.findRequiredView(source, R.id.tv_leftTitle, "field 'branchName' and method 'onViewClicked'");
    target.branchName = Utils.castView(view, R.id.tv_leftTitle, "field 'branchName'", TextView.class);
    tvLeftTitleView = view;
    // The listener captures the final target. DebouncingOnClickListener drops a click that arrives
    // before the click already in progress has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are stored but never clicked, so findRequiredViewAsType does the lookup and the
    // type check in one step. A mismatch, such as a chart of another class, throws
    // IllegalStateException here and stops the rest of the binding.
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollableLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart01, "field 'mChart'", LineChart.class);
    target.mChart24 = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart24, "field 'mChart24'", LineChart.class);
    target.xxtz = Utils.findRequiredViewAsType(source, R.id.xxtz, "field 'xxtz'", TextView.class);
    target.dzfdd = Utils.findRequiredViewAsType(source, R.id.dzfdd, "field 'dzfdd'", TextView.class);
    target.jbjl = Utils.findRequiredViewAsType(source, R.id.jbjl, "field 'jbjl'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.numP = Utils.findRequiredViewAsType(source, R.id.numP, "field 'numP'", TextView.class);
    // The five layouts from here on have no field. Only their listeners link them to the fragment.
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_yfhLayout, "method 'onViewClicked'");
    uiDispatchingHomeYfhLayoutView = view;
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
    view = Utils.findRequiredView(source, R.id.sybLay, "method 'onViewClicked'");
    sybLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_yckLayout, "method 'onViewClicked'");
    uiDispatchingHomeYckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_dfhLayout, "method 'onViewClicked'");
    uiDispatchingHomeDfhLayoutView = view;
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
    // The null check makes a second unbind fail with a clear message instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.branchName = null;
    target.sjtj_lay = null;
    target.pfl_root = null;
    target.sl_root = null;
    target.mChart = null;
    target.mChart24 = null;
    target.xxtz = null;
    target.dzfdd = null;
    target.jbjl = null;
    target.money = null;
    target.numP = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target. Without this, views that outlive the fragment would keep it reachable.
    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;
    uiDispatchingHomeYfhLayoutView.setOnClickListener(null);
    uiDispatchingHomeYfhLayoutView = null;
    dbLayView.setOnClickListener(null);
    dbLayView = null;
    sybLayView.setOnClickListener(null);
    sybLayView = null;
    uiDispatchingHomeYckLayoutView.setOnClickListener(null);
    uiDispatchingHomeYckLayoutView = null;
    uiDispatchingHomeDfhLayoutView.setOnClickListener(null);
    uiDispatchingHomeDfhLayoutView = null;

    // target is cleared last, so the check at the top only reports a finished binding once every
    // field and listener has been released.
    this.target = null;
  }
}
