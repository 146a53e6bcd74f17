/*
 * Parameterless click callback, carrying no view or position to the implementer.
 */
package com.zenvolin.interfaces;

public interface FloatClickListener {
    void onClick();
}
