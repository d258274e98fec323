/*
 * Connects the ten fields of BusinessData01MonthFragment to views found by id in a source view
 * when constructed, and sets them back to null on unbind. The target reference is kept only
 * between those two calls, and a second unbind throws.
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
public class  BusinessData01MonthFragment_ViewBinding<T extends BusinessData01MonthFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    protected T target;

    @UiThread
    public BusinessData01MonthFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws an IllegalStateException naming the field if the id is missing from the source
        // view or the view is not of the given type.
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
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removes the target's references to every view bound above.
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

        // Cleared after the fields, so a later unbind hits the check above.
        this.target = null;
    }
}
