// Stand-in for MPAndroidChart's PieChart: keeps its data and draws the slices as arcs of a circle; a tap on a slice is reported to the OnChartValueSelectedListener (the library is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean drawEntryLabels = true;
    private RectF circle;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    private float total(PieDataSet set) {
        float total = 0;
        for (PieEntry e : set.getValues()) {
            total += Math.abs(e.getValue());
        }
        return total;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = getData().getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawContent(Canvas canvas, RectF content) {
        PieDataSet set = getData().getDataSet();
        float total = total(set);
        circle = circleIn(content);
        float radius = circle.width() / 2;
        if (total <= 0) {
            return;
        }
        float start = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            // Each slice is a full wedge from the centre, whereas MPAndroidChart's PieChart by
            // default leaves a hole in the middle, which this stub never draws.
            canvas.drawArc(circle, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float tx = (float) (circle.centerX() + Math.cos(mid) * radius * 0.65f);
            float ty = (float) (circle.centerY() + Math.sin(mid) * radius * 0.65f);
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(set.getValueTextSize() * density);
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(getData().formatValue(e.getValue()), tx, ty, paint);
                ty += set.getValueTextSize() * density * 1.2f;
            }
            if (drawEntryLabels && e.getLabel() != null) {
                canvas.drawText(e.getLabel(), tx, ty, paint);
            }
            start += sweep;
        }
    }

    private RectF circleIn(RectF content) {
        float radius = Math.min(content.width(), content.height()) / 2 * 0.9f;
        return new RectF(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
    }

    /** The slice under (x, y), or -1. Before the first drawing the circle is taken over the whole view. */
    private int sliceAt(float x, float y) {
        if (getData() == null || getData().getDataSet() == null) {
            return -1;
        }
        if (circle == null) {
            circle = circleIn(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()));
        }
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        if (Math.hypot(dx, dy) > circle.width() / 2) {
            return -1;
        }
        PieDataSet set = getData().getDataSet();
        float total = total(set);
        if (total <= 0) {
            return -1;
        }
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) - 270f + 720f) % 360f);
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            start += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (angle < start) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // A tap only reports the slice to the listener; unlike MPAndroidChart, the slice is not
        // highlighted, and no drag rotates the pie, so sliceAt can measure angles from the fixed
        // start at 270 degrees.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getOnChartValueSelectedListener() != null) {
                int slice = sliceAt(event.getX(), event.getY());
                if (slice >= 0) {
                    getOnChartValueSelectedListener().onValueSelected(getData().getDataSet().getEntryForIndex(slice), new Highlight(slice, 0));
                } else {
                    getOnChartValueSelectedListener().onNothingSelected();
                }
            }
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

}
