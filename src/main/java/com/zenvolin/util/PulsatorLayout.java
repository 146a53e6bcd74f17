package com.zenvolin.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pulsator4droid ripple view under the app's own name, as layouts refer to it.
 */
public class PulsatorLayout extends pl.bclogic.pulsator4droid.library.PulsatorLayout {

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
