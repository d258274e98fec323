/*
 * Gives every tab page one set-up order in onCreateView: keep the host Activity as context,
 * inflate the subclass layout, bind its views with ButterKnife, call onInit, then call fetchData.
 * Because this runs each time the view is created, fetchData runs again whenever the page's view
 * is rebuilt.
 */
package com.evletix.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's tab pages: inflates the layout, binds the views, lets the page set itself up, then
 * fetches its data.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, rootView);
        onInit();
        fetchData();
        return rootView;
    }

    protected abstract int getLayout();

    protected abstract void onInit();

    public abstract void fetchData();

    /**
     * This works only after onCreateView has set rootView.
     */
    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected void launch(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }
}
