/*
 * Turns each child of a horizontal LinearLayout into a tab. After inflation, every child present
 * then gets a click listener that calls setTabCurrenItem with its index, and tab 0 is marked
 * without any notice. setPosition sets the selected state of each child, the checked state of
 * Checkable children and a colour on plain TextViews. setTabCurrenItem does the same and then
 * tells the single registered listener which child and index were chosen.
 */
package com.evletix.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.R;

/**
 * 底部标签栏。XML 中的子 View（RadioButton、TextView...）就是各个标签，点击一个标签即选中它并回调
 * OnTabSelectListener.onSelect(标签, 位置)。
 */
public class EasyRadioGroup extends LinearLayout {

    public interface OnTabSelectListener {
        void onSelect(View view, int position);
    }

    private OnTabSelectListener onTabSelectListener;

    public EasyRadioGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public EasyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // A final copy per pass, so each listener keeps its own index instead of sharing the
            // loop variable.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabCurrenItem(position);
                }
            });
        }
        // Uses setPosition rather than setTabCurrenItem, so the first tab shows as chosen without
        // calling any listener; with no children nothing is marked.
        setPosition(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * Selects the tab and calls the listener, as a tap on it does.
     */
    public void setTabCurrenItem(int position) {
        setPosition(position);
        if (onTabSelectListener != null) {
            // For a position outside 0..count-1 no tab is marked, and getChildAt passes null as
            // the view.
            onTabSelectListener.onSelect(getChildAt(position), position);
        }
    }

    /**
     * Only marks the tab as selected; the listener is not called.
     */
    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Selecting 2 among four tabs gives false, false, true, false; at most one index can
            // match.
            boolean selected = i == position;
            child.setSelected(selected);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(selected);
            }
            // Plain texts without a colour selector show the choice by their colour.
            if (child instanceof TextView && !((TextView) child).getTextColors().isStateful()) {
                ((TextView) child).setTextColor(selected
                        ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.parseColor("#666666"));
            }
        }
    }
}
