/*
 * Binds FindPsswordActivity's six view fields to the inflated layout, and routes taps on
 * user_phone, hq and login_btn to the target's onClick. The constructor keeps each clicked view in
 * its own field so that unbind can detach the listener later. unbind nulls the target's fields,
 * detaches and drops the held views, and finally drops the target.
 */
package com.evletix.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class FindPsswordActivity_ViewBinding<T extends FindPsswordActivity> implements Unbinder {
  protected T target;

  private View view2131297784;

  private View view2131296734;

  private View view2131296915;

  @UiThread
  public FindPsswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_psw_et = Utils.findRequiredViewAsType(source, R.id.login_psw_et, "field 'login_psw_et'", EditText.class);
    target.login_psw_et_again = Utils.findRequiredViewAsType(source, R.id.login_psw_et_again, "field 'login_psw_et_again'", EditText.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field and then given the listener, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.user_phone, "field 'user_phone' and method 'onClick'");
    target.user_phone = Utils.castView(view, R.id.user_phone, "field 'user_phone'", TextView.class);
    view2131297784 = view;
    // DebouncingOnClickListener suppresses a second click that arrives right after the first, and
    // then hands the view to onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dxCode = Utils.findRequiredViewAsType(source, R.id.dxCode, "field 'dxCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hq, "field 'hq' and method 'onClick'");
    target.hq = Utils.castView(view, R.id.hq, "field 'hq'", TextView.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // login_btn has no field on the target; it is held here only so that its listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_phone_et = null;
    target.login_psw_et = null;
    target.login_psw_et_again = null;
    target.user_phone = null;
    target.dxCode = null;
    target.hq = null;

    // Detaching the listeners drops each view's reference to its anonymous listener, and those
    // listeners hold the target.
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;

    this.target = null;
  }
}
