/*
 * ButterKnife binder for OutcomeMonthActivty. The constructor looks up eight views by id in the
 * given root and assigns them to the target's fields. unbind nulls those fields and drops the
 * target. A missing or wrongly typed view makes findRequiredViewAsType throw, naming the quoted
 * field.
 */
package com.evletix.ui.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class OutcomeMonthActivty_ViewBinding<T extends OutcomeMonthActivty> implements Unbinder {
  protected T target;

  @UiThread
  public OutcomeMonthActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.destination_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.destination_viewpager, "field 'mViewPager'", ViewPager.class);
    target.dh = Utils.findRequiredViewAsType(source, R.id.dh, "field 'dh'", TextView.class);
    target.bx = Utils.findRequiredViewAsType(source, R.id.bx, "field 'bx'", TextView.class);
    target.gz = Utils.findRequiredViewAsType(source, R.id.gz, "field 'gz'", TextView.class);
    target.srTotal = Utils.findRequiredViewAsType(source, R.id.srTotal, "field 'srTotal'", TextView.class);
    target.monthStr = Utils.findRequiredViewAsType(source, R.id.monthStr, "field 'monthStr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.dh = null;
    target.bx = null;
    target.gz = null;
    target.srTotal = null;
    target.monthStr = null;

    // Clearing target last is what makes the repeat check above work.
    this.target = null;
  }
}
