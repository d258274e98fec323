/*
 * Looks up each required child view of the detail screen by id, casts it to the declared widget
 * type and stores it in the matching field of the target activity. Four of those views also get
 * click listeners, and all of them forward to the target's single onViewClicked handler. The view
 * references held here exist only so that unbind can detach those listeners later. The constructor
 * must run before the activity touches any bound field. unbind reverses the work exactly once and
 * leaves the target's view fields null.
 */
package com.evletix.ui.dispatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

/**
 * Holds the activity being bound, plus the four clickable views that need their listeners removed
 * on unbind.
 */
public class DispathingDetailActivity_ViewBinding<T extends DispathingDetailActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind call checks for this to detect that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can clear the listener set on this view. The same reference is also stored
   * in the target's ljfh field, which unbind nulls first.
   */
  private View ljfhView;

  private View buttomLayoutView;

  /**
   * The target has no field for this view, so this reference is the only one the binding keeps.
   */
  private View lxLayoutView;

  /**
   * Like lxLayoutView, this view is click-only and is reachable after binding only through this
   * field.
   */
  private View dhLayoutView;

  @UiThread
  public DispathingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for every lookup, and each value is copied into a target
    // field or a listener field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_topTitle, "field 'tvTopTitle'");
    target.tvTopTitle = Utils.castView(view, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_fh, "field 'ui_dispatching_order_detail_fh'");
    target.ui_dispatching_order_detail_fh = Utils.castView(view, R.id.ui_dispatching_order_detail_fh, "field 'ui_dispatching_order_detail_fh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_branchname, "field 'ui_dispatching_order_detail_branchname'");
    target.ui_dispatching_order_detail_branchname = Utils.castView(view, R.id.ui_dispatching_order_detail_branchname, "field 'ui_dispatching_order_detail_branchname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_status, "field 'ui_dispatching_order_detail_status'");
    target.ui_dispatching_order_detail_status = Utils.castView(view, R.id.ui_dispatching_order_detail_status, "field 'ui_dispatching_order_detail_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_sp_totalTxt_money, "field 'ui_dispatching_order_detail_sp_totalTxt_money'");
    target.ui_dispatching_order_detail_sp_totalTxt_money = Utils.castView(view, R.id.ui_dispatching_order_detail_sp_totalTxt_money, "field 'ui_dispatching_order_detail_sp_totalTxt_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_psxx_shr, "field 'ui_dispatching_order_detail_psxx_shr'");
    target.ui_dispatching_order_detail_psxx_shr = Utils.castView(view, R.id.ui_dispatching_order_detail_psxx_shr, "field 'ui_dispatching_order_detail_psxx_shr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_psxx_lxdh, "field 'ui_dispatching_order_detail_psxx_lxdh'");
    target.ui_dispatching_order_detail_psxx_lxdh = Utils.castView(view, R.id.ui_dispatching_order_detail_psxx_lxdh, "field 'ui_dispatching_order_detail_psxx_lxdh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_psxx_shdz, "field 'ui_dispatching_order_detail_psxx_shdz'");
    target.ui_dispatching_order_detail_psxx_shdz = Utils.castView(view, R.id.ui_dispatching_order_detail_psxx_shdz, "field 'ui_dispatching_order_detail_psxx_shdz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_psxx_shdz_01, "field 'ui_dispatching_order_detail_psxx_shdz_01'");
    target.ui_dispatching_order_detail_psxx_shdz_01 = Utils.castView(view, R.id.ui_dispatching_order_detail_psxx_shdz_01, "field 'ui_dispatching_order_detail_psxx_shdz_01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_ddxx_ddh, "field 'ui_dispatching_order_detail_ddxx_ddh'");
    target.ui_dispatching_order_detail_ddxx_ddh = Utils.castView(view, R.id.ui_dispatching_order_detail_ddxx_ddh, "field 'ui_dispatching_order_detail_ddxx_ddh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_ddxx_xdsj, "field 'ui_dispatching_order_detail_ddxx_xdsj'");
    target.ui_dispatching_order_detail_ddxx_xdsj = Utils.castView(view, R.id.ui_dispatching_order_detail_ddxx_xdsj, "field 'ui_dispatching_order_detail_ddxx_xdsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_ddxx_zffs, "field 'ui_dispatching_order_detail_ddxx_zffs'");
    target.ui_dispatching_order_detail_ddxx_zffs = Utils.castView(view, R.id.ui_dispatching_order_detail_ddxx_zffs, "field 'ui_dispatching_order_detail_ddxx_zffs'", ImageView.class);
    // The description names both the field and the method because this single view feeds the ljfh
    // field and also receives a click listener.
    view = Utils.findRequiredView(source, R.id.ljfh, "field 'ljfh' and method 'onViewClicked'");
    target.ljfh = Utils.castView(view, R.id.ljfh, "field 'ljfh'", ImageView.class);
    // The reference is saved before the listener is attached so unbind can reach this view even
    // after target.ljfh has been nulled.
    ljfhView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so a double
    // tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners passes the clicked view itself, so onViewClicked has to tell
        // the sources apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_bottomTxt, "field 'ui_dispatching_order_detail_bottomTxt'");
    target.ui_dispatching_order_detail_bottomTxt = Utils.castView(view, R.id.ui_dispatching_order_detail_bottomTxt, "field 'ui_dispatching_order_detail_bottomTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_buttomLayout, "field 'ui_dispatching_order_detail_buttomLayout' and method 'onViewClicked'");
    target.ui_dispatching_order_detail_buttomLayout = Utils.castView(view, R.id.ui_dispatching_order_detail_buttomLayout, "field 'ui_dispatching_order_detail_buttomLayout'", LinearLayout.class);
    buttomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_sp_PullListView, "field 'ui_dispatching_order_detail_sp_PullListView'");
    target.ui_dispatching_order_detail_sp_PullListView = Utils.castView(view, R.id.ui_dispatching_order_detail_sp_PullListView, "field 'ui_dispatching_order_detail_sp_PullListView'", InScrollListView.class);
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_fh_PullListView, "field 'ui_dispatching_order_detail_fh_PullListView'");
    target.ui_dispatching_order_detail_fh_PullListView = Utils.castView(view, R.id.ui_dispatching_order_detail_fh_PullListView, "field 'ui_dispatching_order_detail_fh_PullListView'", InScrollListView.class);
    // This view is bound for its click only. Its description names just the method, and no target
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_lxLayout, "method 'onViewClicked'");
    lxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_order_detail_dhLayout, "method 'onViewClicked'");
    dhLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The steps run in a fixed order: null the target's view fields, then detach each click listener
   * and drop the local reference, and finally null target so any later call fails fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding cannot be reused. Calling unbind twice throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_dispatching_order_detail_fh = null;
    target.ui_dispatching_order_detail_branchname = null;
    target.ui_dispatching_order_detail_status = null;
    target.ui_dispatching_order_detail_sp_totalTxt_money = null;
    target.ui_dispatching_order_detail_psxx_shr = null;
    target.ui_dispatching_order_detail_psxx_lxdh = null;
    target.ui_dispatching_order_detail_psxx_shdz = null;
    target.ui_dispatching_order_detail_psxx_shdz_01 = null;
    target.ui_dispatching_order_detail_ddxx_ddh = null;
    target.ui_dispatching_order_detail_ddxx_xdsj = null;
    target.ui_dispatching_order_detail_ddxx_zffs = null;
    target.ljfh = null;
    target.ui_dispatching_order_detail_bottomTxt = null;
    target.ui_dispatching_order_detail_buttomLayout = null;
    target.ui_dispatching_order_detail_sp_PullListView = null;
    target.ui_dispatching_order_detail_fh_PullListView = null;

    // The anonymous listeners capture target. Clearing them stops the views from keeping the
    // activity reachable after it is torn down.
    ljfhView.setOnClickListener(null);
    ljfhView = null;
    buttomLayoutView.setOnClickListener(null);
    buttomLayoutView = null;
    lxLayoutView.setOnClickListener(null);
    lxLayoutView = null;
    dhLayoutView.setOnClickListener(null);
    dhLayoutView = null;

    // This marks the binding as cleared, and the null check above depends on it.
    this.target = null;
  }
}
