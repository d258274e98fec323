/*
 * Binds PrizeDetailActivity's eight annotated view fields to the views with matching ids in
 * source, and clears them again on unbind. The constructor must run before initView reads those
 * fields. Every lookup is required and type-checked, so a missing id or a view of the wrong class
 * fails at bind time with the field name in the message. No click listeners are attached, so
 * unbinding only nulls fields.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class PrizeDetailActivity_ViewBinding<T extends PrizeDetailActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null to mark the bindings as cleared.
     */
    protected T target;

    @UiThread
    public PrizeDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
        target.ui_add_member_edit01 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit01, "field 'ui_add_member_edit01'", EditText.class);
        target.ui_add_member_edit02 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit02, "field 'ui_add_member_edit02'", EditText.class);
        target.ui_add_member_edit03 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit03, "field 'ui_add_member_edit03'", EditText.class);
        target.ui_add_member_edit04 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit04, "field 'ui_add_member_edit04'", EditText.class);
        target.ui_add_member_edit05 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit05, "field 'ui_add_member_edit05'", EditText.class);
        target.ui_add_member_edit06 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit06, "field 'ui_add_member_edit06'", EditText.class);
        target.shop_bottom = Utils.findRequiredViewAsType(source, R.id.shop_bottom, "field 'shop_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTopTitle = null;
        target.ui_add_member_edit01 = null;
        target.ui_add_member_edit02 = null;
        target.ui_add_member_edit03 = null;
        target.ui_add_member_edit04 = null;
        target.ui_add_member_edit05 = null;
        target.ui_add_member_edit06 = null;
        target.shop_bottom = null;

        // Cleared after the fields, so a repeated call is caught by the check above.
        this.target = null;
    }
}
