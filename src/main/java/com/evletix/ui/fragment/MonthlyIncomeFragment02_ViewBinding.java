/*
 * Binds the views of MonthlyIncomeFragment02 by id and later releases them. The constructor fills
 * each bound field from the inflated layout. unbind clears the same fields so the fragment no
 * longer holds any views. A second unbind throws because target is already null.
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

public class MonthlyIncomeFragment02_ViewBinding<T extends MonthlyIncomeFragment02> implements Unbinder {
  protected T target;

  @UiThread
  public MonthlyIncomeFragment02_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of another type makes
    // findRequiredViewAsType throw, with the quoted field name in the message.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", HorizontalBarChart.class);
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.pullListView, "field 'pullListView'", InScrollListView.class);
    target.otherpullListView = Utils.findRequiredViewAsType(source, R.id.otherpullListView, "field 'otherpullListView'", InScrollListView.class);
    target.wf = Utils.findRequiredViewAsType(source, R.id.wf, "field 'wf'", TextView.class);
    target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", TextView.class);
    target.jb = Utils.findRequiredViewAsType(source, R.id.jb, "field 'jb'", TextView.class);
    target.qtsr = Utils.findRequiredViewAsType(source, R.id.qtsr, "field 'qtsr'", TextView.class);
    target.srTotal = Utils.findRequiredViewAsType(source, R.id.srTotal, "field 'srTotal'", TextView.class);
    target.monthTxt = Utils.findRequiredViewAsType(source, R.id.monthTxt, "field 'monthTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the "bound" flag and is cleared last, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChart = null;
    target.pullListView = null;
    target.otherpullListView = null;
    target.wf = null;
    target.xsp = null;
    target.sb = null;
    target.jb = null;
    target.qtsr = null;
    target.srTotal = null;
    target.monthTxt = null;

    this.target = null;
  }
}
