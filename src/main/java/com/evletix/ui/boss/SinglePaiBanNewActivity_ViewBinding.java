/*
 * Wires SinglePaiBanNewActivity's layout. Six TextViews become fields and also forward their
 * clicks to onClick(View); bzEdit is only a field, and tv_rightTitle only gets the click forward.
 * The View fields keep each clicked view, so unbind can remove its listener after the target's
 * fields are cleared.
 */
package com.evletix.ui.boss;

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
 * Binds the pickers and the remark of SinglePaiBanNewActivity; every picker and the save button go to its onClick(View).
 */
public class SinglePaiBanNewActivity_ViewBinding<T extends SinglePaiBanNewActivity> implements Unbinder {
  protected T target;

  private View uiAddMemberEdit00View;

  private View ygTxtView;

  private View bcTxtView;

  private View beginTxtView;

  private View endTxtView;

  private View dateTxtView;

  /**
   * tv_rightTitle has no field on the activity, so this is the only reference here that lets
   * unbind remove its listener.
   */
  private View tvRightTitleView;

  @UiThread
  public SinglePaiBanNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming both the field and the method in the
    // message. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit00, "field 'ui_add_member_edit00' and method 'onClick'");
    target.ui_add_member_edit00 = Utils.castView(view, R.id.ui_add_member_edit00, "field 'ui_add_member_edit00'", TextView.class);
    uiAddMemberEdit00View = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts on the view has run,
    // so a fast double tap does not open the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ygTxt, "field 'ygTxt' and method 'onClick'");
    target.ygTxt = Utils.castView(view, R.id.ygTxt, "field 'ygTxt'", TextView.class);
    ygTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bcTxt, "field 'bcTxt' and method 'onClick'");
    target.bcTxt = Utils.castView(view, R.id.bcTxt, "field 'bcTxt'", TextView.class);
    bcTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beginTxt, "field 'beginTxt' and method 'onClick'");
    target.beginTxt = Utils.castView(view, R.id.beginTxt, "field 'beginTxt'", TextView.class);
    beginTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTxt, "field 'endTxt' and method 'onClick'");
    target.endTxt = Utils.castView(view, R.id.endTxt, "field 'endTxt'", TextView.class);
    endTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateTxt, "field 'dateTxt' and method 'onClick'");
    target.dateTxt = Utils.castView(view, R.id.dateTxt, "field 'dateTxt'", TextView.class);
    dateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bzEdit gets no listener, because the activity only reads its text when saving.
    target.bzEdit = Utils.findRequiredViewAsType(source, R.id.bzEdit, "field 'bzEdit'", EditText.class);
    // Bound by method only, so the description names no field.
    view = Utils.findRequiredView(source, R.id.tv_rightTitle, "method 'onClick'");
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ui_add_member_edit00 = null;
    target.ygTxt = null;
    target.bcTxt = null;
    target.beginTxt = null;
    target.endTxt = null;
    target.dateTxt = null;
    target.bzEdit = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // by this point.
    uiAddMemberEdit00View.setOnClickListener(null);
    uiAddMemberEdit00View = null;
    ygTxtView.setOnClickListener(null);
    ygTxtView = null;
    bcTxtView.setOnClickListener(null);
    bcTxtView = null;
    beginTxtView.setOnClickListener(null);
    beginTxtView = null;
    endTxtView.setOnClickListener(null);
    endTxtView = null;
    dateTxtView.setOnClickListener(null);
    dateTxtView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;

    this.target = null;
  }
}
