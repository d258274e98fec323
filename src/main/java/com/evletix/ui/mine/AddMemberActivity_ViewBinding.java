/*
 * Connects AddMemberActivity's annotated fields to views in the inflated layout and routes clicks
 * on three of them to its onClick. The constructor looks each id up in source, casts it and
 * assigns the field; for the submit layout and the two picker fields it also attaches a debouncing
 * listener and keeps the view, so unbind can detach it later. unbind nulls every field and
 * listener and can succeed only once.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class AddMemberActivity_ViewBinding<T extends AddMemberActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View layout03View;

  private View editText02View;

  private View editText03View;

  @UiThread
  public AddMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the id is missing from the
    // layout or the view has another type.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_layout01, "field 'layout01'", RelativeLayout.class);
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_layout02, "field 'layout02'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ui_shop_fragment_sub, "field 'layout03' and method 'onClick'");
    target.layout03 = Utils.castView(view, R.id.ui_shop_fragment_sub, "field 'layout03'", LinearLayout.class);
    layout03View = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText01 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit01, "field 'editText01'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit02, "field 'editText02' and method 'onClick'");
    target.editText02 = Utils.castView(view, R.id.ui_add_member_edit02, "field 'editText02'", EditText.class);
    editText02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit03, "field 'editText03' and method 'onClick'");
    target.editText03 = Utils.castView(view, R.id.ui_add_member_edit03, "field 'editText03'", EditText.class);
    editText03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText04 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit04, "field 'editText04'", EditText.class);
    target.editText05 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit05, "field 'editText05'", EditText.class);
    target.editText06 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit06, "field 'editText06'", EditText.class);
    target.editText07 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit07, "field 'editText07'", EditText.class);
    target.dlzh = Utils.findRequiredViewAsType(source, R.id.dlzh, "field 'dlzh'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call stops here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.layout01 = null;
    target.layout02 = null;
    target.layout03 = null;
    target.editText01 = null;
    target.editText02 = null;
    target.editText03 = null;
    target.editText04 = null;
    target.editText05 = null;
    target.editText06 = null;
    target.editText07 = null;
    target.dlzh = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // release.
    layout03View.setOnClickListener(null);
    layout03View = null;
    editText02View.setOnClickListener(null);
    editText02View = null;
    editText03View.setOnClickListener(null);
    editText03View = null;

    this.target = null;
  }
}
