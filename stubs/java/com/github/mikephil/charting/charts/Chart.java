// Stand-in for MPAndroidChart's Chart: a View that keeps its data, description and legend and draws the data and legend simply (the library is not served here); animations just redraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private float extraLeft, extraTop, extraRight, extraBottom;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    protected OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return selectionListener;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeft = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Legend rows: the labels and their colours. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /** Draws the data inside content. */
    protected abstract void drawContent(Canvas canvas, RectF content);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = new RectF(getPaddingLeft() + extraLeft * density, getPaddingTop() + extraTop * density,
                getWidth() - getPaddingRight() - extraRight * density, getHeight() - getPaddingBottom() - extraBottom * density);
        // Nothing at all is drawn when data is null, has no data sets or the content box is empty,
        // unlike MPAndroidChart, which writes its no-data text in the middle of the view when the
        // data is null.
        if (data == null || data.getDataSetCount() == 0 || content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (legend.isEnabled()) {
            List<String> labels = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            collectLegend(labels, colors);
            float rowHeight = legend.getTextSize() * density * 1.8f;
            float height = drawLegend(canvas, content, labels, colors, rowHeight, false);
            boolean above = legend.getPosition() == Legend.LegendPosition.ABOVE_CHART_CENTER;
            RectF area = above ? new RectF(content.left, content.top, content.right, content.top + height)
                    : new RectF(content.left, content.bottom - height, content.right, content.bottom);
            drawLegend(canvas, area, labels, colors, rowHeight, true);
            if (above) {
                content.top += height;
            } else {
                content.bottom -= height;
            }
        }
        drawContent(canvas, content);
    }

    /** Lays the legend out in centred rows inside area; draws it when draw is set. Returns its height. */
    private float drawLegend(Canvas canvas, RectF area, List<String> labels, List<Integer> colors, float rowHeight, boolean draw) {
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = legend.getTextSize() * density;
        float gap = 6 * density;
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float width = 0;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float w = form + gap / 2 + paint.measureText(label) + gap;
            if (!row.isEmpty() && width + w > area.width()) {
                rows.add(row);
                widths.add(width);
                row = new ArrayList<>();
                width = 0;
            }
            row.add(i);
            width += w;
        }
        if (!row.isEmpty()) {
            rows.add(row);
            widths.add(width);
        }
        if (draw) {
            for (int r = 0; r < rows.size(); r++) {
                float x = area.centerX() - widths.get(r) / 2;
                float baseline = area.top + rowHeight * (r + 1) - rowHeight * 0.35f;
                for (int i : rows.get(r)) {
                    String label = labels.get(i) == null ? "" : labels.get(i);
                    paint.setColor(colors.get(i));
                    paint.setStyle(Paint.Style.FILL);
                    float cy = baseline - form / 3;
                    if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                        canvas.drawCircle(x + form / 2, cy, form / 2, paint);
                    } else {
                        paint.setStrokeWidth(2 * density);
                        canvas.drawLine(x, cy, x + form, cy, paint);
                    }
                    x += form + gap / 2;
                    paint.setColor(0xff555555);
                    canvas.drawText(label, x, baseline, paint);
                    x += paint.measureText(label) + gap;
                }
            }
        }
        return rows.size() * rowHeight;
    }
}
