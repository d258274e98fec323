/*
 * Connects SetActivity's annotated fields and its onClick handler to views inside source. The
 * constructor looks up each required view, casting it when a typed field needs it. For the six
 * clickable ids it attaches a debouncing listener that forwards to target.onClick. unbind undoes
 * all of this. The clicked views are also kept in fields here so that unbind can detach their
 * listeners.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  private View mineAboutusClickView;

  private View mineBbjsClickView;

  private View mineChangePasswordView;

  private View quitBtnView;

  private View middleItem03LayoutView;

  private View mineVisionClickView;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or has the wrong type.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.pushCheck = Utils.findRequiredViewAsType(source, R.id.settingUI_middleItem_check02, "field 'pushCheck'", CheckBox.class);
    target.soundChenck = Utils.findRequiredViewAsType(source, R.id.settingUI_middleItem_check03, "field 'soundChenck'", CheckBox.class);
    target.updateCheck = Utils.findRequiredViewAsType(source, R.id.settingUI_middleItem_check04, "field 'updateCheck'", CheckBox.class);
    target.settingUIMiddleItemHc = Utils.findRequiredViewAsType(source, R.id.settingUI_middleItem_hc, "field 'settingUIMiddleItemHc'", TextView.class);
    // This id serves both a field and a click, so it is found once and then cast; the description
    // string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.mine_aboutus_click, "field 'mineAboutusClick' and method 'onClick'");
    target.mineAboutusClick = Utils.castView(view, R.id.mine_aboutus_click, "field 'mineAboutusClick'", RelativeLayout.class);
    mineAboutusClickView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables on a later main-thread
    // pass, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    // Views that have only a click binding are not stored on the activity, only in this object's
    // fields.
    view = Utils.findRequiredView(source, R.id.mine_bbjs_click, "method 'onClick'");
    mineBbjsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_change_password, "method 'onClick'");
    mineChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_btn, "method 'onClick'");
    quitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingUI_middleItem_layout03, "method 'onClick'");
    middleItem03LayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vision_click, "method 'onClick'");
    mineVisionClickView = view;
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
    // A second unbind throws because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.pushCheck = null;
    target.soundChenck = null;
    target.updateCheck = null;
    target.settingUIMiddleItemHc = null;
    target.mineAboutusClick = null;
    target.version = null;

    // Removing the listeners ends each view's reference to target through the anonymous listener
    // classes.
    mineAboutusClickView.setOnClickListener(null);
    mineAboutusClickView = null;
    mineBbjsClickView.setOnClickListener(null);
    mineBbjsClickView = null;
    mineChangePasswordView.setOnClickListener(null);
    mineChangePasswordView = null;
    quitBtnView.setOnClickListener(null);
    quitBtnView = null;
    middleItem03LayoutView.setOnClickListener(null);
    middleItem03LayoutView = null;
    mineVisionClickView.setOnClickListener(null);
    mineVisionClickView = null;

    // Cleared last; the guard at the top checks this field.
    this.target = null;
  }
}
