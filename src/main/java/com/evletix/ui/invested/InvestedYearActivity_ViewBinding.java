/*
 * Connects InvestedYearActivity's three annotated view fields to the inflated layout and later
 * releases them. The constructor looks each view up by id in source and assigns it straight into
 * the target's field; unbind nulls those fields and then the target.
 */
package com.evletix.ui.invested;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class InvestedYearActivity_ViewBinding<T extends InvestedYearActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvestedYearActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // stated type.
    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.investedList = Utils.findRequiredViewAsType(source, R.id.investedList, "field 'investedList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.info = null;
    target.investedList = null;

    this.target = null;
  }
}
