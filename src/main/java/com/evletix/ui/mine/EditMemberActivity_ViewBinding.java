/*
 * Connects EditMemberActivity to its layout. The constructor finds each annotated view in source
 * by id, casts it and assigns it to the activity's field. For the submit layout and the role and
 * region fields, it also installs a click listener that forwards to the activity's onClick. Those
 * three clickable views are kept in fields so unbind can detach their listeners. unbind clears
 * every field and may run only once; a second call throws IllegalStateException.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class EditMemberActivity_ViewBinding<T extends EditMemberActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Region field view, held only so unbind can remove its listener.
   */
  private View view2131297487;

  /**
   * Role field view, held only so unbind can remove its listener.
   */
  private View view2131297486;

  /**
   * Submit layout view, held only so unbind can remove its listener.
   */
  private View view2131297752;

  @UiThread
  public EditMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
    target.layout01 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_layout01, "field 'layout01'", RelativeLayout.class);
    target.layout02 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_layout02, "field 'layout02'", RelativeLayout.class);
    // findRequiredView fails with an error naming the field and method when the id is missing, so
    // a layout without the submit view cannot bind.
    view = Utils.findRequiredView(source, R.id.ui_shop_fragment_sub, "field 'layout03' and method 'onClick'");
    target.layout03 = Utils.castView(view, R.id.ui_shop_fragment_sub, "field 'layout03'", LinearLayout.class);
    view2131297752 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled after an
    // accepted one, so two taps in quick succession reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText01 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit01, "field 'editText01'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit02, "field 'editText02' and method 'onClick'");
    target.editText02 = Utils.castView(view, R.id.ui_add_member_edit02, "field 'editText02'", EditText.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ui_add_member_edit03, "field 'editText03' and method 'onClick'");
    target.editText03 = Utils.castView(view, R.id.ui_add_member_edit03, "field 'editText03'", EditText.class);
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText04 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit04, "field 'editText04'", EditText.class);
    target.editText05 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit05, "field 'editText05'", EditText.class);
    target.editText06 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit06, "field 'editText06'", EditText.class);
    target.editText07 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit07, "field 'editText07'", EditText.class);
    target.dlzh = Utils.findRequiredViewAsType(source, R.id.dlzh, "field 'dlzh'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTopTitle = null;
    target.layout01 = null;
    target.layout02 = null;
    target.layout03 = null;
    target.editText01 = null;
    target.editText02 = null;
    target.editText03 = null;
    target.editText04 = null;
    target.editText05 = null;
    target.editText06 = null;
    target.editText07 = null;
    target.dlzh = null;

    // Removing the listeners drops their references to the target activity before the views are
    // released.
    view2131297752.setOnClickListener(null);
    view2131297752 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;

    this.target = null;
  }
}
