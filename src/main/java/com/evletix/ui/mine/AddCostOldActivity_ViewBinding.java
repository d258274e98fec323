/*
 * Looks up every view this activity's fields need and fills those fields, then attaches click
 * listeners to the four picker fields and the top-right text, each of which calls onViewClicked.
 * The constructor has to run after the layout is inflated, because each lookup fails when its view
 * is absent. The unbind method reverses this exactly once: it nulls the fields, removes the
 * listeners and clears the target.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class AddCostOldActivity_ViewBinding<T extends AddCostOldActivity> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so unbind can remove the listeners it attached.
   */
  private View edit01View;

  private View edit02View;

  private View edit03View;

  private View edit04View;

  private View topRightView;

  @UiThread
  public AddCostOldActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    // findRequiredView throws when the id is not in the layout, and the description string is used
    // in that error. castView then checks that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.ui_add_cost_edit01, "field 'ui_add_cost_edit01' and method 'onViewClicked'");
    target.ui_add_cost_edit01 = Utils.castView(view, R.id.ui_add_cost_edit01, "field 'ui_add_cost_edit01'", EditText.class);
    edit01View = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself, so a
    // double tap cannot open two sheets or two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_cost_edit02, "field 'ui_add_cost_edit02' and method 'onViewClicked'");
    target.ui_add_cost_edit02 = Utils.castView(view, R.id.ui_add_cost_edit02, "field 'ui_add_cost_edit02'", EditText.class);
    edit02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_cost_edit03, "field 'ui_add_cost_edit03' and method 'onViewClicked'");
    target.ui_add_cost_edit03 = Utils.castView(view, R.id.ui_add_cost_edit03, "field 'ui_add_cost_edit03'", EditText.class);
    edit03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_cost_edit04, "field 'ui_add_cost_edit04' and method 'onViewClicked'");
    target.ui_add_cost_edit04 = Utils.castView(view, R.id.ui_add_cost_edit04, "field 'ui_add_cost_edit04'", EditText.class);
    edit04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three fields are bound without listeners, because onViewClicked does not handle them.
    target.ui_add_cost_edit05 = Utils.findRequiredViewAsType(source, R.id.ui_add_cost_edit05, "field 'ui_add_cost_edit05'", EditText.class);
    target.ui_add_cost_edit06 = Utils.findRequiredViewAsType(source, R.id.ui_add_cost_edit06, "field 'ui_add_cost_edit06'", EditText.class);
    target.zdylx = Utils.findRequiredViewAsType(source, R.id.zdylx, "field 'zdylx'", EditText.class);
    // The top-right view has no matching field; it is looked up only so it can get a listener.
    view = Utils.findRequiredView(source, R.id.text_top_right, "method 'onViewClicked'");
    topRightView = view;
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
    // A second call throws, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.ui_add_cost_edit01 = null;
    target.ui_add_cost_edit02 = null;
    target.ui_add_cost_edit03 = null;
    target.ui_add_cost_edit04 = null;
    target.ui_add_cost_edit05 = null;
    target.ui_add_cost_edit06 = null;
    target.zdylx = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    edit01View.setOnClickListener(null);
    edit01View = null;
    edit02View.setOnClickListener(null);
    edit02View = null;
    edit03View.setOnClickListener(null);
    edit03View = null;
    edit04View.setOnClickListener(null);
    edit04View = null;
    topRightView.setOnClickListener(null);
    topRightView = null;

    this.target = null;
  }
}
