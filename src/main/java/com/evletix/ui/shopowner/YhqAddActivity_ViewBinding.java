/*
 * Binds the views of a coupon-add style screen onto a YhqAddActivity and routes taps on thirteen
 * views to the activity's single onViewClicked method. The constructor looks up every required
 * view by id in the given source hierarchy and stores it into the target's fields. For each
 * tappable view it also keeps a private reference and attaches a debouncing listener. unbind must
 * come after construction and may run only once. It clears the target's view fields, detaches
 * every listener held in the private references, and then drops the target.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

/**
 * The type parameter lets a subclass of YhqAddActivity reuse these bindings, because the code only
 * touches fields and the onViewClicked method declared by YhqAddActivity.
 */
public class YhqAddActivity_ViewBinding<T extends YhqAddActivity> implements Unbinder {
    /**
     * This is non-null from construction until unbind, and unbind uses null as its "already
     * cleared" marker.
     */
    protected T target;

    /**
     * Each view that gets a click listener is kept here so unbind can detach it. For
     * tv_rightTitle, addCnts, addQuantity, reduceCnts and reduceQuantity this is the only
     * reference, since the target has no field for them.
     */
    private View typeClickTarget;
    private View getBegClickTarget;
    private View getEndClickTarget;
    private View useBegClickTarget;
    private View useEndClickTarget;
    private View multClickTarget;
    private View isPubClickTarget;
    private View roleNameClickTarget;
    private View rightTitleClickTarget;
    private View addCntsClickTarget;
    private View addQuantityClickTarget;
    private View reduceCntsClickTarget;
    private View reduceQuantityClickTarget;

    @UiThread
    public YhqAddActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // This is reused for each clickable view: found once, then both cast into the target field
        // and given the listener, so the field and the listener refer to the same instance.
        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
        typeClickTarget = view;
        // ButterKnife's debouncing listener ignores further taps until the main thread re-enables
        // clicks, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every handler below calls the same method with the tapped view, so the activity
                // must tell the taps apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.cnts = Utils.findRequiredViewAsType(source, R.id.cnts, "field 'cnts'", EditText.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", EditText.class);
        target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_beg, "field 'get_beg' and method 'onViewClicked'");
        target.get_beg = Utils.castView(view, R.id.get_beg, "field 'get_beg'", TextView.class);
        getBegClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_end, "field 'get_end' and method 'onViewClicked'");
        target.get_end = Utils.castView(view, R.id.get_end, "field 'get_end'", TextView.class);
        getEndClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_beg, "field 'use_beg' and method 'onViewClicked'");
        target.use_beg = Utils.castView(view, R.id.use_beg, "field 'use_beg'", TextView.class);
        useBegClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_end, "field 'use_end' and method 'onViewClicked'");
        target.use_end = Utils.castView(view, R.id.use_end, "field 'use_end'", TextView.class);
        useEndClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.min_amount = Utils.findRequiredViewAsType(source, R.id.min_amount, "field 'min_amount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mult, "field 'mult' and method 'onViewClicked'");
        target.mult = Utils.castView(view, R.id.mult, "field 'mult'", TextView.class);
        multClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.is_pub, "field 'is_pub' and method 'onViewClicked'");
        target.is_pub = Utils.castView(view, R.id.is_pub, "field 'is_pub'", TextView.class);
        isPubClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.role_name, "field 'role_name' and method 'onViewClicked'");
        target.role_name = Utils.castView(view, R.id.role_name, "field 'role_name'", TextView.class);
        roleNameClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three layouts are bound as fields only and get no listener, unlike the text views
        // above.
        target.roleLay = Utils.findRequiredViewAsType(source, R.id.roleLay, "field 'roleLay'", LinearLayout.class);
        target.isopenLay = Utils.findRequiredViewAsType(source, R.id.isopenLay, "field 'isopenLay'", LinearLayout.class);
        target.branchLay = Utils.findRequiredViewAsType(source, R.id.branchLay, "field 'branchLay'", LinearLayout.class);
        // This view and the four add/reduce views below are wired for clicks only; their
        // description strings name just the method.
        view = Utils.findRequiredView(source, R.id.tv_rightTitle, "method 'onViewClicked'");
        rightTitleClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.addCnts, "method 'onViewClicked'");
        addCntsClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.addQuantity, "method 'onViewClicked'");
        addQuantityClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reduceCnts, "method 'onViewClicked'");
        reduceCntsClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.reduceQuantity, "method 'onViewClicked'");
        reduceQuantityClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Subclass bindings that override this must call super, which enforces the required order of
     * clearing.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call reaches here with a null target and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding views after its layout is gone.
        target.name = null;
        target.type = null;
        target.amount = null;
        target.cnts = null;
        target.quantity = null;
        target.describe = null;
        target.get_beg = null;
        target.get_end = null;
        target.use_beg = null;
        target.use_end = null;
        target.min_amount = null;
        target.mult = null;
        target.is_pub = null;
        target.role_name = null;
        target.roleLay = null;
        target.isopenLay = null;
        target.branchLay = null;

        // Removing each listener matters because every anonymous listener holds the final target,
        // so a listener left attached would keep the activity reachable from its view.
        typeClickTarget.setOnClickListener(null);
        typeClickTarget = null;
        getBegClickTarget.setOnClickListener(null);
        getBegClickTarget = null;
        getEndClickTarget.setOnClickListener(null);
        getEndClickTarget = null;
        useBegClickTarget.setOnClickListener(null);
        useBegClickTarget = null;
        useEndClickTarget.setOnClickListener(null);
        useEndClickTarget = null;
        multClickTarget.setOnClickListener(null);
        multClickTarget = null;
        isPubClickTarget.setOnClickListener(null);
        isPubClickTarget = null;
        roleNameClickTarget.setOnClickListener(null);
        roleNameClickTarget = null;
        rightTitleClickTarget.setOnClickListener(null);
        rightTitleClickTarget = null;
        addCntsClickTarget.setOnClickListener(null);
        addCntsClickTarget = null;
        addQuantityClickTarget.setOnClickListener(null);
        addQuantityClickTarget = null;
        reduceCntsClickTarget.setOnClickListener(null);
        reduceCntsClickTarget = null;
        reduceQuantityClickTarget.setOnClickListener(null);
        reduceQuantityClickTarget = null;

        // This is cleared last, so any later unbind call fails the guard at the top.
        this.target = null;
    }
}
