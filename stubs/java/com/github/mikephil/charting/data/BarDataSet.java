/*
 * Stand-in for MPAndroidChart's BarDataSet (com.github.PhilJay:MPAndroidChart, not served by any
 * registry here): a labelled series of bars with its colour and value formatter.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    /** MPAndroidChart's default bar colour. */
    private int color = Color.rgb(140, 234, 255);
    private IValueFormatter valueFormatter;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Null until set: the chart then draws the plain value. */
    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }
}
