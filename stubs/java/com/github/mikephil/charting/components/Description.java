// Stand-in for MPAndroidChart's Description: whether the chart's corner text is shown; the app only turns it off and sets no text, so the stand-in draws none (the library is not served here).
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
