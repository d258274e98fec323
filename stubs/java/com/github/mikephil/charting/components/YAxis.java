// Stand-in for MPAndroidChart's YAxis: a value axis's settings, including inversion and the space above the top value (the library is not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean inverted;
    private float spaceTop = 10f;

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /** Percent of the value range left free above the highest value. */
    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }
}
