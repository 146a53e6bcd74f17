package com.zenvolin.util;

import android.text.Layout;
import android.widget.TextView;

/**
 * Measures how much text a laid-out TextView fits on one line.
 */
public class CharsPerLineUtils {

    /**
     * The most characters on any line of the current layout; 0 before layout.
     */
    public static int getMaxCharsPerLine(TextView textView) {
        Layout layout = textView.getLayout();
        int max = 0;
        for (int line = 0; layout != null && line < layout.getLineCount(); line++) {
            max = Math.max(max, layout.getLineEnd(line) - layout.getLineStart(line));
        }
        return max;
    }
}
