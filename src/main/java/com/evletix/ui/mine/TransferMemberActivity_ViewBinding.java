/*
 * Binds TransferMemberActivity's annotated fields to views in the inflated layout and sends clicks
 * on the two picker fields and the confirm button to its onClick. The constructor finds and casts
 * each view and attaches DebouncingOnClickListener instances, which suppress rapid repeat clicks.
 * unbind reverses this: it nulls the activity's fields, detaches the listeners and drops the
 * target, so a second call throws.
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

public class TransferMemberActivity_ViewBinding<T extends TransferMemberActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View branchClickView;
    private View roleClickView;
    private View bottomClickView;

    @UiThread
    public TransferMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent from the layout or the view has another
        // type.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
        target.ui_add_member_edit01 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit01, "field 'ui_add_member_edit01'", TextView.class);
        target.ui_add_member_edit02 = Utils.findRequiredViewAsType(source, R.id.ui_add_member_edit02, "field 'ui_add_member_edit02'", TextView.class);
        branchClickView = Utils.findRequiredView(source, R.id.ui_add_member_edit03, "field 'ui_add_member_edit03' and method 'onClick'");
        target.ui_add_member_edit03 = Utils.castView(branchClickView, R.id.ui_add_member_edit03, "field 'ui_add_member_edit03'", EditText.class);

        branchClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        roleClickView = Utils.findRequiredView(source, R.id.ui_add_member_edit04, "field 'ui_add_member_edit04' and method 'onClick'");
        target.ui_add_member_edit04 = Utils.castView(roleClickView, R.id.ui_add_member_edit04, "field 'ui_add_member_edit04'", EditText.class);

        roleClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // shop_bottom is bound only for its click; the activity has no field for it.
        bottomClickView = Utils.findRequiredView(source, R.id.shop_bottom, "method 'onClick'");

        bottomClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so repeat calls fail here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTopTitle = null;
        target.ui_add_member_edit01 = null;
        target.ui_add_member_edit02 = null;
        target.ui_add_member_edit03 = null;
        target.ui_add_member_edit04 = null;

        branchClickView.setOnClickListener(null);
        branchClickView = null;
        roleClickView.setOnClickListener(null);
        roleClickView = null;
        bottomClickView.setOnClickListener(null);
        bottomClickView = null;

        // Clearing target last makes this the marker the guard above checks.
        this.target = null;
    }
}
