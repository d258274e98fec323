/*
 * Binds a DataReportFragment03 target to a source view without finding or assigning any views, so
 * construction only records the target and unbinding only clears it.
 */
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
 * DataReportFragment03 has no bound views: it looks up its tab group and container itself.
 */
public class DataReportFragment03_ViewBinding<T extends DataReportFragment03> implements Unbinder {
  protected T target;

  @UiThread
  public DataReportFragment03_ViewBinding(T target, View source) {
    this.target = target;

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws here; callers must unbind
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
