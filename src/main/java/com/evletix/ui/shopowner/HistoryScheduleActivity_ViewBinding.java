/*
 * Butter Knife binding for HistoryScheduleActivity. The constructor finds each annotated view by
 * id under source, checks its type and stores it in the matching target field, and unbind clears
 * them.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class HistoryScheduleActivity_ViewBinding<T extends HistoryScheduleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryScheduleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if a view is missing or of
    // another type, so the layout needs all seven ids.
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.begin, "field 'begin'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nodata_lay = Utils.findRequiredViewAsType(source, R.id.nodata_lay, "field 'nodata_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: target is null after the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;
    target.begin = null;
    target.end = null;
    target.statusTxt = null;
    target.name = null;
    target.nodata_lay = null;

    this.target = null;
  }
}
