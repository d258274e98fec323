/*
 * Connects the activity's four text views, list view and refresh layout to views found in a given
 * root, and later releases them. The constructor looks each one up by id and stops with an error
 * if any is missing or of another type. unbind sets every field to null and may run only once.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class WdpbActivity_ViewBinding<T extends WdpbActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public WdpbActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, with the quoted field description in
    // its message, if the id is absent from source or the view cannot be cast to the given class.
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
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views so they are not reached through it after
    // unbinding.
    target.signTxt01 = null;
    target.signTxt02 = null;
    target.signTxt03 = null;
    target.signTxt04 = null;
    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    this.target = null;
  }
}
