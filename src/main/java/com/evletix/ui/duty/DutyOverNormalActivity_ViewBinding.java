/*
 * Fills the three view fields of DutyOverNormalActivity from a layout root and clears them again
 * when unbound.
 */
package com.evletix.ui.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class DutyOverNormalActivity_ViewBinding<T extends DutyOverNormalActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws with the quoted field name if the id is not in the layout or the
   * view has another type, so a layout mismatch fails as soon as the binding is created.
   */
  @UiThread
  public DutyOverNormalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.jbsr = Utils.findRequiredViewAsType(source, R.id.jbsr, "field 'jbsr'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.jbsr = null;
    target.listView = null;

    // Nulling target releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
