/*
 * Connects AddPrizeActivity's title TextView and six EditTexts to its fields. Clicks on the first
 * four EditTexts and on the shop_bottom view are routed to the activity's onViewClicked. Each of
 * those four EditTexts is looked up once as a plain View, cast to EditText, stored in the
 * activity, and also kept in a private field so its listener can be removed later. edit05 and
 * edit06 are bound without any click handler. unbind undoes the constructor and may run only once.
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

/**
 * Binds the views of AddPrizeActivity into its fields and sends clicks to target.onViewClicked.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class AddPrizeActivity_ViewBinding<T extends AddPrizeActivity> implements Unbinder {
  protected T target;

  private View uiAddMemberEdit01View;

  private View uiAddMemberEdit02View;

  private View uiAddMemberEdit03View;

  private View uiAddMemberEdit04View;

  private View shopBottomView;

  @UiThread
  public AddPrizeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    // The lookup returns a plain View so one lookup can serve both the field and the click
    // binding, and the error text names both uses. castView then checks that the view is an
    // EditText.
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit01, "field 'ui_add_member_edit01' and method 'onViewClicked'");
    target.ui_add_member_edit01 = Utils.castView(view, R.id.ui_add_member_edit01, "field 'ui_add_member_edit01'", EditText.class);
    uiAddMemberEdit01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit02, "field 'ui_add_member_edit02' and method 'onViewClicked'");
    target.ui_add_member_edit02 = Utils.castView(view, R.id.ui_add_member_edit02, "field 'ui_add_member_edit02'", EditText.class);
    uiAddMemberEdit02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit03, "field 'ui_add_member_edit03' and method 'onViewClicked'");
    target.ui_add_member_edit03 = Utils.castView(view, R.id.ui_add_member_edit03, "field 'ui_add_member_edit03'", EditText.class);
    uiAddMemberEdit03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit04, "field 'ui_add_member_edit04' and method 'onViewClicked'");
    target.ui_add_member_edit04 = Utils.castView(view, R.id.ui_add_member_edit04, "field 'ui_add_member_edit04'", EditText.class);
    uiAddMemberEdit04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields get no listener, so unbind only has to null them.
    target.ui_add_member_edit05 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit05, "field 'ui_add_member_edit05'", EditText.class);
    target.ui_add_member_edit06 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit06, "field 'ui_add_member_edit06'", EditText.class);
    // shop_bottom has a listener but no activity field, so shopBottomView is the only reference
    // unbind can use to detach it.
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
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_add_member_edit01 = null;
    target.ui_add_member_edit02 = null;
    target.ui_add_member_edit03 = null;
    target.ui_add_member_edit04 = null;
    target.ui_add_member_edit05 = null;
    target.ui_add_member_edit06 = null;

    // Each removed listener is an anonymous class that captured target, so detaching it stops the
    // views from keeping the activity reachable.
    uiAddMemberEdit01View.setOnClickListener(null);
    uiAddMemberEdit01View = null;
    uiAddMemberEdit02View.setOnClickListener(null);
    uiAddMemberEdit02View = null;
    uiAddMemberEdit03View.setOnClickListener(null);
    uiAddMemberEdit03View = null;
    uiAddMemberEdit04View.setOnClickListener(null);
    uiAddMemberEdit04View = null;
    shopBottomView.setOnClickListener(null);
    shopBottomView = null;

    this.target = null;
  }
}
