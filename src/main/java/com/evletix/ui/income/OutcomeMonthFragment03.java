/*
 * Shows only the shared no-data layout. onInit stores the activity and loads nothing.
 */
package com.evletix.ui.income;

import android.content.Context;

import com.evletix.R;
import com.evletix.base.BaseFragment;

public class OutcomeMonthFragment03 extends BaseFragment {
    private Context context;

    @Override
    protected void onInit() {
        context = getActivity();

    }

    @Override
    public void fetchData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.layout_has_no_data;
    }
}
