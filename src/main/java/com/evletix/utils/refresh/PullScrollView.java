/*
 * ScrollView that reports whether it is at its top or bottom scroll edge, for a surrounding pull
 * layout.
 */
package com.evletix.utils.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView used as the content of PullToRefreshLayout.
 */
public class PullScrollView extends ScrollView {

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canPullDown() {
        return getScrollY() <= 0;
    }

    public boolean canPullUp() {
        // With no child it counts as at the bottom; for example, a 1000-pixel child in a 600-pixel
        // view is at the bottom once scrollY reaches 400.
        return getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
