/*
 * Fills the view fields of DutyOverActivity from its layout when constructed and clears them again
 * on unbind. The constructor resolves each field by id with a type check. pfl_root is a
 * PtrClassicFrameLayout, nameBtn a Button, sjtj_lay a ScrollView, ffsrLay a LinearLayout, and
 * every other field a TextView. unbind sets each of those fields back to null and then drops
 * target, so the activity must not use them afterwards. No click listeners are attached here, so
 * unbind has none to remove.
 */
package com.evletix.ui.duty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the views of DutyOverActivity into its fields.
 * Every lookup is required: a missing view or one of another type throws here.
 */
public class DutyOverActivity_ViewBinding<T extends DutyOverActivity> implements Unbinder {
  /**
   * Activity being bound. It is set to null at the end of unbind, and that null is what makes a
   * second unbind throw.
   */
  protected T target;

  @UiThread
  public DutyOverActivity_ViewBinding(T target, View source) {
    // target is stored before the lookups so unbind later clears the same activity.
    this.target = target;

    // If any lookup throws, the fields assigned before it stay set and the constructor never
    // returns a binding. The quoted field name only appears in that exception's message.
    target.pfl_root = Utils.findRequiredViewAsType(source, R.id.pfl_root, "field 'pfl_root'", PtrClassicFrameLayout.class);
    target.nameBtn = Utils.findRequiredViewAsType(source, R.id.nameBtn, "field 'nameBtn'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.bz = Utils.findRequiredViewAsType(source, R.id.bz, "field 'bz'", TextView.class);
    target.sjtj_lay = Utils.findRequiredViewAsType(source, R.id.sjtj_lay, "field 'sjtj_lay'", ScrollView.class);
    target.wmsr = Utils.findRequiredViewAsType(source, R.id.wmsr, "field 'wmsr'", TextView.class);
    target.wmyh = Utils.findRequiredViewAsType(source, R.id.wmyh, "field 'wmyh'", TextView.class);
    target.ffsrLay = Utils.findRequiredViewAsType(source, R.id.ffsrLay, "field 'ffsrLay'", LinearLayout.class);
    target.wfjbsr = Utils.findRequiredViewAsType(source, R.id.wfjbsr, "field 'wfjbsr'", TextView.class);
    target.wfyhq = Utils.findRequiredViewAsType(source, R.id.wfyhq, "field 'wfyhq'", TextView.class);
    target.wfsjsr = Utils.findRequiredViewAsType(source, R.id.wfsjsr, "field 'wfsjsr'", TextView.class);
    target.duty_roam_cash = Utils.findRequiredViewAsType(source, R.id.duty_roam_cash, "field 'duty_roam_cash'", TextView.class);
    target.duty_roam_money = Utils.findRequiredViewAsType(source, R.id.duty_roam_money, "field 'duty_roam_money'", TextView.class);
    target.duty_recharge_amount = Utils.findRequiredViewAsType(source, R.id.duty_recharge_amount, "field 'duty_recharge_amount'", TextView.class);
    target.duty_expend_amount = Utils.findRequiredViewAsType(source, R.id.duty_expend_amount, "field 'duty_expend_amount'", TextView.class);
    target.duty_keep_amount = Utils.findRequiredViewAsType(source, R.id.duty_keep_amount, "field 'duty_keep_amount'", TextView.class);
    target.duty_last_amount = Utils.findRequiredViewAsType(source, R.id.duty_last_amount, "field 'duty_last_amount'", TextView.class);
    target.ffjbsr = Utils.findRequiredViewAsType(source, R.id.ffjbsr, "field 'ffjbsr'", TextView.class);
    target.ffyhq = Utils.findRequiredViewAsType(source, R.id.ffyhq, "field 'ffyhq'", TextView.class);
    target.ffsjsr = Utils.findRequiredViewAsType(source, R.id.ffsjsr, "field 'ffsjsr'", TextView.class);
    target.duty_cash_pledge = Utils.findRequiredViewAsType(source, R.id.duty_cash_pledge, "field 'duty_cash_pledge'", TextView.class);
    target.sbjbsr = Utils.findRequiredViewAsType(source, R.id.sbjbsr, "field 'sbjbsr'", TextView.class);
    target.sbsjsr = Utils.findRequiredViewAsType(source, R.id.sbsjsr, "field 'sbsjsr'", TextView.class);
    target.sbyhq = Utils.findRequiredViewAsType(source, R.id.sbyhq, "field 'sbyhq'", TextView.class);
    target.spjbsr = Utils.findRequiredViewAsType(source, R.id.spjbsr, "field 'spjbsr'", TextView.class);
    target.spyhq = Utils.findRequiredViewAsType(source, R.id.spyhq, "field 'spyhq'", TextView.class);
    target.spsjsr = Utils.findRequiredViewAsType(source, R.id.spsjsr, "field 'spsjsr'", TextView.class);
    target.zxzf = Utils.findRequiredViewAsType(source, R.id.zxzf, "field 'zxzf'", TextView.class);
    target.tgsr = Utils.findRequiredViewAsType(source, R.id.tgsr, "field 'tgsr'", TextView.class);
    target.qtsr = Utils.findRequiredViewAsType(source, R.id.qtsr, "field 'qtsr'", TextView.class);
    target.fyzc = Utils.findRequiredViewAsType(source, R.id.fyzc, "field 'fyzc'", TextView.class);
    target.cdk = Utils.findRequiredViewAsType(source, R.id.cdk, "field 'cdk'", TextView.class);
    target.xjsr = Utils.findRequiredViewAsType(source, R.id.xjsr, "field 'xjsr'", TextView.class);
    target.sptyq = Utils.findRequiredViewAsType(source, R.id.sptyq, "field 'sptyq'", TextView.class);
    target.zcze = Utils.findRequiredViewAsType(source, R.id.zcze, "field 'zcze'", TextView.class);
    target.srze = Utils.findRequiredViewAsType(source, R.id.srze, "field 'srze'", TextView.class);
    target.yszeTxt = Utils.findRequiredViewAsType(source, R.id.yszeTxt, "field 'yszeTxt'", TextView.class);
    target.sszeTxt = Utils.findRequiredViewAsType(source, R.id.sszeTxt, "field 'sszeTxt'", TextView.class);
    target.yszh = Utils.findRequiredViewAsType(source, R.id.yszh, "field 'yszh'", TextView.class);
    target.ssze = Utils.findRequiredViewAsType(source, R.id.ssze, "field 'ssze'", TextView.class);
    target.card_ticket_amount = Utils.findRequiredViewAsType(source, R.id.card_ticket_amount, "field 'card_ticket_amount'", TextView.class);
    target.djxxNum = Utils.findRequiredViewAsType(source, R.id.djxxNum, "field 'djxxNum'", TextView.class);
    target.ptspNum = Utils.findRequiredViewAsType(source, R.id.ptspNum, "field 'ptspNum'", TextView.class);
    target.zzspNum = Utils.findRequiredViewAsType(source, R.id.zzspNum, "field 'zzspNum'", TextView.class);
    target.ffsrxxNum = Utils.findRequiredViewAsType(source, R.id.ffsrxxNum, "field 'ffsrxxNum'", TextView.class);
    target.bcDay = Utils.findRequiredViewAsType(source, R.id.bcDay, "field 'bcDay'", TextView.class);
    target.bc = Utils.findRequiredViewAsType(source, R.id.bc, "field 'bc'", TextView.class);
    target.roleName = Utils.findRequiredViewAsType(source, R.id.roleName, "field 'roleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order they were bound, one null per lookup in the constructor, so
    // a field added there needs a matching line here.
    target.pfl_root = null;
    target.nameBtn = null;
    target.name = null;
    target.startTime = null;
    target.endTime = null;
    target.bz = null;
    target.sjtj_lay = null;
    target.wmsr = null;
    target.wmyh = null;
    target.ffsrLay = null;
    target.wfjbsr = null;
    target.wfyhq = null;
    target.wfsjsr = null;
    target.duty_roam_cash = null;
    target.duty_roam_money = null;
    target.duty_recharge_amount = null;
    target.duty_expend_amount = null;
    target.duty_keep_amount = null;
    target.duty_last_amount = null;
    target.ffjbsr = null;
    target.ffyhq = null;
    target.ffsjsr = null;
    target.duty_cash_pledge = null;
    target.sbjbsr = null;
    target.sbsjsr = null;
    target.sbyhq = null;
    target.spjbsr = null;
    target.spyhq = null;
    target.spsjsr = null;
    target.zxzf = null;
    target.tgsr = null;
    target.qtsr = null;
    target.fyzc = null;
    target.cdk = null;
    target.xjsr = null;
    target.sptyq = null;
    target.zcze = null;
    target.srze = null;
    target.yszeTxt = null;
    target.sszeTxt = null;
    target.yszh = null;
    target.ssze = null;
    target.card_ticket_amount = null;
    target.djxxNum = null;
    target.ptspNum = null;
    target.zzspNum = null;
    target.ffsrxxNum = null;
    target.bcDay = null;
    target.bc = null;
    target.roleName = null;

    // target is dropped last, after every field is cleared, leaving this object with no reference
    // to the activity.
    this.target = null;
  }
}
