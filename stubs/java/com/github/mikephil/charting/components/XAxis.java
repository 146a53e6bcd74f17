/*
 * Stand-in for MPAndroidChart's XAxis (com.github.PhilJay:MPAndroidChart, not served by any
 * registry here).
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Only the bottom position is drawn by this stand-in. */
    public enum XAxisPosition {
        BOTTOM
    }

    /** The labels are drawn under the bars, the one position there is. */
    public void setPosition(XAxisPosition position) {
    }
}
