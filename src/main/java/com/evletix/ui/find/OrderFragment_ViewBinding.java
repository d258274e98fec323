/*
 * Binds four views of the order list fragment's layout into its fields and routes clicks on the
 * branch header to its onViewClicked. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind nulls the fields, detaches the click listener and drops
 * the target.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * The header view is kept here so unbind can remove its click listener even after the fragment's
   * field has been set to null.
   */
  private View homeDqView;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.destination_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.destination_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.home_dq, "field 'homeDq' and method 'onViewClicked'");
    target.homeDq = Utils.castView(view, R.id.home_dq, "field 'homeDq'", TextView.class);
    homeDqView = view;
    // DebouncingOnClickListener forwards only the first of several rapid clicks to doClick, which
    // passes the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zxddTxt = Utils.findRequiredViewAsType(source, R.id.home_zxdd, "field 'zxddTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.homeDq = null;
    target.zxddTxt = null;

    // Removing the listener stops a click after unbind from calling into a target that has already
    // been released.
    homeDqView.setOnClickListener(null);
    homeDqView = null;

    this.target = null;
  }
}
