/*
 * Connects BhDetailActivity's annotated view fields to the views in its layout when constructed
 * and sets them back to null on unbind. The constructor must run before the activity touches those
 * fields, and unbind may run only once.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class BhDetailActivity_ViewBinding<T extends BhDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BhDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id, casts it to the field's type and fails at once if the
    // layout lacks it. The string names the field in that error.
    target.home_PullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'home_PullListView'", InScrollListView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.sureLay = Utils.findRequiredViewAsType(source, R.id.sureLay, "field 'sureLay'", LinearLayout.class);
    target.sureTxt = Utils.findRequiredViewAsType(source, R.id.sureTxt, "field 'sureTxt'", TextView.class);
    target.text_top_right = Utils.findRequiredViewAsType(source, R.id.text_top_right, "field 'text_top_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is cleared at the end of unbind, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_PullListView = null;
    target.name = null;
    target.time = null;
    target.sureLay = null;
    target.sureTxt = null;
    target.text_top_right = null;

    // Dropping the target lets the activity be collected even if this binding object is still
    // referenced.
    this.target = null;
  }
}
