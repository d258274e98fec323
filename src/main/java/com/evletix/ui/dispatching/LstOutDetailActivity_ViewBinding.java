/*
 * Binds the title, the "sure" text, the list view and the bottom bar of LstOutDetailActivity to
 * its fields by id, and nulls them on unbind. No click listeners are set here, because the
 * activity attaches its own listener to the bottom bar.
 */
package com.evletix.ui.dispatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class LstOutDetailActivity_ViewBinding<T extends LstOutDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LstOutDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_topTitle, "field 'tvTopTitle'");
    target.tvTopTitle = Utils.castView(view, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_PullListView, "field 'home_PullListView'");
    target.home_PullListView = Utils.castView(view, R.id.home_PullListView, "field 'home_PullListView'", InScrollListView.class);
    view = Utils.findRequiredView(source, R.id.shop_bottom, "field 'shop_bottom'");
    target.shop_bottom = Utils.castView(view, R.id.shop_bottom, "field 'shop_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.sure = null;
    target.home_PullListView = null;
    target.shop_bottom = null;

    this.target = null;
  }
}
