/*
 * Connects the views in the `ChangePrizeActivity` layout to that activity. The constructor assigns
 * the title view and all six text fields to the activity's fields. It sends clicks on the first
 * four fields and on `shop_bottom` to `onViewClicked`, which tells them apart by view id. The
 * clickable views are kept in private fields so that `unbind` can detach their listeners and clear
 * every reference to the activity. The annotation marks the constructor for the UI thread.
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

public class ChangePrizeActivity_ViewBinding<T extends ChangePrizeActivity> implements Unbinder {
  protected T target;

  /**
   * One reference for each view that has a click listener, so `unbind` can remove it.
   */
  private View edit01ClickView;

  private View edit02ClickView;

  private View edit03ClickView;

  private View edit04ClickView;

  private View shopBottomView;

  @UiThread
  public ChangePrizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    // The view is looked up once and then cast, so the same view is both a field of the activity
    // and a click target.
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit01, "field 'ui_add_member_edit01' and method 'onViewClicked'");
    target.ui_add_member_edit01 = Utils.castView(view, R.id.ui_add_member_edit01, "field 'ui_add_member_edit01'", EditText.class);
    edit01ClickView = view;
    // Each debouncing listener filters out rapid repeat clicks and forwards the click to
    // `onViewClicked`, which reads the view id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit02, "field 'ui_add_member_edit02' and method 'onViewClicked'");
    target.ui_add_member_edit02 = Utils.castView(view, R.id.ui_add_member_edit02, "field 'ui_add_member_edit02'", EditText.class);
    edit02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit03, "field 'ui_add_member_edit03' and method 'onViewClicked'");
    target.ui_add_member_edit03 = Utils.castView(view, R.id.ui_add_member_edit03, "field 'ui_add_member_edit03'", EditText.class);
    edit03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit04, "field 'ui_add_member_edit04' and method 'onViewClicked'");
    target.ui_add_member_edit04 = Utils.castView(view, R.id.ui_add_member_edit04, "field 'ui_add_member_edit04'", EditText.class);
    edit04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount and content fields are bound as fields only and get no click listener, so they
    // are typed into directly.
    target.ui_add_member_edit05 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit05, "field 'ui_add_member_edit05'", EditText.class);
    target.ui_add_member_edit06 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit06, "field 'ui_add_member_edit06'", EditText.class);
    // `shop_bottom` gets a listener but no field, since the activity only needs its clicks.
    view = Utils.findRequiredView(source, R.id.shop_bottom, "method 'onViewClicked'");
    shopBottomView = view;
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
    // A second `unbind` call throws because `target` was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_add_member_edit01 = null;
    target.ui_add_member_edit02 = null;
    target.ui_add_member_edit03 = null;
    target.ui_add_member_edit04 = null;
    target.ui_add_member_edit05 = null;
    target.ui_add_member_edit06 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks that point to the activity.
    edit01ClickView.setOnClickListener(null);
    edit01ClickView = null;
    edit02ClickView.setOnClickListener(null);
    edit02ClickView = null;
    edit03ClickView.setOnClickListener(null);
    edit03ClickView = null;
    edit04ClickView.setOnClickListener(null);
    edit04ClickView = null;
    shopBottomView.setOnClickListener(null);
    shopBottomView = null;

    // Clearing `target` last is what makes a later `unbind` call throw.
    this.target = null;
  }
}
