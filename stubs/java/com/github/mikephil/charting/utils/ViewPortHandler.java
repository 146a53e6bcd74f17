/*
 * Stand-in for MPAndroidChart's ViewPortHandler (com.github.PhilJay:MPAndroidChart, not served by
 * any registry here): the area of the chart view the data is drawn in.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** The data area, in view pixels; the chart sets it on each draw. */
    public RectF getContentRect() {
        return contentRect;
    }
}
