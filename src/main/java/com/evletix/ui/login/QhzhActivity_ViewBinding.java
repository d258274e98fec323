/*
 * Binds QhzhActivity's qhzhList field to the PullListView with id qhzhList in the given view,
 * failing when that view is missing or has another type, and clears the field on unbind.
 */
package com.evletix.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;

public class QhzhActivity_ViewBinding<T extends QhzhActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QhzhActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.qhzhList = Utils.findRequiredViewAsType(source, R.id.qhzhList, "field 'qhzhList'", PullListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qhzhList = null;

        this.target = null;
    }
}
