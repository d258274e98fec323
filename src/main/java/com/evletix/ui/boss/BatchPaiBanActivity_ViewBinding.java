/*
 * Wires a BatchPaiBanActivity's layout to its fields and click handler through the Butter Knife
 * library. The constructor looks up every required view by resource id under source, puts thirteen
 * of them into fields on the target, and attaches a debouncing click listener to eleven views that
 * all forward to target.onClick. It keeps a private reference to each clickable view so that
 * unbind can later detach those listeners and null every field it filled. The target and the
 * private view fields are the state shared by the two methods, so unbind can run only once after
 * construction.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class BatchPaiBanActivity_ViewBinding<T extends BatchPaiBanActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as cleared and is what
   * unbind checks before doing anything.
   */
  protected T target;

  /**
   * Each private View field remembers one clickable view so unbind can remove its listener,
   * including the layout rows and title view that have no field on the target.
   */
  private View ygTxtView;

  private View bcTxtView;

  private View dateTxtView;

  private View xxTxtView;

  private View zbStartLayView;

  private View zbEndLayView;

  private View centerStartLayView;

  private View centerEndLayView;

  private View wbStartLayView;

  private View wbEndLayView;

  private View tvRightTitleView;

  @UiThread
  public BatchPaiBanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup, which then copies the value into that view's own private
    // field.
    View view;
    target.centerLay = Utils.findRequiredViewAsType(source, R.id.centerLay, "field 'centerLay'", LinearLayout.class);
    target.zbStartTxt = Utils.findRequiredViewAsType(source, R.id.zbStartTxt, "field 'zbStartTxt'", TextView.class);
    target.zbEndTxt = Utils.findRequiredViewAsType(source, R.id.zbEndTxt, "field 'zbEndTxt'", TextView.class);
    target.centerStartTxt = Utils.findRequiredViewAsType(source, R.id.centerStartTxt, "field 'centerStartTxt'", TextView.class);
    target.centerEndTxt = Utils.findRequiredViewAsType(source, R.id.centerEndTxt, "field 'centerEndTxt'", TextView.class);
    target.wbStartTxt = Utils.findRequiredViewAsType(source, R.id.wbStartTxt, "field 'wbStartTxt'", TextView.class);
    target.wbEndTxt = Utils.findRequiredViewAsType(source, R.id.wbEndTxt, "field 'wbEndTxt'", TextView.class);
    // Clickable fields are found once untyped, cast into the target field, then saved, so the
    // stored field and the view that gets the listener are the same instance.
    view = Utils.findRequiredView(source, R.id.ygTxt, "field 'ygTxt' and method 'onClick'");
    target.ygTxt = Utils.castView(view, R.id.ygTxt, "field 'ygTxt'", TextView.class);
    ygTxtView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's re-enable has been
    // posted back to the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the activity has to tell the sources apart,
        // for example by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bcTxt, "field 'bcTxt' and method 'onClick'");
    target.bcTxt = Utils.castView(view, R.id.bcTxt, "field 'bcTxt'", TextView.class);
    bcTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateTxt, "field 'dateTxt' and method 'onClick'");
    target.dateTxt = Utils.castView(view, R.id.dateTxt, "field 'dateTxt'", TextView.class);
    dateTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxTxt, "field 'xxTxt' and method 'onClick'");
    target.xxTxt = Utils.castView(view, R.id.xxTxt, "field 'xxTxt'", TextView.class);
    xxTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tsEdit = Utils.findRequiredViewAsType(source, R.id.tsEdit, "field 'tsEdit'", EditText.class);
    target.bzEdit = Utils.findRequiredViewAsType(source, R.id.bzEdit, "field 'bzEdit'", EditText.class);
    // These layout rows get a listener only; no target field is assigned, which is why the
    // description names the method alone.
    view = Utils.findRequiredView(source, R.id.zbStartLay, "method 'onClick'");
    zbStartLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zbEndLay, "method 'onClick'");
    zbEndLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.centerStartLay, "method 'onClick'");
    centerStartLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.centerEndLay, "method 'onClick'");
    centerEndLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wbStartLay, "method 'onClick'");
    wbStartLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wbEndLay, "method 'onClick'");
    wbEndLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tv_rightTitle view is also routed to onClick without being stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_rightTitle, "method 'onClick'");
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the guard's field was cleared, ends here with an exception
    // rather than dereferencing nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields lets the layout be freed even while the activity object
    // stays alive.
    target.centerLay = null;
    target.zbStartTxt = null;
    target.zbEndTxt = null;
    target.centerStartTxt = null;
    target.centerEndTxt = null;
    target.wbStartTxt = null;
    target.wbEndTxt = null;
    target.ygTxt = null;
    target.bcTxt = null;
    target.dateTxt = null;
    target.xxTxt = null;
    target.tsEdit = null;
    target.bzEdit = null;

    // Each anonymous listener captures target, so detaching it stops a surviving view from keeping
    // the activity reachable.
    ygTxtView.setOnClickListener(null);
    ygTxtView = null;
    bcTxtView.setOnClickListener(null);
    bcTxtView = null;
    dateTxtView.setOnClickListener(null);
    dateTxtView = null;
    xxTxtView.setOnClickListener(null);
    xxTxtView = null;
    zbStartLayView.setOnClickListener(null);
    zbStartLayView = null;
    zbEndLayView.setOnClickListener(null);
    zbEndLayView = null;
    centerStartLayView.setOnClickListener(null);
    centerStartLayView = null;
    centerEndLayView.setOnClickListener(null);
    centerEndLayView = null;
    wbStartLayView.setOnClickListener(null);
    wbStartLayView = null;
    wbEndLayView.setOnClickListener(null);
    wbEndLayView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;

    // Cleared last, after all views are released, so the guard above only trips once the whole
    // teardown has finished.
    this.target = null;
  }
}
