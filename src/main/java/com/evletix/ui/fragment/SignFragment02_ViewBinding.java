/*
 * Attaches the four text views, the pull list and the refresh layout of a SignFragment02 to views
 * in a root view, then clears all six fields on unbind. The constructor binds, and unbind may be
 * called only once.
 */
package com.evletix.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class SignFragment02_ViewBinding<T extends SignFragment02> implements Unbinder {
  protected T target;

  @UiThread
  public SignFragment02_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or the view has a different type, so a
    // layout without any of these views fails here.
    target.signTxt01 = Utils.findRequiredViewAsType(source, R.id.ui_checkwork_view2_txt1, "field 'signTxt01'", TextView.class);
    target.signTxt02 = Utils.findRequiredViewAsType(source, R.id.ui_checkwork_view2_txt2, "field 'signTxt02'", TextView.class);
    target.signTxt03 = Utils.findRequiredViewAsType(source, R.id.ui_checkwork_view2_txt3, "field 'signTxt03'", TextView.class);
    target.signTxt04 = Utils.findRequiredViewAsType(source, R.id.ui_checkwork_view2_txt4, "field 'signTxt04'", TextView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signTxt01 = null;
    target.signTxt02 = null;
    target.signTxt03 = null;
    target.signTxt04 = null;
    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    // Dropping the target is what makes a later unbind call fail at the check above.
    this.target = null;
  }
}
