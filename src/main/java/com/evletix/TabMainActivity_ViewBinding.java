/*
 * Butter Knife view binding: the constructor looks up R.id.pop in the source view and stores it in
 * target.pop. unbind clears that field and the target reference.
 */
package com.evletix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TabMainActivity_ViewBinding<T extends TabMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TabMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pop = Utils.findRequiredView(source, R.id.pop, "field 'pop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pop = null;

    this.target = null;
  }
}
