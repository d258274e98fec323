/*
 * Binds the delivery fragment's shipping section, its four contact text views and its outbound
 * list view. The constructor looks up each view in source by its resource id and stores it in the
 * matching field of target. unbind later sets the same six fields and the target reference to
 * null. Each lookup happens once, when the binding is created, so these fields hold views only
 * between construction and unbind. A binding cannot be reused: a second unbind throws.
 */
package com.evletix.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class OrderDeliveryActivity_ViewBinding<T extends OrderDeliveryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDeliveryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing from the layout or has a different
    // class, and the message names the field.
    target.ui_dispatching_order_detail_fh = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_fh, "field 'ui_dispatching_order_detail_fh'", LinearLayout.class);
    target.ui_dispatching_order_detail_psxx_shr = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_psxx_shr, "field 'ui_dispatching_order_detail_psxx_shr'", TextView.class);
    target.ui_dispatching_order_detail_psxx_lxdh = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_psxx_lxdh, "field 'ui_dispatching_order_detail_psxx_lxdh'", TextView.class);
    target.ui_dispatching_order_detail_psxx_shdz = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_psxx_shdz, "field 'ui_dispatching_order_detail_psxx_shdz'", TextView.class);
    target.ui_dispatching_order_detail_psxx_shdz_01 = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_psxx_shdz_01, "field 'ui_dispatching_order_detail_psxx_shdz_01'", TextView.class);
    // The list view is bound as InScrollListView, so the layout must declare that class for this
    // id.
    target.ui_dispatching_order_detail_fh_PullListView = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_order_detail_fh_PullListView, "field 'ui_dispatching_order_detail_fh_PullListView'", InScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check is what stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the fragment's references to the views once they are unbound.
    target.ui_dispatching_order_detail_fh = null;
    target.ui_dispatching_order_detail_psxx_shr = null;
    target.ui_dispatching_order_detail_psxx_lxdh = null;
    target.ui_dispatching_order_detail_psxx_shdz = null;
    target.ui_dispatching_order_detail_psxx_shdz_01 = null;
    target.ui_dispatching_order_detail_fh_PullListView = null;

    this.target = null;
  }
}
