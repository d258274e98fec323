/*
 * Connects MineFragment to its layout and turns taps on twenty views into calls to
 * target.onViewClicked. The constructor looks up eight views by id and stores them in the
 * fragment's fields. It then finds the twenty clickable views, keeps each in a private field and
 * gives each a listener that forwards the tapped view. One of those clickable views, tv_leftTitle,
 * is also stored as the fragment's branchName. unbind undoes all of this in one pass and marks the
 * binding as cleared, so it may run only once per constructed instance.
 */
package com.evletix.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.AllRoundImageView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of MineFragment into its fields and sends clicks to target.onViewClicked.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners; apart from
   * tv_leftTitle, the fragment has no field of its own for them.
   */
  private View tvLeftTitleView;

  private View srView;

  private View bxView;

  private View yhqView;

  private View rcView;

  private View yqhyLayView;

  private View setView;

  private View dhView;

  private View gwcView;

  private View hdView;

  private View tbView;

  private View jbView;

  private View bhView;

  private View ddglView;

  private View sjbbView;

  private View jfView;

  private View ygView;

  private View wbggView;

  private View attendView;

  private View mdszView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for each clickable view, because each one is copied into its own
    // field before the next lookup.
    View view;
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    target.gwcTxt = Utils.findRequiredViewAsType(source, R.id.gwcTxt, "field 'gwcTxt'", Button.class);
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    // The layout id ui_mine_photo does not match the field name; the quoted text is used only in
    // the exception message, so renaming the id means editing the R.id reference here.
    target.mineHeadimg = Utils.findRequiredViewAsType(source, R.id.ui_mine_photo, "field 'mineHeadimg'", AllRoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.roleTxt = Utils.findRequiredViewAsType(source, R.id.roleTxt, "field 'roleTxt'", Button.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // This view is both a field and a click target, so it is found once without a type check. The
    // message names both uses, so a lookup error points to each binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_leftTitle, "field 'branchName' and method 'onViewClicked'");
    // castView checks the already-found view against TextView and throws with the field
    // description if the class differs.
    target.branchName = Utils.castView(view, R.id.tv_leftTitle, "field 'branchName'", TextView.class);
    tvLeftTitleView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the reset from the
    // previous click has run on the main thread, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view itself, so onViewClicked must branch on p0's id to
        // tell the twenty targets apart.
        target.onViewClicked(p0);
      }
    });
    // From here on each view is bound only for its click, so its message names the method alone
    // and no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.sr, "method 'onViewClicked'");
    srView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bx, "method 'onViewClicked'");
    bxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhq, "method 'onViewClicked'");
    yhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rc, "method 'onViewClicked'");
    rcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yqhyLay, "method 'onViewClicked'");
    yqhyLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dh, "method 'onViewClicked'");
    dhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc, "method 'onViewClicked'");
    gwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hd, "method 'onViewClicked'");
    hdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb, "method 'onViewClicked'");
    tbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jb, "method 'onViewClicked'");
    jbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bh, "method 'onViewClicked'");
    bhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddgl, "method 'onViewClicked'");
    ddglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sjbb, "method 'onViewClicked'");
    sjbbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jf, "method 'onViewClicked'");
    jfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yg, "method 'onViewClicked'");
    ygView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wbgg, "method 'onViewClicked'");
    wbggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attend, "method 'onViewClicked'");
    attendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mdsz, "method 'onViewClicked'");
    mdszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The last listener is set here; every handler captures the final target parameter, which
        // ties each view to the fragment until unbind clears the listeners.
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * First clears the fragment's view fields, then removes each listener and drops the held view,
   * and finally clears target. Removing the listeners breaks the reference from each view to the
   * fragment that the anonymous handlers hold.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after the bindings are cleared, throws instead of failing later
    // on the null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sjtj_lay = null;
    target.gwcTxt = null;
    target.pfl_root = null;
    target.mineHeadimg = null;
    target.name = null;
    target.roleTxt = null;
    target.num = null;
    // branchName and tvLeftTitleView hold the same view; the field is cleared here and its
    // listener is removed separately below.
    target.branchName = null;

    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;
    srView.setOnClickListener(null);
    srView = null;
    bxView.setOnClickListener(null);
    bxView = null;
    yhqView.setOnClickListener(null);
    yhqView = null;
    rcView.setOnClickListener(null);
    rcView = null;
    yqhyLayView.setOnClickListener(null);
    yqhyLayView = null;
    setView.setOnClickListener(null);
    setView = null;
    dhView.setOnClickListener(null);
    dhView = null;
    gwcView.setOnClickListener(null);
    gwcView = null;
    hdView.setOnClickListener(null);
    hdView = null;
    tbView.setOnClickListener(null);
    tbView = null;
    jbView.setOnClickListener(null);
    jbView = null;
    bhView.setOnClickListener(null);
    bhView = null;
    ddglView.setOnClickListener(null);
    ddglView = null;
    sjbbView.setOnClickListener(null);
    sjbbView = null;
    jfView.setOnClickListener(null);
    jfView = null;
    ygView.setOnClickListener(null);
    ygView = null;
    wbggView.setOnClickListener(null);
    wbggView = null;
    attendView.setOnClickListener(null);
    attendView = null;
    mdszView.setOnClickListener(null);
    mdszView = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
