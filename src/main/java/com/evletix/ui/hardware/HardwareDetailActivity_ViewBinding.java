/*
 * Looks up thirty-one TextViews in a given root view by resource id and stores each in the
 * matching field of a HardwareDetailActivity, then sets those same fields back to null on unbind.
 * The constructor must run first, on the UI thread, with a root whose layout holds every one of
 * these ids. unbind may then run once, and after that the binder holds no target.
 */
package com.evletix.ui.hardware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * The type parameter lets a subclass of HardwareDetailActivity be bound through this binder, since
 * only fields declared on HardwareDetailActivity are assigned.
 */
public class HardwareDetailActivity_ViewBinding<T extends HardwareDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that the bindings
   * were already cleared.
   */
  protected T target;

  @UiThread
  public HardwareDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws at once, naming the field, if the id is absent from source or
    // the view found is not a TextView. A layout change that drops or retypes one of these views
    // therefore fails at bind time, not later as a null or mistyped field.
    target.host = Utils.findRequiredViewAsType(source, R.id.host, "field 'host'", TextView.class);
    target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", TextView.class);
    target.cpu = Utils.findRequiredViewAsType(source, R.id.cpu, "field 'cpu'", TextView.class);
    target.gpu = Utils.findRequiredViewAsType(source, R.id.gpu, "field 'gpu'", TextView.class);
    target.eth = Utils.findRequiredViewAsType(source, R.id.eth, "field 'eth'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.memory = Utils.findRequiredViewAsType(source, R.id.memory, "field 'memory'", TextView.class);
    target.board_title = Utils.findRequiredViewAsType(source, R.id.board_title, "field 'board_title'", TextView.class);
    target.cpu_title = Utils.findRequiredViewAsType(source, R.id.cpu_title, "field 'cpu_title'", TextView.class);
    target.gpu_title = Utils.findRequiredViewAsType(source, R.id.gpu_title, "field 'gpu_title'", TextView.class);
    target.eth_title = Utils.findRequiredViewAsType(source, R.id.eth_title, "field 'eth_title'", TextView.class);
    target.speed_title = Utils.findRequiredViewAsType(source, R.id.speed_title, "field 'speed_title'", TextView.class);
    target.memory_title = Utils.findRequiredViewAsType(source, R.id.memory_title, "field 'memory_title'", TextView.class);
    // The old-title and old-value fields are bound the same way as the current ones, and each
    // lookup stands alone, so changing their order has no effect.
    target.board_old_title = Utils.findRequiredViewAsType(source, R.id.board_old_title, "field 'board_old_title'", TextView.class);
    target.cpu_old_title = Utils.findRequiredViewAsType(source, R.id.cpu_old_title, "field 'cpu_old_title'", TextView.class);
    target.gpu_old_title = Utils.findRequiredViewAsType(source, R.id.gpu_old_title, "field 'gpu_old_title'", TextView.class);
    target.eth_old_title = Utils.findRequiredViewAsType(source, R.id.eth_old_title, "field 'eth_old_title'", TextView.class);
    target.speed_old_title = Utils.findRequiredViewAsType(source, R.id.speed_old_title, "field 'speed_old_title'", TextView.class);
    target.memory_old_title = Utils.findRequiredViewAsType(source, R.id.memory_old_title, "field 'memory_old_title'", TextView.class);
    target.board_old = Utils.findRequiredViewAsType(source, R.id.board_old, "field 'board_old'", TextView.class);
    target.cpu_old = Utils.findRequiredViewAsType(source, R.id.cpu_old, "field 'cpu_old'", TextView.class);
    target.gpu_old = Utils.findRequiredViewAsType(source, R.id.gpu_old, "field 'gpu_old'", TextView.class);
    target.eth_old = Utils.findRequiredViewAsType(source, R.id.eth_old, "field 'eth_old'", TextView.class);
    target.speed_old = Utils.findRequiredViewAsType(source, R.id.speed_old, "field 'speed_old'", TextView.class);
    target.memory_old = Utils.findRequiredViewAsType(source, R.id.memory_old, "field 'memory_old'", TextView.class);
    target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.cpu_temp = Utils.findRequiredViewAsType(source, R.id.cpu_temp, "field 'cpu_temp'", TextView.class);
    target.gpu_temp = Utils.findRequiredViewAsType(source, R.id.gpu_temp, "field 'gpu_temp'", TextView.class);
    target.last_date = Utils.findRequiredViewAsType(source, R.id.last_date, "field 'last_date'", TextView.class);
    target.warn_date = Utils.findRequiredViewAsType(source, R.id.warn_date, "field 'warn_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than doing nothing, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so these fields no longer
    // keep the view hierarchy reachable. Activity code that reads them after unbinding gets null.
    target.host = null;
    target.board = null;
    target.cpu = null;
    target.gpu = null;
    target.eth = null;
    target.speed = null;
    target.memory = null;
    target.board_title = null;
    target.cpu_title = null;
    target.gpu_title = null;
    target.eth_title = null;
    target.speed_title = null;
    target.memory_title = null;
    target.board_old_title = null;
    target.cpu_old_title = null;
    target.gpu_old_title = null;
    target.eth_old_title = null;
    target.speed_old_title = null;
    target.memory_old_title = null;
    target.board_old = null;
    target.cpu_old = null;
    target.gpu_old = null;
    target.eth_old = null;
    target.speed_old = null;
    target.memory_old = null;
    target.ip = null;
    target.status = null;
    target.cpu_temp = null;
    target.gpu_temp = null;
    target.last_date = null;
    target.warn_date = null;

    // Cleared last, so that the guard above trips on any later call.
    this.target = null;
  }
}
