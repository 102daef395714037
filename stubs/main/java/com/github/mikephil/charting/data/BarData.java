// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The data of a bar chart: x labels and one bar set.
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData(String[] xVals, BarDataSet dataSet) {
        super(new ArrayList<String>(Arrays.asList(xVals)), new ArrayList<BarDataSet>(Arrays.asList(dataSet)));
    }
}
