/*
 * Binds LastClassFragment01's view fields. The constructor looks up each view by id under the
 * given layout root and stores it into the fragment's package-visible fields, and unbind clears
 * those same fields so the fragment stops holding the views. The instance keeps the fragment until
 * unbind and refuses a second unbind.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.evletix.R;

public class LastClassFragment01_ViewBinding<T extends LastClassFragment01> implements Unbinder {
    protected T target;

    @UiThread
    public LastClassFragment01_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an error naming the quoted field when the id is missing
        // from source or the view has another class, so a layout change that breaks a binding
        // fails here, at bind time.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mChart'", PieChart.class);
        target.jybs = Utils.findRequiredViewAsType(source, R.id.jybs, "field 'jybs'", TextView.class);
        target.dbje = Utils.findRequiredViewAsType(source, R.id.dbje, "field 'dbje'", TextView.class);
        target.zxzf_jyje = Utils.findRequiredViewAsType(source, R.id.zxzf_jyje, "field 'zxzf_jyje'", TextView.class);
        target.xjzf_jyje = Utils.findRequiredViewAsType(source, R.id.xjzf_jyje, "field 'xjzf_jyje'", TextView.class);
        target.dbr = Utils.findRequiredViewAsType(source, R.id.dbr, "field 'dbr'", TextView.class);
        target.wf = Utils.findRequiredViewAsType(source, R.id.wf, "field 'wf'", TextView.class);
        target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp'", TextView.class);
        target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", TextView.class);
        target.bcsj = Utils.findRequiredViewAsType(source, R.id.bcsj, "field 'bcsj'", TextView.class);
        target.jrxq = Utils.findRequiredViewAsType(source, R.id.jrxq, "field 'jrxq'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls exactly the fields set in the constructor, so a new bound view needs a line in
        // both places.
        target.mChart = null;
        target.jybs = null;
        target.dbje = null;
        target.zxzf_jyje = null;
        target.xjzf_jyje = null;
        target.dbr = null;
        target.wf = null;
        target.xsp = null;
        target.sb = null;
        target.bcsj = null;
        target.jrxq = null;

        this.target = null;
    }
}
