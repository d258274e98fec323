// Stand-in for MPAndroidChart's LimitLine: the app only declares fields of this type (the library is not served here).
package com.github.mikephil.charting.components;

public class LimitLine {
}
