package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.amap.api.maps.MapView;

/**
 * Binds the views of MapLocationActivity into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class MapLocationActivity_ViewBinding<T extends MapLocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MapLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;

    this.target = null;
  }
}
