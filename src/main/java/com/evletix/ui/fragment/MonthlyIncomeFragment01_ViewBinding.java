/*
 * ButterKnife binding for MonthlyIncomeFragment01. The constructor finds the chart, both
 * InScrollListViews and the six TextViews by id in the given view and writes them into the
 * fragment's fields. It fails on any missing id or type mismatch. unbind nulls the same nine
 * fields and drops the target, so a second call throws IllegalStateException.
 */
package com.evletix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.evletix.R;
import com.evletix.views.InScrollListView;

public class MonthlyIncomeFragment01_ViewBinding<T extends MonthlyIncomeFragment01> implements Unbinder {
  protected T target;

  @UiThread
  public MonthlyIncomeFragment01_ViewBinding(T target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", HorizontalBarChart.class);
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.pullListView, "field 'pullListView'", InScrollListView.class);
    target.wf = Utils.findRequiredViewAsType(source, R.id.wf, "field 'wf'", TextView.class);
    target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", TextView.class);
    target.jb = Utils.findRequiredViewAsType(source, R.id.jb, "field 'jb'", TextView.class);
    target.srTotal = Utils.findRequiredViewAsType(source, R.id.srTotal, "field 'srTotal'", TextView.class);
    target.qtsr = Utils.findRequiredViewAsType(source, R.id.qtsr, "field 'qtsr'", TextView.class);
    target.otherpullListView = Utils.findRequiredViewAsType(source, R.id.otherpullListView, "field 'otherpullListView'", InScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks bindings already released; clearing each field lets the views be
    // garbage-collected while the fragment object itself remains.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.pullListView = null;
    target.wf = null;
    target.xsp = null;
    target.sb = null;
    target.jb = null;
    target.srTotal = null;
    target.qtsr = null;
    target.otherpullListView = null;

    this.target = null;
  }
}
