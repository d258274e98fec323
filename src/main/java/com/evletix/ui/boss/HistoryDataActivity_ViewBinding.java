/*
 * Looks up the chart, the list and the title of HistoryDataActivity as required views and clears
 * those fields in unbind. With no click bindings, there are no listeners to detach.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.evletix.views.InScrollListView;
import com.evletix.R;

/**
 * Binds the bar chart, the month list and the title of HistoryDataActivity.
 */
public class HistoryDataActivity_ViewBinding<T extends HistoryDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The declared classes are checked, so a view at bar_chart that is not a BarChart throws here.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", InScrollListView.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.listView = null;
    target.tv_topTitle = null;

    // Nulled last, so the check above catches any repeat call.
    this.target = null;
  }
}
