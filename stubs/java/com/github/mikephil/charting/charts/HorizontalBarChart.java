// Stand-in for MPAndroidChart's HorizontalBarChart: keeps its data and draws each entry as a horizontal bar, one row per entry from the top, as long as its y value (the library is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class HorizontalBarChart extends BarChart {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawContent(Canvas canvas, RectF content) {
        BarData data = getData();
        int rows = 0;
        for (BarDataSet set : data.getDataSets()) {
            rows += set.getEntryCount();
        }
        if (rows == 0) {
            return;
        }
        float max = Math.max(data.getYMax(), 0f);
        float min = Math.min(data.getYMin(), 0f);
        if (max <= min) {
            max = min + 1;
        }
        float rowHeight = content.height() / rows;
        float textSize = getXAxis().getTextSize() * density;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        int row = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++, row++) {
                BarEntry e = set.getEntryForIndex(i);
                // Rows follow entry order and ignore each entry's x value, and each bar takes a
                // fixed 70% of its row, whereas MPAndroidChart places a horizontal bar at its x
                // value with the data's bar width.
                float top = content.top + row * rowHeight + rowHeight * 0.15f;
                float left = content.left + (0 - min) / (max - min) * content.width();
                float right = content.left + (e.getY() - min) / (max - min) * content.width();
                paint.setColor(set.getColor(i));
                canvas.drawRect(new RectF(Math.min(left, right), top, Math.max(left, right), top + rowHeight * 0.7f), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(data.formatValue(e.getY()), Math.max(left, right) + 2 * density,
                            top + rowHeight * 0.35f + textSize / 3, paint);
                }
            }
        }
    }
}
