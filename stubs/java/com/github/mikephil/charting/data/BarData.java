/*
 * Stand-in for MPAndroidChart's BarData (com.github.PhilJay:MPAndroidChart, not served by any
 * registry here): the data sets of a bar chart.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {

    /** Bar width in x units (MPAndroidChart's default). */
    public static final float BAR_WIDTH = 0.85f;

    private final List<BarDataSet> dataSets;
    /** In dp. */
    private float valueTextSize = 9f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Size of the value labels, in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
