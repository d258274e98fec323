/*
 * Binds the title text and the list view of LstOutActivity to its fields by id, and clears both
 * fields again on unbind. If either view is missing or has the wrong type, the constructor throws.
 */
package com.evletix.ui.dispatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class LstOutActivity_ViewBinding<T extends LstOutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LstOutActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_topTitle, "field 'tvTopTitle'");
    target.tvTopTitle = Utils.castView(view, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_PullListView, "field 'myPullListView'");
    target.myPullListView = Utils.castView(view, R.id.home_PullListView, "field 'myPullListView'", InScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // No listeners were attached here, so unbind only nulls the two fields and the target. A
    // second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.myPullListView = null;

    this.target = null;
  }
}
