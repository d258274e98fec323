package com.evletix.utils.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView used as the content of PullToRefreshLayout.
 */
public class PullListView extends ListView {
    private boolean pullUpEnable = true;

    public PullListView(Context context) {
        super(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns the pull-up (load more) gesture on or off.
     */
    public void setPullUpEnable(boolean pullUpEnable) {
        this.pullUpEnable = pullUpEnable;
    }

    /**
     * True when the list shows its first row from the top.
     */
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getListPaddingTop());
    }

    /**
     * True when pull-up is enabled and the last row is shown to its bottom.
     */
    public boolean canPullUp() {
        if (!pullUpEnable) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() == getCount() - 1
                && (last == null || last.getBottom() <= getHeight() - getListPaddingBottom());
    }
}
