/*
 * Binds the nine annotated view fields of BusinessData02LastFragment from a root view and clears
 * them again on unbind.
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

public class BusinessData02LastFragment_ViewBinding<T extends BusinessData02LastFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which marks the binding as spent.
   */
  protected T target;

  @UiThread
  public BusinessData02LastFragment_ViewBinding(T target, View source) {
    this.target = target;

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
    // Unbind works only once; a second call throws IllegalStateException.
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
