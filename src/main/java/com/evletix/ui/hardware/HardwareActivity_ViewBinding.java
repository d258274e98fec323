/*
 * Binds the views of a HardwareActivity: the constructor looks up ten views by id in the given
 * source view and stores each in a field of the target, and unbind sets those same fields back to
 * null. Construct it once per target and call unbind once; a second unbind throws.
 */
package com.evletix.ui.hardware;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class HardwareActivity_ViewBinding<T extends HardwareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HardwareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must hold all ten views with these classes.
    target.hardList = Utils.findRequiredViewAsType(source, R.id.hardList, "field 'hardList'", ListView.class);
    target.zxJq = Utils.findRequiredViewAsType(source, R.id.zxJq, "field 'zxJq'", TextView.class);
    target.allJq = Utils.findRequiredViewAsType(source, R.id.allJq, "field 'allJq'", TextView.class);
    target.lxJq = Utils.findRequiredViewAsType(source, R.id.lxJq, "field 'lxJq'", TextView.class);
    target.flTxt = Utils.findRequiredViewAsType(source, R.id.flTxt, "field 'flTxt'", TextView.class);
    target.ztTxt = Utils.findRequiredViewAsType(source, R.id.ztTxt, "field 'ztTxt'", TextView.class);
    target.zbTxt = Utils.findRequiredViewAsType(source, R.id.zbTxt, "field 'zbTxt'", TextView.class);
    target.typeList = Utils.findRequiredViewAsType(source, R.id.typeList, "field 'typeList'", InScrollListView.class);
    target.xsqbTxt = Utils.findRequiredViewAsType(source, R.id.xsqbTxt, "field 'xsqbTxt'", TextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a repeat call fail loudly instead of writing nulls into a target that
    // is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hardList = null;
    target.zxJq = null;
    target.allJq = null;
    target.lxJq = null;
    target.flTxt = null;
    target.ztTxt = null;
    target.zbTxt = null;
    target.typeList = null;
    target.xsqbTxt = null;
    target.bottom = null;

    // Dropping the reference last is what marks the binding as cleared for the check above.
    this.target = null;
  }
}
