/*
 * Looks up the list view and bar chart by id in the inflated view, assigns them to the fragment,
 * and clears both fields on unbind. A lookup throws if its view is absent or has another type.
 * After unbind the binding drops its target, so a second unbind throws.
 */
package com.evletix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.evletix.R;

public class DataReportFragment01_ViewBinding<T extends DataReportFragment01> implements Unbinder {
  protected T target;

  @UiThread
  public DataReportFragment01_ViewBinding(T target, View source) {
    this.target = target;

    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", ListView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so the repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.mChart = null;

    this.target = null;
  }
}
