package com.evletix.ui.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds the views of TheMonthIncomeStatistics into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class TheMonthIncomeStatistics_ViewBinding<T extends TheMonthIncomeStatistics> implements Unbinder {
  protected T target;

  @UiThread
  public TheMonthIncomeStatistics_ViewBinding(T target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;

    this.target = null;
  }
}
