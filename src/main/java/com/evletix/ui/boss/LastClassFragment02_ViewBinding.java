/*
 * Binds LastClassFragment02's view fields. The constructor finds each view by id under the given
 * root and assigns it to the fragment. unbind nulls the same fields and then its own target, so a
 * second unbind throws.
 */
package com.evletix.ui.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.evletix.R;

public class LastClassFragment02_ViewBinding<T extends LastClassFragment02> implements Unbinder {
    protected T target;

    @UiThread
    public LastClassFragment02_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an error naming the quoted field if the id is absent from source or
        // the view is not of the requested class, so a broken binding fails at bind time.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mChart'", PieChart.class);
        target.jybs = Utils.findRequiredViewAsType(source, R.id.jybs, "field 'jybs'", TextView.class);
        target.dbje = Utils.findRequiredViewAsType(source, R.id.dbje, "field 'dbje'", TextView.class);
        target.zxzf_jyje = Utils.findRequiredViewAsType(source, R.id.zxzf_jyje, "field 'zxzf_jyje'", TextView.class);
        target.xjzf_jyje = Utils.findRequiredViewAsType(source, R.id.xjzf_jyje, "field 'xjzf_jyje'", TextView.class);
        target.wf = Utils.findRequiredViewAsType(source, R.id.wf, "field 'wf'", TextView.class);
        target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp'", TextView.class);
        target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", TextView.class);
        target.bcsjB = Utils.findRequiredViewAsType(source, R.id.bcsjB, "field 'bcsjB'", TextView.class);
        target.bcsjE = Utils.findRequiredViewAsType(source, R.id.bcsjE, "field 'bcsjE'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, which is what this check detects.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // This list matches the constructor field for field, including bcsjB and bcsjE.
        target.mChart = null;
        target.jybs = null;
        target.dbje = null;
        target.zxzf_jyje = null;
        target.xjzf_jyje = null;
        target.wf = null;
        target.xsp = null;
        target.sb = null;
        target.bcsjB = null;
        target.bcsjE = null;

        this.target = null;
    }
}
