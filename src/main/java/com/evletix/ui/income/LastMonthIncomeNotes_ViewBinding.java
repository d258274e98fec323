/*
 * ButterKnife binder for LastMonthIncomeNotes. The constructor looks up ten views in the given
 * root by id and assigns them to the target's package-visible fields. unbind nulls the same fields
 * and drops the target. findRequiredViewAsType throws if a view is missing or has another type,
 * naming the quoted field in its message.
 */
package com.evletix.ui.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class LastMonthIncomeNotes_ViewBinding<T extends LastMonthIncomeNotes> implements Unbinder {
  protected T target;

  @UiThread
  public LastMonthIncomeNotes_ViewBinding(T target, View source) {
    this.target = target;

    target.wf = Utils.findRequiredViewAsType(source, R.id.wf, "field 'wf'", TextView.class);
    target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", TextView.class);
    target.jb = Utils.findRequiredViewAsType(source, R.id.jb, "field 'jb'", TextView.class);
    target.srTotal = Utils.findRequiredViewAsType(source, R.id.srTotal, "field 'srTotal'", TextView.class);
    target.qtsr = Utils.findRequiredViewAsType(source, R.id.qtsr, "field 'qtsr'", TextView.class);
    target.monthStr = Utils.findRequiredViewAsType(source, R.id.monthStr, "field 'monthStr'", TextView.class);
    target.jbxqLay = Utils.findRequiredViewAsType(source, R.id.jbxqLay, "field 'jbxqLay'", LinearLayout.class);
    // The field name differs from the id name here; the quoted text names the field, not the id.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.destination_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.destination_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wf = null;
    target.xsp = null;
    target.sb = null;
    target.jb = null;
    target.srTotal = null;
    target.qtsr = null;
    target.monthStr = null;
    target.jbxqLay = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing target last is what lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
