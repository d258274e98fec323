/*
 * Connects HistoryDataDetailActivity's TextView and PieChart fields to views found under a source
 * view, and later clears those fields so the activity no longer holds the views.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.evletix.R;

public class HistoryDataDetailActivity_ViewBinding<T extends HistoryDataDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup below throws if the id is absent from source or the view is not of the requested
   * class; the quoted field name only feeds that error message.
   */
  @UiThread
  public HistoryDataDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.csy = Utils.findRequiredViewAsType(source, R.id.csy, "field 'csy'", TextView.class);
    target.zsr = Utils.findRequiredViewAsType(source, R.id.zsr, "field 'zsr'", TextView.class);
    target.zzc = Utils.findRequiredViewAsType(source, R.id.zzc, "field 'zzc'", TextView.class);
    target.srTxt = Utils.findRequiredViewAsType(source, R.id.srTxt, "field 'srTxt'", TextView.class);
    target.zcTxt = Utils.findRequiredViewAsType(source, R.id.zcTxt, "field 'zcTxt'", TextView.class);
    target.jb = Utils.findRequiredViewAsType(source, R.id.jb, "field 'jb'", TextView.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    // The chart field mChart is bound to the id pieChart, so a rename on either side must be
    // matched here.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mChart'", PieChart.class);
    target.zcChart = Utils.findRequiredViewAsType(source, R.id.zcChart, "field 'zcChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, because the last step of this
    // method clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.csy = null;
    target.zsr = null;
    target.zzc = null;
    target.srTxt = null;
    target.zcTxt = null;
    target.jb = null;
    target.tv_topTitle = null;
    target.mChart = null;
    target.zcChart = null;

    this.target = null;
  }
}
