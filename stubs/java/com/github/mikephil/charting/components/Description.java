/*
 * Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served by any
 * registry here): the text drawn in the chart's bottom right corner.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /** MPAndroidChart's default description. */
    public String getText() {
        return "Description Label";
    }
}
