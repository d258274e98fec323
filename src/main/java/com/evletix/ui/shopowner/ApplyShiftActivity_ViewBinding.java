package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * Copies each required view from source into the matching activity field. Each lookup throws if
 * the id is absent or the view has another type, so the layout and these fields must stay in step.
 */
public class ApplyShiftActivity_ViewBinding<T extends ApplyShiftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyShiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
    target.sqr = Utils.findRequiredViewAsType(source, R.id.sqr, "field 'sqr'", TextView.class);
    target.sqsj = Utils.findRequiredViewAsType(source, R.id.sqsj, "field 'sqsj'", TextView.class);
    target.ybc = Utils.findRequiredViewAsType(source, R.id.ybc, "field 'ybc'", TextView.class);
    target.bsqr = Utils.findRequiredViewAsType(source, R.id.bsqr, "field 'bsqr'", TextView.class);
    target.sqlx = Utils.findRequiredViewAsType(source, R.id.sqlx, "field 'sqlx'", TextView.class);
    target.sqbz = Utils.findRequiredViewAsType(source, R.id.sqbz, "field 'sqbz'", TextView.class);
    target.sqzt = Utils.findRequiredViewAsType(source, R.id.sqzt, "field 'sqzt'", TextView.class);
    target.shbz = Utils.findRequiredViewAsType(source, R.id.shbz, "field 'shbz'", TextView.class);
    target.bsqbc = Utils.findRequiredViewAsType(source, R.id.bsqbc, "field 'bsqbc'", TextView.class);
    target.ty = Utils.findRequiredViewAsType(source, R.id.ty, "field 'ty'", TextView.class);
    target.jj = Utils.findRequiredViewAsType(source, R.id.jj, "field 'jj'", TextView.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", TextView.class);
    target.operation = Utils.findRequiredViewAsType(source, R.id.operation, "field 'operation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target. The fields are nulled so
    // the activity stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_topTitle = null;
    target.sqr = null;
    target.sqsj = null;
    target.ybc = null;
    target.bsqr = null;
    target.sqlx = null;
    target.sqbz = null;
    target.sqzt = null;
    target.shbz = null;
    target.bsqbc = null;
    target.ty = null;
    target.jj = null;
    target.sc = null;
    target.operation = null;

    this.target = null;
  }
}
