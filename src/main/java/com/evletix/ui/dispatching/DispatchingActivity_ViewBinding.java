/*
 * Connects DispatchingActivity's annotated fields and its click handler to the views of the
 * layout. The constructor resolves each field by id with a type check. It then finds the five
 * clickable views and gives each a debouncing listener that forwards to target.onViewClicked,
 * which tells them apart by view id. Those views are kept in fields so that unbind can detach
 * their listeners. unbind clears the activity's fields and the listeners, and can succeed only
 * once.
 */
package com.evletix.ui.dispatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

public class DispatchingActivity_ViewBinding<T extends DispatchingActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null at the end of unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Held until unbind removes its click listener; the same holds for the four view fields below.
   */
  private View viewBack;

  private View viewDfhLayout;

  private View viewYckLayout;

  private View viewYfhLayout;

  private View viewQuitLayout;

  @UiThread
  public DispatchingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The "method 'onViewClicked'" text only names the purpose
    // of the lookup in the error raised when the view is missing.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_left, "field 'leftLayout'", LinearLayout.class);
    target.ui_dispatching_left_name = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_left_name, "field 'ui_dispatching_left_name'", TextView.class);
    target.ui_dispatching_home_dfh = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_home_dfh, "field 'ui_dispatching_home_dfh'", TextView.class);
    target.ui_dispatching_home_yck = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_home_yck, "field 'ui_dispatching_home_yck'", TextView.class);
    target.ui_dispatching_home_yfh = Utils.findRequiredViewAsType(source, R.id.ui_dispatching_home_yfh, "field 'ui_dispatching_home_yfh'", TextView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", InScrollListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a click that comes right after another one, which keeps a
    // quick double tap from opening two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_dfhLayout, "method 'onViewClicked'");
    viewDfhLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_yckLayout, "method 'onViewClicked'");
    viewYckLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_dispatching_home_yfhLayout, "method 'onViewClicked'");
    viewYfhLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_layout, "method 'onViewClicked'");
    viewQuitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.leftLayout = null;
    target.ui_dispatching_left_name = null;
    target.ui_dispatching_home_dfh = null;
    target.ui_dispatching_home_yck = null;
    target.ui_dispatching_home_yfh = null;
    target.myPullListView = null;

    // Setting each listener to null drops its reference to target, so the views no longer reach
    // the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDfhLayout.setOnClickListener(null);
    viewDfhLayout = null;
    viewYckLayout.setOnClickListener(null);
    viewYckLayout = null;
    viewYfhLayout.setOnClickListener(null);
    viewYfhLayout = null;
    viewQuitLayout.setOnClickListener(null);
    viewQuitLayout = null;

    this.target = null;
  }
}
