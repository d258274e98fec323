/*
 * Assigns DutyFragment's views and connects its onClick method to three views found under a root
 * view, and undoes all of it on unbind. The constructor looks up each view by id and fails if a
 * view is missing or has the wrong type. For ui_duty_sureLay, btn_top_right and more, it attaches
 * a debouncing listener that forwards to onClick, and it keeps those three views in private
 * fields. unbind clears the fields and detaches the listeners. It may run once; a second call
 * throws IllegalStateException.
 */
package com.evletix.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.scrollablelayout.ScrollableLayout;
import com.evletix.views.InScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DutyFragment_ViewBinding<T extends DutyFragment> implements Unbinder {
  protected T target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View sureLayView;

  private View btnTopRightView;

  private View moreView;

  @UiThread
  public DutyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.ui_duty_time = Utils.findRequiredViewAsType(source, R.id.ui_duty_time, "field 'ui_duty_time'", TextView.class);
    target.ui_duty_jjbs = Utils.findRequiredViewAsType(source, R.id.ui_duty_jjbs, "field 'ui_duty_jjbs'", TextView.class);
    target.ui_duty_dzje = Utils.findRequiredViewAsType(source, R.id.ui_duty_dzje, "field 'ui_duty_dzje'", TextView.class);
    target.ui_duty_jybs_wx = Utils.findRequiredViewAsType(source, R.id.ui_duty_jybs_wx, "field 'ui_duty_jybs_wx'", TextView.class);
    target.ui_duty_jybs_zfb = Utils.findRequiredViewAsType(source, R.id.ui_duty_jybs_zfb, "field 'ui_duty_jybs_zfb'", TextView.class);
    target.ui_duty_jyje_wx = Utils.findRequiredViewAsType(source, R.id.ui_duty_jyje_wx, "field 'ui_duty_jyje_wx'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.ui_duty_jyje_zfb = Utils.findRequiredViewAsType(source, R.id.ui_duty_jyje_zfb, "field 'ui_duty_jyje_zfb'", TextView.class);
    // ui_duty_sureLay is both a field and a click source, so it is first found as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ui_duty_sureLay, "field 'ui_duty_sureLay' and method 'onClick'");
    target.ui_duty_sureLay = Utils.castView(view, R.id.ui_duty_sureLay, "field 'ui_duty_sureLay'", LinearLayout.class);
    sureLayView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", InScrollListView.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollableLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // btn_top_right and more get only a click listener; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_top_right, "method 'onClick'");
    btnTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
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
    // target is null after a first unbind, so a repeated call fails here instead of dereferencing
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_duty_time = null;
    target.ui_duty_jjbs = null;
    target.ui_duty_dzje = null;
    target.ui_duty_jybs_wx = null;
    target.ui_duty_jybs_zfb = null;
    target.ui_duty_jyje_wx = null;
    target.startTime = null;
    target.ui_duty_jyje_zfb = null;
    target.ui_duty_sureLay = null;
    target.myPullListView = null;
    target.pfl_root = null;
    target.sl_root = null;
    target.scroll = null;

    // Removing the listeners stops these views from holding references back to the fragment
    // through their listeners.
    sureLayView.setOnClickListener(null);
    sureLayView = null;
    btnTopRightView.setOnClickListener(null);
    btnTopRightView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // Marks the binding as released, which the check at the start of unbind relies on.
    this.target = null;
  }
}
