/*
 * Links the activity's @BindView fields to their views and clears them again. The constructor
 * looks up each id in the source view and casts it to the field's type, failing at once on a
 * missing view. unbind nulls the same fields and can run only once.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class MessageBoardDetailActivity_ViewBinding<T extends MessageBoardDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageBoardDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message_status = Utils.findRequiredViewAsType(source, R.id.message_status, "field 'message_status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.message_type = Utils.findRequiredViewAsType(source, R.id.message_type, "field 'message_type'", TextView.class);
    target.plNum = Utils.findRequiredViewAsType(source, R.id.plNum, "field 'plNum'", TextView.class);
    target.myPullListView = Utils.findRequiredViewAsType(source, R.id.my_PullListView, "field 'myPullListView'", PullListView.class);
    target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.message_status = null;
    target.time = null;
    target.content = null;
    target.message_type = null;
    target.plNum = null;
    target.myPullListView = null;
    target.myPullToRefreshLayout = null;

    // Dropping the reference lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
