/*
 * Finds the title TextView and the WebView by id and sets them on WebViewActivty.
 * findRequiredViewAsType throws if either view is missing or has another class. unbind nulls both
 * fields and throws if it runs a second time.
 */
package com.evletix.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.R;

public class WebViewActivty_ViewBinding<T extends WebViewActivty> implements Unbinder {
    protected T target;



    @UiThread
    public WebViewActivty_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topTitle, "field 'tvTopTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTopTitle = null;
        target.webView = null;
        this.target = null;
    }
}
