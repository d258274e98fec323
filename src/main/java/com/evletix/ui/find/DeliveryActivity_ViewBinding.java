/*
 * Connects DeliveryActivity to its layout. Five views are looked up into fields, and the bottom
 * button forwards its clicks to onViewClicked. The button is kept in view2131297279 so unbind can
 * remove its listener; unbind nulls the fields and works only once, throwing on a second call.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;

public class DeliveryActivity_ViewBinding<T extends DeliveryActivity> implements Unbinder {
  protected T target;

  private View view2131297279;

  @UiThread
  public DeliveryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    // These TextViews must exist in the layout even though binding only stores them; a missing one
    // stops the constructor with an exception.
    target.ui_receiving_information01 = Utils.findRequiredViewAsType(source, R.id.ui_receiving_information01, "field 'ui_receiving_information01'", TextView.class);
    target.ui_receiving_information02 = Utils.findRequiredViewAsType(source, R.id.ui_receiving_information02, "field 'ui_receiving_information02'", TextView.class);
    target.ui_receiving_information03 = Utils.findRequiredViewAsType(source, R.id.ui_receiving_information03, "field 'ui_receiving_information03'", TextView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    view = Utils.findRequiredView(source, R.id.shop_bottom, "method 'onViewClicked'");
    view2131297279 = view;
    // The debounced listener filters rapid repeat taps before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.ui_receiving_information01 = null;
    target.ui_receiving_information02 = null;
    target.ui_receiving_information03 = null;
    target.myPullListView = null;

    // Removing the listener stops clicks after unbind from calling onViewClicked on an activity
    // whose fields are null.
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
  }
}
