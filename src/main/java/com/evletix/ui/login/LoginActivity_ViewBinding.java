/*
 * Wires the login screen's views into LoginActivity. The constructor finds the phone and password
 * EditTexts and the save-password CheckBox by id and stores them in the activity's fields. It then
 * attaches debounced click listeners to the login_btn, login_forget and login_qhzh views, and all
 * three forward to target.onClick. Those three views are kept in private fields so that unbind can
 * remove their listeners later. unbind clears the fields and listeners so the views stop
 * referencing the activity, and a second call throws.
 */
package com.evletix.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewLoginBtn;

  private View viewLoginForget;

  private View viewLoginQhzh;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for each clicked view, so each view is saved into its own field
    // before the next lookup overwrites it.
    View view;
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_psw_et = Utils.findRequiredViewAsType(source, R.id.login_psw_et, "field 'login_psw_et'", EditText.class);
    target.login_save_pwd = Utils.findRequiredViewAsType(source, R.id.login_save_pwd, "field 'login_save_pwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which lets one handler serve all three buttons by
        // checking the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget, "method 'onClick'");
    viewLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qhzh, "method 'onClick'");
    viewLoginQhzh = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_phone_et = null;
    target.login_psw_et = null;
    target.login_save_pwd = null;

    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLoginForget.setOnClickListener(null);
    viewLoginForget = null;
    viewLoginQhzh.setOnClickListener(null);
    viewLoginQhzh = null;

    this.target = null;
  }
}
