/*
 * Connects MineFragment to its inflated layout. The constructor looks up views by id in source and
 * stores seven of them in the fragment's fields. It also registers a debounced click listener on
 * thirteen views, and every one of them forwards the clicked view to target.onViewClicked. The
 * clickable views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind reverses the constructor: it nulls the fragment's fields, clears each listener and drops
 * target, so one binder supports one bind and one unbind.
 */
package com.evletix.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;
import com.evletix.views.AllRoundImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    protected T target;

    /**
     * Views that carry click listeners, held only so unbind can remove those listeners;
     * personal_back_btn and the ten layout rows have no field on the fragment, so these are the
     * only references to them here.
     */
    private View homeDqView;
    private View tvRightTitleView;
    private View personalBackBtnView;
    private View uiMineFragmentLayout00View;
    private View uiMineFragmentLayout01View;
    private View uiMineFragmentLayout02View;
    private View uiMineFragmentLayout03View;
    private View uiMineFragmentLayout04View;
    private View uiMineFragmentLayout05View;
    private View uiMineFragmentLayout06View;
    private View uiMineFragmentLayout07View;
    private View uiMineFragmentLayout08View;
    private View uiMineFragmentLayout09View;

    /**
     * target is final because the anonymous listeners capture this parameter rather than the
     * field, so they keep calling the fragment until unbind removes them.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the description text in its message when home_dq is absent
        // from source, so a layout change fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.home_dq, "field 'homeDq' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it; home_dq is both a
        // field and a click source, which is why the local view is reused for the listener.
        target.homeDq = Utils.castView(view, R.id.home_dq, "field 'homeDq'", TextView.class);
        homeDqView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread runs the
        // re-enable step posted by the previous click, so a rapid double tap reaches onViewClicked
        // once; the fragment tells the sources apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call for views that are
        // bound only as fields and get no listener.
        target.mineHeadimg = Utils.findRequiredViewAsType(source, R.id.mine_headimg1, "field 'mineHeadimg'", AllRoundImageView.class);
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name1, "field 'mineName'", TextView.class);
        target.onlineTxt = Utils.findRequiredViewAsType(source, R.id.ui_mine_fragment_txt01, "field 'onlineTxt'", TextView.class);
        target.dateTxt = Utils.findRequiredViewAsType(source, R.id.ui_mine_fragment_txt02, "field 'dateTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rightTitle, "field 'tv_rightTitle' and method 'onViewClicked'");
        target.tv_rightTitle = Utils.castView(view, R.id.tv_rightTitle, "field 'tv_rightTitle'", TextView.class);
        tvRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // popMine is kept as a plain View, so no cast is applied.
        target.popMine = Utils.findRequiredView(source, R.id.pop_mine, "field 'popMine'");
        // Bound for clicks only: the fragment has no field for the back button, so this view is
        // held only in personalBackBtnView.
        view = Utils.findRequiredView(source, R.id.personal_back_btn, "method 'onViewClicked'");
        personalBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Rows ui_mine_fragment_layout00 through 09 follow the same pattern: each is required,
        // stored for unbinding and routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout00, "method 'onViewClicked'");
        uiMineFragmentLayout00View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout01, "method 'onViewClicked'");
        uiMineFragmentLayout01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout02, "method 'onViewClicked'");
        uiMineFragmentLayout02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout03, "method 'onViewClicked'");
        uiMineFragmentLayout03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout04, "method 'onViewClicked'");
        uiMineFragmentLayout04View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout05, "method 'onViewClicked'");
        uiMineFragmentLayout05View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout06, "method 'onViewClicked'");
        uiMineFragmentLayout06View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout07, "method 'onViewClicked'");
        uiMineFragmentLayout07View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout08, "method 'onViewClicked'");
        uiMineFragmentLayout08View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ui_mine_fragment_layout09, "method 'onViewClicked'");
        uiMineFragmentLayout09View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Call it once, after the constructor; afterwards the fragment's view fields are null, so code
     * that touches them after unbinding gets a NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeDq = null;
        target.mineHeadimg = null;
        target.mineName = null;
        target.onlineTxt = null;
        target.dateTxt = null;
        target.tv_rightTitle = null;
        target.popMine = null;

        // The listeners hold the fragment, so they are removed; otherwise a view that outlives the
        // fragment would keep it reachable and could still deliver clicks to it.
        homeDqView.setOnClickListener(null);
        homeDqView = null;
        tvRightTitleView.setOnClickListener(null);
        tvRightTitleView = null;
        personalBackBtnView.setOnClickListener(null);
        personalBackBtnView = null;
        uiMineFragmentLayout00View.setOnClickListener(null);
        uiMineFragmentLayout00View = null;
        uiMineFragmentLayout01View.setOnClickListener(null);
        uiMineFragmentLayout01View = null;
        uiMineFragmentLayout02View.setOnClickListener(null);
        uiMineFragmentLayout02View = null;
        uiMineFragmentLayout03View.setOnClickListener(null);
        uiMineFragmentLayout03View = null;
        uiMineFragmentLayout04View.setOnClickListener(null);
        uiMineFragmentLayout04View = null;
        uiMineFragmentLayout05View.setOnClickListener(null);
        uiMineFragmentLayout05View = null;
        uiMineFragmentLayout06View.setOnClickListener(null);
        uiMineFragmentLayout06View = null;
        uiMineFragmentLayout07View.setOnClickListener(null);
        uiMineFragmentLayout07View = null;
        uiMineFragmentLayout08View.setOnClickListener(null);
        uiMineFragmentLayout08View = null;
        uiMineFragmentLayout09View.setOnClickListener(null);
        uiMineFragmentLayout09View = null;

        // Cleared last, so the check above trips only after every earlier step has completed.
        this.target = null;
    }
}
