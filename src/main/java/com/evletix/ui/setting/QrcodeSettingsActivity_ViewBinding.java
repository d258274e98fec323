/*
 * Binds QrcodeSettingsActivity's image and link views from the root view. unbind sets both fields
 * and the target to null so the activity stops holding them; a second unbind throws
 * IllegalStateException.
 */
package com.evletix.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Binds the QR image and its link text of QrcodeSettingsActivity.
 */
public class QrcodeSettingsActivity_ViewBinding<T extends QrcodeSettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QrcodeSettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qrcode_img = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcode_img'", ImageView.class);
    target.qrcode_url_txt = Utils.findRequiredViewAsType(source, R.id.qrcode_url_txt, "field 'qrcode_url_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrcode_img = null;
    target.qrcode_url_txt = null;

    this.target = null;
  }
}
