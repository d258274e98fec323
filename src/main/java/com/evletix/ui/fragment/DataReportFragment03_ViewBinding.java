package com.evletix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.evletix.R;
import com.evletix.views.InScrollListView;

/**
 * Binds DataReportFragment03's chart and list from source. Both lookups are required, so a missing
 * id or a wrong view type throws here.
 */
public class DataReportFragment03_ViewBinding<T extends DataReportFragment03> implements Unbinder {
  protected T target;

  @UiThread
  public DataReportFragment03_ViewBinding(T target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", HorizontalBarChart.class);
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.pullListView, "field 'pullListView'", InScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.pullListView = null;
    this.target = null;
  }
}
