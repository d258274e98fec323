/*
 * Wires StoreActivity's text views and checkboxes to the views with matching ids under the source
 * view and sends clicks on lxdh to target.onClick. unbind nulls every bound field, removes the
 * click listener and can run only once.
 */
package com.evletix.ui.salesman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from this view.
   */
  private View lxdhView;

  @UiThread
  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.zd = Utils.findRequiredViewAsType(source, R.id.zd, "field 'zd'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.pse = Utils.findRequiredViewAsType(source, R.id.pse, "field 'pse'", TextView.class);
    target.jgdj = Utils.findRequiredViewAsType(source, R.id.jgdj, "field 'jgdj'", TextView.class);
    target.spfl = Utils.findRequiredViewAsType(source, R.id.spfl, "field 'spfl'", TextView.class);
    target.zzspfl = Utils.findRequiredViewAsType(source, R.id.zzspfl, "field 'zzspfl'", TextView.class);
    target.bczd = Utils.findRequiredViewAsType(source, R.id.bczd, "field 'bczd'", TextView.class);
    target.zxcg = Utils.findRequiredViewAsType(source, R.id.zxcg, "field 'zxcg'", TextView.class);
    target.hdfk = Utils.findRequiredViewAsType(source, R.id.hdfk, "field 'hdfk'", CheckBox.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", CheckBox.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", CheckBox.class);
    // Only a plain View is needed here because nothing but setOnClickListener is called on it, so
    // no type check is made.
    view = Utils.findRequiredView(source, R.id.lxdh, "method 'onClick'");
    lxdhView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself, so a
    // quick double tap opens the dialer only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.name = null;
    target.zd = null;
    target.address = null;
    target.pse = null;
    target.jgdj = null;
    target.spfl = null;
    target.zzspfl = null;
    target.bczd = null;
    target.zxcg = null;
    target.hdfk = null;
    target.wx = null;
    target.zfb = null;

    // The listener is removed before the reference is dropped, so the view stops holding onto the
    // activity.
    lxdhView.setOnClickListener(null);
    lxdhView = null;

    this.target = null;
  }
}
