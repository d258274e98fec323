/*
 * Binds sixteen views of the detail layout onto a YhqDetailActivity, with no click listeners. The
 * constructor fills each field from the source hierarchy. unbind, allowed once, nulls those fields
 * and then the target.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * The type parameter allows a subclass of YhqDetailActivity, since only fields declared on
 * YhqDetailActivity are assigned.
 */
public class YhqDetailActivity_ViewBinding<T extends YhqDetailActivity> implements Unbinder {
    /**
     * This stays non-null until unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public YhqDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view type does not match. is_pub
        // and role_name are bound as EditText to match their declared fields.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.cnts = Utils.findRequiredViewAsType(source, R.id.cnts, "field 'cnts'", EditText.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", EditText.class);
        target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", EditText.class);
        target.get_cnt = Utils.findRequiredViewAsType(source, R.id.get_cnt, "field 'get_cnt'", EditText.class);
        target.get_beg = Utils.findRequiredViewAsType(source, R.id.get_beg, "field 'get_beg'", TextView.class);
        target.get_end = Utils.findRequiredViewAsType(source, R.id.get_end, "field 'get_end'", TextView.class);
        target.use_beg = Utils.findRequiredViewAsType(source, R.id.use_beg, "field 'use_beg'", TextView.class);
        target.use_end = Utils.findRequiredViewAsType(source, R.id.use_end, "field 'use_end'", TextView.class);
        target.min_amount = Utils.findRequiredViewAsType(source, R.id.min_amount, "field 'min_amount'", EditText.class);
        target.mult = Utils.findRequiredViewAsType(source, R.id.mult, "field 'mult'", TextView.class);
        target.is_pub = Utils.findRequiredViewAsType(source, R.id.is_pub, "field 'is_pub'", EditText.class);
        target.role_name = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'role_name'", EditText.class);
        target.roleLay = Utils.findRequiredViewAsType(source, R.id.roleLay, "field 'roleLay'", LinearLayout.class);
    }

    /**
     * Subclass bindings that override unbind must call this.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.type = null;
        target.amount = null;
        target.cnts = null;
        target.quantity = null;
        target.describe = null;
        target.get_cnt = null;
        target.get_beg = null;
        target.get_end = null;
        target.use_beg = null;
        target.use_end = null;
        target.min_amount = null;
        target.mult = null;
        target.is_pub = null;
        target.role_name = null;
        target.roleLay = null;

        // Clearing the target last makes any later unbind call hit the guard above.
        this.target = null;
    }
}
