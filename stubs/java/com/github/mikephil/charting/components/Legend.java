/*
 * Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart, not served by any
 * registry here): each data set's colour and label, drawn under the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
