/*
 * Binds the three views StoreListActivity declares with BindView, looking each up by id in the
 * given root view, and clears them again on unbind.
 */
package com.evletix.ui.salesman;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.utils.refresh.PullListView;
import com.evletix.utils.refresh.PullToRefreshLayout;

public class StoreListActivity_ViewBinding<T extends StoreListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StoreListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type, so the layout must contain all three ids.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
        target.myPullListView = Utils.findRequiredViewAsType(source, R.id.home_PullListView, "field 'myPullListView'", PullListView.class);
        target.myPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_PullToRefreshLayout, "field 'myPullToRefreshLayout'", PullToRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Each binding can be unbound once; a second call throws because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTopTitle = null;
        target.myPullListView = null;
        target.myPullToRefreshLayout = null;

        // Clearing target last drops the activity reference and arms the guard above for any later
        // call.
        this.target = null;
    }
}
