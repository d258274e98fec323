/*
 * Finds the six MyGridView fields of HardwareSelectActivity in a root view by resource id and sets
 * them back to null on unbind. The constructor runs once on the UI thread, and unbind may follow
 * once. A missing id, or a view that is not a MyGridView, throws during construction.
 */
package com.evletix.ui.hardware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.MyGridView;

public class HardwareSelectActivity_ViewBinding<T extends HardwareSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HardwareSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run in a different order from the field declarations, which has no effect
    // because each one is independent.
    target.memoryGridview = Utils.findRequiredViewAsType(source, R.id.memoryGridview, "field 'memoryGridview'", MyGridView.class);
    target.cpuGridview = Utils.findRequiredViewAsType(source, R.id.cpuGridview, "field 'cpuGridview'", MyGridView.class);
    target.gpuGridview = Utils.findRequiredViewAsType(source, R.id.gpuGridview, "field 'gpuGridview'", MyGridView.class);
    target.olGridview = Utils.findRequiredViewAsType(source, R.id.olGridview, "field 'olGridview'", MyGridView.class);
    target.tpGridview = Utils.findRequiredViewAsType(source, R.id.tpGridview, "field 'tpGridview'", MyGridView.class);
    target.boardGridview = Utils.findRequiredViewAsType(source, R.id.boardGridview, "field 'boardGridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a null target marks a binder that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memoryGridview = null;
    target.cpuGridview = null;
    target.gpuGridview = null;
    target.olGridview = null;
    target.tpGridview = null;
    target.boardGridview = null;

    this.target = null;
  }
}
