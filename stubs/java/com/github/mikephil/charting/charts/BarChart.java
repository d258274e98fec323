// Stand-in for MPAndroidChart's BarChart: keeps its data and draws each entry as a bar, the series side by side once grouped, with the values on top when the series asks (the library is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean highlightFullBar;
    private boolean grouped;
    private float groupFromX, groupSpace, barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    /**
     * Only stored; this stub draws no shadow behind the bars, unlike MPAndroidChart.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /**
     * Only stored; the stub has no touch highlighting at all.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    /** Puts entry i of every series side by side in group i, starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The grouping lives in the chart, and the entries' x values stay unchanged, while
        // MPAndroidChart's groupBars rewrites each entry's x in the data.
        this.grouped = true;
        this.groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    private float groupWidth() {
        return getData().getDataSetCount() * (getData().getBarWidth() + barSpace) + groupSpace;
    }

    private int groupCount() {
        int count = 0;
        for (BarDataSet set : getData().getDataSets()) {
            count = Math.max(count, set.getEntryCount());
        }
        return count;
    }

    /** Left and right x of entry index of series setIndex. */
    protected float[] barBounds(int setIndex, int index) {
        float width = getData().getBarWidth();
        if (grouped) {
            float left = groupFromX + index * groupWidth() + groupSpace / 2 + setIndex * (width + barSpace) + barSpace / 2;
            return new float[]{left, left + width};
        }
        float x = getData().getDataSetByIndex(setIndex).getEntryForIndex(index).getX();
        return new float[]{x - width / 2, x + width / 2};
    }

    @Override
    protected float[] xRange() {
        if (grouped) {
            return new float[]{groupFromX, groupFromX + groupCount() * groupWidth()};
        }
        float half = getData().getBarWidth() / 2;
        return new float[]{getData().getXMin() - half, getData().getXMax() + half};
    }

    @Override
    protected float[][] xLabels() {
        if (!grouped) {
            return super.xLabels();
        }
        float[][] labels = new float[groupCount()][];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new float[]{i, groupFromX + i * groupWidth() + groupWidth() / 2};
        }
        return labels;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        BarData data = getData();
        float zero = toPixelY(Math.max(yMin, 0f));
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] bounds = barBounds(s, i);
                float top = toPixelY(e.getY());
                RectF bar = new RectF(toPixelX(bounds[0]), Math.min(top, zero), toPixelX(bounds[1]), Math.max(top, zero));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(data.formatValue(e.getY()), bar.centerX(), bar.top - 2 * density, paint);
                }
            }
        }
    }
}
