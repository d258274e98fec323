/*
 * Wires SearchActivity's etSearch and searchRecycleView fields to views in its layout, and routes
 * clicks on the search button to onViewClicked. The button is kept in a field so unbind can remove
 * its listener. unbind also nulls the bound fields and the target, so calling it twice throws
 * IllegalStateException.
 */
package com.evletix.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the search button so unbind can detach its click listener.
   */
  private View view2131297242;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.searchRecycleView = Utils.findRequiredViewAsType(source, R.id.search_recycleView, "field 'searchRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_btn_ll, "method 'onViewClicked'");
    view2131297242 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that come before the previous
    // one has been handled, so a fast double tap records the search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.searchRecycleView = null;

    // The listener is cleared first, so a click after unbind cannot call into the released
    // activity.
    view2131297242.setOnClickListener(null);
    view2131297242 = null;

    this.target = null;
  }
}
