/*
 * Connects MineBossFragment to its layout. The constructor stores ten views in the fragment's
 * fields and attaches a debounced click listener to twenty-five views, each of which forwards the
 * clicked view to target.onViewClicked. Three views, tv_leftTitle, attend and attendJl, are both a
 * field and a click source. The other twenty-two click views are held only in this binding's
 * private fields. unbind undoes both halves: it nulls the fragment's fields, detaches every
 * listener and then drops the target, so it can run only once.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.AllRoundImageView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of MineBossFragment into its fields and sends clicks to target.onViewClicked.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class MineBossFragment_ViewBinding<T extends MineBossFragment> implements Unbinder {
  /**
   * The fragment being bound; null once unbind has run.
   */
  protected T target;

  /**
   * This field and the View fields after it keep each click source reachable, so unbind can remove
   * its listener; the fragment never sees them.
   */
  private View tvLeftTitleView;

  private View attendView;

  private View attendJlView;

  private View kqjlView;

  private View yjzcView;

  private View tzfhLayView;

  private View gdView;

  private View hdView;

  private View yqhyLayView;

  private View yhqView;

  private View wbggView;

  private View lybView;

  private View bhLayView;

  private View mdszView;

  private View rcView;

  private View jbView;

  private View setView;

  private View sjbbView;

  private View gwcView;

  private View ddglView;

  private View dhView;

  private View ygView;

  private View srView;

  private View bxView;

  private View jfView;

  @UiThread
  public MineBossFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every click source in turn; each one is copied to its own field before the next
    // lookup overwrites it.
    View view;
    // Plain field lookups need no listener, so they go through findRequiredViewAsType in one step.
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.mineHeadimg = Utils.findRequiredViewAsType(source, R.id.ui_mine_photo, "field 'mineHeadimg'", AllRoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    target.gwcTxt = Utils.findRequiredViewAsType(source, R.id.gwcTxt, "field 'gwcTxt'", Button.class);
    // For a view that is both a field and a click source, the lookup and the cast are split.
    // findRequiredView gets the untyped view, and castView checks that it is a TextView. The
    // description names both the field and the method, so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_leftTitle, "field 'branchName' and method 'onViewClicked'");
    target.branchName = Utils.castView(view, R.id.tv_leftTitle, "field 'branchName'", TextView.class);
    tvLeftTitleView = view;
    // ButterKnife's DebouncingOnClickListener drops any click on such a listener until the main
    // thread has run its posted re-enable step. As a result, two quick taps, on one view or on
    // different views, reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked must tell the twenty-five sources apart by the
        // view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // roleTxt sits between click bindings but is a plain field with no listener.
    target.roleTxt = Utils.findRequiredViewAsType(source, R.id.roleTxt, "field 'roleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attend, "field 'attend' and method 'onViewClicked'");
    // attend is bound as an ImageView; a view of another type under this id throws here, before
    // any listener is set.
    target.attend = Utils.castView(view, R.id.attend, "field 'attend'", ImageView.class);
    attendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendJl, "field 'attendJl' and method 'onViewClicked'");
    target.attendJl = Utils.castView(view, R.id.attendJl, "field 'attendJl'", ImageView.class);
    attendJlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the click sources have no fragment field. The description mentions only the
    // method, and the view lives only in kqjlView.
    view = Utils.findRequiredView(source, R.id.kqjl, "method 'onViewClicked'");
    kqjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yjzc, "method 'onViewClicked'");
    yjzcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tzfhLay, "method 'onViewClicked'");
    tzfhLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gd, "method 'onViewClicked'");
    gdView = view;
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
    view = Utils.findRequiredView(source, R.id.yqhyLay, "method 'onViewClicked'");
    yqhyLayView = view;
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
    view = Utils.findRequiredView(source, R.id.wbgg, "method 'onViewClicked'");
    wbggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyb, "method 'onViewClicked'");
    lybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bhLay, "method 'onViewClicked'");
    bhLayView = view;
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
    view = Utils.findRequiredView(source, R.id.jb, "method 'onViewClicked'");
    jbView = view;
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
    view = Utils.findRequiredView(source, R.id.sjbb, "method 'onViewClicked'");
    sjbbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R.id.gwc is a click source separate from the gwcTxt Button bound above under R.id.gwcTxt;
    // only gwc gets a listener.
    view = Utils.findRequiredView(source, R.id.gwc, "method 'onViewClicked'");
    gwcView = view;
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
    view = Utils.findRequiredView(source, R.id.dh, "method 'onViewClicked'");
    dhView = view;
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
    // Last of the twenty-five listeners. A new click source needs a matching field, a block like
    // this one and a detach step in unbind.
    view = Utils.findRequiredView(source, R.id.jf, "method 'onViewClicked'");
    jfView = view;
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
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the ten fields assigned in the constructor are cleared here; kqjl and the other
    // click-only views were never fragment fields.
    target.pfl_root = null;
    target.mineHeadimg = null;
    target.name = null;
    target.num = null;
    target.sjtj_lay = null;
    target.gwcTxt = null;
    target.branchName = null;
    target.roleTxt = null;
    // attend and attendJl are cleared here as fields, and again through attendView and
    // attendJlView below, because the field and the listener are held separately.
    target.attend = null;
    target.attendJl = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds target. A view that lived on would otherwise still call onViewClicked on an unbound
    // fragment.
    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;
    attendView.setOnClickListener(null);
    attendView = null;
    attendJlView.setOnClickListener(null);
    attendJlView = null;
    kqjlView.setOnClickListener(null);
    kqjlView = null;
    yjzcView.setOnClickListener(null);
    yjzcView = null;
    tzfhLayView.setOnClickListener(null);
    tzfhLayView = null;
    gdView.setOnClickListener(null);
    gdView = null;
    hdView.setOnClickListener(null);
    hdView = null;
    yqhyLayView.setOnClickListener(null);
    yqhyLayView = null;
    yhqView.setOnClickListener(null);
    yhqView = null;
    wbggView.setOnClickListener(null);
    wbggView = null;
    lybView.setOnClickListener(null);
    lybView = null;
    bhLayView.setOnClickListener(null);
    bhLayView = null;
    mdszView.setOnClickListener(null);
    mdszView = null;
    rcView.setOnClickListener(null);
    rcView = null;
    jbView.setOnClickListener(null);
    jbView = null;
    setView.setOnClickListener(null);
    setView = null;
    sjbbView.setOnClickListener(null);
    sjbbView = null;
    gwcView.setOnClickListener(null);
    gwcView = null;
    ddglView.setOnClickListener(null);
    ddglView = null;
    dhView.setOnClickListener(null);
    dhView = null;
    ygView.setOnClickListener(null);
    ygView = null;
    srView.setOnClickListener(null);
    srView = null;
    bxView.setOnClickListener(null);
    bxView = null;
    // This detach list must cover every view given a listener in the constructor; a click source
    // left out would keep forwarding clicks after unbind.
    jfView.setOnClickListener(null);
    jfView = null;

    // Done last, after the views are released, so the guard above trips on any later call.
    this.target = null;
  }
}
