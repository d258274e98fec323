/*
 * Binds HomeFragment's four view fields by id and routes clicks on home_dq and home_search to
 * HomeFragment.onClick. unbind undoes all of it. The constructor needs the fragment's inflated
 * view, and unbind may run only once.
 */
package com.evletix.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the home_dq view so unbind can detach its click listener. The next field does the same
     * for home_search.
     */
    private View view2131296728;
    private View view2131296730;

    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // missing from the layout or the view has another class.
        target.top_linear = Utils.findRequiredViewAsType(source, R.id.top_linear, "field 'top_linear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.home_dq, "field 'homeDq' and method 'onClick'");
        target.homeDq = Utils.castView(view, R.id.home_dq, "field 'homeDq'", TextView.class);
        view2131296728 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
        // reset, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onClick'");
        target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", RelativeLayout.class);
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.homeList = Utils.findRequiredViewAsType(source, R.id.home_listview, "field 'homeList'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields and listeners lets the fragment and its views be released separately
        // once the view is destroyed.
        target.top_linear = null;
        target.homeDq = null;
        target.homeSearch = null;
        target.homeList = null;

        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;

        this.target = null;
    }
}
