/*
 * Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart, not served by
 * any registry here): a part of the chart that can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /** A disabled component is not drawn. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
