// Stand-in for MPAndroidChart's ChartData: the series of one chart, with the lowest and highest x and y over them (the library is not served here).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets = new ArrayList<>();
    private IAxisValueFormatter valueFormatter;

    /** Null series (a reply that had fewer series than the caller expects) are left out. */
    @SafeVarargs
    public ChartData(T... dataSets) {
        for (T set : dataSets) {
            addDataSet(set);
        }
    }

    public void addDataSet(T set) {
        if (set != null) {
            dataSets.add(set);
        }
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void notifyDataChanged() {
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The text drawn for a value: the formatter's, else the number itself. */
    public String formatValue(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, null);
        }
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getY());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
