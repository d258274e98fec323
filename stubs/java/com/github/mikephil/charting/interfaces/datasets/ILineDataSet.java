// Stand-in for MPAndroidChart's ILineDataSet: the line-series type the app lists its LineDataSets under (the library is not served here).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
