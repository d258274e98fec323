/*
 * Binds DateDutyActivity's list and two text fields to views found by id in the source view, and
 * clears them again on unbind.
 */
package com.evletix.ui.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class DateDutyActivity_ViewBinding<T extends DateDutyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DateDutyActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
        // field name appears in that error.
        target.listDuty = Utils.findRequiredViewAsType(source, R.id.listDuty, "field 'listDuty'", ListView.class);
        target.duty_dayTxt = Utils.findRequiredViewAsType(source, R.id.duty_day, "field 'duty_dayTxt'", TextView.class);
        target.duty_sszeTxt = Utils.findRequiredViewAsType(source, R.id.duty_ssze, "field 'duty_sszeTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listDuty = null;
        target.duty_dayTxt = null;
        target.duty_sszeTxt = null;

        this.target = null;
    }
}
