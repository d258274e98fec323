// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and left / right value axes, drawn with grid lines and labels around the plot (the library is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * On by default here, while MPAndroidChart leaves the grid background off until it is enabled.
     */
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    /**
     * Pinch zoom and dragging are only stored; this stub handles no touch gestures, unlike
     * MPAndroidChart.
     */
    private boolean pinchZoom;
    private boolean dragEnabled = true;

    /** The plotted ranges, set in drawContent for the series drawing. */
    protected float xMin, xMax, yMin, yMax;
    protected RectF plot;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (DataSet<? extends Entry> set : getData().getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** The x range drawn: the data's, widened by subclasses (half a bar each side for bars). */
    protected float[] xRange() {
        return new float[]{getData().getXMin(), getData().getXMax()};
    }

    /** The x values that get a label, and where they are drawn. */
    protected float[][] xLabels() {
        float step = Math.max(1f, xAxis.getGranularity());
        float first = (float) Math.ceil(getData().getXMin());
        float last = getData().getXMax();
        int count = (int) ((last - first) / step) + 1;
        while (count > Math.max(xAxis.getLabelCount(), 7) && count > 1) {
            step *= 2;
            count = (int) ((last - first) / step) + 1;
        }
        float[][] labels = new float[Math.max(count, 0)][];
        for (int i = 0; i < labels.length; i++) {
            float v = first + i * step;
            labels[i] = new float[]{v, v};
        }
        return labels;
    }

    protected float toPixelX(float x) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    protected float toPixelY(float y) {
        float f = (y - yMin) / (yMax - yMin);
        return axisLeft.isInverted() ? plot.top + f * plot.height() : plot.bottom - f * plot.height();
    }

    /** Draws the series inside plot, with toPixelX / toPixelY. */
    protected abstract void drawSeries(Canvas canvas);

    @Override
    protected void drawContent(Canvas canvas, RectF content) {
        float[] xr = xRange();
        // A set x axis minimum only widens the range here, while MPAndroidChart uses it exactly,
        // even when it cuts off data.
        xMin = xAxis.getAxisMinimum() != null ? Math.min(xAxis.getAxisMinimum(), xr[0]) : xr[0];
        xMax = xr[1];
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        // Without a set minimum the range is forced to include zero, while MPAndroidChart starts
        // at the data minimum less the bottom space.
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0f, getData().getYMin());
        yMax = getData().getYMax();
        yMax += (yMax - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        float textSize = axisLeft.getTextSize() * density;
        paint.setTextSize(textSize);
        String top = axisLeft.getFormattedLabel(yMax);
        float labelWidth = Math.max(paint.measureText(top), paint.measureText(axisLeft.getFormattedLabel(yMin))) + 4 * density;
        plot = new RectF(content);
        if (axisLeft.isEnabled()) {
            plot.left += labelWidth;
        }
        if (axisRight.isEnabled()) {
            plot.right -= labelWidth;
        }
        float xLabelHeight = xAxis.isEnabled() ? xAxis.getTextSize() * density * 1.8f : 0;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            plot.bottom -= xLabelHeight;
        } else {
            plot.top += xLabelHeight;
        }
        plot.top += textSize / 2;
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(plot, paint);
        }

        // Labels split the range into equal steps, not the rounded intervals MPAndroidChart picks.
        int steps = Math.max(1, axisLeft.getLabelCount() - 1);
        for (int i = 0; i <= steps; i++) {
            float v = yMin + (yMax - yMin) * i / steps;
            float py = toPixelY(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                paint.setStrokeWidth(1);
                canvas.drawLine(plot.left, py, plot.right, py, paint);
            }
            paint.setTextSize(textSize);
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                paint.setTypeface(axisLeft.getTypeface());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(v), plot.left - 2 * density, py + textSize / 3, paint);
            }
            // The right axis repeats the left axis's values and scale here, while MPAndroidChart
            // gives it a range of its own.
            if (axisRight.isEnabled()) {
                paint.setColor(axisRight.getTextColor());
                paint.setTypeface(axisRight.getTypeface());
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(v), plot.right + 2 * density, py + textSize / 3, paint);
            }
        }

        if (xAxis.isEnabled()) {
            paint.setTextSize(xAxis.getTextSize() * density);
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextAlign(Paint.Align.CENTER);
            float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? plot.bottom + xAxis.getTextSize() * density * 1.3f : plot.top - xAxis.getTextSize() * density * 0.5f;
            for (float[] label : xLabels()) {
                float px = toPixelX(label[1]);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(xAxis.getGridColor());
                    canvas.drawLine(px, plot.top, px, plot.bottom, paint);
                }
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getFormattedLabel(label[0]), px, baseline, paint);
            }
        }
        paint.setTypeface(null);

        paint.setStrokeWidth(density);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? plot.bottom : plot.top;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(plot, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        canvas.save();
        canvas.clipRect(plot);
        drawSeries(canvas);
        canvas.restore();
    }
}
