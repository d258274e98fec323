/*
 * Fills each annotated view field of BusinessData01Fragment from the given root view, and clears
 * those fields again on unbind. The constructor looks up every id and casts the view to the
 * field's type. The quoted description names the field when that lookup fails.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.evletix.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BusinessData01Fragment_ViewBinding<T extends BusinessData01Fragment> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public BusinessData01Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.csy = Utils.findRequiredViewAsType(source, R.id.csy, "field 'csy'", TextView.class);
    target.zsr = Utils.findRequiredViewAsType(source, R.id.zsr, "field 'zsr'", TextView.class);
    target.zzc = Utils.findRequiredViewAsType(source, R.id.zzc, "field 'zzc'", TextView.class);
    target.jb = Utils.findRequiredViewAsType(source, R.id.jb, "field 'jb'", TextView.class);
    target.zcTxt = Utils.findRequiredViewAsType(source, R.id.zcTxt, "field 'zcTxt'", TextView.class);
    target.srTxt = Utils.findRequiredViewAsType(source, R.id.srTxt, "field 'srTxt'", TextView.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    // The chart field mChart is found under the layout id pieChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mChart'", PieChart.class);
    target.zcChart = Utils.findRequiredViewAsType(source, R.id.zcChart, "field 'zcChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the target is cleared at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.csy = null;
    target.zsr = null;
    target.zzc = null;
    target.jb = null;
    target.zcTxt = null;
    target.srTxt = null;
    target.pfl_root = null;
    target.sjtj_lay = null;
    target.mChart = null;
    target.zcChart = null;

    this.target = null;
  }
}
