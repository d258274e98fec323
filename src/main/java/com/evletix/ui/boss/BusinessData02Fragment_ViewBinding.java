/*
 * Wires the fragment's view fields to the views in a given root view and clears those fields again
 * on unbind. The constructor looks up each id and casts it to the field's type, failing if a view
 * is missing or of another type. unbind sets every field to null and drops the target, so the
 * fragment holds no view references afterwards; a second call throws.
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

public class BusinessData02Fragment_ViewBinding<T extends BusinessData02Fragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup here is required: a missing id or a view of another class throws, and the error
   * names the field shown in the quoted text.
   */
  @UiThread
  public BusinessData02Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.csy = Utils.findRequiredViewAsType(source, R.id.csy, "field 'csy'", TextView.class);
    target.zsr = Utils.findRequiredViewAsType(source, R.id.zsr, "field 'zsr'", TextView.class);
    target.zzc = Utils.findRequiredViewAsType(source, R.id.zzc, "field 'zzc'", TextView.class);
    target.jb = Utils.findRequiredViewAsType(source, R.id.jb, "field 'jb'", TextView.class);
    target.zcTxt = Utils.findRequiredViewAsType(source, R.id.zcTxt, "field 'zcTxt'", TextView.class);
    target.srTxt = Utils.findRequiredViewAsType(source, R.id.srTxt, "field 'srTxt'", TextView.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mChart'", PieChart.class);
    target.zcChart = Utils.findRequiredViewAsType(source, R.id.zcChart, "field 'zcChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of clearing the fields again.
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

    // Dropping the target marks the binding as cleared; the null check above relies on it.
    this.target = null;
  }
}
