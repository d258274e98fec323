/*
 * Connects HistoryDataDetailIncomeActivity's two InScrollListView fields and its TextView fields
 * to views found under a source view, and clears them again on unbind.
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

public class HistoryDataDetailIncomeActivity_ViewBinding<T extends HistoryDataDetailIncomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view has another class; the quoted
   * text only names the field in that error.
   */
  @UiThread
  public HistoryDataDetailIncomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field listView is bound to the lower-case id listview, matching the BindView annotation
    // on the activity.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", InScrollListView.class);
    target.costlistview = Utils.findRequiredViewAsType(source, R.id.costlistview, "field 'costlistview'", InScrollListView.class);
    target.srTotal = Utils.findRequiredViewAsType(source, R.id.srTotal, "field 'srTotal'", TextView.class);
    target.monthStr = Utils.findRequiredViewAsType(source, R.id.monthStr, "field 'monthStr'", TextView.class);
    target.wf = Utils.findRequiredViewAsType(source, R.id.wf, "field 'wf'", TextView.class);
    target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", TextView.class);
    target.jbhj = Utils.findRequiredViewAsType(source, R.id.jbhj, "field 'jbhj'", TextView.class);
    target.qtsr = Utils.findRequiredViewAsType(source, R.id.qtsr, "field 'qtsr'", TextView.class);
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the last step nulls target, calling unbind a second time throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.costlistview = null;
    target.srTotal = null;
    target.monthStr = null;
    target.wf = null;
    target.xsp = null;
    target.sb = null;
    target.jbhj = null;
    target.qtsr = null;
    target.tv_topTitle = null;

    this.target = null;
  }
}
