/*
 * Connects HistoryDataDetailOutcomeActivity's three list fields and its TextView fields to views
 * found under a source view, and clears them again on unbind.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class HistoryDataDetailOutcomeActivity_ViewBinding<T extends HistoryDataDetailOutcomeActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup throws when the id is missing from source or the view is of another class, naming
   * the field from the quoted text.
   */
  @UiThread
  public HistoryDataDetailOutcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // dhList is bound to the id dh_list; each other list field uses an id spelled the same as the
    // field.
    target.dhList = Utils.findRequiredViewAsType(source, R.id.dh_list, "field 'dhList'", InScrollListView.class);
    target.bx_list = Utils.findRequiredViewAsType(source, R.id.bx_list, "field 'bx_list'", InScrollListView.class);
    target.gz_list = Utils.findRequiredViewAsType(source, R.id.gz_list, "field 'gz_list'", InScrollListView.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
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
    // unbind nulls target as its last step, so a repeated call fails at this check instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dhList = null;
    target.bx_list = null;
    target.gz_list = null;
    target.tv_topTitle = null;
    target.dh = null;
    target.bx = null;
    target.gz = null;
    target.srTotal = null;
    target.monthStr = null;

    this.target = null;
  }
}
