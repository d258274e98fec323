/*
 * Wires DemoCacheActivity's annotated fields to views found in a source view, and unbind undoes
 * that wiring. The constructor looks up each required view by id and casts it to the field's type.
 * It attaches a DebouncingOnClickListener that forwards to onViewClicked to the two clickable
 * views. It keeps those two views in fields so that unbind can later remove their listeners.
 */
package com.evletix.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullScrollView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class DemoCacheActivity_ViewBinding<T extends DemoCacheActivity> implements Unbinder {
  protected T target;

  private View view2131297388;

  private View view2131296750;

  @UiThread
  public DemoCacheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and names the field in the message.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    // Looked up first as a plain View so that the same reference can be cast into the field and
    // also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.text_cache, "field 'textCache' and method 'onViewClicked'");
    target.textCache = Utils.castView(view, R.id.text_cache, "field 'textCache'", TextView.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", LinearLayout.class);
    target.imgtextCache = Utils.findRequiredViewAsType(source, R.id.img_text_cache, "field 'imgtextCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cache_size, "field 'imgcacheSize' and method 'onViewClicked'");
    target.imgcacheSize = Utils.castView(view, R.id.img_cache_size, "field 'imgcacheSize'", LinearLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.demoMainScrollview = Utils.findRequiredViewAsType(source, R.id.demo_main_scrollview, "field 'demoMainScrollview'", PullScrollView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.textCache = null;
    target.cacheSize = null;
    target.imgtextCache = null;
    target.imgcacheSize = null;
    target.demoMainScrollview = null;
    target.pullToRefreshLayout = null;

    // Removing the listeners drops their reference to target, so the views no longer call back
    // into the activity.
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;

    this.target = null;
  }
}
