/*
 * Binds the views of HistoryDataNewActivity. The constructor finds each required view by ID in the
 * source view and assigns it to the matching activity field, failing if a view is absent or of the
 * wrong type. unbind nulls those fields and the target.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.evletix.R;
import com.evletix.views.InScrollListView;

public class HistoryDataNewActivity_ViewBinding<T extends HistoryDataNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryDataNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", InScrollListView.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second call to unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tv_topTitle = null;
    target.mChart = null;

    this.target = null;
  }
}
