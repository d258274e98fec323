/*
 * Looks up the home screen's views under a root view, stores them in the fragment's fields, and
 * sends clicks from six views to the fragment's single onViewClicked handler, which must tell them
 * apart by the view it receives. The constructor does all of the binding, and unbind undoes it by
 * nulling the fragment's fields, detaching every listener and dropping the target. Five of the six
 * clicked views have no field in the fragment, so the View fields here are the only handle unbind
 * has on them. A second unbind throws because the first one clears target.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evletix.R;
import com.evletix.utils.scrollablelayout.ScrollableLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The fragment that receives the bindings; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Same view as target.branchName, kept here so unbind can detach its click listener.
   */
  private View view2131297448;

  private View view2131297293;

  private View view2131297616;

  private View view2131296492;

  private View view2131297614;

  private View view2131297609;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title view is fetched once and used both as the branchName field and as a click source,
    // which is why its description names both.
    view = Utils.findRequiredView(source, R.id.tv_leftTitle, "field 'branchName' and method 'onViewClicked'");
    target.branchName = Utils.castView(view, R.id.tv_leftTitle, "field 'branchName'", TextView.class);
    view2131297448 = view;
    // Each clicked view gets its own debouncing listener that passes the view on to onViewClicked,
    // so very quick repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numP = Utils.findRequiredViewAsType(source, R.id.numP, "field 'numP'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.jbjl = Utils.findRequiredViewAsType(source, R.id.jbjl, "field 'jbjl'", TextView.class);
    target.dzfdd = Utils.findRequiredViewAsType(source, R.id.dzfdd, "field 'dzfdd'", TextView.class);
    target.xxtz = Utils.findRequiredViewAsType(source, R.id.xxtz, "field 'xxtz'", TextView.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollableLayout.class);
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    target.mChart24 = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart24, "field 'mChart24'", LineChart.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.ui_data_report_layout02_chart01, "field 'mChart'", LineChart.class);
    // From here on the views are bound only for clicks and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.sjbbLay, "method 'onViewClicked'");
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_yfhLayout, "method 'onViewClicked'");
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbLay, "method 'onViewClicked'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_yckLayout, "method 'onViewClicked'");
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_dfhLayout, "method 'onViewClicked'");
    view2131297609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the null check and the clearing below use the same value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets the old views be collected while the fragment object
    // lives on.
    target.branchName = null;
    target.numP = null;
    target.money = null;
    target.jbjl = null;
    target.dzfdd = null;
    target.xxtz = null;
    target.pfl_root = null;
    target.sl_root = null;
    target.sjtj_lay = null;
    target.mChart24 = null;
    target.mChart = null;

    // The anonymous listeners capture target, so each is removed before its view reference is
    // dropped.
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131297609.setOnClickListener(null);
    view2131297609 = null;

    // Cleared last, so the state check above rejects any later call to unbind.
    this.target = null;
  }
}
