/*
 * Binds AddCostActivity's layout: the constructor finds each required view in source, stores it in
 * the activity's fields and attaches debounced click listeners, and unbind reverses that. Eight
 * fields are set and five views get listeners, all routed to the activity's onViewClicked, which
 * must tell them apart by the clicked view's id. The binding keeps its own references to the five
 * clickable views so unbind can detach their listeners after the activity's fields are nulled. The
 * constructor runs on the UI thread before the activity reads its fields, and unbind must run at
 * most once.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class AddCostActivity_ViewBinding<T extends AddCostActivity> implements Unbinder {
  protected T target;

  private View edit01View;

  private View edit02View;

  private View edit03View;

  private View edit04View;

  private View shopBottomView;

  /**
   * A missing id or a view of the wrong type throws an IllegalStateException naming the
   * description string, so the layout and the fields must match.
   */
  @UiThread
  public AddCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_add_cost_edit01, "field 'ui_add_cost_edit01' and method 'onViewClicked'");
    target.ui_add_cost_edit01 = Utils.castView(view, R.id.ui_add_cost_edit01, "field 'ui_add_cost_edit01'", EditText.class);
    edit01View = view;
    // The debouncing listener drops further clicks until the main thread re-enables dispatch after
    // the current one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_cost_edit02, "field 'ui_add_cost_edit02' and method 'onViewClicked'");
    target.ui_add_cost_edit02 = Utils.castView(view, R.id.ui_add_cost_edit02, "field 'ui_add_cost_edit02'", EditText.class);
    edit02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_cost_edit03, "field 'ui_add_cost_edit03' and method 'onViewClicked'");
    target.ui_add_cost_edit03 = Utils.castView(view, R.id.ui_add_cost_edit03, "field 'ui_add_cost_edit03'", EditText.class);
    edit03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_cost_edit04, "field 'ui_add_cost_edit04' and method 'onViewClicked'");
    target.ui_add_cost_edit04 = Utils.castView(view, R.id.ui_add_cost_edit04, "field 'ui_add_cost_edit04'", EditText.class);
    edit04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three edits are bound as fields only and get no click listener.
    target.ui_add_cost_edit05 = Utils.findRequiredViewAsType(source, R.id.ui_add_cost_edit05, "field 'ui_add_cost_edit05'", EditText.class);
    target.ui_add_cost_edit06 = Utils.findRequiredViewAsType(source, R.id.ui_add_cost_edit06, "field 'ui_add_cost_edit06'", EditText.class);
    target.zdylx = Utils.findRequiredViewAsType(source, R.id.zdylx, "field 'zdylx'", EditText.class);
    // shop_bottom has no field on the activity; shopBottomView is the only reference kept, and
    // unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.shop_bottom, "method 'onViewClicked'");
    shopBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_add_cost_edit01 = null;
    target.ui_add_cost_edit02 = null;
    target.ui_add_cost_edit03 = null;
    target.ui_add_cost_edit04 = null;
    target.ui_add_cost_edit05 = null;
    target.ui_add_cost_edit06 = null;
    target.zdylx = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // target.
    edit01View.setOnClickListener(null);
    edit01View = null;
    edit02View.setOnClickListener(null);
    edit02View = null;
    edit03View.setOnClickListener(null);
    edit03View = null;
    edit04View.setOnClickListener(null);
    edit04View = null;
    shopBottomView.setOnClickListener(null);
    shopBottomView = null;
    this.target = null;
  }
}
