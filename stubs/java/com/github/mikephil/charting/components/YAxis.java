/*
 * Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart, not served by any
 * registry here).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean startAtZero;

    public boolean isStartAtZero() {
        return startAtZero;
    }

    /** When set, the axis starts at 0 instead of at the smallest value. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }
}
