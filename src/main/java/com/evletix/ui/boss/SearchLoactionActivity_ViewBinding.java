/*
 * Looks up the three views that SearchLoactionActivity declares with @BindView and stores them in
 * its fields, and unbind nulls them again. Each lookup throws if the layout lacks the id, and the
 * quoted field name is used in the message.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evletix.R;

/**
 * Binds the title, the map and the coordinate label of SearchLoactionActivity.
 */
public class SearchLoactionActivity_ViewBinding<T extends SearchLoactionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchLoactionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.coordTxt = Utils.findRequiredViewAsType(source, R.id.coordTxt, "field 'coordTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.mapView = null;
    target.coordTxt = null;

    this.target = null;
  }
}
