// Stand-in for MPAndroidChart's PieData: the one slice series of a PieChart (the library is not served here).
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet... dataSets) {
        super(dataSets);
    }

    public void setDataSet(PieDataSet dataSet) {
        getDataSets().clear();
        addDataSet(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSetCount() == 0 ? null : getDataSetByIndex(0);
    }
}
