/*
 * Binds seven chart views of the second data report fragment by id: six line charts and one bar
 * chart. Each lookup throws when the id is missing or the view has another type, so the layout
 * must contain all seven. unbind nulls every chart field and then the target, which makes a second
 * unbind throw.
 */
package com.evletix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.evletix.R;

public class DataReportFragment02_ViewBinding<T extends DataReportFragment02> implements Unbinder {
  protected T target;

  @UiThread
  public DataReportFragment02_ViewBinding(T target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart01, "field 'mChart'", LineChart.class);
    target.mChart01 = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart02, "field 'mChart01'", LineChart.class);
    target.mChart02 = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart03, "field 'mChart02'", LineChart.class);
    target.mChart03 = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart04, "field 'mChart03'", LineChart.class);
    // The only bar chart among the seven; all other ids are bound as LineChart.
    target.mChartZhy = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chartZhy, "field 'mChartZhy'", BarChart.class);
    target.mChart24 = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart24, "field 'mChart24'", LineChart.class);
    target.mChart24p = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart24p, "field 'mChart24p'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.mChart01 = null;
    target.mChart02 = null;
    target.mChart03 = null;
    target.mChartZhy = null;
    target.mChart24 = null;
    // Nulling each view field lets the fragment outlive its views without holding references to
    // them.
    target.mChart24p = null;

    this.target = null;
  }
}
