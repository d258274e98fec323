/*
 * Fills the nine CheckBox fields of a ClientSettingsActivity from its layout and clears them again
 * on unbind. Only fields are bound here; the title-bar click is wired inside the activity, so
 * unbind has no listeners to remove. unbind may run once; a second call throws.
 */
package com.evletix.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class ClientSettingsActivity_ViewBinding<T extends ClientSettingsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClientSettingsActivity_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same activity; its null value later marks the binding as
    // cleared.
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from source or the view is not a CheckBox.
    target.pos_open_min_check = Utils.findRequiredViewAsType(source, R.id.pos_open_min_check, "field 'pos_open_min_check'", CheckBox.class);
    target.pos_notice_open_check = Utils.findRequiredViewAsType(source, R.id.pos_notice_open_check, "field 'pos_notice_open_check'", CheckBox.class);
    target.first_online_pay_check = Utils.findRequiredViewAsType(source, R.id.first_online_pay_check, "field 'first_online_pay_check'", CheckBox.class);
    target.open_online_pay_check = Utils.findRequiredViewAsType(source, R.id.open_online_pay_check, "field 'open_online_pay_check'", CheckBox.class);
    target.goods_orders_check = Utils.findRequiredViewAsType(source, R.id.goods_orders_check, "field 'goods_orders_check'", CheckBox.class);
    target.call_service_check = Utils.findRequiredViewAsType(source, R.id.call_service_check, "field 'call_service_check'", CheckBox.class);
    target.net_charge_check = Utils.findRequiredViewAsType(source, R.id.net_charge_check, "field 'net_charge_check'", CheckBox.class);
    target.message_board_check = Utils.findRequiredViewAsType(source, R.id.message_board_check, "field 'message_board_check'", CheckBox.class);
    target.msg_reply_check = Utils.findRequiredViewAsType(source, R.id.msg_reply_check, "field 'msg_reply_check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the bindings are cleared, a second unbind fails here instead of writing to the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pos_open_min_check = null;
    target.pos_notice_open_check = null;
    target.first_online_pay_check = null;
    target.open_online_pay_check = null;
    target.goods_orders_check = null;
    target.call_service_check = null;
    target.net_charge_check = null;
    target.message_board_check = null;
    target.msg_reply_check = null;

    // Cleared after the fields, which arms the guard above.
    this.target = null;
  }
}
