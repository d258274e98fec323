/*
 * Binds the views of BusinessData01LastFragment. The constructor looks up each of ten views in the
 * source view by id and stores it in the matching field of the target. unbind clears those fields
 * and then the target reference, so an instance binds once and can be unbound once.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.InScrollListView;

/**
 * Knife绑定
 */
public class  BusinessData01LastFragment_ViewBinding<T extends BusinessData01LastFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public BusinessData01LastFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has another type, so a layout without these ids fails at bind time.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", InScrollListView.class);
        target.costlistview = Utils.findRequiredViewAsType(source, R.id.costlistview, "field 'costlistview'", InScrollListView.class);
        target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tv_topTitle'", TextView.class);
        target.srTotal = Utils.findRequiredViewAsType(source, R.id.srTotal, "field 'srTotal'", TextView.class);
        target.monthStr = Utils.findRequiredViewAsType(source, R.id.monthStr, "field 'monthStr'", TextView.class);
        target.wf = Utils.findRequiredViewAsType(source, R.id.wf, "field 'wf'", TextView.class);
        target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp'", TextView.class);
        target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", TextView.class);
        target.jbhj = Utils.findRequiredViewAsType(source, R.id.jbhj, "field 'jbhj'", TextView.class);
        target.qtsr = Utils.findRequiredViewAsType(source, R.id.qtsr, "field 'qtsr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the target's references to its views so they are no longer held through it.
        target.listView = null;
        target.costlistview = null;
        target.tv_topTitle = null;
        target.srTotal = null;
        target.monthStr = null;
        target.wf = null;
        target.xsp = null;
        target.sb = null;
        target.jbhj = null;
        target.qtsr = null;

        // Clearing the target last is what makes the check above catch a repeated call.
        this.target = null;
    }
}
