/*
 * Generated ButterKnife binder for SignFragment01: the constructor looks up three TextView fields
 * and four clickable views in the fragment's root view, and unbind undoes that work. All four
 * clickable views call target.onViewClicked, so that one method must tell them apart by the view
 * it receives. The binder holds the target until unbind; after unbind it is spent.
 */
package com.evletix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class SignFragment01_ViewBinding<T extends SignFragment01> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener. The local variable view is
   * reused for every lookup, so these fields are the only handles left.
   */
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View txt4View;

  @UiThread
  public SignFragment01_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.signTxt01 = Utils.findRequiredViewAsType(source, R.id.ui_checkwork_view1_txt1, "field 'signTxt01'", TextView.class);
    target.signTxt02 = Utils.findRequiredViewAsType(source, R.id.ui_checkwork_view1_txt2, "field 'signTxt02'", TextView.class);
    target.signTxt03 = Utils.findRequiredViewAsType(source, R.id.ui_checkwork_view1_txt3, "field 'signTxt03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ui_checkwork_view1_btn1, "method 'onViewClicked'");
    btn1View = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier one. This keeps a fast double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_checkwork_view1_btn2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_checkwork_view1_btn3, "method 'onViewClicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup serves both the signTxt04 field and the click handler. castView then checks that
    // the view is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.ui_checkwork_view1_txt4, "field 'signTxt04' and method 'onViewClicked'");
    target.signTxt04 = Utils.castView(view, R.id.ui_checkwork_view1_txt4, "field 'signTxt04'", TextView.class);
    txt4View = view;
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
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signTxt01 = null;
    target.signTxt02 = null;
    target.signTxt03 = null;
    target.signTxt04 = null;

    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    txt4View.setOnClickListener(null);
    txt4View = null;

    this.target = null;
  }
}
