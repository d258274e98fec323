/*
 * Connects the views of a TheMonthIncomeNotes layout to that object's fields and releases them
 * again. The constructor looks up 22 views in source by id, assigning 17 TextViews, three
 * LinearLayouts, a TabLayout and a ViewPager, and unbind sets each of them back to null. The
 * binding holds target from construction until unbind, and unbind may be called only once.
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

public class TheMonthIncomeNotes_ViewBinding<T extends TheMonthIncomeNotes> implements Unbinder {
  /**
   * The object being bound; it is null after unbind, which is how a repeated call is detected.
   */
  protected T target;

  @UiThread
  public TheMonthIncomeNotes_ViewBinding(T target, View source) {
    this.target = target;

    target.wf = Utils.findRequiredViewAsType(source, R.id.wf, "field 'wf'", TextView.class);
    target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", TextView.class);
    target.qt_wb = Utils.findRequiredViewAsType(source, R.id.qt_wb, "field 'qt_wb'", TextView.class);
    target.wf_jdwb = Utils.findRequiredViewAsType(source, R.id.wf_jdwb, "field 'wf_jdwb'", TextView.class);
    target.xsp_jdwb = Utils.findRequiredViewAsType(source, R.id.xsp_jdwb, "field 'xsp_jdwb'", TextView.class);
    target.sb_jdwb = Utils.findRequiredViewAsType(source, R.id.sb_jdwb, "field 'sb_jdwb'", TextView.class);
    target.ff_jdwb = Utils.findRequiredViewAsType(source, R.id.ff_jdwb, "field 'ff_jdwb'", TextView.class);
    target.qt_jdwb = Utils.findRequiredViewAsType(source, R.id.qt_jdwb, "field 'qt_jdwb'", TextView.class);
    target.xsp_jd = Utils.findRequiredViewAsType(source, R.id.xsp_jd, "field 'xsp_jd'", TextView.class);
    target.sb_jd = Utils.findRequiredViewAsType(source, R.id.sb_jd, "field 'sb_jd'", TextView.class);
    target.ff_jd = Utils.findRequiredViewAsType(source, R.id.ff_jd, "field 'ff_jd'", TextView.class);
    target.qt_jd = Utils.findRequiredViewAsType(source, R.id.qt_jd, "field 'qt_jd'", TextView.class);
    target.jb = Utils.findRequiredViewAsType(source, R.id.jb, "field 'jb'", TextView.class);
    target.srTotal = Utils.findRequiredViewAsType(source, R.id.srTotal, "field 'srTotal'", TextView.class);
    target.qtsr = Utils.findRequiredViewAsType(source, R.id.qtsr, "field 'qtsr'", TextView.class);
    target.monthStr = Utils.findRequiredViewAsType(source, R.id.monthStr, "field 'monthStr'", TextView.class);
    target.jbxqLay = Utils.findRequiredViewAsType(source, R.id.jbxqLay, "field 'jbxqLay'", LinearLayout.class);
    target.jdLay = Utils.findRequiredViewAsType(source, R.id.jdLay, "field 'jdLay'", LinearLayout.class);
    target.jdwbLay = Utils.findRequiredViewAsType(source, R.id.jdwbLay, "field 'jdwbLay'", LinearLayout.class);
    // The tab and pager fields are found under the ids destination_tab_layout and
    // destination_viewpager, which differ from the field names.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.destination_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.destination_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the target no longer references these views after unbind.
    target.wf = null;
    target.xsp = null;
    target.sb = null;
    target.qt_wb = null;
    target.wf_jdwb = null;
    target.xsp_jdwb = null;
    target.sb_jdwb = null;
    target.ff_jdwb = null;
    target.qt_jdwb = null;
    target.xsp_jd = null;
    target.sb_jd = null;
    target.ff_jd = null;
    target.qt_jd = null;
    target.jb = null;
    target.srTotal = null;
    target.qtsr = null;
    target.monthStr = null;
    target.jbxqLay = null;
    target.jdLay = null;
    target.jdwbLay = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing target last marks the binding as released for the check above.
    this.target = null;
  }
}
