/*
 * Binds the fragment's tab layout and view pager, and makes tv_leftTitle both the branchName field
 * and a click source that forwards to onViewClicked; unbind clears all three fields and detaches
 * that listener.
 */
package com.evletix.ui.boss;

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

/**
 * Binds the views of BusinessDataFragment into its fields and sends clicks to target.onViewClicked.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class BusinessDataFragment_ViewBinding<T extends BusinessDataFragment> implements Unbinder {
  protected T target;

  private View tvLeftTitleView;

  /**
   * target is final because the click listener below captures it.
   */
  @UiThread
  public BusinessDataFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.destination_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.destination_viewpager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both roles: findRequiredView gets the view, then castView checks that it
    // is a TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.tv_leftTitle, "field 'branchName' and method 'onViewClicked'");
    target.branchName = Utils.castView(view, R.id.tv_leftTitle, "field 'branchName'", TextView.class);
    // Kept so unbind can still detach the listener after branchName has been nulled.
    tvLeftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.branchName = null;

    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;

    this.target = null;
  }
}
