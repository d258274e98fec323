/*
 * TextView badge styled as a rounded red label with white bold text, hidden until show(). Given a
 * target, it replaces the target in its parent with a FrameLayout at the same index with the same
 * layout params, then stacks the target and the badge inside it. show() sets the badge's corner
 * gravity and margins from the stored position and margin, then makes it visible.
 */
package com.evletix.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：显示在目标 View 的一角上的数字。
 * The target is moved into a new FrameLayout that takes its place in the parent, and the badge
 * is drawn on top of it there.
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    /**
     * Only stored here; show() turns it into layout gravity, and any value other than the four
     * constants falls back to top right.
     */
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMargin;
    private GradientDrawable badgeBackground;

    public BadgeView(Context context) {
        super(context);
        init();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, View target) {
        super(context);
        init();
        applyTo(target);
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(8 * density);
        badgeBackground.setColor(Color.RED);
        setBackground(badgeBackground);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        // 4 dp side padding and no vertical padding; the 16 dp minimum width keeps short text from
        // making the badge narrower than that.
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        setVisibility(View.GONE);
    }

    private void applyTo(View target) {
        // The target must already have a ViewGroup parent; with none, parent is null and the
        // following calls throw.
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // The container takes the target's old slot and layout params, so the parent lays it out
        // as it laid out the target, and the target then fills the container.
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added last, the badge draws above the target.
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackground.setColor(color);
        invalidate();
    }

    /**
     * Distance in pixels from the target's edges.
     */
    public void setBadgeMargin(int badgeMargin) {
        // Takes effect only on the next show(), as does the position.
        this.badgeMargin = badgeMargin;
    }

    /**
     * One of the POSITION_ constants.
     */
    public void setBadgePosition(int badgePosition) {
        this.badgePosition = badgePosition;
    }

    public void show() {
        // Only a badge inside a FrameLayout, as applyTo sets up, is positioned; otherwise it is
        // only made visible.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            switch (badgePosition) {
                case POSITION_TOP_LEFT:
                    params.gravity = Gravity.LEFT | Gravity.TOP;
                    break;
                case POSITION_BOTTOM_LEFT:
                    params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    break;
                case POSITION_BOTTOM_RIGHT:
                    params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
                default:
                    params.gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
            }
            params.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
            setLayoutParams(params);
        }
        setVisibility(View.VISIBLE);
    }
}
