/*
 * Binds the five views of PaiBanDetailActivity by id into its fields and releases them again. The
 * constructor looks up each required view with its expected type. unbind clears those fields and
 * the held target, and a second call throws because the target is already null.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class PaiBanDetailActivity_ViewBinding<T extends PaiBanDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaiBanDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.bc = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit01, "field 'bc'", TextView.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit02, "field 'begin'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit03, "field 'end'", TextView.class);
    target.bz = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit04, "field 'bz'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeated call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.bc = null;
    target.begin = null;
    target.end = null;
    target.bz = null;

    this.target = null;
  }
}
