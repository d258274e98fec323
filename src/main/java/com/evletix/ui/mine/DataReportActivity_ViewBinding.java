/*
 * Binds DataReportActivity's title, tab layout and pager fields to views found under a given root,
 * and clears them again on unbind. It assigns the activity's package-private fields directly, so
 * it must stay in the same package. Calling unbind a second time throws.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class DataReportActivity_ViewBinding<T extends DataReportActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public DataReportActivity_ViewBinding(T target, View view) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view has another type,
        // and it uses the quoted field description in the message.
        target.tvTopTitle = Utils.findRequiredViewAsType(view, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(view, R.id.destination_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.destination_viewpager, "field 'mViewPager'", ViewPager.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Any unbind after the first fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTopTitle = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Dropping the reference lets the activity be collected and marks the bindings as cleared.
        this.target = null;
    }
}
