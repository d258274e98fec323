/*
 * Binds FinanceActivity's annotated fields to views found by ID in the given source view and
 * routes six click targets to the activity's onViewClicked. Required lookups throw when an ID is
 * missing or a view has the wrong type, so the layout must contain every listed view. The
 * constructor must run on the UI thread before the activity uses its fields. unbind reverses it by
 * nulling every field and clearing each click listener, and it may be called only once.
 */
package com.evletix.ui.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evletix.R;
import com.evletix.views.InScrollListView;

public class FinanceActivity_ViewBinding<T extends FinanceActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind nulls it and uses that null to detect a second call.
   */
  protected T target;

  /**
   * Click-target views are kept so that unbind can detach their listeners.
   */
  private View viewAllMoney;

  private View viewBack;

  private View viewDzfLayout;

  private View viewYzfLayout;

  private View viewDzxxLayout;

  private View viewQuitLayout;

  @UiThread
  public FinanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.ui_finance_drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.ui_finance_home, "field 'homeLayout'", LinearLayout.class);
    target.ui_dispatching_left_psy = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_left_psy, "field 'ui_dispatching_left_psy'", ImageView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_left, "field 'leftLayout'", LinearLayout.class);
    target.ui_dispatching_left_name = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_left_name, "field 'ui_dispatching_left_name'", TextView.class);
    target.ui_finance_home_day_money = Utils.findRequiredViewAsType(source, R.id.ui_finance_home_day_money, "field 'ui_finance_home_day_money'", TextView.class);
    // This view is both a field and a click target, so it is looked up once untyped, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.ui_finance_home_all_money, "field 'ui_finance_home_all_money' and method 'onViewClicked'");
    target.ui_finance_home_all_money = Utils.castView(view, R.id.ui_finance_home_all_money, "field 'ui_finance_home_all_money'", TextView.class);
    viewAllMoney = view;
    // Each listener extends DebouncingOnClickListener, which ignores clicks arriving in quick
    // succession before the first is handled, and then forwards to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ui_finance_home_dzf = Utils.findRequiredViewAsType(source, R.id.ui_finance_home_dzf, "field 'ui_finance_home_dzf'", TextView.class);
    target.ui_finance_home_yzf = Utils.findRequiredViewAsType(source, R.id.ui_finance_home_yzf, "field 'ui_finance_home_yzf'", TextView.class);
    target.ui_finance_home_dzxx = Utils.findRequiredViewAsType(source, R.id.ui_finance_home_dzxx, "field 'ui_finance_home_dzxx'", TextView.class);
    target.pullScrollView = Utils.findRequiredViewAsType(source, R.id.pullScrollView, "field 'pullScrollView'", ScrollView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", InScrollListView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.ui_finance_home_chart, "field 'mChart'", LineChart.class);
    // Views bound only for clicks get no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_finance_home_dzfLayout, "method 'onViewClicked'");
    viewDzfLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_finance_home_yzfLayout, "method 'onViewClicked'");
    viewYzfLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_finance_home_dzxxLayout, "method 'onViewClicked'");
    viewDzxxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_layout, "method 'onViewClicked'");
    viewQuitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views so they can be collected
    // once the layout is gone.
    target.drawerLayout = null;
    target.homeLayout = null;
    target.ui_dispatching_left_psy = null;
    target.leftLayout = null;
    target.ui_dispatching_left_name = null;
    target.ui_finance_home_day_money = null;
    target.ui_finance_home_all_money = null;
    target.ui_finance_home_dzf = null;
    target.ui_finance_home_yzf = null;
    target.ui_finance_home_dzxx = null;
    target.pullScrollView = null;
    target.myPullListView = null;
    target.mChart = null;

    // Removing the listeners breaks the link from each view to the target held by its anonymous
    // listener.
    viewAllMoney.setOnClickListener(null);
    viewAllMoney = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDzfLayout.setOnClickListener(null);
    viewDzfLayout = null;
    viewYzfLayout.setOnClickListener(null);
    viewYzfLayout = null;
    viewDzxxLayout.setOnClickListener(null);
    viewDzxxLayout = null;
    viewQuitLayout.setOnClickListener(null);
    viewQuitLayout = null;

    // Cleared last; its null state marks the binding as released.
    this.target = null;
  }
}
