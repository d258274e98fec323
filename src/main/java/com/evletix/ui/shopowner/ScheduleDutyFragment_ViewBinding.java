/*
 * Fills ScheduleDutyFragment's list, refresh layout, status label and empty-state layout from the
 * source view, then clears all four in unbind. Each lookup is required, so a view missing from the
 * layout or of another type throws in the constructor with the field named. Because unbind nulls
 * target last, a repeated call fails the null check and throws IllegalStateException rather than
 * clearing twice.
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

public class ScheduleDutyFragment_ViewBinding<T extends ScheduleDutyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScheduleDutyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    target.nodata_lay = Utils.findRequiredViewAsType(source, R.id.nodata_lay, "field 'nodata_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myPullListView = null;
    target.myPullToRefreshLayout = null;
    target.statusTxt = null;
    target.nodata_lay = null;
    this.target = null;
  }
}
