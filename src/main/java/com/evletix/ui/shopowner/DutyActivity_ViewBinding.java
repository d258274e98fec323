/*
 * Connects DutyActivity's annotated fields and click handler to its layout views. The constructor
 * looks up each required view by ID, casts it to the field's type and stores it in the target.
 * Three views also get a debouncing listener that forwards taps to target.onClick. Those three
 * views are kept here so unbind can remove their listeners, after which it nulls every bound field
 * and the target itself.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.scrollablelayout.ScrollableLayout;
import com.evletix.views.InScrollListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Generic over T so that a subclass of DutyActivity can reuse these bindings.
 */
public class DutyActivity_ViewBinding<T extends DutyActivity> implements Unbinder {
  protected T target;

  /**
   * The three views that carry click listeners, held only so unbind can clear them.
   */
  private View view2131297675;

  private View view2131296400;

  private View view2131296991;

  @UiThread
  public DutyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.ui_duty_time = Utils.findRequiredViewAsType(source, R.id.ui_duty_time, "field 'ui_duty_time'", TextView.class);
    target.ui_duty_jjbs = Utils.findRequiredViewAsType(source, R.id.ui_duty_jjbs, "field 'ui_duty_jjbs'", TextView.class);
    target.ui_duty_dzje = Utils.findRequiredViewAsType(source, R.id.ui_duty_dzje, "field 'ui_duty_dzje'", TextView.class);
    target.ui_duty_jybs_wx = Utils.findRequiredViewAsType(source, R.id.ui_duty_jybs_wx, "field 'ui_duty_jybs_wx'", TextView.class);
    target.ui_duty_jybs_zfb = Utils.findRequiredViewAsType(source, R.id.ui_duty_jybs_zfb, "field 'ui_duty_jybs_zfb'", TextView.class);
    target.ui_duty_jyje_wx = Utils.findRequiredViewAsType(source, R.id.ui_duty_jyje_wx, "field 'ui_duty_jyje_wx'", TextView.class);
    target.ui_duty_jyje_zfb = Utils.findRequiredViewAsType(source, R.id.ui_duty_jyje_zfb, "field 'ui_duty_jyje_zfb'", TextView.class);
    // The shift-close layout is both a bound field and a click source, so it is looked up once as
    // a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.ui_duty_sureLay, "field 'ui_duty_sureLay' and method 'onClick'");
    target.ui_duty_sureLay = Utils.castView(view, R.id.ui_duty_sureLay, "field 'ui_duty_sureLay'", LinearLayout.class);
    view2131297675 = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollableLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", InScrollListView.class);
    // The title-bar button and the more link are used only for clicks, so no target field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.btn_top_right, "method 'onClick'");
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    view2131296991 = view;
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
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_duty_time = null;
    target.ui_duty_jjbs = null;
    target.ui_duty_dzje = null;
    target.ui_duty_jybs_wx = null;
    target.ui_duty_jybs_zfb = null;
    target.ui_duty_jyje_wx = null;
    target.ui_duty_jyje_zfb = null;
    target.ui_duty_sureLay = null;
    target.startTime = null;
    target.pfl_root = null;
    target.sl_root = null;
    target.scroll = null;
    target.myPullListView = null;

    // Listeners are removed so the views no longer reach the activity through the forwarding
    // callbacks.
    view2131297675.setOnClickListener(null);
    view2131297675 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;

    this.target = null;
  }
}
