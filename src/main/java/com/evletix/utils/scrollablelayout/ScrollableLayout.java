package com.evletix.utils.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical layout that knows which of its views scrolls, so a pull-to-refresh around it can ask
 * whether that view is at its top.
 */
public class ScrollableLayout extends LinearLayout {
    private ScrollableHelper mHelper = new ScrollableHelper();

    public ScrollableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    /**
     * True when the current scrollable container is scrolled to its top (or none is set).
     */
    public boolean isCanPullToRefresh() {
        return mHelper.isTop();
    }
}
