/*
 * Binds AddIncomeActivity's layout by finding eight required views in source and storing them in
 * the activity's fields, then attaching debounced click listeners to five of them; unbind undoes
 * both. The binding holds its own references to the five clickable views so that unbind can detach
 * listeners after clearing the activity's fields. Construction belongs on the UI thread and must
 * finish before the activity reads its fields; unbind may be called only once.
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
 * Wires AddIncomeActivity's views from source. Clicks on the first four edits and on shop_bottom
 * all reach one onClick, which must tell them apart by the clicked view's id.
 */
public class AddIncomeActivity_ViewBinding<T extends AddIncomeActivity> implements Unbinder {
  protected T target;

  private View edit01View;

  private View edit02View;

  private View edit03View;

  private View edit04View;

  private View shopBottomView;

  /**
   * Each lookup throws IllegalStateException with the description in its message if the id is
   * absent from source or, for castView and findRequiredViewAsType, if the view has another class.
   */
  @UiThread
  public AddIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_add_income_edit01, "field 'ui_add_income_edit01' and method 'onViewClicked'");
    target.ui_add_income_edit01 = Utils.castView(view, R.id.ui_add_income_edit01, "field 'ui_add_income_edit01'", EditText.class);
    edit01View = view;
    // The quoted descriptions only feed lookup error messages; the handler actually called is
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_income_edit02, "field 'ui_add_income_edit02' and method 'onViewClicked'");
    target.ui_add_income_edit02 = Utils.castView(view, R.id.ui_add_income_edit02, "field 'ui_add_income_edit02'", EditText.class);
    edit02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_income_edit03, "field 'ui_add_income_edit03' and method 'onViewClicked'");
    target.ui_add_income_edit03 = Utils.castView(view, R.id.ui_add_income_edit03, "field 'ui_add_income_edit03'", EditText.class);
    edit03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_income_edit04, "field 'ui_add_income_edit04' and method 'onViewClicked'");
    target.ui_add_income_edit04 = Utils.castView(view, R.id.ui_add_income_edit04, "field 'ui_add_income_edit04'", EditText.class);
    edit04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // edit05, edit06 and zdylx are fields only; tapping them calls no handler from here.
    target.ui_add_income_edit05 = Utils.findRequiredViewAsType(source, R.id.ui_add_income_edit05, "field 'ui_add_income_edit05'", EditText.class);
    target.ui_add_income_edit06 = Utils.findRequiredViewAsType(source, R.id.ui_add_income_edit06, "field 'ui_add_income_edit06'", EditText.class);
    target.zdylx = Utils.findRequiredViewAsType(source, R.id.zdylx, "field 'zdylx'", EditText.class);
    // shop_bottom is clickable but not stored on the activity, so shopBottomView is the binding's
    // sole handle for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.shop_bottom, "method 'onViewClicked'");
    shopBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here makes a second call fail loudly
    // instead of dereferencing the nulled view handles below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_add_income_edit01 = null;
    target.ui_add_income_edit02 = null;
    target.ui_add_income_edit03 = null;
    target.ui_add_income_edit04 = null;
    target.ui_add_income_edit05 = null;
    target.ui_add_income_edit06 = null;
    target.zdylx = null;

    // Listeners are detached through the binding's own fields, since the activity's copies were
    // nulled just above and shop_bottom never had one.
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
