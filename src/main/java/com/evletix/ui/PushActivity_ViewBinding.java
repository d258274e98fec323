/*
 * Connects PushActivity to its layout. The constructor fills tvTime from the time text view and
 * forwards taps on the skip view to onClick, and unbind undoes both.
 */
package com.evletix.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class PushActivity_ViewBinding<T extends PushActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the skip view so unbind can remove its click listener.
   */
  private View view2131297729;

  @UiThread
  public PushActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.push_time_tv, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_push_skip, "method 'onClick'");
    view2131297729 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap on skip reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;

    view2131297729.setOnClickListener(null);
    view2131297729 = null;

    this.target = null;
  }
}
