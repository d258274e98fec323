/*
 * Connects PayCreatActivity to its layout. The constructor looks up the title view and both
 * EditTexts in the source view and stores them in the activity's fields. Taps on the type field
 * and on the submit button are sent to the activity's onClick. unbind reverses this by clearing
 * the fields and removing both listeners, and it can succeed only once.
 */
package com.evletix.ui.shopowner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.R;

public class PayCreatActivity_ViewBinding<T extends PayCreatActivity> implements Unbinder {
    protected T target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View edit01View;
    private View btnView;

    @UiThread
    public PayCreatActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
        // The description string is used in the error raised when the required view is missing
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.ui_pay_creat_edit01, "field 'ui_pay_creat_edit01' and method 'onClick'");
        target.ui_pay_creat_edit01 = Utils.castView(view, R.id.ui_pay_creat_edit01, "field 'ui_pay_creat_edit01'", EditText.class);
        edit01View = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
        // passing the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ui_pay_creat_edit02 = Utils.findRequiredViewAsType(source, R.id.ui_pay_creat_edit02, "field 'ui_pay_creat_edit02'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ui_pay_creat_btn, "method 'onClick'");
        btnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTopTitle = null;
        target.ui_pay_creat_edit01 = null;
        target.ui_pay_creat_edit02 = null;

        edit01View.setOnClickListener(null);
        edit01View = null;
        btnView.setOnClickListener(null);
        btnView = null;

        this.target = null;
    }
}
