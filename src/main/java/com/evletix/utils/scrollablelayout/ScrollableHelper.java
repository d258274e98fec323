/*
 * Remembers one scrollable view and reports it at the top when none is set or it cannot scroll
 * further up.
 */
package com.evletix.utils.scrollablelayout;

import android.view.View;

/**
 * Holds the view that scrolls inside a ScrollableLayout.
 */
public class ScrollableHelper {
    private View mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(View scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }

    public boolean isTop() {
        return mCurrentScrollableContainer == null || !mCurrentScrollableContainer.canScrollVertically(-1);
    }
}
