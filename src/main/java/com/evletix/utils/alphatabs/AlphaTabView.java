/*
 * A tab label for AlphaTabsIndicator. It centers its text and switches the text color on
 * selection. onDraw adds a red circle badge with a white count when the stored number is above 0.
 * showNumber and removeShow only change the count and request a redraw, and the drawing happens in
 * onDraw.
 */
package com.evletix.utils.alphatabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.evletix.R;

/**
 * One tab of AlphaTabsIndicator: its text, coloured when selected, and a red count badge at the
 * top right when the count is above 0.
 */
public class AlphaTabView extends TextView {
    private int badgeNumber;
    private Paint badgePaint;
    private Paint numberPaint;

    public AlphaTabView(Context context) {
        super(context);
        init();
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(Color.RED);
        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(Color.WHITE);
        // 10 dp in pixels. For example, a density of 2 gives 20 px.
        numberPaint.setTextSize(10 * density);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        // Each tab starts unselected and grey until the indicator selects one.
        setTabSelected(false);
    }

    /**
     * Package-private, so only AlphaTabsIndicator changes the selection. setSelected also updates
     * any selector state in the background or drawables.
     */
    void setTabSelected(boolean selected) {
        setSelected(selected);
        setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.parseColor("#999999"));
    }

    /**
     * Shows the count on the badge; 0 or less hides it.
     */
    public void showNumber(int number) {
        // Negative counts are stored as 0, so they hide the badge just as 0 does.
        badgeNumber = Math.max(0, number);
        invalidate();
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public void removeShow() {
        showNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber > 0) {
            float radius = 8 * getResources().getDisplayMetrics().density;
            // The circle's right edge sits one radius inside the right border. For example, a
            // density of 2 gives radius 16, and a width of 200 gives cx 168 and cy 18.
            float cx = getWidth() - radius * 2;
            float cy = radius + 2;
            canvas.drawCircle(cx, cy, radius, badgePaint);
            // Counts above 99 are capped at the text "99+" so the number fits the circle.
            String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
            // Subtracting half of descent plus ascent (ascent is negative) centers the text
            // vertically on cy.
            canvas.drawText(text, cx, cy - (numberPaint.descent() + numberPaint.ascent()) / 2, numberPaint);
        }
    }
}
