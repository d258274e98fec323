/*
 * Copies views from the inflated layout into the activity's @BindView fields and clears those
 * fields again on unbind. The constructor has to run before the activity touches the fields, and
 * unbind can succeed only once.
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

public class HistorySingleScheduleActivity_ViewBinding<T extends HistorySingleScheduleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HistorySingleScheduleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.begin, "field 'begin'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    target.yc_lay = Utils.findRequiredViewAsType(source, R.id.yc_lay, "field 'yc_lay'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nodata_lay = Utils.findRequiredViewAsType(source, R.id.nodata_lay, "field 'nodata_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;
    target.begin = null;
    target.end = null;
    target.statusTxt = null;
    target.yc_lay = null;
    target.name = null;
    target.nodata_lay = null;

    // Dropping the target reference releases the activity and marks this binding as spent.
    this.target = null;
  }
}
