/*
 * Binds three views from an order detail activity's layout into the activity's fields, and later
 * clears them. The constructor looks up each view by id under the given root view and fails if one
 * is missing or has the wrong type. unbind sets the fields to null and drops the target, so a
 * second unbind throws.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.destination_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.destination_viewpager, "field 'mViewPager'", ViewPager.class);
    target.cancelLay = Utils.findRequiredViewAsType(source, R.id.shop_bottom, "field 'cancelLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTabLayout = null;
    target.mViewPager = null;
    target.cancelLay = null;

    // Clearing the target is what makes any later unbind call fail the null check above.
    this.target = null;
  }
}
