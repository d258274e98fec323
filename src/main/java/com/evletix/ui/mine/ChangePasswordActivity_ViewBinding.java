/*
 * Connects the views in the `ChangePasswordActivity` layout to that activity. The constructor
 * looks up the three password fields by id and assigns them to the activity. It sends clicks on
 * `text_top_right` to the activity's `onClick`. `unbind` reverses all of this, and the annotation
 * marks the constructor for the UI thread.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so `unbind` can remove its listener.
   */
  private View view2131297390;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pwd_old = Utils.findRequiredViewAsType(source, R.id.pwd_old, "field 'pwd_old'", EditText.class);
    target.pwd_new = Utils.findRequiredViewAsType(source, R.id.pwd_new, "field 'pwd_new'", EditText.class);
    target.pwd_confirm = Utils.findRequiredViewAsType(source, R.id.pwd_confirm, "field 'pwd_confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_top_right, "method 'onClick'");
    view2131297390 = view;
    // The debouncing listener filters out rapid repeat clicks before calling `onClick`, which
    // limits double submissions.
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
    // A second `unbind` call throws because `target` was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pwd_old = null;
    target.pwd_new = null;
    target.pwd_confirm = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // callback that points to the activity.
    view2131297390.setOnClickListener(null);
    view2131297390 = null;

    this.target = null;
  }
}
