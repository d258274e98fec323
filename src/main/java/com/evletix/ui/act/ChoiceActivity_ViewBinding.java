/*
 * Connects ChoiceActivity's three @BindView fields to views in its layout and clears them on
 * unbind. findRequiredViewAsType fails at once if an id is missing or has the wrong view type.
 * unbind nulls the fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.evletix.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class ChoiceActivity_ViewBinding<T extends ChoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.branchTxt = Utils.findRequiredViewAsType(source, R.id.branchTxt, "field 'branchTxt'", TextView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.branchTxt = null;
    target.myPullListView = null;

    this.target = null;
  }
}
