/*
 * Binds SanctionActivity's title, right header text, pull list and refresh layout from source by
 * id, and nulls them on unbind. Each lookup is required and type-checked, so a missing or mistyped
 * view fails at bind time. The binding must exist before initView uses these fields.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class SanctionActivity_ViewBinding<T extends SanctionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SanctionActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
        target.text_top_right = Utils.findRequiredViewAsType(source, R.id.text_top_right, "field 'text_top_right'", TextView.class);
        target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
        target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind is rejected because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTopTitle = null;
        target.text_top_right = null;
        target.myPullListView = null;
        target.myPullToRefreshLayout = null;

        this.target = null;
    }
}
